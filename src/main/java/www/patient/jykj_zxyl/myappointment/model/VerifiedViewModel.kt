/*
 * Runs the identity-verification screen's requests: a verify call, an identity check and a
 * patient-data lookup, each feeding its own SingleSourceLiveData. The pairings follow the fields,
 * not the getter names: verify fills verifyLiveData, verifyIdentity sends its body to the
 * queryReservation endpoint and fills patientDataResultLiveData, and getPatientDataRequest fills
 * patientDataLiveData, which getGetPatientData returns. Failures are turned into a BaseBean with
 * resCode -1 and the error text, so one observer handles both outcomes.
 */
package www.patient.jykj_zxyl.myappointment.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class VerifiedViewModel(context: Application) : AndroidViewModel(context){
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Each holder receives results from exactly one request method below.
     */
    private val verifyLiveData = SingleSourceLiveData<BaseBean>()
    private val patientDataLiveData = SingleSourceLiveData<BaseBean>()
    private val patientDataResultLiveData = SingleSourceLiveData<BaseBean>()

    fun getVerifyLiveData() = verifyLiveData
    fun verify(map: Map<String, Any>) {
        api.verify(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Assigning value directly is only allowed on the main thread, so these callbacks
                // depend on the composed scheduler transformer delivering them there.
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    verifyLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    verifyLiveData.value = baseBean
                }
            })
    }

    fun getGetPatientData() = patientDataLiveData
    fun verifyIdentity(map: Map<String, Any>) {
        // Calls the queryReservation endpoint, the same one ReservationViewModel.queryReservation
        // uses, but reports into patientDataResultLiveData.
        api.queryReservation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    patientDataResultLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    patientDataResultLiveData.value = baseBean
                }
            })
    }

    fun getPatientDataResultLiveData() = patientDataResultLiveData
    /**
     * Observe getGetPatientData to see this call's outcome.
     */
    fun getPatientDataRequest(map: Map<String, Any>) {
        api.getPatientData(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    patientDataLiveData.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    patientDataLiveData.value = baseBean
                }
            })
    }
}
