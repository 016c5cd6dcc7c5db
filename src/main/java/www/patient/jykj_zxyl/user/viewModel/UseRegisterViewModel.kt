/*
 * Sends the registration, verification-code, SMS and login requests and publishes each response to
 * its own result field. Each post method turns the parameter map into a request body with
 * RequestBodyUtils and passes the call through Transformer.switchSchedulers(). It then subscribes
 * a BaseObserver whose success callback stores the returned BaseBean and whose error callback
 * stores a locally built BaseBean instead. postCode goes through apiEnv while the other three use
 * api, and both are created lazily from ApiClient.getApi(). The four result fields are
 * independent, so the methods may be called in any order, and a later response of the same method
 * is set over the earlier one.
 */
package www.patient.jykj_zxyl.user.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class UseRegisterViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * The client is fetched only on the first access of api, so no client is obtained until
     * postRegister, postSms or postLogin runs.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api by apiLazy

    /**
     * This is a second lazy holder that calls the same ApiClient.getApi() factory; only postCode
     * reads it.
     */
    private val apiEnvLazy = lazy { ApiClient.getApi() }
    private val apiEnv by apiEnvLazy

    /**
     * Results are set with setValue straight from the observer callbacks, so these fields are
     * written on whichever thread Transformer.switchSchedulers() delivers those callbacks to.
     */
    val registerResult = SingleSourceLiveData<BaseBean>()
    val codeResult = SingleSourceLiveData<BaseBean>()
    val smsResult = SingleSourceLiveData<BaseBean>()
    val loginResult = SingleSourceLiveData<BaseBean>()


    fun postRegister(parmsMap: Map<String, Any>) {
        api.register(RequestBodyUtils.toRequestBody(parmsMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    registerResult.setValue(baseBean)
                }

                override fun onError(errorMsg: String?) {
                    registerResult.setValue(BaseBean().apply {
                        resCode = -1
                        // A null message becomes the literal four-character text "null", so resMsg
                        // is never null here. resCode is set to -1 for this locally built failure
                        // result.
                        resMsg = errorMsg ?: "null"
                    })
                }
            })
    }

    fun postCode(parmsMap: Map<String, Any>) {
        apiEnv.sendCode(RequestBodyUtils.toRequestBody(parmsMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    codeResult.setValue(baseBean)
                }

                override fun onError(errorMsg: String?) {
                    codeResult.setValue(BaseBean().apply {
                        resCode = -1
                        resMsg = errorMsg ?: "null"
                    })
                }
            })
    }

    fun postSms(parmsMap: Map<String, Any>) {
        api.sendSms(RequestBodyUtils.toRequestBody(parmsMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    smsResult.setValue(baseBean)
                }

                override fun onError(errorMsg: String?) {
                    smsResult.setValue(BaseBean().apply {
                        resCode = -1
                        resMsg = errorMsg ?: "null"
                    })
                }
            })
    }

    fun postLogin(parmsMap: Map<String, Any>) {
        api.login(RequestBodyUtils.toRequestBody(parmsMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    loginResult.setValue(baseBean)
                }

                override fun onError(errorMsg: String?) {
                    loginResult.setValue(BaseBean().apply {
                        resCode = -1
                        resMsg = errorMsg ?: "null"
                    })
                }
            })
    }
}
