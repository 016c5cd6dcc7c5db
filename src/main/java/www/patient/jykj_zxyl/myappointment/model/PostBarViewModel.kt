/*
 * Handles two post-bar requests, submission and query, each with its own result holder. Both turn
 * the caller's map into a request body and call ApiService through the scheduler transformer. Each
 * publishes either the server bean or an error bean with resCode -1 to the matching holder. The
 * calls share only the lazily created api client, so they can run in any order or overlap.
 */
package www.patient.jykj_zxyl.myappointment.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class PostBarViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }

    private val submitData = SingleSourceLiveData<BaseBean>()
    private val queryData = SingleSourceLiveData<BaseBean>()

    fun submitPost(map: Map<String, Any>) {
        api.submitPostBar(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    // SubmitData is declared further down, but it is a getter that just returns
                    // submitData, which is already initialized by the time any callback runs.
                    SubmitData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    SubmitData.value = errorBean
                }
            })
    }

    val SubmitData: SingleSourceLiveData<BaseBean> get() = submitData

    val QueryData: SingleSourceLiveData<BaseBean> get() = queryData

    fun queryPosts(map: Map<String, Any>) {
        api.queryPostBar(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    QueryData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // As in submitPost, failure is reported in-band: resCode -1, and resMsg set to
                    // the message or to "null".
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    QueryData.value = errorBean
                }
            })
    }
}
