/*
 * Shows the logged-in patient's pharmacy orders in a paged, pull-to-refresh list and lets the
 * patient pay an order. Refresh and load-more call requestOrders, and the orderList observer adds
 * each returned page to the list. Payment starts when a status-"1" order is clicked: bindPatient
 * fetches the balance, showPayDialog takes the chosen type, and searchOrders goes out directly or,
 * for type 4, after a password check. The orderSearch observer then starts WeChat, Alipay or the
 * type-4 confirmation based on the stored payType. A successful payment shows a 60-second
 * countdown dialog and then refreshes the list.
 */
package www.patient.jykj_zxyl.medicine.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.medicine.adapter.PharmacyOrderAdapter
import www.patient.jykj_zxyl.medicine.bean.BaseMedicineOrderBean
import www.patient.jykj_zxyl.medicine.bean.MedicineOrderBean
import www.patient.jykj_zxyl.medicine.bean.OrderOperationData
import www.patient.jykj_zxyl.medicine.viewModel.OrderViewModel
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.util.widget.PayDialog2

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so both onMainEventBus
 * handlers receive events only while the activity exists.
 */
class MedicineOrderListActivity : BaseActivity() {

    companion object {
        /**
         * The activity is started with no extras, because it loads everything from the logged-in
         * user's data.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MedicineOrderListActivity::class.java))
        }
    }

    /**
     * Uses an unsynchronized lazy value, so it must only be read on the main thread, as the click
     * listeners, observers and dialog callbacks here are.
     */
    private val patientCode: String by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }

