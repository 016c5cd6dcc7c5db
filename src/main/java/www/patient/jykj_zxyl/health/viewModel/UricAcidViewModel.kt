/*
 * Drives a uric-acid entry screen with two independent server calls. requestHint loads guidance
 * into hintResult, and submitUricAcid posts a request body built by the caller and reports into
 * submitResult. Each call turns a network failure into a BaseBean with resCode -1 and the error
 * text, so observers handle one type for both outcomes. The two results share no state, so the
 * calls can be made in any order.
 */
package www.patient.jykj_zxyl.health.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver

class UricAcidViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }
    val submitResult = SingleSourceLiveData<BaseBean>()
    val hintResult = SingleSourceLiveData<BaseBean>()
    fun requestHint() {
        api.getHint().compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onSuccessResult(bean: BaseBean?) {
                // The bean is passed through unchanged and may be null, because the callback
                // parameter is nullable.
                hintResult.value = bean
            }

            override fun onError(s: String?) {
                hintResult.value = BaseBean().apply {
                    this.resCode = -1
                    this.resMsg = s ?: "null"
                }
            }
        })
    }

    fun submitUricAcid(requestBody: RequestBody) {
        api.submitUricAcid(requestBody).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onSuccessResult(bean: BaseBean?) {
                submitResult.value = bean
            }

            override fun onError(s: String?) {
                submitResult.value = BaseBean().apply {
                    this.resCode = -1
                    this.resMsg = s ?: "null"
                }
            }
        })
    }
}
