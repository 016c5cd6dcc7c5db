/*
 * Sends feedback submissions and sensitive-word lookups to the backend and publishes each outcome
 * on its own observable result field. Each method calls one endpoint and writes one BaseBean to
 * its matching field whether the call succeeds or fails, so a screen reads every outcome from one
 * place and tells failures apart by resCode.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 意见反馈 ViewModel
 *
 * 管理：
 *  - 提交反馈
 *  - 敏感词查询
 */
class FeedBackViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Both service fields are created on first use from ApiClient.getApi(); api serves the
     * feedback submission and apiSens serves the sensitive-word query.
     */
    private val api by lazy { ApiClient.getApi() }
    private val apiSens by lazy { ApiClient.getApi() }

    /** 提交反馈结果 */
    val feedbackResult = SingleSourceLiveData<BaseBean>()

    /** 敏感词查询结果 */
    val sensitiveWordResult = SingleSourceLiveData<BaseBean>()

    /**
     * 提交意见反馈
     */
    fun submitFeedback(params: Map<String, Any>) {
        // The plain map is turned into a request body here, while querySensitiveWords passes its
        // ready-made RequestBody map straight to the endpoint.
        api.submitFeedback(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    feedbackResult.setValue(baseBean)
                }

                // Failures become a synthetic BaseBean with resCode -1 and the error text, or the
                // literal string "null" when there is none; observers must check resCode before
                // treating it as a server reply.
                override fun onError(msg: String?) {
                    feedbackResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }

    /**
     * 敏感词查询
     */
    fun querySensitiveWords(params: Map<String, RequestBody>) {
        apiSens.getSensitiveWord(params)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    sensitiveWordResult.setValue(baseBean)
                }

                override fun onError(msg: String?) {
                    sensitiveWordResult.setValue(BaseBean().apply {
                        resCode = -1; resMsg = msg ?: "null"
                    })
                }
            })
    }
}
