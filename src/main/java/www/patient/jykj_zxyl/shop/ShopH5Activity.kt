/*
 * Hosts a web page in a WebView and gives its script a native bridge, registered as
 * "jiuyiAndroid", for payment, dialing, chat and token hand-off. A pay call from the page becomes
 * startPayment, which shows a pay-method dialog. Balance payment first verifies a password through
 * the view model. submitPayOrder then sends the order request, and its observed result launches
 * WeChat, runs Alipay on a worker thread, or treats balance payment as complete. A success from
 * Alipay, from balance, or from an EventBus PayInfoBean runs a five-second countdown that calls
 * the page's pay_callback and closes the activity, while a failure offers the abandon/retry
 * dialog. orderCode, money, businessType and payType are shared state written by startPayment and
 * the pay dialog and read later by submitPayOrder and onPayResult.
 */
package www.patient.jykj_zxyl.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView

import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_router.ChatRouter
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.medicine.viewModel.OrderViewModel
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

/**
 * @描述: h5网址页
 */
class ShopH5Activity : BaseActivity() {
    /**
     * Created again on every WeChat payment, replacing any previous instance.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Stays empty until a patientBinding result with resCode 1 arrives; it is passed to the
     * pay-method dialog.
     */
    private var balanceMoney = ""
    private var orderCode = ""
    private var money = ""
    /**
     * Overwritten by the pay-method dialog; onPayResult treats 1 as WeChat, 2 as Alipay and 4 as
     * balance.
     */
    private var payType = 1
    /**
     * Built straight from the factory's create, so this instance is not held in the activity's
     * ViewModelStore.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(OrderViewModel::class.java)
    }
    /**
     * Defaults to 6 when the launching intent carries no "type" extra; it is forwarded to
     * webBase.setType.
     */
    private val type by lazy { intent.getIntExtra("type", 6) }
    private var businessType = 0
    /**
     * Read once when the activity object is constructed; becomes an empty string when no user info
     * is available.
     */
    private val patientCode=UserInfoRouter.getUserInfo()?.patientCode?:""
    private val userName=UserInfoRouter.getUserInfo()?.userName?:""
    /**
     * Lazy, so the three view lookups run on first use in initView rather than at construction.
     */
    private val webBase by lazy {
        TxH5WebBaseUtil(
            this@ShopH5Activity,
            findViewById<WebView>(R.id.web),
            findViewById<ProgressBar>(R.id.progressBar),
            findViewById<RelativeLayout>(R.id.webLayout)
        )
    }

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ShopH5Activity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId() = R.layout.activity_shop_h5_web

    /**
     * ifInitAccount is always sent as 1; the answer comes back through passwordCheck to
     * onPayCheckResult.
     */
    private fun onCheckDialogConfirm(payPwd: String) {
        val map= mapOf("mainUserCode" to patientCode,"mainUserName" to userName,
            "withdrawalPassword" to payPwd,"ifInitAccount" to 1)
        viewModel.verifyPassword(map)
    }

    /**
     * A null result or a resCode other than 1 leaves the previous balanceMoney in place.
     */
    private fun onBalanceLoaded(basicInfo: BaseBean?) {
        if (basicInfo != null && basicInfo.resCode == 1) {
            JsonUtils.fromJson(basicInfo.resJsonData, AccountBalanceBean::class.java)?.let {
                balanceMoney = it.balanceMoney
            }
        }
    }
    //抛弃支付
    private fun showAbandonPaymentDialog() {
        // When the callback reports 1, payment restarts with the saved orderCode, money and
        // businessType; any other value just closes the tip.
        AgreementDialog.showTipDialog(this@ShopH5Activity, "温馨提示","您是否要放弃支付","放弃","继续付款") { dialogType->
            if (dialogType == 1) {
                startPayment(orderCode, money, businessType)
            }
        }
    }
    private val paymentsDialog by lazy { PaymentsDialog(this) }

    /**
     * A null result does nothing; on success it submits with state 1 so the password dialog is
     * closed first.
     */
    private fun onPayCheckResult(passwordCheck: BaseBean?) {
        if (passwordCheck != null) {
            if (passwordCheck.resCode == 1) {
                submitPayOrder(1)
            } else {
                showAbandonPaymentDialog()
                ToastUtils2.show(passwordCheck.resMsg)
            }
        }
    }

