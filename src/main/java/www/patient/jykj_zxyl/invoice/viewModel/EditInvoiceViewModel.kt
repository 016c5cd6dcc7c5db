/*
 * Runs four bill requests: create, detail lookup, delete and the rewire call. Each one turns a
 * caller-supplied map into a request body and publishes the reply on its own result field. Keeping
 * one field per operation lets a screen that issues several of them tell which reply arrived.
 * Every failure is posted to the matching field as a BaseBean with resCode -1, so observers must
 * check resCode rather than assume success.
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

class EditInvoiceViewModel(context: Application) : AndroidViewModel(context) {
    val createResult = SingleSourceLiveData<BaseBean>()
    val detailResult = SingleSourceLiveData<BaseBean>()
    val deleteResult = SingleSourceLiveData<BaseBean>()
    val rewireResult = SingleSourceLiveData<BaseBean>()

    /**
     * Resolved from ApiClient on the first request and shared by all four operations of this
     * instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * The map's keys and values are passed through unchanged; nothing here checks which keys the
     * server expects.
     */
    fun createBill(map: Map<String, Any>) {
        api.createBillOrder(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { createResult.setValue(baseBean) }
                // An absent error message becomes the literal text "null" in resMsg.
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); createResult.setValue(bb) }
            })
    }

    fun loadBillDetail(map: Map<String, Any>) {
        api.getBillOrderIssueInfoDetileById(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { detailResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); detailResult.setValue(bb) }
            })
    }

    fun deleteBill(map: Map<String, Any>) {
        api.deleteBill(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { deleteResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); deleteResult.setValue(bb) }
            })
    }

    /**
     * Same pattern as the other three, with replies and failures both going to rewireResult.
     */
    fun rewireBill(map: Map<String, Any>) {
        api.rewireBill(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) { rewireResult.setValue(baseBean) }
                override fun onError(msg: String?) { val bb = BaseBean(); bb.setResCode(-1); bb.setResMsg(msg ?: "null"); rewireResult.setValue(bb) }
            })
    }
}
