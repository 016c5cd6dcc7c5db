/*
 * Sends eight kinds of request for an order screen and publishes each outcome on its own holder.
 * The first two pairs repeat the newOrderList and getUserInfoList pairs of OrderOnGoingViewModel;
 * the rest cover assets lookup, password check, order deletion, two payment calls and order
 * status. Every request method follows one path: map to request body, composed scheduler switch,
 * subscribe, then setValue on the paired holder from either callback. The holders share no state
 * with each other, so a screen must observe each one it cares about, and calls may run in any
 * order or overlap.
 */
package www.patient.jykj_zxyl.activity.home.myself.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class OrderOnToBeConfirmedViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Lazily resolved on first use and then reused by all eight request methods of this instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Fed only by newOrderListRequest; it holds just the latest delivered result, not a history of
     * calls.
     */
    val newOrderList = SingleSourceLiveData<BaseBean>()
    fun newOrderListRequest(map: Map<String, Any>) {
        api.newOrderList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                // A synthetic BaseBean marks the failure with resCode -1 so observers handle it
                // through the same holder as a server reply.
                baseBean.resCode = -1
                if (msg == null) {
                    // A missing message becomes the literal string "null", so code reading resMsg
                    // always gets a non-null value from this branch.
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                // Publishing the failure rather than dropping it is what lets an observer leave a
                // loading state when the call fails.
                newOrderList.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                // The server's BaseBean is passed through untouched; any business-level code
                // inside it is left for the observer to check.
                newOrderList.setValue(baseBean)
            }
        })
    }

    /**
     * Fed only by getUserInfoListRequest; observers of newOrderList never see these results.
     */
    val getUserInfoList = SingleSourceLiveData<BaseBean>()
    fun getUserInfoListRequest(map: Map<String, Any>) {
        api.getUserInfoList(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                getUserInfoList.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getUserInfoList.setValue(baseBean)
            }
        })
    }

    /**
     * The map is forwarded as given, with no fields added or checked, so the caller must supply
     * every parameter the endpoint expects; an empty map still produces a request.
     */
    val searchAccountPatientAssetsInfo = SingleSourceLiveData<BaseBean>()
    fun searchAccountPatientAssetsInfoRequest(map: Map<String, Any>) {
        api.searchAccountPatientAssetsInfo(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                searchAccountPatientAssetsInfo.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                searchAccountPatientAssetsInfo.setValue(baseBean)
            }
        })
    }

    /**
     * Receives the reply to checkPasswordRequest; a failed call arrives here as resCode -1, which
     * observers must not mistake for a rejected password without checking resMsg.
     */
    val checkPassword = SingleSourceLiveData<BaseBean>()
    fun checkPasswordRequest(map: Map<String, Any>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                checkPassword.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                checkPassword.setValue(baseBean)
            }
        })
    }

    /**
     * Holds the outcome of a delete request; repeating the call issues a second request, since
     * nothing here blocks duplicates.
     */
    val operDelPatientMsgInteractOrderInfo = SingleSourceLiveData<BaseBean>()
    fun operDelPatientMsgInteractOrderInfoRequest(map: Map<String, Any>) {
        api.operDelPatientMsgInteractOrderInfo(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                operDelPatientMsgInteractOrderInfo.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                operDelPatientMsgInteractOrderInfo.setValue(baseBean)
            }
        })
    }

    /**
     * Kept apart from signPay so that an observer of one payment flow never reacts to the other's
     * result.
     */
    val appointmentPay = SingleSourceLiveData<BaseBean>()
    fun appointmentPayRequest(map: Map<String, Any>) {
        api.appointmentPay(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                appointmentPay.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                appointmentPay.setValue(baseBean)
            }
        })
    }

    /**
     * Results from signPayRequest only; as with every holder here, overlapping calls leave the
     * value from whichever response arrived last.
     */
    val signPay = SingleSourceLiveData<BaseBean>()
    fun signPayRequest(map: Map<String, Any>) {
        api.signPay(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                signPay.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                signPay.setValue(baseBean)
            }
        })
    }

    /**
     * Each getOrderStatusRequest call opens a new subscription, so repeated status checks all
     * deliver into this one holder in arrival order.
     */
    val getOrderStatus = SingleSourceLiveData<BaseBean>()
    fun getOrderStatusRequest(map: Map<String, Any>) {
        api.getOrderStatus(RequestBodyUtils.toRequestBody(map)).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(msg: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                if (msg == null) {
                    baseBean.resMsg = "null"
                } else {
                    baseBean.resMsg = msg
                }
                // The failure path publishes resCode -1 here like the others, so a status observer
                // sees a failed lookup as a result, not as silence.
                getOrderStatus.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                getOrderStatus.setValue(baseBean)
            }
        })
    }


}
