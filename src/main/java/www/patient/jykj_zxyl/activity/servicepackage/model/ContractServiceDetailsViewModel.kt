/*
 * Sends the contract-package requests behind a details screen and hands each reply to a matching
 * SingleSourceLiveData field that the screen observes. Each request method turns its map into a
 * request body with RequestBodyUtils, applies Transformer.switchSchedulers(), and subscribes a
 * BaseObserver whose two callbacks both end in setValue on one field. A screen therefore learns of
 * success and of failure through the same field. A failure arrives as a freshly built BaseBean
 * with resCode -1, so observers tell the two cases apart by resCode. The later methods route
 * through the private send helper, which does the same work for any call and field pair. No method
 * returns a value; results arrive only through the fields.
 */
package www.patient.jykj_zxyl.activity.servicepackage.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.reactivex.Observable

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * Extends AndroidViewModel, so it is built with the Application, and its fields outlive
 * configuration changes for as long as its owner keeps it.
 */
class ContractServiceDetailsViewModel(context: Application) : AndroidViewModel(
    context
) {

    /**
     * Built by ApiClient.getApi() on the first request rather than at construction; every request
     * in this class then shares this one instance.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Posts its reply to applicationPurchaseContractPackage; applySignRequest calls the same
     * endpoint but posts to applySign, so observers of one field never see the other's replies.
     */
    fun applicationPurchaseContractPackageRequest(map: Map<String, Any>) {
        api.applicationPurchaseContractPackage(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    // The failure path builds a new bean instead of reusing one, so each error
                    // reaches observers as its own object with resCode -1.
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    // A null message becomes the text "null", so resMsg is never null on a failure
                    // bean; for example, onError(null) posts resCode -1 with resMsg "null".
                    baseBean.resMsg = s ?: "null"
                    applicationPurchaseContractPackage.setValue(baseBean)
                }

                // Posts the server's bean as it is, whatever resCode it holds; judging that code
                // is left to the observer.
                override fun onSuccessResult(baseBean: BaseBean) {
                    applicationPurchaseContractPackage.setValue(baseBean)
                }
            })
    }

    /**
     * If this is called twice before either reply arrives, both subscriptions write to
     * gethtnLClassifyLevel, and whichever reply comes back last is the value left there.
     */
    fun gethtnLClassifyLevelRequest(map: Map<String, Any>) {
        api.gethtnLClassifyLevel(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    gethtnLClassifyLevel.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    gethtnLClassifyLevel.setValue(baseBean)
                }
            })
    }

    /**
     * The payment outcome, either the server reply or a -1 failure bean, is posted only to
     * signPay.
     */
    fun signPayRequest(map: Map<String, Any>) {
        api.signPay(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    signPay.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    signPay.setValue(baseBean)
                }
            })
    }

    /**
     * The map goes straight to RequestBodyUtils, so its keys and values are exactly what goes into
     * the request body for purchaseContractPackage.
     */
    fun purchaseContractPackageRequest(map: Map<String, Any>) {
        api.purchaseContractPackage(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    purchaseContractPackage.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    purchaseContractPackage.setValue(baseBean)
                }
            })
    }

    /**
     * Observers of contractSignInfo receive both the getContractSignInfo reply and the failure
     * bean, so they cannot rely on the reply's data being present.
     */
    fun contractSignInfoRequest(map: Map<String, Any>) {
        api.getContractSignInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    contractSignInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    contractSignInfo.setValue(baseBean)
                }
            })
    }

    /**
     * A network or server failure reaches checkPassword as resCode -1, the same field that carries
     * the server's own verdict on the password.
     */
    fun checkPasswordRequest(map: Map<String, Any>) {
        api.checkPassword(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    checkPassword.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    checkPassword.setValue(baseBean)
                }
            })
    }

    /**
     * Calls searchAccountPatientAssetsInfo and posts its result, success or failure, to the field
     * of the same name.
     */
    fun searchAccountPatientAssetsInfoRequest(map: Map<String, Any>) {
        api.searchAccountPatientAssetsInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    searchAccountPatientAssetsInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    searchAccountPatientAssetsInfo.setValue(baseBean)
                }
            })
    }

    /**
     * These fields are declared after the methods that use them, but Kotlin runs all property
     * initializers during construction, so they exist before any request can be made.
     */
    val searchAccountPatientAssetsInfo = SingleSourceLiveData<BaseBean>()

    val checkPassword = SingleSourceLiveData<BaseBean>()

    val applicationPurchaseContractPackage = SingleSourceLiveData<BaseBean>()
    val gethtnLClassifyLevel = SingleSourceLiveData<BaseBean>()
    /**
     * Filled by contractPackageDetailRequest further down.
     */
    val contractPackageDetail = SingleSourceLiveData<BaseBean>()
    val purchaseContractPackage = SingleSourceLiveData<BaseBean>()
    val contractSignInfo = SingleSourceLiveData<BaseBean>()
    val signPay = SingleSourceLiveData<BaseBean>()  //提交签约支付

    /**
     * getOrderStatus and contractOrderInfo are filled by the two request methods that follow.
     */
    val getOrderStatus = SingleSourceLiveData<BaseBean>()
    val contractOrderInfo = SingleSourceLiveData<BaseBean>()

    /**
     * Each call adds an independent subscription, and each reply overwrites getOrderStatus, so
     * only the status that arrives last remains.
     */
    fun getOrderStatusRequest(map: Map<String, Any>) {
        api.getOrderStatus(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    getOrderStatus.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    getOrderStatus.setValue(baseBean)
                }
            })
    }

    fun contractOrderInfoRequest(map: Map<String, Any>) {
        api.getContractOrderInfo(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    contractOrderInfo.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    contractOrderInfo.setValue(baseBean)
                }
            })
    }

    fun contractPackageDetailRequest(map: Map<String, Any>) {
        api.getContractPackageDetail(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(s: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = s ?: "null"
                    contractPackageDetail.setValue(baseBean)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    contractPackageDetail.setValue(baseBean)
                }
            })
    }

    /** The team package's details (teamSignPackage). */
    val signConfigDetail = SingleSourceLiveData<BaseBean>()
    /** The agreements to accept before buying. */
    val agreementList = SingleSourceLiveData<BaseBean>()
    /** An application to buy a package that needs review. */
    val applySign = SingleSourceLiveData<BaseBean>()
    /** The order for a team package. */
    val buyTeamSign = SingleSourceLiveData<BaseBean>()

    /**
     * The expression-bodied wrappers each build the call from their map and pass it to send
     * together with their target field.
     */
    fun signConfigDetailRequest(map: Map<String, Any>) = send(api.teamSignPackage(RequestBodyUtils.toRequestBody(map)), signConfigDetail)

    fun agreementListRequest(map: Map<String, Any>) = send(api.getAgreementList(RequestBodyUtils.toRequestBody(map)), agreementList)

    /**
     * Same endpoint as applicationPurchaseContractPackageRequest; only the target field differs.
     */
    fun applySignRequest(map: Map<String, Any>) =
        send(api.applicationPurchaseContractPackage(RequestBodyUtils.toRequestBody(map)), applySign)

    fun buyTeamSignRequest(map: Map<String, Any>) = send(api.buyTeamSignPackage(RequestBodyUtils.toRequestBody(map)), buyTeamSign)

    /** Posts the reply, or a failure as resCode -1 with the message, as the requests above do. */
    private fun send(call: Observable<BaseBean>, result: SingleSourceLiveData<BaseBean>) {
        // The scheduler switch is applied here once for every wrapped call, so callers pass the
        // raw Observable from api.
        call.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                val baseBean = BaseBean()
                baseBean.resCode = -1
                baseBean.resMsg = s ?: "null"
                result.setValue(baseBean)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                result.setValue(baseBean)
            }
        })
    }
}