    /**
     * state 0 means the call came straight from the pay-method dialog, so there is no password
     * dialog to dismiss. payMoney and orderTotal both carry the same amount. The loading dialog
     * shown here is dismissed in onPayResult.
     */
    private fun submitPayOrder(state: Int) {
        val map= mapOf("payType" to payType,"operatorCode" to patientCode,"orderCode" to orderCode,
            "payMoney" to money,"orderTotal" to money,"businessType" to businessType,
            "userType" to 6)
        if (state != 0) {
            checkDialog.dismiss()
        }
        showDialogLoading()
        viewModel.searchOrders(map)
    }

    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNumber")
        intent.data = data
        startActivity(intent)
    }

    private val checkDialog by lazy {
        CommonPayPwdCheckDialog(this)
    }

    /**
     * Kept so onDestroy can cancel a running countdown before the activity is torn down.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startPaySuccessCountdown() {
        paymentsDialog.show()
        object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division, so a tick at 4999 ms left shows 4.
                var currentSeconds = millisUntilFinished / 1000
                paymentsDialog.findViewById<TextView>(R.id.success_num).text = currentSeconds.toString()
            }

            // Order matters: the page's pay_callback is invoked before finish() closes the
            // activity.
            override fun onFinish() {
                paymentsDialog.dismiss()
                ToastUtils2.show("支付成功")
                findViewById<WebView>(R.id.web).loadUrl("javascript:pay_callback()")
                finish()
            }
        }.apply {
            countDownTimer = this
        }.start()
    }

    /**
     * Every PayReq field is copied from the server's response, and the app is registered with the
     * same appId before sending.
     */
    private fun payByWechat(wechatModel: ProvideWechatPayModel) {
        wxApi = WXAPIFactory.createWXAPI(this, wechatModel.appId)
        wxApi?.registerApp(wechatModel.appId)
        val req = PayReq()
        req.appId = wechatModel.appId
        req.partnerId = wechatModel.partnerid
        req.prepayId = wechatModel.prepayid
        req.packageValue = wechatModel.packagePrepayId
        req.nonceStr = wechatModel.nonceStr
        req.timeStamp = wechatModel.timeStamp
        req.sign = wechatModel.sign
        req.signType = wechatModel.signType
        wxApi?.sendReq(req)
    }

    private fun payByAlipay(signInfo: String) {
        // 在子线程中发起支付宝支付
        thread {
            val alipay = PayTask(this)
            val result = alipay.payV2(signInfo, true)
            MainThreadRunner.runOnMain {
                val payResult = PayResult(result)
                val resultStatus = payResult.resultStatus
                // "9000" is Alipay's success status; any other status, including a user cancel,
                // shows the abandon dialog.
                if (resultStatus == "9000") {
                    // 支付成功
                    startPaySuccessCountdown()
                } else {
                    showAbandonPaymentDialog()
                }
            }
        }
    }

    private fun onPaySuccess() {
        startPaySuccessCountdown()
    }

    /**
     * A WeChat or Alipay type with empty resJsonData starts nothing. The loading dialog is
     * dismissed in every case, including a null result.
     */
    private fun onPayResult(data: BaseBean?) {
        if (data != null) {
            if (data.resCode == 1) {
                //微信
                if (payType==1&& data.resJsonData.isNotEmpty()) {
                    val wechatModel = JsonUtils.fromJson(
                        data.resJsonData, ProvideWechatPayModel::class.java
                    )
                    payByWechat(wechatModel)
                }
                //支付宝
                if(payType==2&& data.resJsonData.isNotEmpty()) {
                    payByAlipay(data.resJsonData)
                }
                //余额
                if (payType == 4) {
                    onPaySuccess()
                }
            } else {
                ToastUtils2.show(data.resMsg)
            }
        }
        dismissLoading()
    }

    /**
     * Saves the order details first so submitPayOrder and the abandon-dialog retry can reuse them.
     * Balance payment (4) opens the password dialog with the amount; other methods submit at once.
     */
    fun startPayment(orderCode: String, money: String, businessType: Int) {
        this@ShopH5Activity.orderCode = orderCode
        this@ShopH5Activity.money = money
        this@ShopH5Activity.businessType = businessType
        AgreementDialog.createPayDialog(this, balanceMoney, money) { payType ->
            this@ShopH5Activity.payType = payType
            if (payType == 4) {
                checkDialog.show()
                checkDialog.setPayMoney(money)
            } else {
                submitPayOrder(0)
            }
        }.show()
    }

    override fun initView() {
        // Guarded because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        webBase.setUseDynamicUrl(true).setType(type)
            .setCustomView(findViewById<FrameLayout>(R.id.flVideo))
            .setStateListener { isLoading ->
                if (isLoading == 0) {
                    showDialogLoading()
                } else {
                    dismissLoading()
                }
            }.webInitView(false)
            .setupWebViewAlt { webView ->
                webView.addJavascriptInterface(ShopH5JsKit(webView,AppInfoUtils2.getToken(),fontSizeScale.toString(),this),"jiuyiAndroid")
            }.load()

        checkDialog.setOnPasswordListener { payPwd ->
            onCheckDialogConfirm(payPwd)
        }
        // Starts the balance request whose result feeds onBalanceLoaded.
        viewModel.bindPatient(UserInfoRouter.getUserInfo()?.patientCode?:"",UserInfoRouter.getUserInfo()?.userName?:"")
        viewModel.patientBinding.observe(this) {
            onBalanceLoaded(it)
        }
        viewModel.passwordCheck.observe(this) {
            onPayCheckResult(it)
        }
        viewModel.orderSearch.observe(this) {
            onPayResult(it)
        }
    }


    override fun onBackPressed() {
        // Back first walks the web history; the activity closes only when there is nothing left to
        // go back to.
        if (findViewById<WebView>(R.id.web).canGoBack()) {
            findViewById<WebView>(R.id.web).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Cancelled before destruction so a pending onFinish cannot touch the WebView or call
        // finish afterwards.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        webBase.destroyWebView()
    }

    /**
     * Delivered on the main thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(payInfo: PayInfoBean?) {
        if (payInfo != null) {
            if (payInfo.isPaySucess) {
                startPaySuccessCountdown()
            } else {
                showAbandonPaymentDialog()
            }
        }
    }

    /**
     * Methods called from page script through addJavascriptInterface do not run on the UI thread,
     * so most entries post to ThreadUtils before touching the activity or WebView.
     */
    class ShopH5JsKit(private val web: WebView, private var token: String,private var fontSizeScale:String, var activity: ShopH5Activity) {
        private val doctorInfo by lazy {
            UserInfoRouter.getUserInfo()
        }

        @JavascriptInterface
        fun share(p: String){
        }

        // 结束页面
        @JavascriptInterface
        fun BackPage() {
            ThreadUtils.getInstance().post { finishActivity() }
        }

        private fun finishActivity() {
            activity.finish()
        }

        // 拨号
        @JavascriptInterface
        fun callBack(phone: String) {
            ThreadUtils.getInstance().post { callPhoneAsync(phone) }
        }

        private fun callPhoneAsync(phone: String) {
            activity.dialPhone(phone)
        }

        @JavascriptInterface
        fun chatDoctor(doctorCode: String, title: String) {
            ChatRouter.startChat(doctorCode, title)
        }

        @JavascriptInterface
        fun getToken() {
            ThreadUtils.getInstance().post { loadToken() }
        }

        private fun loadToken() {
            // Fields are joined with '^' in the order token, patientCode, userName, "android",
            // font scale, logo URL; a missing user makes the template render "null" in those
            // slots.
            val token = "${this.token}^" +
                    "${doctorInfo?.patientCode}^" +
                    "${doctorInfo?.userName}^" +
                    "android^" +
                    "${fontSizeScale}^" +
                    "${doctorInfo?.userLogoUrl}"
            web.loadUrl("javascript:getIosToken('${escapeJs(token)}')")
        }

        @JavascriptInterface
        fun getNewToken() {
            ThreadUtils.getInstance().post { loadNewToken() }
        }

        private fun loadNewToken() {
            // LinkedHashMap keeps insertion order, so the JSON keys always come out in this order;
            // missing user fields become empty strings.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["token"] = this.token
            map["userCode"] = doctorInfo?.patientCode?:""
            map["userName"] = doctorInfo?.userName?:""
            map["modelType"] = "android"
            map["useType"] = "2"
            map["font"] = fontSizeScale
            map["userLogoUrl"] = doctorInfo?.userLogoUrl?:""
            val s = JsonUtils.toJson(map)
            web.loadUrl("javascript:getNewIosToken('${escapeJs(s)}')")
        }

        // 转义后放入单引号包裹的 JS 字符串
        private fun escapeJs(value: String): String {
            // Backslashes are escaped first so the escapes added for quotes are not doubled; for
            // example a'b becomes a\'b.
            return value.replace("\\", "\\\\").replace("'", "\\'")
        }

        @JavascriptInterface
        fun pay(p: String) {
            ThreadUtils.getInstance().post {
                handlePayString(p)
            }
        }

        private fun handlePayString(payinfo: String) {
            // "A1^100" splits into 2 parts and pays with businessType 13; "A1^100^x" splits into 3
            // and uses 15, leaving the third part unused; any other count is ignored.
            val payInfo = payinfo.split("^")
            if (payInfo.size == 2) {
                activity.startPayment(payInfo[0], payInfo[1], 13)
            } else if (payInfo.size == 3) {
                activity.startPayment(payInfo[0], payInfo[1], 15)
            }
        }
    }
}
