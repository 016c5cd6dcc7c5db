/*
 * Runs the checkout screen for a prescription medicine order: it loads the order's drugs grouped
 * by pharmacy, lets the user pick drugs, a delivery address and a payment method, then creates the
 * order and pays for it. initData fires the requests for the order, the default address and the
 * account balance, and initObserver's observers write the replies into shared fields (storeList,
 * address, freight, balance, orderCode). refreshTotals turns the selection and freight into
 * selectList and payTotal, which the submit and payment requests send. Paying is a chain: submit
 * creates the order, its reply calls startPayment, and the pay-parameter reply starts the WeChat
 * or Alipay SDK or finishes a balance payment. The outcome arrives through an Alipay callback, an
 * EventBus event or the balance reply, and leads to the success countdown or the abandon dialog.
 */
package www.patient.jykj_zxyl.medicine.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal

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
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.medicine.adapter.PharmacyAdapter
import www.patient.jykj_zxyl.medicine.bean.AddressBean
import www.patient.jykj_zxyl.medicine.bean.AddressData
import www.patient.jykj_zxyl.medicine.bean.ConfirmData
import www.patient.jykj_zxyl.medicine.bean.ConfirmOrderBean
import www.patient.jykj_zxyl.medicine.bean.Freight
import www.patient.jykj_zxyl.medicine.bean.StoreMedicineData
import www.patient.jykj_zxyl.medicine.viewModel.AddressViewModel
import www.patient.jykj_zxyl.medicine.viewModel.OrderViewModel
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class ConfirmOrderActivity : BaseActivity() {
    companion object{
        /**
         * Launches the screen with the prescription order code stored as the "orderCode" extra,
         * which presId reads back.
         */
        fun start(context: Context,orderCode: String){
            var intent = Intent(context,ConfirmOrderActivity::class.java)
            intent.apply {
                putExtra("orderCode",orderCode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Both view models come straight from the application factory rather than through a
     * ViewModelProvider bound to this activity. The lazy delegates take no lock, so first access
     * must be on the main thread, as it is from initData.
     */
    private val orderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(OrderViewModel::class.java)
    }
    private val addressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddressViewModel::class.java)
    }
    /**
     * The patient code and user name are sent in the balance binding, the password check and every
     * payment request.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }
    private val userName by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().userName
    }
    /**
     * Password dialog for balance payment; startPayment opens it and its listener, set in
     * initListener, starts the password check.
     */
    private val checkDialog by lazy {
        CommonPayPwdCheckDialog(this)
    }
    /**
     * The "orderCode" extra from start is the prescription order to load. The orderCode field is
     * set later by createOrder. It falls back to "" when the extra is missing.
     */
    private val presId: String by lazy {
        intent.getStringExtra("orderCode") ?: ""
    }
    /**
     * Request body for order creation, holding one map of drugCode and drugAmount per selected
     * drug. It starts with a single empty map and is cleared and rebuilt by every refreshTotals
     * call.
     */
    private val selectList: ArrayList<MutableMap<String,String>> by lazy {
        ArrayList<MutableMap<String,String>>().apply {
            add(mutableMapOf())
        }
    }
    /**
     * Current delivery address, set by the default-address reply or the address list result. Its
     * id is sent as receiverAddressId and used to request freight.
     */
    private var address: AddressBean? = null
    /**
     * Success dialog whose countdown text showPaySuccess updates every second.
     */
    private val paymentsDialog by lazy {
        PaymentsDialog(this)
    }

    /**
     * The adapter calls this lambda back after the pharmacy reference exists, so using
     * pharmacyAdapter inside its own initializer is fine. It compares selected in-stock pharmacies
     * with all in-stock ones. With 3 in stock and 2 selected, allSelected becomes false and the
     * all-select icon is cleared.
     */
    private val pharmacyAdapter: PharmacyAdapter by lazy {
        PharmacyAdapter{
            val selectList = pharmacyAdapter.data.filter { it.isSelect && !it.isNotExistStock }
            val data = storeList.filter {
                !it.isNotExistStock
            }

            val allSelected = (selectList.size == data.size)
            // The icon is only written when the computed state differs from the stored flag.
            if (this.allSelected != allSelected) {
                this.allSelected = allSelected
                findViewById<AppCompatImageView>(R.id.allSelectIv).isSelected =
                    this.allSelected
            }

            refreshTotals()
        }
    }
    /**
     * List order is the payment index: 0 WeChat, 1 Alipay, 2 balance. selectPayType shows the icon
     * whose index equals payType.
     */
    private val selectPayIcons: List<AppCompatImageView> by lazy {
        ArrayList<AppCompatImageView>().apply {
            add(findViewById<AppCompatImageView>(R.id.wechatIv))
            add(findViewById<AppCompatImageView>(R.id.aliIv))
            add(findViewById<AppCompatImageView>(R.id.balanceIv))
        }
    }
    /**
     * UI payment index: -1 none, 0 WeChat, 1 Alipay, 2 balance. initData sets it to 0, and the
     * orderSearch observer branches on it.
     */
    private var payType = -1

    /**
     * Pharmacies from the loaded order, followed by an out-of-stock group when any drug lacks
     * stock. The same list is handed to the adapter.
     */
    private val storeList = ArrayList<StoreMedicineData>()
    private var countDownTimer: CountDownTimer? = null
    private var allSelected = false
    /**
     * Unrounded string form of the last computed payable amount including freight. It is used as
     * the order aggregate and payMoney, and is compared with balance.
     */
    private var payTotal = "0.00"
    private var wxApi: IWXAPI? = null
    /**
     * Freight per pharmacy, from the order-address reply; null counts as 0.00.
     */
    private var freight: String? = null
    private var balance = "0.00"
    /**
     * Code of the created order, filled by the orderCreate reply; the payment requests send ""
     * until then.
     */
    private var orderCode: String? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_buy_medicine_confirm_order
    }

    /**
     * All replies come back through the observers attached at the end. WeChat is preselected so
     * payType starts at 0.
     */
    override fun initData() {
        loadOrder()
        addressViewModel.fetchDefaultAddress()
        orderViewModel.bindPatient(patientCode,userName)
        selectPayType(0)
        initListener()
        initObserver()
    }

    /**
     * EventBus rejects registering the same subscriber twice, hence the check. Registration is
     * needed for the pay result and address events handled below.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<RecyclerView>(R.id.pharmacyRecyclerView).apply {
            adapter = pharmacyAdapter
            layoutManager = CurLinearLayoutManager(this@ConfirmOrderActivity)
            addItemDecoration(RecyclerTopBottomDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
    }

    /**
     * Code 10000 with RESULT_OK only refetches the default address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            addressViewModel.fetchDefaultAddress()
        }
        // the address list hands back the chosen address
        if (requestCode == 10001) {
            // With no address in the result the current one is kept, but showAddress still runs,
            // redisplays it and requests freight again.
            val chosen: AddressBean? = data?.extras?.getParcelable("address")
            if (chosen != null) {
                address = chosen
            }
            showAddress()
        }
    }

    private fun initListener() {
        pharmacyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val pharmacy = pharmacyAdapter.data[position]
            // Tapping a pharmacy's select icon flips the pharmacy and copies the new state onto
            // every one of its drugs. refreshTotals counts selected drugs, not pharmacies.
            if (view.id == R.id.selectIv) {
                pharmacy.isSelect = !pharmacy.isSelect
                pharmacy.drugList.forEach { it.isSelect = pharmacy.isSelect }

                val selectList = pharmacyAdapter.data.filter { it.isSelect && !it.isNotExistStock }
                val data = storeList.filter {
                    !it.isNotExistStock
                }

                val allSelected = (selectList.size == data.size)
                if (this.allSelected != allSelected) {
                    this.allSelected = allSelected
                    findViewById<AppCompatImageView>(R.id.allSelectIv).isSelected =
                        this.allSelected
                }

                // Only the tapped row is redrawn; the all-select icon was synced just above.
                pharmacyAdapter.notifyItemChanged(position)
                refreshTotals()
            }
        }
        val clickViews = arrayOf<View>(
            findViewById<AppCompatImageView>(R.id.backIv),
            findViewById<View>(R.id.addressView),
            findViewById<AppCompatTextView>(R.id.allSelectTv),
            findViewById<AppCompatImageView>(R.id.allSelectIv),
            findViewById<AppCompatTextView>(R.id.wechatTv),
            findViewById<AppCompatTextView>(R.id.aliTv),
            findViewById<AppCompatTextView>(R.id.balanceTv),
            findViewById<AppCompatTextView>(R.id.submitTv)
        )
        // The when branches match the clicked view against the same findViewById results, so every
        // view listed in clickViews needs its own branch.
        setOnClickNoRepeatAll(*clickViews) {
            when(it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> {
                    finish()
                }
                findViewById<View>(R.id.addressView) -> {
                    if (address != null) {
                        // The address list gets the current address id, or 0 when none is chosen
                        // yet.
                        AddressListActivity.start(this, address!!.id)
                    } else {
                        AddressListActivity.start(this, 0)
                    }
                }
                // The text and the icon both toggle the selection of every pharmacy.
                findViewById<AppCompatTextView>(R.id.allSelectTv),
                findViewById<AppCompatImageView>(R.id.allSelectIv),
                -> {
                    toggleAllSelected()
                }
                findViewById<AppCompatTextView>(R.id.wechatTv) -> {
                    selectPayType(0)
                }
                findViewById<AppCompatTextView>(R.id.aliTv) -> {
                    selectPayType(1)
                }
                findViewById<AppCompatTextView>(R.id.balanceTv) -> {
                    // Balance and total are parsed as doubles. With balance "50.00" and payTotal
                    // "62.5", a toast is shown and the previous payment type stays selected.
                    if (balance.toDouble() < payTotal.toDouble()) {
                        ToastUtils2.show("余额不足...")
                        return@setOnClickNoRepeatAll
                    }
                    selectPayType(2)
                }
                findViewById<AppCompatTextView>(R.id.submitTv) -> {
                    onSubmitClick()
                }
            }
        }

        // The entered password goes to the server check; its reply is handled by the passwordCheck
        // observer.
        checkDialog.setOnPasswordListener {
            onWithdrawPasswordEntered(it)
        }
    }

    /**
     * Checks payment type, drug selection and address in that order and stops at the first
     * failure. orderCode carries presId here; the code of the new order comes back in the
     * orderCreate reply.
     */
    private fun onSubmitClick() {
        if (payType == -1) {
            ToastUtils2.show("请选择支付费方式")
            return
        }

        if (selectList.isEmpty()) {
            ToastUtils2.show("请选择购买药品")
            return
        }

        if (address == null) {
            ToastUtils2.show("请选择收货地址")
            return
        }

        val params = mapOf(
            "aggregate" to payTotal,
            "drugOrderInfoList" to selectList,
            "orderCode" to presId,
            "receiverAddressId" to address!!.id
        )
        orderViewModel.createOrder(params)
    }

    /**
     * Flips the flag, icon and every adapter row, then recomputes totals. The flag starts false,
     * so the call after the order loads selects everything.
     */
    private fun toggleAllSelected() {
        allSelected = !allSelected
        findViewById<AppCompatImageView>(R.id.allSelectIv).isSelected = allSelected
        pharmacyAdapter.setAllSelected(allSelected)
        refreshTotals()
    }

    /**
     * Builds the password check request for the logged-in patient with ifInitAccount fixed at 1.
     */
    private fun onWithdrawPasswordEntered(password: String) {
        val params = mapOf(
            "mainUserCode" to patientCode,
            "mainUserName" to userName,
            "withdrawalPassword" to password,
            "ifInitAccount" to 1
        )
        orderViewModel.verifyPassword(params)
    }

    private fun onBalancePaid() {
        showPaySuccess()
    }

    /**
     * Sums price times amount over selected drugs in in-stock pharmacies and adds freight once per
     * pharmacy with a selection. Example: pharmacy A with 2×"12.50" and 1×"8.00" selected, B with
     * 3×"5.00", freight "6.00": goods 48.00, freight 12.00, payable 60.00.
     */
    private fun refreshTotals() {
        var totalMoney = BigDecimal(0.0)
        var quantity = 0
        selectList.clear()
        // The out-of-stock group is built with the no-stock flag set, so its drugs never count. A
        // pharmacy with stock counts toward freight only when at least one of its drugs is selected.
        storeList.filter { !it.isNotExistStock }.forEach { pharmacy ->
            if (pharmacy.drugList.any { it.isSelect }) quantity++
            pharmacy.drugList.filter { it.isSelect }.forEach {
                // A missing price counts as "0.00", so that drug adds nothing to the total.
                val drugAmount = BigDecimal(it.drugAmount)
                val price = BigDecimal(it.price ?: "0.00")
                val subtotal = drugAmount.multiply(price)
                totalMoney = totalMoney.add(subtotal)
                selectList.add(
                    mutableMapOf(
                        "drugCode" to it.drugCode,
                        "drugAmount" to it.drugAmount
                    )
                )
            }
        }

        // freight is charged once for every pharmacy that has stock and a selected drug
        val freight = BigDecimal(this@ConfirmOrderActivity.freight ?: "0.00")
        // Freight scales with the count of pharmacies that have a selection.
        var totalFreight = freight.multiply(BigDecimal.valueOf(quantity.toLong()))
        // The payable sum is taken before rounding and keeps the scale of its inputs. Prices
        // "12.5"×2 with freight "6" give 31.0, shown as "￥31.0", while the goods line shows
        // "￥25.00".
        val payMoney = totalMoney.add(totalFreight)

        // Rounding half up to two places affects only the freight and goods text.
        totalFreight = totalFreight.setScale(2,BigDecimal.ROUND_HALF_UP)
        findViewById<TextView>(R.id.freightTv).text = String.format("￥%s",totalFreight)
        totalMoney = totalMoney.setScale(2,BigDecimal.ROUND_HALF_UP)
        findViewById<TextView>(R.id.medicineTotalTv).text = String.format("￥%s",totalMoney)

        // The payment and total views, and payTotal, use the unrounded sum.
        findViewById<TextView>(R.id.paymentTv).text = String.format("￥%s",payMoney)
        findViewById<TextView>(R.id.totalMoneyTv).text = String.format("￥%s",payMoney)

        payTotal = payMoney.toString()
    }

    /**
     * Shows the success dialog, counts down five seconds, then toasts and closes the screen. The
     * timer is kept so onDestroy can cancel it.
     */
    private fun showPaySuccess() {
        paymentsDialog.show()
        countDownTimer = object : CountDownTimer(5 * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so the first tick near 4999 ms shows 4.
                val seconds = millisUntilFinished / 1000
                paymentsDialog.findViewById<TextView>(R.id.success_num).text = seconds.toString()
            }

            override fun onFinish() {
                paymentsDialog.dismiss()
                ToastUtils2.show("支付成功")
                finish()
            }
        }.apply {
            start()
        }
    }

    /**
     * For balance, the password dialog opens with the amount and the server call waits for the
     * check. Otherwise the UI index maps to a server pay code and the payment parameters are
     * requested.
     */
    private fun startPayment() {
        if (payType == 2) {
            checkDialog.show()
            checkDialog.setPayMoney(payTotal)
        } else {
            // request codes: WeChat 1, Alipay 2, balance 4
            val payType = when(payType) {
                0 -> 1
                1 -> 2
                2 -> 4
                else -> 0
            }
            // The local payType shadows the field, so the orderSearch observer still sees the UI
            // index 0 or 1.
            val params = mapOf(
                "payType" to payType,
                "operatorCode" to patientCode,
                "orderCode" to (orderCode ?: ""),
                "payMoney" to payTotal,
                "orderTotal" to payTotal,
                "businessType" to 7,
                "userType" to 6,
                "sysType" to 1,
            )
            showDialogLoading()
            orderViewModel.searchOrders(params)
        }
    }
    
    /**
     * Registers the app id from the server reply and sends a pay request built from the reply's
     * fields. The result is not returned here; onMainEventBus(PayInfoBean) handles the outcome
     * event.
     */
    private fun payByWechat(info: ProvideWechatPayModel) {
        wxApi = WXAPIFactory.createWXAPI(this@ConfirmOrderActivity,info.appId)
        wxApi?.apply {
            registerApp(info.appId)
            val req = PayReq()
            req.appId = info.appId
            req.partnerId = info.partnerid
            req.prepayId = info.prepayid
            req.packageValue = info.packagePrepayId
            req.nonceStr = info.nonceStr
            req.timeStamp = info.timeStamp
            req.sign = info.sign
            req.signType = info.signType
            sendReq(req)
        }
    }

    private fun payByAlipay(info: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands the result
        // back to the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@ConfirmOrderActivity)
            val result = alipay.payV2(info, true)
            MainThreadRunner.runOnMain {
                val payResult = PayResult(result)
                val resultStatus = payResult.resultStatus
                // "9000" is Alipay's success status; any other status, including cancel, opens the
                // abandon dialog.
                if (resultStatus == "9000") {
                    showPaySuccess()
                } else {
                    showPayAbandonDialog()
                }
            }
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * A callback value of 1 reruns startPayment with the same orderCode, so no new order is
     * created.
     */
    private fun showPayAbandonDialog() {
        AgreementDialog.showTipDialog(
            this,
            "温馨提示",
            "您是否要放弃支付",
            "放弃", "继续付款"
        ) {
            if (it == 1) startPayment()
        }
    }

    private fun loadOrder() {
        // The reply is handled by the prescriptionOrder observer.
        orderViewModel.loadPrescriptionOrder(presId)
    }

    private fun initObserver() {
        // resCode 1 with JSON sets and shows the address, which also requests freight. An empty
        // reply or a failure clears the address and shows the no-address prompt.
        addressViewModel.defaultAddress.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    if (StringUtils.isNotEmpty(it.resJsonData)) {
                        val address = JsonUtils.fromJson(it.resJsonData,AddressBean::class.java)
                        this@ConfirmOrderActivity.address = address
                        showAddress()
                    } else {
                        this@ConfirmOrderActivity.address = null
                        findViewById<Group>(R.id.addressGroup).setGone()
                        findViewById<AppCompatTextView>(R.id.noAddressTv).setVisible()
                    }
                } else {
                    this@ConfirmOrderActivity.address = null
                    findViewById<Group>(R.id.addressGroup).setGone()
                    findViewById<AppCompatTextView>(R.id.noAddressTv).setVisible()
                }
            }
        }
        orderViewModel.prescriptionOrder.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // An empty reply leaves the list and totals unchanged.
                    if (it.resJsonData.isNotEmpty()) {
                        val result =
                            JsonUtils.fromJson(it.resJsonData, ConfirmOrderBean::class.java)
                        // The loaded pharmacies are appended to storeList, not put in its place.
                        storeList.addAll(result.storeOrderList)
                        if (result.notStockDrugList.isNotEmpty()) {
                            // Drugs without stock are wrapped in a group with id "0" and the
                            // no-stock flag set, so refreshTotals and the all-select checks skip
                            // them.
                            val noResPharmacyData = StoreMedicineData("0",
                                "以下商品暂无库存", true, result.notStockDrugList)
                            storeList.add(noResPharmacyData)
                        }
                        pharmacyAdapter.setNewData(storeList)
                        // Everything starts selected, which also runs refreshTotals.
                        toggleAllSelected()
                    }
                } else {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        orderViewModel.patientBinding.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // Only a successful reply updates the balance shown beside the balance option.
                    val result = JsonUtils.fromJson(it.resJsonData, AccountBalanceBean::class.java)
                    if (result != null) {
                        balance = result.balanceMoney
                        findViewById<AppCompatTextView>(R.id.balanceTv).text = "余额支付 (可用：￥%s)".format(balance)
                    }
                }
            }
        }
        orderViewModel.orderAddress.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // This reply is the only place freight is set; totals are recomputed with it.
                    freight = JsonUtils.fromJson(it.resJsonData, Freight::class.java).freight
                    refreshTotals()
                } else {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        orderViewModel.orderCreate.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // The new order code is kept for payment, and payment starts at once.
                    val result = JsonUtils.fromJson(it.resJsonData,ConfirmData::class.java)
                    orderCode = result.orderCode
                    startPayment()
                } else {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        orderViewModel.orderSearch.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // Dispatches on the UI payment index: WeChat and Alipay need non-empty pay
                    // parameters, while balance, sent with server code 4, is done once the reply
                    // succeeds.
                    if (payType == 0 && it.resJsonData.isNotEmpty()) {
                        val info = JsonUtils.fromJson(it.resJsonData,ProvideWechatPayModel::class.java)
                        payByWechat(info)
                    }
                    if (payType == 1 && it.resJsonData.isNotEmpty()) {
                        payByAlipay(it.resJsonData)
                    }
                    if (payType == 2) {
                        onBalancePaid()
                    }
                } else {
                    ToastUtils2.show(it.resMsg)
                }
            }
            // The loading dialog is dismissed on every reply, failed ones included.
            dismissLoading()
        }
        orderViewModel.passwordCheck.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {
                    // After a correct password the balance payment is requested with server code
                    // 4.
                    val params = mapOf(
                        "payType" to 4,
                        "operatorCode" to patientCode,
                        "orderCode" to (orderCode ?: ""),
                        "payMoney" to payTotal,
                        "orderTotal" to payTotal,
                        "businessType" to 7,
                        "userType" to 6,
                        "sysType" to 1,
                    )
                    checkDialog.dismiss()
                    showDialogLoading()
                    orderViewModel.searchOrders(params)
                } else {
                    // A failed check offers to abandon; a retry goes through startPayment and
                    // reopens the password dialog.
                    showPayAbandonDialog()
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
    }

    /**
     * Does nothing without an address. Otherwise it fills the address views and requests freight
     * for that address, which triggers refreshTotals.
     */
    private fun showAddress() {
        if (address != null) {
            findViewById<Group>(R.id.addressGroup).setVisible()
            findViewById<AppCompatTextView>(R.id.noAddressTv).setGone()
            findViewById<AppCompatTextView>(R.id.addressTextTv).text = address!!.detailsAddress
            findViewById<AppCompatTextView>(R.id.addressNameTv).text = address!!.name
            findViewById<AppCompatTextView>(R.id.phoneAddressTv).text = address!!.phone
            orderViewModel.updateOrderAddress(address!!.id.toString())
        }
    }

    /**
     * Shows only the check icon for the chosen method. With type 1 only the Alipay icon is
     * visible.
     */
    private fun selectPayType(type: Int) {
        payType = type
        selectPayIcons.forEachIndexed { index, appCompatImageView ->
            appCompatImageView.setVisibleOrGone(type == index)
        }
    }

    /**
     * Cancelling the timer keeps onFinish from showing a toast or calling finish after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Pay result event: failure offers to abandon or retry, success starts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(info: PayInfoBean?) {
        if (info != null) {
            if (!info.isPaySucess) {
                showPayAbandonDialog()
            } else {
                showPaySuccess()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: AddressData) {
        if (msg.isEmpty) {
            addressViewModel.fetchDefaultAddress()
        }
    }

}
