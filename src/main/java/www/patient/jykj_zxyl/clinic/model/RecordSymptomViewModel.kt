/*
 * Holds three independent requests: recording a symptom, fetching secondary symptom data and
 * fetching basic domain data. Each writes only to its own result field. Every method follows the
 * same path: the map becomes a request body, the call runs through the composed scheduler
 * transformer, and success or failure both end as a BaseBean in that method's field. The calls
 * share only the lazily created service, so they can be issued in any order.
 */
package www.patient.jykj_zxyl.clinic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class RecordSymptomViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on the first request from this instance, not at construction, and then reused by all
     * three methods.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Each field below is set by exactly one method: getBasicsDomain by getBasicsDomainRequest,
     * recordResult by recordSymptom and secondaryResult by requestSecondary, so an observer only
     * sees results of its own call type.
     */
    val getBasicsDomain = SingleSourceLiveData<BaseBean>()
    val recordResult = SingleSourceLiveData<BaseBean>()
    val secondaryResult = SingleSourceLiveData<BaseBean>()

    fun recordSymptom(map: Map<String, Any>) {
        api.recordSymptom(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failures are turned into a bean with resCode -1, and a null message becomes the
                // literal text "null", so resMsg is never left unset.
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    recordResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    recordResult.value = baseBean
                }
            })
    }

    fun requestSecondary(map: Map<String, Any>) {
        api.secondarySymptom(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    secondaryResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    secondaryResult.value = baseBean
                }
            })
    }


    fun getBasicsDomainRequest(map: Map<String, Any>) {
        api.basicsDomain(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(error: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    getBasicsDomain.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getBasicsDomain.value = baseBean
                }
            })
    }
}
