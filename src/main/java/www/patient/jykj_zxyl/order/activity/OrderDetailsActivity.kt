/*
 * Shows one appointment order fetched by the ID in the launching intent and lets the patient pay
 * it by WeChat, Alipay or account balance. Loading runs in a fixed order: the view model returns
 * the order details, binding them sets the price, and only then is the balance queried so the
 * balance option can be enabled or disabled against that price. The pay button either asks for the
 * payment password first (balance) or calls commit() directly, and each channel's result ends in
 * payments(). payments() runs a six-tick countdown on messageHandler and then offers a dialog that
 * opens InquiryDataActivity and closes the app's tracked activities. A second handler, uiHandler,
 * drives the order-expiry countdown, and both handlers are cleared in onDestroy.
 */
package www.patient.jykj_zxyl.order.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.allen.library.interfaces.ILoadingView

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.twjz.InquiryDataActivity
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.OrderPayManager
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_view.Payment_SuccessDialog
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.order.bean.OrderDetailsBean
import www.patient.jykj_zxyl.order.viewModel.OrderDetailsViewModel
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.util.CircleImageView
import www.patient.jykj_zxyl.base.base_utils.DateUtils2

class OrderDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Puts the order ID under the "orderID" extra, which is the only key orderId reads.
         */
        fun start(context: Context, orderID: String) {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra("orderID", orderID)
            context.startActivity(intent)
        }
    }

    /**
     * Raw JSON shared with messageHandler: commit() stores the Alipay order string here, and the
     * handler's message cases 1 and 6 parse it as a BaseBean.
     */
    private var resultJson: String? = null

    /**
     * Countdown label inside paymentsDialog, looked up again on every tick of message 200 instead
     * of once.
     */
    private var successNumView: TextView? = null
    private var paymentsDialog: PaymentsDialog? = null
    private var successDialog: Payment_SuccessDialog? = null
    private var payPwdDialog: CommonPayPwdCheckDialog? = null

    var wxApi: IWXAPI? = null
    private var messageHandler: Handler? = null

    /**
     * Order state from the server; only state 1 lets the pay button start a payment, and any other
     * state makes it close the screen.
     */
    private var orderState = 0
    private var doctorCode: String? = null
    private var doctorName: String? = null
    private var treatmentType = 0
    /**
     * Seconds left before the unpaid order expires; countdownRunnable lowers it once per second.
     */
    private var countdownSeconds = 0
    /**
     * Amount to pay, taken from orderAndSignPrice; it is compared with the balance, sent as
     * payMoney and must be above zero for WeChat or Alipay.
     */
    private var payPrice = 0.0
    private var orderTotal = 0.0
    private var reserveType = 0

    /**
     * Selected channel: 1 WeChat, 2 Alipay, 4 balance. It starts at 4 and is changed by the
     * channel clicks and by the balance check.
     */
    private var payType = 4

    /**
     * Falls back to an empty string when the activity was started without the "orderID" extra. The
     * lazy delegate skips locking because it is only read on the main thread.
     */
    private val orderId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("orderID") ?: "" }
    /**
     * Built directly through the application factory, so this activity instance holds the view
     * model itself rather than a ViewModelStore.
     */
    private val viewModel: OrderDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(OrderDetailsViewModel::class.java)
    }
    /**
     * Cast to JYKJApplication and read once; commit(), verifyPassword() and openInquiryData() all
     * send these values.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().patientCode }
    private val patientName by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().userName }

    /**
     * Ticks left in the post-payment countdown; payments() resets it to 6 before each run.
     */
    private var successCountdown = 6

    override fun setLayoutId(): Int = R.layout.activity_order_details

    /**
     * The query starts before the observers are attached. LiveData still hands its current value
     * to a new observer, so a result that arrives early is not lost.
     */
    override fun initData() {
        super.initData()
        showDialogLoading()
        viewModel.queryOrderDetail(orderId)
        viewModel.getOrderDetailLiveData().observe(this) { onOrderDetailsLoaded(it) }
        viewModel.getFreezeLiveData().observe(this) { onAccountBalanceLoaded(it) }
    }

    /**
     * Registers with EventBus only once, so calling this again does not throw for a double
     * registration. The dialogs must exist before any click or handler message can use them.
     */
    override fun initView() {
        super.initView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initHandler()
        payPwdDialog = CommonPayPwdCheckDialog(this)
        paymentsDialog = PaymentsDialog(this)
        successDialog = Payment_SuccessDialog(this)
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener(this::onBackClick)
        findViewById<AppCompatTextView>(R.id.tvWeChatPayTitle).setOnClickListener(this::onWeChatPayClick)
        findViewById<AppCompatTextView>(R.id.tvALiPayTitle).setOnClickListener(this::onAliPayClick)
        findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).setOnClickListener(this::onBalancePayClick)
        findViewById<AppCompatButton>(R.id.payBtn).setOnClickListener(this::onPayButtonClick)
        // The password dialog hands its entered text to onPasswordConfirmed, which starts the
        // password check for balance payment.
        payPwdDialog!!.setOnPasswordListener(this::onPasswordConfirmed)
    }

    /**
     * Removes pending countdown and success ticks before teardown so neither handler touches views
     * of a destroyed activity.
     */
    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        messageHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread for each PayInfoBean posted on the default bus and ignores a null
     * event. A success starts the same payments() sequence as the other channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(info: PayInfoBean?) {
        if (info != null) {
            if (!info.isPaySucess) {
                ToastUtils2.show("支付失败")
            }else{
                payments()
            }
        }
    }

    /**
     * A null bean is ignored and leaves the loading dialog showing. The balance query starts only
     * after bindOrderDetails has set payPrice, because onAccountBalanceLoaded compares the balance
     * against it.
     */
    private fun onOrderDetailsLoaded(bean: BaseBean?) {
        if (bean != null) {
            dismissLoading()
            if (bean.resCode == 1) {
                // An empty payload with code 1 does nothing more, so the page stays unbound and no
                // balance query runs.
                if (bean.resJsonData.isNotEmpty()) {
                    val orderDetails = JsonUtils.fromJson(bean.resJsonData, OrderDetailsBean::class.java)
                    if (orderDetails != null) {
                        bindOrderDetails(orderDetails)
                        viewModel.queryFreeze(patientName, patientCode)
                    } else {
                        ToastUtils2.show("网络异常，请稍后再试")
                    }
                }
            } else {
                ToastUtils2.show(bean.resMsg)
            }
        }
    }

    /**
     * Receives the balance result that onOrderDetailsLoaded requested. A non-empty payload decides
     * whether balance payment is allowed for the current payPrice.
     */
    private fun onAccountBalanceLoaded(bean: BaseBean?) {
        if (bean != null) {
            if (bean.resCode == 1) {
                if (bean.resJsonData.isNotEmpty()) {
                    val accountBalanceBean = JsonUtils.fromJson(bean.resJsonData, AccountBalanceBean::class.java)
                    setBalancePayBtnStatus(payPrice.toString(), accountBalanceBean.balanceMoney)
                }
            } else {
                ToastUtils2.show(bean.resMsg)
            }
        }
    }

    /**
     * Starts the success sequence: message 200 is sent at once, and each handled tick posts the
     * next one a second later.
     */
    private fun payments() {
        successCountdown = 6
        messageHandler!!.sendEmptyMessage(200)
        paymentsDialog?.show()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * WeChat is only selectable for a positive amount; otherwise payType stays as it was.
     */
    private fun onWeChatPayClick(v: View) {
        if (payPrice > 0) {
            payType = 1
            refreshPayChannelRadios()
        } else {
            ToastUtils2.show("金额必须大于0才能使用微信支付")
        }
    }

    /**
     * Same rule as WeChat: a zero amount keeps the current channel and shows a toast.
     */
    private fun onAliPayClick(v: View) {
        if (payPrice > 0) {
            payType = 2
            refreshPayChannelRadios()
        } else {
            ToastUtils2.show("金额必须大于0才能使用支付宝支付")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setBalancePayBtnStatus(payPrice: String, freezeMoney: String) {
        if (StringUtils.isNotEmpty(payPrice) && StringUtils.isNotEmpty(freezeMoney)) {
            if (payPrice.toDouble() <= freezeMoney.toDouble()) {
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).isEnabled = true
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).text = "余额支付（可用：￥${freezeMoney}）"
                payType = 4
                refreshPayChannelRadios()
            } else {
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).isEnabled = false
                payType = 1
                refreshPayChannelRadios()
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).text = "余额支付（余额不足）"
            }
        }
    }

    /**
     * Selects balance without checking the amount; a disabled balance title does not receive
     * clicks.
     */
    private fun onBalancePayClick(v: View) {
        payType = 4
        refreshPayChannelRadios()
    }

    /**
     * Only an order in state 1 can be paid. In every other state the same button closes the
     * screen.
     */
    private fun onPayButtonClick(v: View) {
        when (orderState) {
            1 -> {
                when (payType) {
                    0 -> ToastUtils2.show("请选择支付方式")
                    // Balance payment with a positive amount must pass the password check first,
                    // through onPasswordConfirmed, verifyPassword and then commit(). A zero amount
                    // is submitted directly.
                    4 -> if (payPrice > 0) {
                        payPwdDialog!!.show()
                        payPwdDialog!!.setPayMoney(payPrice.toString())
                    } else commit()

                    else -> commit()
                }
            }

            else -> finish()
        }
    }

    /**
     * The dialog is dismissed whatever the input is, and a null text cancels the payment silently.
     */
    private fun onPasswordConfirmed(text: String?) {
        payPwdDialog!!.dismiss()
        if (text != null) {
            verifyPassword(text)
        }
    }

    /**
     * Passes the order, patient and doctor details that were kept by bindOrderDetails.
     */
    private fun openInquiryData() {
        val intent = Intent(this, InquiryDataActivity::class.java)
        intent.putExtra("order", orderId)
        intent.putExtra("operPatientCode", patientCode)
        intent.putExtra("operPatientName", patientName)
        intent.putExtra("treatmentType", treatmentType.toString())
        intent.putExtra("jumpType", "MyAppointment")
        intent.putExtra("doctorCode", doctorCode)
        intent.putExtra("doctorName", doctorName)
        startActivity(intent)
        // The list size is read once, then every tracked activity is finished after the new
        // activity has been started, so the app is not left without a screen.
        val size = (application as JYKJApplication).activityList.size
        for (i in 0 until size) {
            (application as JYKJApplication).activityList[i].finish()
        }
        finish()
    }

    @SuppressLint("HandlerLeak")
    private fun initHandler() {
        // Runs on the main thread, where it is created. It handles the result of an Alipay
        // background thread (ALIPAY_WHAT), the success countdown (200) and parsed server responses
        // (1 and 6).
        messageHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    0 -> dismissLoading()
                    1 -> {
                        dismissLoading()
                        // Parses the shared resultJson field, so it must hold a BaseBean JSON
                        // string before message 1 arrives.
                        val netRetEntity = com.alibaba.fastjson.JSON.parseObject(
                            resultJson,
                            BaseBean::class.java
                        ) as BaseBean
                        // Routes on the channel selected now. For WeChat the payload becomes a
                        // PayReq, for Alipay it is passed through as the order string, and for
                        // balance a success code starts payments().
                        if (payType == 1) {
                            if (netRetEntity.resMsg != null && netRetEntity.resMsg.length > 0) {
                                ToastUtils2.show(netRetEntity.resMsg)
                            }
                            if (netRetEntity.resCode == 1) {
                                val bean = com.alibaba.fastjson.JSON.parseObject(
                                    netRetEntity.resJsonData,
                                    ProvideWechatPayModel::class.java
                                ) as ProvideWechatPayModel
                                startWechatPay(bean)
                            }
                        } else if (payType == 2) {
                            sendAliPay(netRetEntity.resJsonData)
                        } else if (payType == 4) {
                            if (netRetEntity.resCode == 1) {
                                if (!isFinishing) {
                                    payments()
                                }
                            } else {
                                LogUtils.e("错误信息   ..." + netRetEntity.resMsg)
                            }
                        }
                    }
                    // Carries the map returned by PayTask.payV2 from the background thread in
                    // sendAliPay.
                    ALIPAY_WHAT -> {
                        val payResult =
                            PayResult(@Suppress("unchecked_cast") (msg.obj as Map<String, String>))
                        // Only the status string "9000" is treated as paid here. On it the code
                        // tells OrderPayManager, starts the success countdown and clears the
                        // stored "hospital" value. Any other status does nothing.
                        if (TextUtils.equals(payResult.resultStatus, "9000")) {
                            OrderPayManager.getInstance().onPaySuccess(orderId, this@OrderDetailsActivity, null)
                            payments()
                            SPUtils.getInstance().put("hospital", "")
                        }
                    }
                    // Shows the server message only when the code is 0; every other code is
                    // dismissed silently.
                    6 -> {
                        dismissLoading()
                        val netRetEntity = com.alibaba.fastjson.JSON.parseObject(
                            resultJson, BaseBean::class.java
                        ) as BaseBean
                        if (netRetEntity.resCode == 0) {
                            ToastUtils2.show(netRetEntity.resMsg)
                        }
                    }
                    // With the count reset to 6, the label shows 6, 5, 4, 3, 2 and 1 one second
                    // apart. At 0 the payments dialog closes and the success dialog appears, whose
                    // confirm button opens the inquiry screen.
                    200 -> {
                        if (successCountdown > 0) {
                            successNumView = paymentsDialog?.findViewById(R.id.success_num)
                            successNumView?.text = successCountdown.toString()
                            successCountdown--
                            messageHandler?.sendEmptyMessageDelayed(200, 1000)
                        } else {
                            paymentsDialog?.dismiss()
                            // Skips the success dialog while the activity is finishing, so it is
                            // not shown over a window that is going away.
                            if (!this@OrderDetailsActivity.isFinishing) {
                                successDialog?.show()
                                successDialog?.setOnCommitListener { this@OrderDetailsActivity.openInquiryData() }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the selected channel, the amounts and the order's business type. payMoney and
     * orderTotal are both set from orderAndSignPrice.
     */
    private fun commit() {
        val params = HashMap<String, Any>()
        params["payType"] = payType
        params["patientCode"] = patientCode
        params["patientName"] = patientName
        params["orderCode"] = orderId
        params["payMoney"] = payPrice
        params["orderTotal"] = orderTotal
        params["businessType"] = reserveType
        val body = RequestBodyUtils.toRequestBody(params)

        // The transformer moves the call to a background thread and shows or hides the loading
        // dialog around it.
        ApiClient.getApi().payOrder(body)
            .compose(
                com.allen.library.interceptor.Transformer.switchSchedulers(
                    object : ILoadingView {
                        override fun showLoadingView() {
                            showDialogLoading()
                        }

                        override fun hideLoadingView() {
                            dismissLoading()
                        }
                    }
                )
            )
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(netRetEntity: BaseBean) {
                    // On code 1 the result depends on the channel selected when the response
                    // arrives: WeChat opens the WeChat app, Alipay starts a background PayTask,
                    // and balance starts the success countdown right away.
                    if (netRetEntity.resCode == 1) {
                        if (payType == 1) {
                            if (netRetEntity.resMsg != null && netRetEntity.resMsg.length > 0) {
                                ToastUtils2.show(netRetEntity.resMsg)
                            }
                            if (netRetEntity.resCode == 1) {
                                val bean = com.alibaba.fastjson.JSON.parseObject(
                                    netRetEntity.resJsonData,
                                    ProvideWechatPayModel::class.java
                                ) as ProvideWechatPayModel
                                startWechatPay(bean)
                            }
                        } else if (payType == 2) {
                            // Keeps the Alipay order string in the shared field before handing it
                            // to sendAliPay.
                            resultJson = netRetEntity.resJsonData
                            if (resultJson != null) {
                                sendAliPay(netRetEntity.resJsonData)
                            }
                        } else if (payType == 4) {
                            // A balance payment is settled by this response alone, so the success
                            // sequence starts unless the activity is finishing.
                            if (!this@OrderDetailsActivity.isFinishing) {
                                payments()
                            }
                        }
                    } else {
                        ToastUtils2.show(netRetEntity.resMsg)
                    }
                }

                // Adds nothing to BaseObserver's error handling.
                override fun onError(msg: String) {
                    super.onError(msg)
                }
            })
    }

    /**
     * Checks the payment password and calls commit() only on code 1, so a wrong password never
     * submits a balance payment. Failure messages and transport errors are shown as toasts.
     */
    private fun verifyPassword(withdrawalPassword: String) {
        val params = HashMap<String, Any>()
        params["mainUserCode"] = patientCode
        params["mainUserName"] = patientName
        params["withdrawalPassword"] = withdrawalPassword
        // Sent as the constant 1 on every check.
        params["ifInitAccount"] = 1
        val body = RequestBodyUtils.toRequestBody(params)

        ApiClient.getApi().checkPassword(body)
            .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    if (baseBean.resCode == 1) {
                        commit()
                    } else {
                        ToastUtils2.show(baseBean.resMsg)
                    }
                }

                override fun onError(msg: String) {
                    super.onError(msg)
                    ToastUtils2.show(msg)
                }
            })
    }

    /**
     * The WeChat API object is created and registered once, with the appId from the first payment
     * response, and reused after that. The request fields come from the server model, with a fixed
     * package value and MD5 sign type.
     */
    private fun startWechatPay(weChatPayModel: ProvideWechatPayModel) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, weChatPayModel.appId)
            wxApi!!.registerApp(weChatPayModel.appId)
        }
        if (wxApi!!.isWXAppInstalled) {
            val req = PayReq()
            req.appId = weChatPayModel.appId
            req.partnerId = weChatPayModel.partnerid
            req.prepayId = weChatPayModel.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = weChatPayModel.nonceStr
            req.timeStamp = weChatPayModel.timeStamp
            req.sign = weChatPayModel.sign
            req.signType = "MD5"
            (application as JYKJApplication).payOrderCode = orderId
            wxApi!!.sendReq(req)
            SPUtils.getInstance().put("orderType", "2")
        } else {
            ToastUtils2.show("暂未安装微信")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderDetails(bean: OrderDetailsBean) {
        doctorCode = bean.mainDoctorCode
        doctorName = bean.mainDoctorName
        // Both the paid amount and the order total come from the same field; priceBasics is only
        // displayed.
        payPrice = bean.orderAndSignPrice
        orderTotal = bean.orderAndSignPrice
        reserveType = bean.reserveType
        treatmentType = bean.treatmentType
        orderState = bean.flagOrderState

        // Type 1 hides the signing-discount row. Type 2 shows it as a negative amount with two
        // decimals, for example pricePremium 12.5 shows "- ¥12.50".
        if (treatmentType == 1) {
            findViewById<AppCompatTextView>(R.id.payPriceSignTitleTv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.payPriceSignTv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.appointmentTypeTv).text = "预约就诊"
        } else if (treatmentType == 2) {
            findViewById<AppCompatTextView>(R.id.payPriceSignTitleTv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.payPriceSignTv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.payPriceSignTv).text =
                String.format("- \u00a5%s", String.format("%.2f", bean.pricePremium))
            findViewById<AppCompatTextView>(R.id.appointmentTypeTv).text = "签约就诊"
            // States 2, 6 and 10 show the discount in the plain text color; any other state uses
            // the price color.
            if (orderState == 2 || orderState == 6 || orderState == 10) {
                findViewById<AppCompatTextView>(R.id.payPriceSignTv).setTextColor(
                    ContextCompat.getColor(this@OrderDetailsActivity, R.color.baseColorTextBlack)
                )
            } else {
                findViewById<AppCompatTextView>(R.id.payPriceSignTv).setTextColor(
                    ContextCompat.getColor(this@OrderDetailsActivity, R.color.baseColorPriceText)
                )
            }
        }

        // States 2 and 6 hide the payment channels and relabel the button, which then closes the
        // screen because only state 1 pays. State 10 also hides the button. States that are not
        // listed keep the layout defaults.
        when (orderState) {
            1 -> findViewById<AppCompatTextView>(R.id.stateTv).text = "待付款"
            2, 6 -> {
                findViewById<AppCompatTextView>(R.id.stateTv).text = "进行中"
                findViewById<AppCompatButton>(R.id.payBtn).text = "咨询"
                findViewById<AppCompatTextView>(R.id.payPriceTitleTv).text = "实付款"
                findViewById<AppCompatTextView>(R.id.payPriceTv).setTextColor(
                    ContextCompat.getColor(
                        this@OrderDetailsActivity,
                        R.color.baseColorTextBlack
                    )
                )

                findViewById<ConstraintLayout>(R.id.clPay).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.countDownTv).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.payModelTitleTv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.payModelTv).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.payBtn).visibility = View.VISIBLE
            }

            10 -> {
                findViewById<AppCompatTextView>(R.id.stateTv).text = "已完成"
                findViewById<AppCompatTextView>(R.id.payPriceTitleTv).text = "实付款"
                findViewById<AppCompatTextView>(R.id.payPriceTv).setTextColor(
                    ContextCompat.getColor(
                        this@OrderDetailsActivity,
                        R.color.baseColorTextBlack
                    )
                )
                findViewById<AppCompatTextView>(R.id.countDownTv).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPay).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.payBtn).visibility = View.GONE
                findViewById<View>(R.id.viewBg).visibility = View.GONE

                findViewById<AppCompatTextView>(R.id.payModelTitleTv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.payModelTv).visibility = View.VISIBLE
            }

            11 -> {
                findViewById<AppCompatTextView>(R.id.stateTv).text = "超时已取消"
                findViewById<AppCompatButton>(R.id.payBtn).setGone()
                findViewById<View>(R.id.viewBg).setGone()
            }
        }

        // Labels the channel that the server recorded, which can include 3, a value this screen
        // never selects.
        if (bean.payType == 1) {
            findViewById<AppCompatTextView>(R.id.payModelTv).text = "微信支付"
        } else if (bean.payType == 2) {
            findViewById<AppCompatTextView>(R.id.payModelTv).text = "支付宝支付"
        } else if (bean.payType == 3) {
            findViewById<AppCompatTextView>(R.id.payModelTv).text = "小程序支付"
        } else if (bean.payType == 4) {
            findViewById<AppCompatTextView>(R.id.payModelTv).text = "余额支付"
        }

        if (bean.reserveType == 1) {
            findViewById<AppCompatTextView>(R.id.appointmentItemsTv).text = "预约项目：图文咨询"
        } else if (bean.reserveType == 2) {
            findViewById<AppCompatTextView>(R.id.appointmentItemsTv).text = "预约项目：音频咨询"
        } else if (bean.reserveType == 3) {
            findViewById<AppCompatTextView>(R.id.appointmentItemsTv).text = "预约项目：视频咨询"
        }

        // Both times go through DateUtils2.getLongTime, and their difference in milliseconds
        // becomes whole seconds. For example, a deadline 90,500 ms after now gives 90.
        var deadlineMillis = DateUtils2.getLongTime(bean.timeDifference)
        val nowMillis = DateUtils2.getLongTime(DateUtils2.getTime())
        countdownSeconds = ((deadlineMillis - nowMillis) / 1000).toInt()
        // Runs the first tick right away instead of after a delay, so the label appears when the
        // order is bound.
        countdownRunnable.run()

        Glide.with(this).load(bean.doctorLogoUrl)
            .into(findViewById<CircleImageView>(R.id.doctorHeadIv))
        findViewById<AppCompatTextView>(R.id.doctorNameTv).text = bean.mainDoctorName
        findViewById<AppCompatTextView>(R.id.doctorDepartmentTv).text =
            bean.doctorTitleName + " | " + bean.departmentSecondName
        findViewById<AppCompatTextView>(R.id.serviceTime).text =
            "预约服务时间：" + bean.reserveConfigStart
        findViewById<AppCompatTextView>(R.id.patientNameTv).text = bean.mainPatientName
        if (1 == bean.gender) {
            findViewById<ConstraintLayout>(R.id.patientSexAgeView).setBackgroundResource(R.drawable.bg_2581ff_rad_6)
            findViewById<AppCompatImageView>(R.id.patientGenderIv).setImageResource(R.mipmap.icon_man)
        } else {
            findViewById<ConstraintLayout>(R.id.patientSexAgeView).setBackgroundResource(R.drawable.bg_eb6877_rad_6)
            findViewById<AppCompatImageView>(R.id.patientGenderIv).setImageResource(R.mipmap.icon_women)
        }
        findViewById<AppCompatTextView>(R.id.patientAgeTv).text = bean.age.toString()
        findViewById<AppCompatTextView>(R.id.telephoneTv).text = bean.linkPhone
        findViewById<AppCompatTextView>(R.id.orderPriceTv).text =
            "￥" + String.format("%.2f", bean.priceBasics)
        findViewById<AppCompatTextView>(R.id.payPriceTv).text =
            "￥" + String.format("%.2f", payPrice)
        findViewById<AppCompatTextView>(R.id.createTimeTv).text = bean.createDate
    }

    /**
     * Keeps exactly one channel radio checked for payType 1, 2 or 4. Any other value leaves the
     * radios unchanged.
     */
    fun refreshPayChannelRadios() {
        if (payType == 1) {
            findViewById<AppCompatRadioButton>(R.id.weChatRb).isChecked = true
            findViewById<AppCompatRadioButton>(R.id.aliPayRb).isChecked = false
            findViewById<AppCompatRadioButton>(R.id.balancePayRb).isChecked = false
        } else {
            if (payType == 2) {
                findViewById<AppCompatRadioButton>(R.id.weChatRb).isChecked = false
                findViewById<AppCompatRadioButton>(R.id.aliPayRb).isChecked = true
                findViewById<AppCompatRadioButton>(R.id.balancePayRb).isChecked = false
            } else {
                if (payType == 4) {
                    //勾选余额支付
                    findViewById<AppCompatRadioButton>(R.id.weChatRb).isChecked = false
                    findViewById<AppCompatRadioButton>(R.id.aliPayRb).isChecked = false
                    findViewById<AppCompatRadioButton>(R.id.balancePayRb).isChecked = true
                }
            }
        }
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread. Its result
     * map is posted back to messageHandler for handling on the main thread.
     */
    fun sendAliPay(resultJson: String?) {
        val runnable = Runnable {
            val result = PayTask(this@OrderDetailsActivity).payV2(resultJson, true)
            (application as JYKJApplication).payOrderCode = orderId
            val msg = Message()
            msg.what = ALIPAY_WHAT
            msg.obj = result
            messageHandler?.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Each tick lowers the count and reschedules itself on uiHandler. For example, 90 seconds left
     * shows 89 first. At 1 second or less, including a deadline already passed, it hides the
     * countdown and the payment section, and for an unpaid order it shows the cancelled text.
     */
    var countdownRunnable: Runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The check for a value above 1 means formatDuration only ever gets a value of 1 or
            // more from here.
            if (countdownSeconds > 1) {
                countdownSeconds--
                findViewById<AppCompatTextView>(R.id.countDownTv).text = "剩" + formatDuration(countdownSeconds) + "自动关闭"
                uiHandler.postDelayed(this, 1000)
            } else {
                findViewById<AppCompatTextView>(R.id.countDownTv).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPay).visibility = View.GONE
                if (orderState == 1) {
                    findViewById<AppCompatTextView>(R.id.stateTv).text = "超时已取消"
                }
            }
        }
    }
    /**
     * Main-thread handler for the expiry countdown only; onDestroy clears it.
     */
    var uiHandler: Handler = Handler()

    @SuppressLint("DefaultLocale")
    private fun formatDuration(timeSeconds: Int): String {
        if (timeSeconds < 0) {
            throw IllegalArgumentException("Seconds must be a non-negative value.")
        }

        val hours = timeSeconds / 3600
        val minutes = (timeSeconds % 3600) / 60
        val seconds = timeSeconds % 60

        return if (hours > 0) {
            String.format("%02d时%02d分%02d秒", hours, minutes, seconds)
        } else {
            String.format("0小时%02d分%02d秒", minutes, seconds)
        }
    }

    /**
     * The message code the Alipay thread uses, and the one messageHandler matches to read the pay
     * result.
     */
    private val ALIPAY_WHAT = 3
}
