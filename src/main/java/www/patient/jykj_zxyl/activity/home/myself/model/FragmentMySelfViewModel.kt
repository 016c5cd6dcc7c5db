/*
 * Sends four independent network requests and exposes each outcome on its own SingleSourceLiveData
 * field. Each method turns its map into a request body with RequestBodyUtils, composes the call
 * with Transformer.switchSchedulers() and subscribes a BaseObserver. Success forwards the server's
 * BaseBean as is. onError builds a BaseBean with resCode -1 and the message, or the text "null" if
 * there is none, so every observer checks resCode first. The ApiService is created lazily on the
 * first request, and no other state links the calls, so they may be issued in any order.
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

class FragmentMySelfViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Set by getLikeFavoriteRequest, not by a method sharing its name.
     */
    val numResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData<BaseBean>()
    val gethtnLClassifyLevel: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val operPatientSignOut: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val checkWithdrawalPwdSetStatus: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    /**
     * Takes only non-null map values, while the other three request methods accept nullable ones.
     */
    fun getLikeFavoriteRequest(map: Map<String, Any>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.getLikeFavorite(requestBmi).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    numResult.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    numResult.setValue(baseBean)
                }
            })
    }

    fun gethtnLClassifyLevelRequest(map: Map<String, Any?>) {
        val requestBmi = RequestBodyUtils.toRequestBody(map)
        api.gethtnLClassifyLevel(requestBmi)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    gethtnLClassifyLevel.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    gethtnLClassifyLevel.setValue(baseBean)
                }
            })
    }

    /**
     * Only publishes the response, clearing no state in this view model, so any follow-up on
     * success is left to the observer of operPatientSignOut.
     */
    fun operPatientSignOutRequest(map: Map<String, Any?>) {
        api.operPatientSignOut(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    operPatientSignOut.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    operPatientSignOut.setValue(baseBean)
                }
            })
    }

    /**
     * Reads no field of the response; interpreting the server's BaseBean is left entirely to the
     * observer of checkWithdrawalPwdSetStatus.
     */
    fun checkWithdrawalPwdSetStatusRequest(map: Map<String, Any?>) {
        api.checkWithdrawalPwdSetStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMessage: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMessage ?: "null"
                    checkWithdrawalPwdSetStatus.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {

                    checkWithdrawalPwdSetStatus.setValue(baseBean)
                }
            })
    }

}
