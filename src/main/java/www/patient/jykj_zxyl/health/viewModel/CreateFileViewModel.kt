/*
 * Converts a parameter map into a request body and sends it to the file-data endpoint. Either the
 * server's BaseBean or a locally built failure bean is then published through fileLiveData. The
 * ApiService is created on the first request, and callers read the outcome by observing
 * fileLiveData, since the method returns nothing.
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

class CreateFileViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Receives both outcomes. A resCode of -1, written in onError, marks a local failure rather
     * than a server reply.
     */
    val fileLiveData = SingleSourceLiveData<BaseBean>()

    private val apiLazy = lazy { ApiClient.getApi() }
    private val api: ApiService get() = apiLazy.value

    fun loadFileData(map: Map<String, Any>) {
        val body = RequestBodyUtils.toRequestBody(map)
        api.getFileData(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = errorMsg ?: "null"
                    fileLiveData.setValue(bean)
                }

                override fun onSuccessResult(result: BaseBean) {
                    fileLiveData.setValue(result)
                }
            })
    }

}
