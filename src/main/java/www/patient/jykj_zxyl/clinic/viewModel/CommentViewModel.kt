/*
 * Runs two independent remote requests, an expert search and a comment list, and publishes each
 * outcome to its own observable holder. Each method turns the caller's map into a request body and
 * passes the call through the scheduler transformer. Each callback then stores either the server's
 * BaseBean or a locally built failure bean with code -1. Neither call depends on the other.
 * Repeated calls overwrite the same holder, so observers see whichever response finishes last.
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

class CommentViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Resolved on the first request and reused by both methods.
     */
    private val api by lazy { ApiClient.getApi() }

    val searchResult = SingleSourceLiveData<BaseBean>()
    fun searchExpert(map: MutableMap<String, Any?>) {
        api.searchIndexExpertR(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    searchResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    searchResult.value = baseBean
                }
            })
    }

    val commentResult = SingleSourceLiveData<BaseBean>()
    fun loadComments(map: MutableMap<String, Any?>) {
        api.commentList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    commentResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    commentResult.value = baseBean
                }
            })
    }



}
