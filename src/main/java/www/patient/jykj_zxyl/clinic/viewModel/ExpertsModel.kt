/*
 * Fetches an expert list and a single expert's details, publishing each response to a separate
 * observable field. Both methods forward the caller's map unchanged as the request body, so paging
 * and identifying parameters are entirely the caller's responsibility. Results are delivered
 * through the scheduler transformer. Any failure becomes a BaseBean with code -1 carrying the
 * error text.
 */
package www.patient.jykj_zxyl.clinic.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class ExpertsModel(context: Application) : AndroidViewModel(context) {

    /**
     * Deferred until the first load, so constructing the model does no client lookup.
     */
    private val api by lazy {
        ApiClient.getApi()
    }

    val expertListResult = SingleSourceLiveData<BaseBean>()
    fun loadExperts(map: MutableMap<String, Any?>) {
        api.expertList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    expertListResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    expertListResult.value = baseBean
                }
            })
    }

    val expertDetailResult = SingleSourceLiveData<BaseBean>()
    /**
     * Independent of loadExperts; it can be called before a list load or without one.
     */
    fun loadExpertDetail(map: MutableMap<String, Any?>) {
        api.expertDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    expertDetailResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    expertDetailResult.value = baseBean
                }
            })
    }
}
