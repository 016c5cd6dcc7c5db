/*
 * Sends refund requests for one order and reports each outcome through LiveData that a screen can
 * observe. applyRefund and requestDetail each build a parameter map, turn it into a request body
 * and subscribe to the matching ApiService call with switchSchedulers composed in. Success and
 * failure both end as a BaseBean set on that call's own LiveData. An observer therefore reads one
 * stream per call and tells failure apart by resCode.
 */
package www.patient.jykj_zxyl.refund.viewModel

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

class RefundViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on first use, so no client is fetched until a request is made, and every later call
     * reuses the same instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Receives the outcome of applyRefund only, whether it succeeded or failed.
     */
    val applyLiveData = SingleSourceLiveData<BaseBean>()
    /**
     * Receives the outcome of requestDetail only.
     */
    val detailLiveData = SingleSourceLiveData<BaseBean>()

    fun applyRefund(orderCode: String, contactWay: String, reason: String) {
        val map = RequestParams.create()
        map["orderCode"] = orderCode
        map["contactWay"] = contactWay
        map["reason"] = reason
        val requestBody = RequestBodyUtils.toRequestBody(map)
        // The request is sent on subscribe, and its result arrives in one of the two callbacks
        // below.
        api.applyRefund(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Failure is turned into a BaseBean with resCode -1 so that observers can handle
                // it like a reply; a missing message becomes the literal text "null", so resMsg is
                // never left null.
                override fun onError(msg: String?) {
                    val errorBean = BaseBean()
                    errorBean.resCode = -1
                    errorBean.resMsg = msg ?: "null"
                    applyLiveData.setValue(errorBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    applyLiveData.setValue(baseBean)
                }
            })
    }

    /**
     * Asks for an order's refund detail by orderCode. The reply, or a -1 error bean built as in
     * applyRefund, goes to detailLiveData.
     */
    fun requestDetail(orderCode: String) {
        val map = RequestParams.create()
        map["orderCode"] = orderCode
        val requestBody = RequestBodyUtils.toRequestBody(map)
        api.refundDetail(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val errorBean = BaseBean()
                    errorBean.resCode = -1
                    errorBean.resMsg = msg ?: "null"
                    detailLiveData.setValue(errorBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    detailLiveData.setValue(baseBean)
                }
            })
    }
}
