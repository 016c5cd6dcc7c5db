/*
 * Runs the balance, payment, order, password-check, order-status and assets-info requests and
 * publishes each outcome to its own live data. Every request method turns the map into a request
 * body, applies Transformer's scheduler switch, and subscribes a BaseObserver whose success and
 * error paths both set the same live data. Failures arrive as a BaseBean with resCode -1, so
 * observers check resCode instead of listening on a separate error channel. No request depends on
 * another, so they can be called in any order.
 */
package www.patient.jykj_zxyl.activity.myself.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class BalanceViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * ApiClient.getApi() runs on the first request, not when the view model is built.
     */
    private val apiLazy = lazy { ApiClient.getApi() }
    /**
     * Each access reads the same lazy, so all requests share one ApiService that is fetched only
     * once.
     */
    private val api: ApiService
        get() = apiLazy.value

    val balance = SingleSourceLiveData<BaseBean?>()

    val payment = SingleSourceLiveData<BaseBean?>()

    val order = SingleSourceLiveData<BaseBean?>()

    /**
     * Kept private and exposed through searchAccountPatientAssetsInfo, which returns this same
     * object, so results written through that getter are stored here.
     */
    private val assetsInfo = SingleSourceLiveData<BaseBean?>()

    val searchAccountPatientAssetsInfo: SingleSourceLiveData<BaseBean?>
        get() = assetsInfo

    val checkPassword = SingleSourceLiveData<BaseBean?>()

    /**
     * Private backing field for getOrderStatus, which returns this same object rather than a copy.
     */
    private val orderStatus = SingleSourceLiveData<BaseBean?>()

    val getOrderStatus: SingleSourceLiveData<BaseBean?>
        get() = orderStatus

    /**
     * Overlapping calls are neither cancelled nor merged, so whichever response finishes last
     * leaves its BaseBean as the value of balance.
     */
    fun requestBalance(map: Map<String, Any>) {
        api.balance(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    // A null message becomes the literal text null, so resMsg is never null; for
                    // example, onError(null) yields resCode -1 with resMsg set to that text.
                    baseBean.resMsg = msg ?: "null"
                    balance.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    balance.setValue(baseBean)
                }
            })
    }

    fun requestPayment(map: Map<String, Any>) {
        api.payment(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    payment.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    payment.setValue(baseBean)
                }
            })
    }

    fun requestOrder(map: Map<String, Any>) {
        api.order(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    order.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    order.setValue(baseBean)
                }
            })
    }

    fun checkPasswordRequest(map: Map<String, Any>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    checkPassword.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.setValue(baseBean)
                }
            })
    }

    /**
     * Both outcomes are written through the getOrderStatus getter, which means they land in the
     * private orderStatus.
     */
    fun getOrderStatusRequest(map: Map<String, Any>) {
        api.orderStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    getOrderStatus.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getOrderStatus.setValue(baseBean)
                }
            })
    }

    /**
     * Both outcomes are written through searchAccountPatientAssetsInfo and so end up in
     * assetsInfo, the same as with the order-status request.
     */
    fun searchAccountPatientAssetsInfoRequest(map: Map<String, Any>) {
        api.assetsInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(msg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = msg ?: "null"
                    searchAccountPatientAssetsInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAccountPatientAssetsInfo.setValue(baseBean)
                }
            })
    }
}
