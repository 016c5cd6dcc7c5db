/*
 * Drives order requests against the shared ApiService and publishes each reply into a holder for
 * that operation, exposed through a getter of matching name. Each request method builds a body
 * from its arguments or from the caller's map, subscribes through a BaseObserver, and writes
 * either the server BaseBean or a local failure bean with resCode -1. Three holders
 * (patientBinding, passwordCheck and refundResult) are vars that setter methods can replace, so
 * observers should attach after any replacement. No method reads another holder, so any ordering
 * between calls is left to the caller.
 */
package www.patient.jykj_zxyl.medicine.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 订单模块ViewModel
 */
class OrderViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on the first request that uses it and shared by the order calls that follow.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    // 处方订单
    private val _prescriptionOrder = SingleSourceLiveData<BaseBean>()

    // 订单创建
    private val _orderCreate = SingleSourceLiveData<BaseBean>()

    // 订单地址更新
    private val _orderAddress = SingleSourceLiveData<BaseBean>()

    // 订单列表
    private val _orderList = SingleSourceLiveData<BaseBean>()

    // 订单支付
    private val _orderPayment = SingleSourceLiveData<BaseBean>()

    // 订单详情
    private val _orderDetail = SingleSourceLiveData<BaseBean>()

    // 订单状态
    private val _orderStatus = SingleSourceLiveData<BaseBean>()

    // 订单搜索
    private val _orderSearch = SingleSourceLiveData<BaseBean>()

    // 就诊人绑定
    private var _patientBinding = SingleSourceLiveData<BaseBean>()

    // 密码校验
    private var _passwordCheck = SingleSourceLiveData<BaseBean>()

    // 退款结果
    private var _refundResult = SingleSourceLiveData<BaseBean>()

    /**
     * 获取订单详情
     */
    fun fetchOrderDetail(orderId: String) {
        // The detail, status and payment requests all send the same single-key body. For example,
        // orderId "A1" gives {orderId=A1}; only the endpoint and the target holder differ.
        val map = mapOf("orderId" to orderId)
        val body = RequestBodyUtils.toRequestBody(map)
        api.orderDetail(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // A null message is stored as the text "null", so on this path observers get a
                // non-null resMsg together with resCode -1.
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderDetail.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderDetail.value = baseBean
                }
            })
    }

    /**
     * 校验密码
     */
    fun verifyPassword(map: Map<String, Any>) {
        // The map is forwarded untouched: the password and any other fields are whatever the
        // caller supplies. The reply goes to whichever holder _passwordCheck points to when the
        // callback runs.
        val body = RequestBodyUtils.toRequestBody(map)
        api.checkPassword(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMsg ?: "null"
                    _passwordCheck.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _passwordCheck.value = baseBean
                }
            })
    }

    /**
     * 查询订单状态
     */
    fun queryOrderStatus(orderId: String) {
        // Each call overwrites orderStatus with the latest reply, so repeated queries leave only
        // the most recent result visible.
        val map = mapOf("orderId" to orderId)
        val body = RequestBodyUtils.toRequestBody(map)
        api.orderStatus(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMsg ?: "null"
                    _orderStatus.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderStatus.value = baseBean
                }
            })
    }

    /**
     * 就诊人绑定
     */
    fun bindPatient(patientCode: String, userName: String) {
        // The map is typed nullable and filled through safe calls, but it is assigned a fresh
        // HashMap, so all three puts run. For example, patientCode "P9" and userName "U1" give
        // {mainUserCode=P9, mainUserName=U1, ifFindFreeze=1}.
        val stringHashMap : MutableMap<String?, Any?>? = HashMap<String?, Any?>()
        stringHashMap?.put("mainUserCode", patientCode)
        stringHashMap?.put("mainUserName", userName)
        // ifFindFreeze is always sent as the integer 1, and the method has no parameter to change
        // it.
        stringHashMap?.put("ifFindFreeze", 1)

        val  body= RequestBodyUtils.toRequestBody(stringHashMap)
        // This call goes through ApiClient.getApi() each time instead of the lazy api field,
        // so it does not share that field's first-use initialisation.
        ApiClient.getApi().patientBinding(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Unlike the other callbacks, this override takes a non-null String and copies it
                // as is, without the "null" fallback.
                override fun onError(errorMsg: String) {
                    val baseBean =
                        BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = errorMsg
                    _patientBinding.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _patientBinding.value = baseBean
                }
            })
    }

    /**
     * The field is read on each access, so after setPatientBinding the getter returns the new
     * holder while earlier observers stay on the old one.
     */
    val patientBinding: SingleSourceLiveData<BaseBean> get() {
        return _patientBinding
    }

    /**
     * Replaces the holder that bindPatient callbacks write to. A request already in flight writes
     * to whichever holder the field points to when its callback runs, not the one present when it
     * started.
     */
    fun setPatientBinding(patientBinding: SingleSourceLiveData<BaseBean>) {
        _patientBinding = patientBinding
    }

    val orderDetail: SingleSourceLiveData<BaseBean> get() {
        return _orderDetail
    }
    
    val passwordCheck: SingleSourceLiveData<BaseBean> get() {
        return _passwordCheck
    }

    /**
     * The same replacement rule as setPatientBinding applies here, to the results of
     * verifyPassword.
     */
    fun setPasswordCheck(passwordCheck: SingleSourceLiveData<BaseBean>) {
        _passwordCheck = passwordCheck
    }
    
    val orderStatus: SingleSourceLiveData<BaseBean> get() {
        return _orderStatus
    }

    /**
     * 获取处方订单数据
     */
    val prescriptionOrder: SingleSourceLiveData<BaseBean> get() {
        return _prescriptionOrder
    }

    /**
     * 获取处方订单
     */
    fun loadPrescriptionOrder(presId: String) {
        // The prescription id is sent under the key orderCode. For example, presId "R7" gives
        // {orderCode=R7}.
        val map = mutableMapOf<String, String>()
        map["orderCode"] = presId
        val body = RequestBodyUtils.toRequestBody(map)
        api.prescriptionOrder(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _prescriptionOrder.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _prescriptionOrder.value = baseBean
                }
            })
    }

    /**
     * 获取订单支付数据
     */
    val orderPayment: SingleSourceLiveData<BaseBean> get() {
        return _orderPayment
    }

    /**
     * 获取订单列表数据
     */
    val orderList: SingleSourceLiveData<BaseBean> get() {
        return _orderList
    }

    /**
     * 获取订单搜索数据
     */
    val orderSearch: SingleSourceLiveData<BaseBean> get() {
        return _orderSearch
    }

    /**
     * 获取订单创建数据
     */
    val orderCreate: SingleSourceLiveData<BaseBean> get() {
        return _orderCreate
    }

    /**
     * 获取订单地址更新数据
     */
    val orderAddress: SingleSourceLiveData<BaseBean> get() {
        return _orderAddress
    }

    /**
     * 获取退款结果数据
     */
    val refundResult: SingleSourceLiveData<BaseBean> get() {
        return _refundResult
    }

    /**
     * Swaps the holder that requestRefund writes to. Observers of the previous holder receive no
     * further refund results.
     */
    fun setRefundResult(refundResult: SingleSourceLiveData<BaseBean>) {
        _refundResult = refundResult
    }



    /**
     * 获取订单支付信息
     */
    fun fetchOrderPayment(orderId: String) {
        val map = mapOf("orderId" to orderId)
        val body = RequestBodyUtils.toRequestBody(map)
        api.orderPayment(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderPayment.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderPayment.value = baseBean
                }
            })
    }

    /**
     * 加载订单列表
     */
    fun loadOrderList(pageNum: Int) {
        // Page size is fixed at 10 and the caller chooses the page. For example, pageNum 3 sends
        // {pageNum=3, pageSize=10}.
        val map = mapOf(
            "pageNum" to pageNum,
            "pageSize" to 10
        )

        val body = RequestBodyUtils.toRequestBody(map)
        api.orderList(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderList.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    // Each page replaces the previous value instead of adding to it, so a caller
                    // showing several pages must keep the earlier ones itself.
                    _orderList.value = baseBean
                }
            })
    }


    /**
     * 搜索订单
     */
    fun searchOrders( map: Map<String, Any>) {
        // The search criteria come entirely from the caller's map. Unlike loadOrderList, no paging
        // fields are added here.
        val body = RequestBodyUtils.toRequestBody(map)
        api.searchOrders(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderSearch.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderSearch.value = baseBean
                }
            })
    }

    /**
     * 创建订单
     */
    fun createOrder(map: Map<String, Any>) {
        // The order fields are forwarded as given. The reply, success or failure, is the only
        // signal in orderCreate, so observers check resCode before reading data.
        val body = RequestBodyUtils.toRequestBody(map)
        api.createOrder(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderCreate.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderCreate.value = baseBean
                }
            })
    }

    /**
     * 更新订单地址
     */
    fun updateOrderAddress(receiverAddressId: String) {
        // The body carries only the receiverAddressId key. For example, "5" gives
        // {receiverAddressId=5}.
        val map = mapOf("receiverAddressId" to receiverAddressId)
        val body = RequestBodyUtils.toRequestBody(map)
        api.updateOrderAddress(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _orderAddress.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _orderAddress.value = baseBean
                }
            })
    }

    /**
     * 发起退款请求
     */
    fun requestRefund(map: Map<String, Any>) {
        // The refund fields come from the caller. Both outcomes land in the current _refundResult
        // holder, which setRefundResult may have swapped.
        val body = RequestBodyUtils.toRequestBody(map)
        api.requestRefund(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _refundResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _refundResult.value = baseBean
                }
            })
    }


}
