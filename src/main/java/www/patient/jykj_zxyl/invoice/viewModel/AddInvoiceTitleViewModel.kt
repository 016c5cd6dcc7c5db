/*
 * Adds an invoice title from a caller-built request body and reports the outcome through
 * submitResult, which carries the server's BaseBean on success or a locally built failure bean on
 * error.
 */
package www.patient.jykj_zxyl.invoice.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import okhttp3.RequestBody
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver

class AddInvoiceTitleViewModel(context: Application) : AndroidViewModel(context) {
    val submitResult = SingleSourceLiveData<BaseBean>()
    /**
     * Created on the first call to addTitle, then reused.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    fun addTitle(requestBody: RequestBody) {
        api.addInvoiceTitle(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean?) { submitResult.setValue(baseBean) }
                // Failures reuse the success channel as a BaseBean with resCode -1 and resMsg set
                // to the error text, or the literal "null" if there is none, so observers must
                // check resCode.
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); submitResult.setValue(bb) }
            })
    }
}
