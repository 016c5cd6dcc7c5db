package www.patient.jykj_zxyl.util

import com.quarevel.base.model.BluetoothLeDevice
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean

object ListUtil {

    /**
     * True when no device in the list has the same address.
     */
    fun isNewDevice(devices: List<BluetoothLeDevice>, device: BluetoothLeDevice): Boolean =
        devices.none { it.address == device.address }

    /**
     * The URLs of an upload answer, in order (a video entry's cover is left out).
     */
    fun getVideoUrls(urlList: List<UploadVideoBean.UrlListDTO>?): List<String> =
        urlList.orEmpty().mapNotNull { it.url }

    /**
     * The chosen disease with this id, or null.
     */
    fun findByDiseaseId(diseases: List<SelectDiagnoseDiseaseBean>, diseaseId: Int): SelectDiagnoseDiseaseBean? =
        diseases.firstOrNull { it.diseaseId == diseaseId }
}
