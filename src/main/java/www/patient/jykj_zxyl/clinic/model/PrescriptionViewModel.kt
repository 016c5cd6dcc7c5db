/*
 * Sends a prescription request built from a caller-supplied map and publishes the outcome through
 * one observable field. The service is obtained lazily, the map is converted to a request body,
 * and both success and failure end as a BaseBean in result, so the screen needs only a single
 * observer.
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

//处方
class PrescriptionViewModel(context: Application): AndroidViewModel(context){
    private val api: ApiService by lazy { ApiClient.getApi()}
    /**
     * Receives either the server's bean or a locally built failure bean whose resCode is -1.
     */
    val result = SingleSourceLiveData<BaseBean>()
    fun requestPrescription(map: Map<String, Any>){
        api.prescription(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    result.value = baseBean
                }
                override fun onError(error: String?) {
                    var baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = error ?: "null"
                    result.value = baseBean
                }
            })
    }
}
