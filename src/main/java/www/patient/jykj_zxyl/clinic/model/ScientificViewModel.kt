/*
 * Issues a single scientific-data request from a caller-supplied map and exposes its outcome
 * through result. The service is fetched lazily on first use, the map is turned into a request
 * body, and both success and failure are delivered to the same field.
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

class ScientificViewModel(context: Application):AndroidViewModel(context){
    private val api: ApiService by lazy { ApiClient.getApi()}

    val result = SingleSourceLiveData<BaseBean>()

    fun requestScientific(map: Map<String, Any>) {
        api.scientific(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failure becomes a bean with resCode -1; for example, a null error gives resMsg
                // "null".
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    result.value = baseBean
                }
                override fun onSuccessResult(baseBean: BaseBean) {
                    result.value = baseBean
                }
            })
    }
}
