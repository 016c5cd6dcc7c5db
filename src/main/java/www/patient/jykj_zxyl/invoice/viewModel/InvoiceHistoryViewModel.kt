/*
 * Fetches a patient's bill history one page at a time and publishes each reply, or a failure bean
 * with resCode -1, on historyResult.
 */
package www.patient.jykj_zxyl.invoice.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams

class InvoiceHistoryViewModel(context: Application) : AndroidViewModel(context) {
    val historyResult = SingleSourceLiveData<BaseBean>()

    private val api: ApiService by lazy { ApiClient.getApi() }

    fun loadHistory(pageNum: Int, patientCode: String) {
        val map = RequestParams.create()
        map.put("pageNum", pageNum)
        // patientCode is sent as given; an empty string is not filtered out here.
        map.put("patientCode", patientCode)
        // Fixed page size of 15 rows, the same as the other paged invoice requests.
        map.put("rowNum", 15)
        api.billHistory(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { historyResult.setValue(baseBean) }
                // A failure reaches observers the same way as a reply, so they must check resCode;
                // a missing message becomes the text "null".
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); historyResult.setValue(bb) }
            })
    }
}
