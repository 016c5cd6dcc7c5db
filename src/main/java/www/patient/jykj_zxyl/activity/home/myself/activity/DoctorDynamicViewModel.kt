/*
 * Sends three requests for a doctor's dynamics screen: loading dynamics, checking text for
 * sensitive words, and releasing a comment. Each method subscribes once and writes one of two
 * things to its own SingleSourceLiveData: the server's BaseBean, or a local error bean with
 * resCode -1. A screen therefore observes the LiveData and reads resCode, because no method
 * returns a value. The calls share no state beyond these LiveData fields.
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

class DoctorDynamicViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * The handle is built on first use through the lazy delegate. apiSens below is a second lazy
     * on the same getter and serves the sensitive-word and release calls.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api by apiLazy
    private val apiSensLazy = lazy { ApiClient.getApi() }
    private val apiSens by apiSensLazy
    /**
     * This field holds the loadDynamic result, despite its name. releaseComment posts to
     * releaseLiveData instead.
     */
    val commentLiveData = SingleSourceLiveData<BaseBean>()
    val sensitiveWordLiveData = SingleSourceLiveData<BaseBean>()
    val releaseLiveData = SingleSourceLiveData<BaseBean>()
    fun loadDynamic(map: Map<String, Any>) {
        api.loadDoctorDynamic(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            // A failure is turned into a BaseBean, so observers handle one type. For example,
            // onError(null) gives resCode -1 and resMsg "null", so resMsg is never null here.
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
    fun checkSensitiveWord(map: Map<String, RequestBody>) {
        // The map is passed as is, not through RequestBodyUtils, so its values must already be
        // RequestBody.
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

    fun releaseComment(map: Map<String, Any>) {
        apiSens.releaseTheComment(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val bean = BaseBean()
                bean.resCode = -1
                bean.resMsg = s ?: "null"
                releaseLiveData.value = bean
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                releaseLiveData.value = baseBean
            }
        })
    }
}
