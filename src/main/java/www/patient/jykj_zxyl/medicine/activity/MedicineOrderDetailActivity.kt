/*
 * Shows one medicine order, fetched by its id, and lets the patient pay for it, change its
 * delivery address, cancel it or confirm receipt, depending on its platformStatus. Each action
 * sends a request through OrderViewModel, and each LiveData observer either shows the response
 * message or re-fetches the order, so the screen is rebuilt from a fresh orderPayment result.
 * Payment goes through WeChat, Alipay or account balance; balance needs a password check first.
 * Every successful payment path ends in the same dialog, whose five-second countdown re-fetches
 * the order.
 */
package www.patient.jykj_zxyl.medicine.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_medicine_order_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.medicine.adapter.PharmacyOrderDetailAdapter
import www.patient.jykj_zxyl.medicine.bean.AddressBean
import www.patient.jykj_zxyl.medicine.bean.MedicineOrderDetailBean
import www.patient.jykj_zxyl.medicine.bean.OrderOperationData
import www.patient.jykj_zxyl.medicine.bean.StoreDetailData
import www.patient.jykj_zxyl.medicine.viewModel.OrderViewModel
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class MedicineOrderDetailActivity : BaseActivity() {
    /**
     * Falls back to an empty id when the activity is started without the "orderId" extra, as
     * launch always supplies it.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    /**
     * Built straight from the factory, not through a ViewModelProvider store, so each activity
     * instance gets its own OrderViewModel.
     */
    private val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(OrderViewModel::class.java)
    }
    private val checkDialog by lazy { CommonPayPwdCheckDialog(this) }
    private var wxApi: IWXAPI? = null
    private val paymentsDialog by lazy { PaymentsDialog(this) }

    // 0-微信支付 1-支付宝支付 2-余额支付
    private var payType = 0
    private var address: AddressBean? = null
    /**
     * Set only by the orderPayment observer; bindOrderDetail and the click handler check
     * isInitialized before reading it.
     */
    private lateinit var detailBean: MedicineOrderDetailBean
    private var balanceMoney = "0.00"
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().patientCode }
    private val userName by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().userName }
    /**
     * List order matches payType, so index 0 is WeChat, 1 Alipay and 2 balance.
     */
    private val selectPayIcons by lazy {
        arrayListOf(wechatIv, aliIv, balanceIv)
    }
    private val orderAdapter by lazy { PharmacyOrderDetailAdapter() }

    private val countDownTimer by lazy {
        // Runs five seconds, ticking each second, while the success dialog is shown.
        object : CountDownTimer(5000L, 1000L) {
            override fun onFinish() {
                paymentsDialog.dismiss()
                ToastUtils2.showToast("支付成功")
                viewModel.fetchOrderPayment(orderId)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, e.g. 4999 ms left displays 4 and 1500 ms
                // displays 1.
                val num = millisUntilFinished / 1000
                paymentsDialog.findViewById<TextView>(R.id.success_num).text = num.toString()
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a worker thread and the result is
     * handed back to the main thread before touching views.
     */
    private fun payByAli(s: String) {
        thread {
            val alipay = PayTask(this@MedicineOrderDetailActivity)
            val result = alipay.payV2(s, true)
            MainThreadRunner.runOnMain {
                val payResult = PayResult(result)
                // Only status "9000" opens the success dialog; any other status, including a
                // cancelled payment, shows the failure toast.
                when (payResult.resultStatus) {
                    "9000" -> showPaySuccessDialog()
                    else -> ToastUtils2.showToast("支付失败")
                }
            }
        }
    }

    private fun onBalancePaid() {
        showPaySuccessDialog()
    }

    /**
     * sendReq returns before the payment finishes, so nothing here shows success; the activity
     * shows its success dialog when a PayInfoBean with isPaySucess true arrives.
     */
    private fun payByWechat(ent: ProvideWechatPayModel) {
        wxApi = WXAPIFactory.createWXAPI(this, ent.appId)
        wxApi?.let {
            it.registerApp(ent.appId)
            val request = PayReq()
            request.appId = ent.appId
            request.partnerId = ent.partnerid
            request.prepayId = ent.prepayid
            request.packageValue = ent.packagePrepayId
            request.nonceStr = ent.nonceStr
            request.timeStamp = ent.timeStamp
            request.sign = ent.sign
            request.signType = ent.signType
            it.sendReq(request)
        }
    }

    /**
     * Fills the address views from the chosen address at once, then sends the order id and the new
     * receiverAddressId; the refundResult observer re-fetches the order on success.
     */
    private fun refreshAddress() {
        address?.apply {
            addressTextTv.text = detailsAddress
            addressNameTv.text = name
            phoneAddressTv.text = phone
            showDialogLoading()
            viewModel.requestRefund(
                mapOf(
                    "orderId" to orderId,
                    "receiverAddressId" to id,
                )
            )
        }
    }

    /**
     * Balance payment first asks for the pay password; the passwordCheck observer then sends the
     * same parameters that the else branch sends here.
     */
    private fun requestPayment() {
        if (payType == 2) {
            checkDialog.apply {
                show()
                setPayMoney(detailBean.aggregate)
            }
        } else {
            // Maps the screen's payType to the request's code: WeChat 0 becomes 1, Alipay 1
            // becomes 2 and balance 2 becomes 4.
            val params = mapOf(
                "payType" to when (payType) {
                    0 -> 1 // wx
                    1 -> 2 // ali
                    2 -> 4 // npay
                    else -> 0
                },
                "operatorCode" to patientCode,
                "orderCode" to orderId,
                "payMoney" to detailBean.aggregate,
                "orderTotal" to detailBean.aggregate,
                "businessType" to 7,
                "userType" to 6,
                "sysType" to 1,
            )
            showDialogLoading()
            // The orderSearch observer reads payType again to decide how to use the response, so
            // payType must not change while this request is pending.
            viewModel.searchOrders(params)
        }
    }

    /**
     * Only the tick icon whose index equals type stays visible, e.g. type 1 shows aliIv and hides
     * wechatIv and balanceIv.
     */
    private fun updatePayIcons(type: Int) {
        payType = type
        selectPayIcons.forEachIndexed { index, it ->
            it.setVisibleOrGone(type == index)
        }
    }

    private fun showPaySuccessDialog() {
        paymentsDialog.show()
        countDownTimer.start()
    }

    private fun bindOrderDetail() {
        // Guards the lateinit field, which is unset until the first orderPayment response is
        // parsed.
        if (!::detailBean.isInitialized) return
        detailBean.apply {
            //订单状态
            statePayTv.text = getStateStr()
            // The countdown and the address picker appear only for status "1", the only state in
            // which the pay group is shown.
            timeTv.setVisibleOrGone(platformStatus == "1")
            addressGroup.setVisibleOrGone(platformStatus == "1")
            when (platformStatus) {
                "1" -> {
                    // When the payment time left runs out, the order is fetched again so the
                    // screen picks up its new status.
                    timeTv
                        .setOnFinish { viewModel.fetchOrderPayment(orderId) }
                        .startCountDown(paymentResidue)
                    addressTextTv.text = detailsAddress
                    addressNameTv.text = name
                    phoneAddressTv.text = phone
                    // Requests the patient's balance; the patientBinding observer stores it and
                    // labels the balance option.
                    viewModel.bindPatient(patientCode, userName)
                }
                "2", "3" -> {
                    // Statuses "2" and "3" reuse submitTv as the receipt button, and the click
                    // handler sends the receipt request only for these two.
                    bottomView.setVisible()
                    submitTv.setVisible()
                    cancelTv.setGone()
                    submitTv.text = "确认收货"
                }
                "4", "5" -> {
                    bottomView.setGone()
                    submitTv.setGone()
                    cancelTv.setGone()
                }
            }

            // The adapter gets the status before the store list so its rows can be built for the
            // current state.
            orderAdapter.apply {
                setState(platformStatus)
                setNewData(storeInfoList.toMutableList())
            }


            // 总价和运费
            medicineTotalTv.text = String.format("￥%s", total)
            // Status "4" hides the freight and payment rows, so their text is set only for other
            // statuses.
            medicineFreightTextTv.setVisibleOrGone(platformStatus != "4")
            freightTv.setVisibleOrGone(platformStatus != "4")
            if (platformStatus != "4")
                freightTv.text = String.format("￥%s", totalFreight)

            // Both branches show aggregate; only the label differs, and paid orders also switch
            // the amount to black text.
            if (platformStatus == "1") {
                paymentRequiredTextTv.text = "需付款"
                paymentTv.text = String.format("￥%s", aggregate)
            } else {
                paymentRequiredTextTv.text = "实付款"
                paymentTv.text = String.format("￥%s", aggregate)
                paymentTv.setTextColor(ContextCompat.getColor(this@MedicineOrderDetailActivity, R.color.black))
            }
            // Skipped when the order has no prescribing doctor, leaving the doctor views as laid
            // out.
            this.doctorPresInfo?.apply {
                Glide.with(this@MedicineOrderDetailActivity).load(this.userLogoUrl)
                    .placeholder(R.mipmap.docter_heard)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageIv)
                doctorTv.text = this.doctorName
                doctorTitleTv.text = String.format("%s | %s", this.doctorTitle, this.departmentName)
                doctorAppointmentTv.text = treatmentName
                lookTimeTv.text = prescriptionDate
            }

            // 配送地址
            val addressOrderStatus = platformStatus == "2" || platformStatus == "3" || platformStatus == "5"
            addressOrderTextTv.setVisibleOrGone(addressOrderStatus)
            addressOrderTv.setVisibleOrGone(addressOrderStatus)
            paymentRequiredTextTv.setVisibleOrGone(platformStatus != "4")
            paymentTv.setVisibleOrGone(platformStatus != "4")

            // Name and phone are comma separated, then the address parts run together, e.g. name
            // A, phone 123, province P, city C, county D, detail X gives "A,123,PCDX".
            if (addressOrderStatus) addressOrderTv.text =
                String.format("%s,%s,%s%s%s%s", name, phone, province, city, county, detailsAddress)
            //订单编号
            orderNumTv.text = String.format("%s  丨", orderId)
            //创建时间
            createTimeTv.text = createTime
            // Status "1" defaults the selection to WeChat; other statuses hide all three tick
            // icons.
            payGroup.setVisibleOrGone(platformStatus == "1")
            if (platformStatus == "1") {
                updatePayIcons(0)
            } else {
                wechatIv.setGone()
                aliIv.setGone()
                balanceIv.setGone()
            }
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_medicine_order_detail
    override fun initView() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        pharmacyRecyclerView.apply {
            adapter = orderAdapter
            layoutManager = CurLinearLayoutManager(this@MedicineOrderDetailActivity)
            addItemDecoration(RecyclerTopBottomDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
    }

    override fun initData() {
        // The fetch starts before the observers attach; a LiveData hands its latest value to an
        // observer once it becomes active, so an early response still reaches it.
        viewModel.fetchOrderPayment(orderId)
        initObserver()
        initListener()
    }

    private fun initListener() {
        setOnClickNoRepeatAll(backIv, addressView, wechatTv, aliTv, balanceTv, cancelTv, submitTv, copyTv, prescriptionSheetTv) { it ->
            if (!::detailBean.isInitialized) return@setOnClickNoRepeatAll
            val bean = detailBean
            when (it) {
                backIv -> this@MedicineOrderDetailActivity.finish()
                addressView -> { //点击选择
                    // Passes the current receiverAddressId; the chosen address comes back through
                    // onActivityResult.
                    AddressListActivity.start(this, bean.receiverAddressId)
                }
                cancelTv ->                     //取消
                    AgreementDialog.showTipDialog(this, "温馨提示", "您确定要取消当前订单吗？", "确定") {
                        showDialogLoading()
                        viewModel.fetchOrderDetail(orderId)
                    }
                // Opens the prescription by the doctor's orderCode, with "isShow" set to false.
                prescriptionSheetTv -> {
                    //查看处方单
                    startActivity(
                        Intent(
                            this@MedicineOrderDetailActivity,
                            PrescriptionDetActivity::class.java
                        ).putExtra("recordCode", bean.doctorPresInfo?.orderCode).putExtra("isShow", false)
                    )
                }
                copyTv -> MainThreadRunner.copyText(this, bean.orderId) // 复制
                wechatTv -> updatePayIcons(0) // 微信支付
                aliTv -> updatePayIcons(1) // 支付宝支付
                balanceTv -> {
                    // Balance is chosen only when it covers the order total, e.g. 12.50 against
                    // 30.00 shows the toast and leaves the earlier selection.
                    if (balanceMoney.toDouble() < bean.aggregate.toDouble()) {
                        ToastUtils2.showToast("余额不足...")
                        return@setOnClickNoRepeatAll
                    }
                    updatePayIcons(2) // 余额支付
                }

                // For status "1" this button pays; for "2" or "3" it confirms receipt; other
                // statuses do nothing.
                submitTv -> {
                    if (bean.platformStatus == "1") requestPayment()
                    else if (bean.platformStatus == "3" || bean.platformStatus == "2") {
                        showDialogLoading()
                        viewModel.queryOrderStatus(bean.orderId)
                    }
                }
            }
        }
        // Sends the entered password with the patient's code and name; the passwordCheck observer
        // continues payment on success.
        checkDialog.setOnPasswordListener {
            val parmes = mapOf(
                "mainUserCode" to patientCode,
                "mainUserName" to userName,
                "withdrawalPassword" to it,
                "ifInitAccount" to 1
            )
            viewModel.verifyPassword(parmes)
        }
        // Only the logistics child view reacts, copying that store's courier number.
        orderAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.data[position] as StoreDetailData
            if (view.id == R.id.logisticsTv) MainThreadRunner.copyText(this, entity.courierNum)
        }
    }

    private fun initObserver() {
        // A successful response with an empty body leaves the screen unchanged; a non-empty one
        // replaces detailBean and rebinds every view.
        viewModel.orderPayment.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    if (it.resJsonData.isNotEmpty()) {
                        detailBean = JsonUtils.fromJson(it.resJsonData, MedicineOrderDetailBean::class.java)
                        bindOrderDetail()
                    }
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }

        }
        // Fires after a confirmed cancel; on success it tells other screens through
        // OrderOperationData and reloads this order.
        viewModel.orderDetail.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    EventBus.getDefault().post(OrderOperationData(true))
                    viewModel.fetchOrderPayment(orderId)
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }
            dismissLoading()
        }
        // Handles the receipt response the same way: reload the order, then post
        // OrderOperationData.
        viewModel.orderStatus.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    viewModel.fetchOrderPayment(orderId)
                    EventBus.getDefault().post(OrderOperationData(true))
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }
            dismissLoading()
        }
        // Dispatches on payType: WeChat and Alipay need a non-empty body to start the payment app,
        // while balance shows success at once.
        viewModel.orderSearch.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    if (payType == 0) {
                        if (it.resJsonData.isNotEmpty()) {
                            payByWechat(JsonUtils.fromJson(it.resJsonData, ProvideWechatPayModel::class.java))
                        }
                    }

                    if (payType == 1) {
                        if (it.resJsonData.isNotEmpty()) {
                            payByAli(it.resJsonData)
                        }
                    }

                    if (payType == 2) {
                        onBalancePaid()
                    }
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }
            dismissLoading()
        }
        // On success the password dialog closes and the payment request is sent with balance
        // parameters.
        viewModel.passwordCheck.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    val params = mapOf(
                        "payType" to when (payType) {
                            0 -> 1 // wx
                            1 -> 2 // ali
                            2 -> 4 // npay
                            else -> 0
                        },
                        "operatorCode" to patientCode,
                        "orderCode" to orderId,
                        "payMoney" to detailBean.aggregate,
                        "orderTotal" to detailBean.aggregate,
                        "businessType" to 7,
                        "userType" to 6,
                        "sysType" to 1,
                    )
                    checkDialog.dismiss()
                    showDialogLoading()
                    viewModel.searchOrders(params)
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }
        }

        // A failed response is ignored here, so the balance label and balanceMoney keep their
        // previous values.
        viewModel.patientBinding.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    val accountBalanceBean = JsonUtils.fromJson(it.resJsonData, AccountBalanceBean::class.java)
                    accountBalanceBean?.apply {
                        this@MedicineOrderDetailActivity.balanceMoney = this.balanceMoney
                        balanceTv.text = String.format("余额支付 (可用：￥%s)", balanceMoney)
                    }
                }
            }
        }
        // On success the order is reloaded so the screen shows the saved address.
        viewModel.refundResult.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    viewModel.fetchOrderPayment(orderId)
                }
                else -> ToastUtils2.showToast(it.resMsg)
            }
            dismissLoading()
        }
    }

    /**
     * A result for code 10001 with data carries the chosen address as the "address" parcelable;
     * other codes and null data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> if (data != null) {
                address = data.getParcelableExtra("address")
                refreshAddress()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so a pending onFinish cannot dismiss the dialog or re-fetch after the activity
        // is gone.
        countDownTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the toast and dialog can be shown directly; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(ent: PayInfoBean?) {
        ent ?: return
        if (!ent.isPaySucess) ToastUtils2.showToast("支付失败")
        else showPaySuccessDialog()
    }

    /**
     * Starts this screen with the order id that the orderId field reads.
     */
    companion object {
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, MedicineOrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }
}
