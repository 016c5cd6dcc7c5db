/*
 * Loads one bill by its billCode in two parts: its header through loadDetail into detailResult,
 * and its line items a page at a time through loadItems into itemsResult. The two requests are
 * independent, so their replies may arrive in either order. Each failure arrives on its own field
 * as a BaseBean with resCode -1.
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

class InvoiceDetailViewModel(context: Application) : AndroidViewModel(context) {
    val detailResult = SingleSourceLiveData<BaseBean>()
    val itemsResult = SingleSourceLiveData<BaseBean>()

    private val api: ApiService by lazy { ApiClient.getApi() }

    fun loadDetail(billCode: String) {
        // RequestParams.create() supplies the starting map; only billCode is added here.
        val map = RequestParams.create()
        map.put("billCode", billCode)
        api.billDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { detailResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); detailResult.setValue(bb) }
            })
    }

    fun loadItems(billCode: String, pageNum: Int) {
        val map = RequestParams.create()
        map.put("billCode", billCode)
        map.put("pageNum", pageNum)
        // Page size is fixed at 15 rows; the caller advances pageNum to fetch further items.
        map.put("rowNum", 15)
        api.billItems(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { itemsResult.setValue(baseBean) }
                // A null error message is stored as the literal text "null".
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); itemsResult.setValue(bb) }
            })
    }
}
