/*
 * Submits a post-bar form to the server and exposes the reply through PostData. submitPost turns
 * the map into a body with RequestBodyUtils and calls getPostBarFragData through the scheduler
 * transformer. It then writes either the returned BaseBean or an error bean to PostData, so one
 * observer handles both outcomes by reading resCode.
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

class PostBarFragViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }

    private val postData = SingleSourceLiveData<BaseBean>()

    val PostData: SingleSourceLiveData<BaseBean> get() = postData

    fun submitPost(map: Map<String, Any>) {
        api.getPostBarFragData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    PostData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // Marks failure with resCode -1, and a null message is stored as the text
                    // "null".
                    val errorBean = BaseBean().apply {
                        resCode = -1; resMsg = errorMessage ?: "null"
                    }
                    PostData.value = errorBean
                }
            })
    }
}
