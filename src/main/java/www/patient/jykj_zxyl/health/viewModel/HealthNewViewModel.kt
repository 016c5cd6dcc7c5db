/*
 * Wraps six endpoints for health records, clock-in records, health indicators, the latest mood,
 * and the AI voice check and commit. Each endpoint is paired with its own LiveData. Every method
 * takes the same path: build a request body from the map (or send none), apply the scheduler
 * switch, subscribe with a BaseObserver, and publish either the server BaseBean or a failure bean
 * with resCode -1. The lazily created ApiService is the only state the calls share, so results of
 * different methods never overwrite one another.
 */
package www.patient.jykj_zxyl.health.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class HealthNewViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Each LiveData here receives the results of exactly one method. Repeated calls to that method
     * replace its value in the order the replies arrive, not the order the calls were made.
     */
    val clockRecordLiveData = SingleSourceLiveData<BaseBean>()
    val submitLiveData = SingleSourceLiveData<BaseBean>()
    val healthMonitorLiveData = SingleSourceLiveData<BaseBean>()
    val lastMoodLiveData = SingleSourceLiveData<BaseBean>()
    val commitAiVoice = SingleSourceLiveData<BaseBean>()
    val checkAiVoice = SingleSourceLiveData<BaseBean>()

    /**
     * Creation is deferred until the first request. Kotlin's default synchronized lazy keeps a
     * single ApiService for this ViewModel, and the getter below reads it on every call.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    private val api: ApiService get() = apiLazy.value

    /**
     * 提交健康记录
     */
    fun submitHealthRecord(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.submitHealthRecord(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Turns a failure into a BaseBean so observers handle a single type. A missing
                // message becomes the text "null", not a Kotlin null.
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    submitLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    submitLiveData.setValue(result)
                }
            })
    }

    /**
     * 查询打卡记录
     */
    fun loadClockRecord(map: Map<String, Any>) {
        api.getClockRecord(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    clockRecordLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    clockRecordLiveData.setValue(result)
                }
            })
    }
    /**
     * Sends the map to the AI voice check endpoint. As with every method here, the result arrives
     * later on checkAiVoice rather than as a return value.
     */
    fun checkAiVoiceRequest(map: Map<String, Any>) {
        api.checkAiVoice(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    checkAiVoice.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    checkAiVoice.setValue(result)
                }
            })
    }
    /**
     * Commits the AI voice data. Nothing in this class links it to checkAiVoiceRequest, so any
     * order between the two calls is left to the caller.
     */
    fun commitAiVoiceRequest(map: Map<String, Any>) {
        api.commitAiVoice(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    commitAiVoice.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    commitAiVoice.setValue(result)
                }
            })
    }

    /**
     * 查询健康指标
     */
    fun loadHealthMonitor() {
        // Takes no parameters, so no request body is built before calling the endpoint.
        api.getHealthMonitor()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    healthMonitorLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    healthMonitorLiveData.setValue(result)
                }
            })
    }

    /**
     * 获取最近一次心情
     */
    fun loadLastMood() {
        // Like loadHealthMonitor, this calls the endpoint without a body and posts to its own
        // LiveData.
        api.getLastMood()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    lastMoodLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    lastMoodLiveData.setValue(result)
                }
            })
    }
}
