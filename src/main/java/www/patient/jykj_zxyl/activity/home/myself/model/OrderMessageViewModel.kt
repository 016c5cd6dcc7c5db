/*
 * Groups the order, payment and account calls one screen needs. Each is a request method that
 * sends a map-derived body to ApiService, paired with a getter for the private holder that
 * receives the outcome. Each callback writes only to its own holder: the server's BaseBean on
 * success, or a bean with resCode -1 on failure. An observer therefore checks resCode on one
 * stream rather than listening for errors separately. No request waits for another here, so any
 * required ordering has to come from the caller observing one holder and then issuing the next
 * request.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class OrderMessageViewModel(context: Application) : AndroidViewModel(context) {


    /**
     * Created on the first request and kept for the life of the view model.
     */
    private val api: ApiService by lazy {
        ApiClient.getApi()
    }

    /**
     * There are seven independent holders, one per endpoint, each set only from its own request's
     * callbacks. If a request is issued again before the first reply, the holder keeps whichever
     * response arrives later.
     */
    private val appointmentPay = SingleSourceLiveData<BaseBean>()
    private val signPay = SingleSourceLiveData<BaseBean>()
    private val checkPassword = SingleSourceLiveData<BaseBean>()
    private val getOrderStatus = SingleSourceLiveData<BaseBean>()
    private val searchAccountPatientAssetsInfo = SingleSourceLiveData<BaseBean>()
    private val operDelPatientMsgInteractOrderInfo = SingleSourceLiveData<BaseBean>()
    private val getInteractOrderSignInfo = SingleSourceLiveData<BaseBean>()

    fun appointmentPayRequest(map: Map<String, Any>) {
        // RequestBodyUtils.toRequestBody turns the map into the body. The composed transformer
        // chooses the threads, and the callbacks below assign the holder's value directly.
        api.appointmentPay(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A failed call yields resCode -1 and resMsg equal to the error text, or "null"
                // when the text is absent. For example, a missing message gives resMsg the text
                // "null" rather than an empty or null field.
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    appointmentPay.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    appointmentPay.value = baseBean
                }
            })
    }

    fun getAppointmentPay(): SingleSourceLiveData<BaseBean> {
        return appointmentPay
    }


    /**
     * This follows the same pattern as above. The password check's outcome lands only on
     * checkPassword, so a caller that gates a later step on it must observe getCheckPassword and
     * act on resCode there.
     */
    fun checkPasswordRequest(map: Map<String, Any>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    checkPassword.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.value = baseBean
                }
            })
    }

    fun getCheckPassword(): SingleSourceLiveData<BaseBean> {
        return checkPassword
    }


    fun getInteractOrderSignInfoRequest(map: Map<String, Any>) {
        api.getInteractOrderSignInfo(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getInteractOrderSignInfo.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getInteractOrderSignInfo.value = baseBean
                }
            })
    }

    fun getGetInteractOrderSignInfo(): SingleSourceLiveData<BaseBean> {
        return getInteractOrderSignInfo
    }

    /**
     * Results land on getOrderStatus, and a local failure shows up there only as resCode -1 with
     * the error text in resMsg.
     */
    fun getOrderStatusRequest(map: Map<String, Any>) {
        api.getOrderStatus(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    getOrderStatus.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getOrderStatus.value = baseBean
                }
            })
    }

    fun getGetOrderStatus(): SingleSourceLiveData<BaseBean> {
        return getOrderStatus
    }


    /**
     * The outcome goes only to operDelPatientMsgInteractOrderInfo and is read through the getter
     * below.
     */
    fun operDelPatientMsgInteractOrderInfoRequest(map: Map<String, Any>) {
        api.operDelPatientMsgInteractOrderInfo(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    operDelPatientMsgInteractOrderInfo.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    operDelPatientMsgInteractOrderInfo.value = baseBean
                }
            })
    }

    fun getOperDelPatientMsgInteractOrderInfo(): SingleSourceLiveData<BaseBean> {
        return operDelPatientMsgInteractOrderInfo
    }


    /**
     * Writes the asset lookup result into searchAccountPatientAssetsInfo, independent of any
     * payment call that may be in flight.
     */
    fun searchAccountPatientAssetsInfoRequest(map: Map<String, Any>) {
        api.searchAccountPatientAssetsInfo(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    searchAccountPatientAssetsInfo.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAccountPatientAssetsInfo.value = baseBean
                }
            })
    }

    fun getSearchAccountPatientAssetsInfo(): SingleSourceLiveData<BaseBean> {
        return searchAccountPatientAssetsInfo
    }


    /**
     * Same pattern as appointmentPayRequest, but results go to signPay, so the two payment flows
     * can be observed separately.
     */
    fun signPayRequest(map: Map<String, Any>) {
        api.signPay(RequestBodyUtils.toRequestBody(map))
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val bean = BaseBean()
                    bean.resCode = -1
                    bean.resMsg = s ?: "null"
                    signPay.value = bean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    signPay.value = baseBean
                }
            })
    }

    fun getSignPay(): SingleSourceLiveData<BaseBean> {
        return signPay
    }


}
