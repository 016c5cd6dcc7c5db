/*
 * Loads social reputation and patient ratings as two independent requests, each publishing to its
 * own field. Both methods turn the map into a request body, send it through the lazily created
 * service, and deliver a BaseBean on success or failure. The two calls can therefore run side by
 * side without overwriting each other's result.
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

class SocialReputationViewModel(context: Application):AndroidViewModel(context){
    private val api: ApiService by lazy { ApiClient.getApi()}

    /**
     * Set only by requestReputation; ratingResult below is set only by requestRating.
     */
    val reputationResult = SingleSourceLiveData<BaseBean>()
    val ratingResult = SingleSourceLiveData<BaseBean>()

    /**
     * 社会声誉
     */
    fun requestReputation(map: Map<String, Any>) {
        api.reputation(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failure is reported as a bean with resCode -1 and the error text, or "null"
                // when the error is null.
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    reputationResult.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    reputationResult.value = baseBean
                }
            })
    }

    /**
     * 患者评价
     */
    fun requestRating(map: Map<String, Any>) {
        api.rating(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Same failure mapping as for reputation, but written to ratingResult instead.
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    ratingResult.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    ratingResult.value = baseBean
                }
            })
    }

}
