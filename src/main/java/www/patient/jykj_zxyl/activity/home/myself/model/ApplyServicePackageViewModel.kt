/*
 * Runs five server calls for the service-package screens: account check, inquiry application,
 * package cancellation, deleting a signing application, and reading the patient's account assets.
 * Each call has a SingleSourceLiveData field and a request method. The method builds a request
 * body from the map, runs the ApiService call through Transformer.switchSchedulers, and sets the
 * field to the server's BaseBean. On failure it sets a BaseBean with resCode -1 and the error
 * message. The fields do not depend on each other, so the calls may run in any order.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ApplyServicePackageViewModel(context: Application) : AndroidViewModel(context){
    /**
     * Obtained on the first request and shared by all five calls.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    /**
     * Each field below is overwritten by every reply of its own request, so observers see the
     * newest result, not necessarily the one for their last call.
     */
    val contractPackagePatientInquiryApplication: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val patientCancelsContractPackage: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val delSigningApplication: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val searchAccountPatientAssetsInfo: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val checkPassword: SingleSourceLiveData<BaseBean> = SingleSourceLiveData() //账户验证

    fun checkPasswordRequest(map: Map<String, Any?>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failed check still produces a value marked by resCode -1. A missing message
                // becomes the text "null", so observers must test resCode instead of expecting an
                // exception.
                override fun onError(msg: String?) {
                    checkPassword.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                // The server's BaseBean is passed on unchanged. Reading its contents is left to
                // the observer.
                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.value = baseBean
                }
            })
    }

    /**
     * Same request and error path as checkPasswordRequest, feeding only
     * contractPackagePatientInquiryApplication.
     */
    fun contractPackagePatientInquiryApplicationRequest(map: Map<String, Any?>){
        api.contractPackagePatientInquiryApplication(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    contractPackagePatientInquiryApplication.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    contractPackagePatientInquiryApplication.value = baseBean
                }
            })
    }

    /**
     * Failure again sets resCode -1 with the message, so a failed delete shows up as a value, not
     * as silence.
     */
    fun delSigningApplicationRequest(map: Map<String, Any?>){
        api.delSigningApplication(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    delSigningApplication.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    delSigningApplication.value = baseBean
                }
            })
    }

    /**
     * The reply lands only in patientCancelsContractPackage. Nothing in this class changes the
     * other fields after a cancellation.
     */
    fun patientCancelsContractPackageRequest(map: Map<String, Any?>){
        api.patientCancelsContractPackage(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    patientCancelsContractPackage.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    patientCancelsContractPackage.value = baseBean
                }
            })
    }

    /**
     * This class never reads the result; the observing screen has to parse the BaseBean itself.
     */
    fun searchAccountPatientAssetsInfoRequest(map: Map<String, Any?>){
        api.searchAccountPatientAssetsInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    searchAccountPatientAssetsInfo.value = BaseBean().apply {
                        resCode = -1
                        resMsg = msg ?: "null"
                    }
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAccountPatientAssetsInfo.value = baseBean
                }
            })
    }
}
