/*
 * Sends a past-medical-history form to the server and publishes the outcome through a single
 * LiveData, so a screen observes pastMedicalResult and then calls requestPastMedical. Success and
 * failure both end as a BaseBean, and a failure is marked by resCode -1.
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

/**
 * PastMedicalViewModel
 * 曾经患病
 * 史
 */
class PastMedicalViewModel(context: Application) : AndroidViewModel(context) {

    private val api: ApiService by lazy { ApiClient.getApi() }

    val pastMedicalResult = SingleSourceLiveData<BaseBean>()

    fun requestPastMedical(map: Map<String, Any>){
        // The map is serialized into the request body, so its keys must match the server's field
        // names.
        api.pastMedical(RequestBodyUtils.toRequestBody(map))
                .compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
                    override fun onError(s: String?) {
                        // A null error message becomes the text "null", so resMsg is never null on
                        // this path.
                        pastMedicalResult.value = BaseBean().apply {
                            this.resCode = -1
                            this.resMsg = s ?: "null"
                        }
                    }

                    override fun onSuccessResult(baseBean: BaseBean) { pastMedicalResult.value = baseBean }
                })
    }
}
