/*
 * Handles the post-bar flows: listing posts, loading one post's detail and submitting a new post,
 * each with its own result field. All three methods send the caller's map as the request body
 * through the same scheduler transformer. Each reports either the server's bean or a failure bean
 * with code -1. The detail and submit methods take mutable maps with nullable keys, while
 * loadPosts accepts any read-only map.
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

class PostBarViewModel(context: Application) : AndroidViewModel(context) {

    private val api by lazy { ApiClient.getApi() }

    val postsResult = SingleSourceLiveData<BaseBean>()
    fun loadPosts(map: Map<String, Any?>) {
        api.postList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe( object : BaseObserver() {
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    postsResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    postsResult.value = baseBean
                }
            })
    }
    /**
     * Writes postDetailResult even though that field is declared below. Properties are initialized
     * during construction, before any method can run, so the field exists by the time a callback
     * fires.
     */
    fun loadPostDetail(map: MutableMap<String?, Any?>) {
        api.postDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe( object : BaseObserver() {
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    postDetailResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    postDetailResult.value = baseBean
                }
            })
    }
    val postDetailResult = SingleSourceLiveData<BaseBean>()


    /**
     * Each call sends its own request, and submitResult holds whichever response is delivered
     * last.
     */
    fun submitPost(map: MutableMap<String?, Any?>) {
        api.submitPost(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe( object : BaseObserver() {
                override fun onError(error: String?) {
                    val fail = BaseBean()
                    fail.setResCode(-1)
                    fail.setResMsg(error?: "null")
                    submitResult.value = fail
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    submitResult.value = baseBean
                }
            })
    }
    val submitResult = SingleSourceLiveData<BaseBean>()


}
