/*
 * Runs the account-recovery requests for one screen. Each public method turns the given map into a
 * request body with RequestBodyUtils, sends it through an ApiService call with
 * Transformer.switchSchedulers() applied, and writes the outcome into its own result holder.
 * Successes and failures both arrive as a BaseBean in that same holder, so an observer reads one
 * stream per request type. The methods share no state besides the two lazily created services, and
 * they can be called in any order.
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

class ForgetPwdViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on the first request, not when the view model is built. checkAccount goes through
     * apiEnv, and the other three calls go through api.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }
    private val apiEnv: ApiService by lazy { ApiClient.getApi() }

    fun resetPassword(map: Map<String, Any>) {
        api.passwordLogin(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failed call is turned into a BaseBean with resCode -1, so observers handle it
                // the same way as a server reply. A null message becomes the text "null": for
                // example, onError(null) gives resCode -1 and resMsg "null".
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


    fun checkAccount(map: Map<String, Any>) {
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

    fun requestCode(map: Map<String, Any>) {
        api.getCode(RequestBodyUtils.toRequestBody(map))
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

    fun verifyCode(map: Map<String, Any>) {
        api.verifyCode(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(msg ?: "null")
                    verifyResult.value = baseBean
                }

                override fun onSuccessResult(result: BaseBean) {
                    verifyResult.value = result
                }
            })
    }


    /**
     * Declared after the methods but still initialised during construction, before any method can
     * run. Each request type has its own holder, and a newer reply replaces the previous value.
     */
    val resetResult = SingleSourceLiveData<BaseBean>()
    val checkResult = SingleSourceLiveData<BaseBean>()
    val codeResult = SingleSourceLiveData<BaseBean>()
    val verifyResult = SingleSourceLiveData<BaseBean>()
}
