/*
 * Drives the service mutual-selection flow: applying, withdrawing an application, querying status,
 * listing the mutual-selection members and loading basic domain data. Each of the five request
 * methods converts its map to a request body, sends it through the shared lazily created service,
 * and writes the outcome to its own result field on both success and failure. The methods keep no
 * state between calls, so the caller decides the order in which a screen issues them. Responses
 * from different calls never mix in one field.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class SigningClinicViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Built on the first request, then reused by all five methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Field to method: getBasicsDomain by getBasicsDomainRequest, cancelResult by cancelSigning,
     * signingResult by requestSigning, medicalListResult by requestMedicalList, and statusResult
     * by requestStatus.
     */
    val getBasicsDomain = SingleSourceLiveData<BaseBean>()
    val cancelResult = SingleSourceLiveData<BaseBean>()
    val signingResult = SingleSourceLiveData<BaseBean>()
    val medicalListResult = SingleSourceLiveData<BaseBean>()
    val statusResult = SingleSourceLiveData<BaseBean>()

    /**
     * 服务互选退出申请
     */
    fun cancelSigning(map: Map<String, Any>) {
        api.cancellationApplication(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Every method here shares this error path. resCode is forced to -1 so observers
                // can check for a local failure, and a null message is stored as the text "null".
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    cancelResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    cancelResult.value = baseBean
                }
            })
    }

    /**
     * 服务互选申请
     */
    fun requestSigning(map: Map<String, Any>) {
        api.signing(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    signingResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    signingResult.value = baseBean
                }
            })
    }

    /**
     * 服务互选状态
     */
    fun requestStatus(map: Map<String, Any>) {
        api.status(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    statusResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    statusResult.value = baseBean
                }
            })
    }

    /**
     * Calls the same basicsDomain endpoint as RecordSymptomViewModel, but results land in this
     * ViewModel's own field, so the two screens do not share responses.
     */
    fun getBasicsDomainRequest(map: Map<String, Any>) {
        api.basicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    getBasicsDomain.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBasicsDomain.value = baseBean
                }
            })
    }

    /**
     * 服务互选人员
     */
    fun requestMedicalList(map: Map<String, Any>) {
        api.medicalRequestList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // An empty error string is kept as is; only a null message is replaced with
                // "null".
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    medicalListResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    medicalListResult.value = baseBean
                }
            })
    }
}