    private val userName: String by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().userName
    }

    /**
     * The constructor callback opens the order detail, and the item click listener set in
     * initListener does the same.
     */
    private val orderAdapter: PharmacyOrderAdapter by lazy {
        PharmacyOrderAdapter { order ->
            MedicineOrderDetailActivity.launch(this@MedicineOrderListActivity, order.orderId)
        }
    }

    /**
     * Built with the factory's create call instead of ViewModelProvider(this), so each activity
     * instance gets its own new ViewModel.
     */
    private val orderViewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(OrderViewModel::class.java)
    }

    private val payDialog: PayDialog2 by lazy {
        PayDialog2(this)
    }

    private val checkDialog: CommonPayPwdCheckDialog by lazy {
        CommonPayPwdCheckDialog(this)
    }

    private val paymentsDialog: PaymentsDialog by lazy {
        PaymentsDialog(this)
    }

    /**
     * Ticks once per second for 60 seconds. At 59,400 ms left, onTick shows 59, because integer
     * division drops the fraction. The success toast and the list refresh happen only in onFinish.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                paymentsDialog.dismiss()
                ToastUtils2.showToast("支付成功")
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }

            override fun onTick(millisUntilFinished: Long) {
                val time = millisUntilFinished / 1000
                paymentsDialog.findViewById<TextView>(R.id.success_num).text = time.toString()
            }
        }
    }

    /**
     * Holds every record loaded since the last refresh; each new page is appended here and the
     * whole list is handed to the adapter again.
     */
    private val orderList = ArrayList<MedicineOrderBean>()
    /**
     * Stores the last type chosen in the pay dialog (0 until then), so the orderSearch observer
     * can tell whether the response is WeChat data (1), Alipay data (2) or a type-4 result.
     */
    private var payType = 0
    /**
     * Set on every child-view click, and read later by showPayDialog and the password-check
     * observer to build the payment request.
     */
    private var selectedOrder: MedicineOrderBean? = null
    /**
     * Page numbers start at 1. A refresh resets this to 1, load-more increments it, and a failed
     * page request decrements it again.
     */
    private var pageNum = 1
    /**
     * Shown in the pay dialog; it is replaced only when the bind response parses into an
     * AccountBalanceBean.
     */
    private var balanceMoney: String = "0.00"
    private var wxApi: IWXAPI? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_medicine_order_list
    }

    override fun initView() {
        // Registering the same subscriber twice makes EventBus throw, so this check guards against
        // a repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setAdapter(orderAdapter)
        recyclerView.addItemDecoration(
            RecyclerDecoration(
                recyclerView.getResources().getDimensionPixelOffset(R.dimen.dp_10)
            )
        )

        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        // The page number and list are reset before the request so the first page replaces the old
        // data. finishRefresh runs immediately and does not wait for the response.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            orderList.clear()
            // Re-enabled here because showEmptyState turns load-more off after an empty page.
            refreshLayout.setEnableLoadMore(true)
            requestOrders()
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Asks for the next page; the orderList observer appends it or, on failure, undoes
            // this increment.
            pageNum++
            requestOrders()
            refreshLayout.finishLoadMore()
        }
        // Fires the refresh listener above, which loads page 1 when the screen first opens.
        refreshLayout.autoRefresh()

        initListener()
        initObserver()
    }

    private fun initListener() {
        setOnClickNoRepeatAll(findViewById<AppCompatImageView>(R.id.backIv)) {
            finish()
        }

        orderAdapter.setOnItemClickListener { _, _, position ->
            val order = orderAdapter.getData().get(position)
            MedicineOrderDetailActivity.launch(this@MedicineOrderListActivity, order.orderId)
        }

        orderAdapter.setOnItemChildClickListener { _, view, position ->
            val order = orderAdapter.getData().get(position)
            selectedOrder = order
            if (selectedOrder != null) {
                when (view.id) {
                    R.id.confirmReceiptTv -> {
                        // Only status "1" orders start payment or the confirm-and-fetch flow; any
                        // other status just opens the detail screen.
                        if ("1" == order.platformStatus) {
                            // The result reaches the patientBinding observer, which opens the pay
                            // dialog for selectedOrder.
                            orderViewModel.bindPatient(patientCode, userName)
                        } else {
                            MedicineOrderDetailActivity.launch(this@MedicineOrderListActivity, order.orderId)
                        }
                    }

                    R.id.lookOrderTv -> {
                        if ("1" == order.platformStatus) {
                            // After the user confirms, fetchOrderDetail runs, and its observer
                            // refreshes the list on success or shows the error message.
                            AgreementDialog.showTipDialog(this@MedicineOrderListActivity, "温馨提示", "您确定要取消当前订单吗？", "确定") {
                                showDialogLoading()
                                orderViewModel.fetchOrderDetail(order.orderId)
                            }
                        } else {
                            MedicineOrderDetailActivity.launch(this@MedicineOrderListActivity, order.orderId)
                        }
                    }
                }
            }
        }

        // The password is sent with ifInitAccount set to 1, and the verdict comes back through the
        // passwordCheck observer.
        checkDialog.setOnPasswordListener { password ->
            val queryPramas = mapOf(
                "mainUserCode" to patientCode,
                "mainUserName" to userName,
                "withdrawalPassword" to password,
                "ifInitAccount" to 1
            )
            orderViewModel.verifyPassword(queryPramas)
        }
    }

    private fun initObserver() {
        orderViewModel.orderList.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    if (it.resJsonData.isNotEmpty()) {
                        // Only a response code of 1 with non-empty JSON is parsed; an empty body
                        // or no records counts as an empty page.
                        val orderBean = JsonUtils.fromJson(it.resJsonData, BaseMedicineOrderBean::class.java)
                        if (orderBean.records.isNotEmpty()) {
                            showEmptyState(false)
                            // Appends and then resets the adapter with the full accumulated list,
                            // so page 1 with 10 records plus page 2 with 10 records shows 20 rows.
                            orderList.addAll(orderBean.records)
                            orderAdapter.setNewData(orderList)
                        } else {
                            showEmptyState(true)
                        }
                    } else {
                        showEmptyState(true)
                    }
                } else {
                    ToastUtils2.showToast(it.resMsg)
                    // Rolls back a load-more increment, so the next load-more asks for the same
                    // page again. Page 1 is never decremented.
                    if (pageNum > 1) pageNum--
                }
            }
        }

        orderViewModel.patientBinding.observe(this) {
            // A failed bind is ignored without a message. If the JSON does not parse, the dialog
            // still opens and shows the previous balance.
            if (it != null && it.resCode == 1) {
                val accountData = JsonUtils.fromJson(it.resJsonData, AccountBalanceBean::class.java)
                accountData?.let { info ->
                    this.balanceMoney = info.balanceMoney
                }
                showPayDialog()
            }
        }

        orderViewModel.orderSearch.observe(this) {
            if (it != null) {
                when (it.resCode) {
                    1 -> {
                        // Types 1 and 2 need the payment data in resJsonData. Type 4 only needs
                        // the success code.
                        if (payType == 1 && it.resJsonData.isNotEmpty()) {
                            val wxModel = JsonUtils.fromJson(it.resJsonData, ProvideWechatPayModel::class.java)
                            payByWechat(wxModel)
                        }
                        if (payType == 2 && it.resJsonData.isNotEmpty()) {
                            payByAlipay(it.resJsonData)
                        }
                        if (payType == 4) {
                            confirmCardPayment()
                        }
                        // The pay dialog is closed after any successful response, whatever the
                        // payment type.
                        payDialog.cancel()
                    }
                    else -> {
                        ToastUtils2.showToast(it.resMsg)
                    }
                }
            }
            // Runs for every emission, including null, so the loading spinner started before
            // searchOrders always closes.
            dismissLoading()
        }

        orderViewModel.passwordCheck.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // Builds the same request as showPayDialog's non-password branch, but with
                    // payType fixed to 4.
                    selectedOrder?.let { orderData ->
                        val payRequestPramas = mapOf(
                            "payType" to 4,
                            "operatorCode" to patientCode,
                            "orderCode" to orderData.orderId,
                            "payMoney" to orderData.aggregate,
                            "orderTotal" to orderData.aggregate,
                            "businessType" to 7,
                            "userType" to 6,
                            "sysType" to 1
                        )

                        payDialog.dismiss()
                        checkDialog.dismiss()
                        showDialogLoading()
                        orderViewModel.searchOrders(payRequestPramas)
                    }
                } else {
                    ToastUtils2.showToast(it.resMsg)
                }
            }
        }

        orderViewModel.orderDetail.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // The order list is reloaded from page 1 so the order's new state is shown.
                    val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
                    refreshLayout.autoRefresh()
                } else {
                    ToastUtils2.showToast(it.resMsg)
                }
            }
            dismissLoading()
        }
    }

    private fun requestOrders() {
        orderViewModel.loadOrderList(pageNum)
    }

    private fun showEmptyState(isEmpty: Boolean) {
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        // List and empty-view visibility change only for page 1, so an empty later page leaves the
        // rows already loaded on screen.
        if (pageNum == 1) {
            findViewById<AppCompatTextView>(R.id.emptyTv).setVisibleOrGone(isEmpty)
            findViewById<RecyclerView>(R.id.recyclerView).setVisibleOrGone(!isEmpty)
        }
        // An empty page turns load-more off until the next refresh; the "no more data" toast
        // appears only for pages after the first.
        if (isEmpty) {
            refreshLayout.setEnableLoadMore(false)
            if (pageNum > 1) {
                ToastUtils2.showToast("暂无更多数据...")
            }
        }
    }

    private fun showPayDialog() {
        // Returns early when no order has been clicked yet.
        val order = selectedOrder ?: return

        payDialog.show()
        payDialog.setPayMoney(order.aggregate.toDouble())
        payDialog.setBalance(balanceMoney)

        // The listener is replaced on each show, so it always uses the order that was current when
        // the dialog opened.
        payDialog.setOnPayListener(object : PayDialog2.OnPayListener {
            override fun onPay(type: Int) {
                payType = type
                // Pay type 4 requires the payment password before the order is paid
                if (type == 4) {
                    checkDialog.show()
                    checkDialog.setPayMoney(order.aggregate)
                } else {
                    val requestPramas = mapOf(
                        "payType" to type,
                        "operatorCode" to patientCode,
                        "orderCode" to order.orderId,
                        "payMoney" to order.aggregate,
                        "orderTotal" to order.aggregate,
                        "businessType" to 7,
                        "userType" to 6,
                        "sysType" to 1
                    )
                    showDialogLoading()
                    // The orderSearch observer uses payType, stored just above, to handle the
                    // response.
                    orderViewModel.searchOrders(requestPramas)
                }
            }

            override fun onCancel() {
                payDialog.cancel()
            }
        })
    }

    private fun payByWechat(wxModel: ProvideWechatPayModel) {
        // The WeChat API object is built for each payment using the appId from the server
        // response, and is registered before the request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, wxModel.appId)
        wxApi?.let { api ->
            api.registerApp(wxModel.appId)

            val request = PayReq()
            request.appId = wxModel.appId
            request.partnerId = wxModel.partnerid
            request.prepayId = wxModel.prepayid
            request.packageValue = wxModel.packagePrepayId
            request.nonceStr = wxModel.nonceStr
            request.timeStamp = wxModel.timeStamp
            request.sign = wxModel.sign
            request.signType = wxModel.signType
            api.sendReq(request)
        }
    }

    private fun payByAlipay(payInfo: String) {
        // Alipay's payV2 blocks until the payment UI finishes, so it runs on a worker thread and
        // hands its result to the main thread.
        thread {
            val alipay = PayTask(this)
            val result = alipay.payV2(payInfo, true)

            MainThreadRunner.runOnMain {
                val payResult = PayResult(result)
                val resultStatus = payResult.resultStatus
                // Result status 9000 marks a successful Alipay payment
                if (resultStatus == "9000") {
                    startPaymentWaiting()
                } else {
                    ToastUtils2.showToast("支付失败")
                }
            }
        }
    }

    /**
     * For type 4, a successful server response is treated as the payment having gone through.
     */
    private fun confirmCardPayment() {
        startPaymentWaiting()
    }

    private fun startPaymentWaiting() {
        // The success toast and list refresh wait until the 60-second countdown finishes; calling
        // start again restarts it from 60.
        paymentsDialog.show()
        countDownTimer.start()
    }

    /**
     * Delivered on the main thread; a null event is ignored, and a success event starts the same
     * countdown as an Alipay success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(infoBean: PayInfoBean?) {
        if (infoBean != null) {
            if (!infoBean.isPaySucess) {
                ToastUtils2.showToast("支付失败")
            } else {
                startPaymentWaiting()
            }
        }
    }

    /**
     * Any OrderOperationData event with isOperation set reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: OrderOperationData) {
        if (msg.isOperation) {
            val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
            refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from showing a toast or refreshing after the activity is gone.
        countDownTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
