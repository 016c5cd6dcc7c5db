/*
 * Sends one request, listGetPatientQueryDoctorContractPackage, and posts the reply, or a new
 * BaseBean with resCode -1 on failure, to a single SingleSourceLiveData that the screen observes.
 */
package www.patient.jykj_zxyl.activity.servicepackage.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ContractServiceHalfScreenPackageViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use by ApiClient.getApi(), not when the ViewModel is constructed.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Builds the body from the map and switches schedulers; on error it posts a new bean whose
     * resMsg is the message, or the text "null" when the message is absent.
     */
    fun listGetPatientQueryDoctorContractPackageRequest(map: Map<String, Any>) {
        api.listGetPatientQueryDoctorContractPackage(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    listGetPatientQueryDoctorContractPackage.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    listGetPatientQueryDoctorContractPackage.setValue(baseBean)
                }
            })
    }

    /**
     * Declared after the method but initialized at construction, before any request can post to
     * it.
     */
    val listGetPatientQueryDoctorContractPackage = SingleSourceLiveData<BaseBean>()
}
