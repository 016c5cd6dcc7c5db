/*
 * Requests one page of the patient's appointment list and publishes the outcome through
 * resultLiveData. loadAppointments packs its five string arguments into a request body and runs
 * the call through the scheduler transformer. It then writes either the server's BaseBean or a
 * locally built failure bean to that one field, so observers handle both paths in one place.
 */
package www.patient.jykj_zxyl.myappointment

import androidx.lifecycle.ViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class AppointmentViewModel : ViewModel() {

    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Success and failure both write here; a resCode of -1 marks beans built in onError rather
     * than received from the server.
     */
    var resultLiveData: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    /***
     * 我的预约列表
     */
    fun loadAppointments(mainPatientCode: String, mainPatientName: String, reserveStatusType: String, rowNum: String, pageNum: String) {
        // Paging goes as strings under rowNum and pageNum, next to the patient and status filters.
        val map: MutableMap<String, String> = HashMap()

        map["mainPatientCode"] = mainPatientCode
        map["mainPatientName"] = mainPatientName
        map["reserveStatusType"] = reserveStatusType
        map["rowNum"] = rowNum
        map["pageNum"] = pageNum

        val body: RequestBody = RequestBodyUtils.toRequestBody(map)

        ApiClient.getApi().getAppointmentList(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onSuccessResult(baseBean: BaseBean) {
                        resultLiveData.setValue(baseBean)
                    }

                    // For example, onError("timeout") publishes a BaseBean with resCode -1 and
                    // resMsg "timeout".
                    override fun onError(s: String) {
                        val baseBean = BaseBean()
                        baseBean.resCode = -1
                        baseBean.resMsg = s
                        resultLiveData.setValue(baseBean)
                    }

                })
    }
}
