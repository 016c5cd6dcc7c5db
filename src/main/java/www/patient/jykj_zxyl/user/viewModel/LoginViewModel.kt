/*
 * Drives the login requests: password, SMS and WeChat login, plus an account check. Each method
 * turns the caller's map into a request body and sends it through ApiService with the scheduler
 * transform. It then stores either the server's BaseBean or a locally built failure bean in that
 * request's result holder. The four calls share nothing except the ApiClient source, so they may
 * be issued in any order or at the same time.
 */
package www.patient.jykj_zxyl.user.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class LoginViewModel (context: Application) : AndroidViewModel(context) {

    /**
     * Only checkLogin uses this lazily created service. The other methods call ApiClient.getApi()
     * again each time they run.
     */
    private val apiEnv: ApiService by lazy { ApiClient.getApi() }

    fun passwordLogin(map: Map<String, Any>) {
        ApiClient.getApi().passwordLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Errors are reported through the same holder as replies. resCode -1 marks the
                // local failure, and a null msg is stored as the text "null".
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    passwordLoginResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    passwordLoginResult.value = result
                }
            })
    }

    fun smsLogin(map: Map<String, Any>) {
        ApiClient.getApi().smsLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    smsLoginResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    smsLoginResult.value = result
                }
            })
    }


    /**
     * Uses the checkAccount endpoint, and its outcome lands in checkResult rather than in a holder
     * named after the method.
     */
    fun checkLogin(map: Map<String, Any>) {
        apiEnv.checkAccount(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    checkResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    checkResult.value = result
                }
            })
    }


    fun wechatLogin(map: Map<String, Any>) {
        ApiClient.getApi().wechatLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    wechatLoginResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    wechatLoginResult.value = result
                }
            })
    }

    /**
     * There is one holder per request kind. An observer of smsLoginResult sees only smsLogin
     * outcomes, and each new one replaces the last.
     */
    val smsLoginResult = SingleSourceLiveData<BaseBean>()
    val checkResult = SingleSourceLiveData<BaseBean>()
    val passwordLoginResult = SingleSourceLiveData<BaseBean>()
    val wechatLoginResult = SingleSourceLiveData<BaseBean>()
}
