/*
 * Serves three independent requests: a filtered, paged invoice list, a base-code lookup, and an
 * order query by order codes. Each request posts to its own result field. Each failure is posted
 * there too, as a BaseBean with resCode -1 and the error text, or "null", in resMsg.
 */
package www.patient.jykj_zxyl.invoice.viewModel

import android.app.Activity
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

class InvoiceListViewModel(context: Application) : AndroidViewModel(context) {
    val listResult = SingleSourceLiveData<BaseBean>()
    val baseCodeResult = SingleSourceLiveData<BaseBean>()
    val orderResult = SingleSourceLiveData<BaseBean>()

    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Required keys pageNum, patientCode, rowNum and billType are always sent; the remaining
     * filters are added only when they carry a value.
     */
    fun loadList(pageNum: Int, patientCode: String, billType: Int, orderType: String, amountOrder: Int, beginTime: String, endTime: String, activity: Activity) {
        val map = RequestParams.create()
        map.put("pageNum", pageNum)
        map.put("patientCode", patientCode)
        map.put("rowNum", 15)
        map.put("billType", billType)
        if (orderType.isNotEmpty()) map.put("orderType", orderType)
        // Zero means no amount ordering; any other value, including a negative one, is sent as is.
        if (amountOrder != 0) map.put("amountOrder", amountOrder)
        // Both ends are required: if either string is empty, neither is sent, so a begin time with
        // an empty end time yields a request with no time range.
        if (beginTime.isNotEmpty() && endTime.isNotEmpty()) {
            map.put("beginTime", beginTime)
            map.put("endTime", endTime)
        }
        api.invoiceList(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { listResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); listResult.setValue(bb) }
            })
    }

    fun loadBaseCode() {
        // Always requests base code "16001". The call goes through ApiClient.getApi() directly
        // rather than the lazy api.
        val body = RequestBodyUtils.toRequestBody(mapOf("baseCode" to "16001"))
        ApiClient.getApi().baseCode(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { baseCodeResult.setValue(baseBean) }
                // Unlike the other handlers here, this one first runs the base observer's own
                // onError and then posts the failure bean.
                override fun onError(msg: String?) { super.onError(msg); val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); baseCodeResult.setValue(bb) }
            })
    }

    fun queryOrders(orderCodes: String) {
        // orderCodes is sent as one string; any joining of several codes is left to the caller.
        api.orderList(RequestBodyUtils.toRequestBody(mapOf("orderCodes" to orderCodes)))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { orderResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); orderResult.setValue(bb) }
            })
    }
}
