/*
 * Submits a comment, submits or updates an evaluation, and checks text for sensitive words, each
 * against its own endpoint. Every method except checkSensitiveWord converts its map through
 * RequestBodyUtils, subscribes, and writes the reply or a local error bean to a LiveData used by
 * that call alone. Because of this, results of different calls never reach the same observer.
 * Success and failure both arrive as BaseBean and are told apart by resCode, where -1 marks the
 * local error path.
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

class EvaluationViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Both API handles are created lazily on first use. apiSens is used only by
     * checkSensitiveWord.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api by apiLazy
    private val apiSensLazy = lazy { ApiClient.getApi() }
    private val apiSens by apiSensLazy
    val updateLiveData = SingleSourceLiveData<BaseBean>()
    val sensitiveWordLiveData = SingleSourceLiveData<BaseBean>()
    val evaluationLiveData = SingleSourceLiveData<BaseBean>()
    val commentLiveData = SingleSourceLiveData<BaseBean>()

    fun submitComment(map: Map<String, Any>) {
        api.commitComment(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            // onError("timeout") posts resCode -1 and resMsg "timeout". A null message becomes the
            // string "null".
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                commentLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                commentLiveData.value = baseBean
            }
        })
    }

    /**
     * The result goes to updateLiveData, which is separate from evaluationLiveData, so a screen
     * can tell an edit from a first submission.
     */
    fun updateEvaluation(map: Map<String, Any>) {
        api.updateEvaluation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                updateLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                updateLiveData.value = baseBean
            }
        })
    }

    fun submitEvaluation(map: Map<String, Any>) {
        api.submitEvaluation(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                evaluationLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                evaluationLiveData.value = baseBean
            }
        })
    }

    /**
     * The map goes out as is, not through RequestBodyUtils, so every value must already be RequestBody.
     */
    fun checkSensitiveWord(map: Map<String, RequestBody>) {
        // LiveData.value may only be set on the main thread, so this callback relies on
        // switchSchedulers delivering results there.
        apiSens.getSensitiveWord(map).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                sensitiveWordLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                sensitiveWordLiveData.value = baseBean
            }
        })
    }
}
