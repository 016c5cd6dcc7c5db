/*
 * Backs the phone-number flows: it logs in by SMS, checks an account, requests an SMS code, resets
 * a password, binds a phone and sends a further request through passwordLogin. Every method
 * follows the same path. The caller's map becomes a request body, the matching ApiService call
 * runs with the scheduler transform, and the reply or a local failure bean is written into that
 * method's own result holder. The six holders are independent, so observers must watch the one
 * tied to the method they called. The view model keeps no other state between calls.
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

class PhoneLoginViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created lazily on first use and used only by checkPhone. The other five methods fetch a
     * service from ApiClient on each call.
     */
    private val apiEnv: ApiService by lazy { ApiClient.getApi() }

    fun registerPhone(map: Map<String, Any>) {
        ApiClient.getApi().passwordLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A transport or server error is wrapped as a BaseBean with resCode -1, so
                // registerResult receives a bean on failure too. A null msg is stored as "null".
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    registerResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    registerResult.value = result
                }
            })
    }

    /**
     * Goes through the smsLogin endpoint, and its outcome lands in loginResult.
     */
    fun phoneLogin(map: Map<String, Any>) {
        ApiClient.getApi().smsLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    loginResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    loginResult.value = result
                }
            })
    }



    fun checkPhone(map: Map<String, Any>) {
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


    fun requestSmsCode(map: Map<String, Any>) {
        ApiClient.getApi().getCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    codeResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    codeResult.value = result
                }
            })
    }


    /**
     * Uses the resetPassword endpoint and reports to resetResult. A failed attempt shows resCode
     * -1 there; for example, a null error message is stored as resMsg "null".
     */
    fun resetPhonePassword(map: Map<String, Any>) {
        ApiClient.getApi().resetPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    resetResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    resetResult.value = result
                }
            })
    }


    /**
     * Reports to bindResult only, so a bind outcome never disturbs observers of loginResult or
     * registerResult.
     */
    fun bindPhone(map: Map<String, Any>) {
        ApiClient.getApi().bindPhone(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    bindResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    bindResult.value = result
                }
            })
    }

    /**
     * All six holders are created at construction, even though they are written below the methods.
     * Each keeps just the latest bean its method produced.
     */
    val loginResult = SingleSourceLiveData<BaseBean>()
    val checkResult = SingleSourceLiveData<BaseBean>()
    val codeResult = SingleSourceLiveData<BaseBean>()
    val resetResult = SingleSourceLiveData<BaseBean>()
    val registerResult = SingleSourceLiveData<BaseBean>()
    val bindResult = SingleSourceLiveData<BaseBean>()

}
