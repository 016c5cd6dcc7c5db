/*
 * Shows one signed service contract, found by the signCode extra, and lets the patient pay for it
 * or open a chat about it. initData registers with EventBus, requests the contract, then attaches
 * click handlers and LiveData observers; the observers fill signDetail and balance, which the
 * click handlers and payment methods read. Paying goes through commit(), whose updateResult then
 * starts WeChat, Alipay or the balance success step. Every successful path ends in payments(),
 * whose countdown reloads the contract so the screen shows its new status.
 */
package www.patient.jykj_zxyl.myappointment.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.android.synthetic.main.activity_new_sign_service_details.*
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhy.view.flowlayout.FlowLayout
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.activity.SignServiceDetailViewModel
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.HealthLogData
import www.patient.jykj_zxyl.base.base_bean.NewSignDetailData
import www.patient.jykj_zxyl.base.base_bean.PayInfoBean
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_router.ChatRouter
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_view.PaymentsDialog
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.pay.PayResult
import www.patient.jykj_zxyl.util.CircleImageView
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class NewSignServiceDetailActivity : BaseActivity() {

    // 微信
    private val msgApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
    }

    /**
     * The lazy delegate creates the view model on first access, which is the first request in
     * initData; every request and observer in this class shares that one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
            .create(SignServiceDetailViewModel::class.java)
    }

    /**
     * Null until signCodeResult delivers a successful, non-empty response; every method that reads
     * it does nothing while it is null, so pay and chat clicks are ignored before the first load.
     */
    private var signDetail: NewSignDetailData? = null
    /**
     * Set in initData from the intent; a missing extra becomes an empty string, which is still
     * sent to querySignByCode.
     */
    private var signCode: String = ""
    /**
     * Replaced by balanceMoney from detailResult and compared as a number with signPrice in
     * updateBalancePayState.
     */
    private var balance: String = "0.00"

    //默认余额支付（1 微信，2 支付宝，4 余额）
    private var payType: Int = 4

    /**
     * Opened by payments() on every successful payment path; its success_num view shows the
     * countdown.
     */
    private val paymentsDialog: PaymentsDialog by lazy {
        PaymentsDialog(this)
    }

    /**
     * Runs for 5 seconds with 1-second ticks; each tick shows whole seconds left, truncated by
     * integer division, e.g. 3999 ms left shows 3. When it finishes it closes the dialog, shows a
     * success toast and reloads the contract so the status and buttons refresh.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                paymentsDialog.findViewById<TextView>(R.id.success_num).text =
                    (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                paymentsDialog.dismiss()
                ToastUtils2.show("支付成功")
                requestSignDetail()
                dismissLoading()
            }
        }
    }

    // 支付密码框
    private val payPwdDialog: CommonPayPwdCheckDialog by lazy {
        // Created on first use in handlePayClick; the entered password goes to verifyPayPassword,
        // and the passwordResult observer closes this dialog and commits only when resCode is 1.
        CommonPayPwdCheckDialog(this).apply {
            setOnPasswordListener {
                verifyPayPassword(it)
            }
        }
    }

    /**
     * Builds one TextView tag per entry, each showing that entry's name. An empty list hides the
     * layout and adds nothing; otherwise the old tags are removed first, so binding again after a
     * reload does not duplicate them.
     */
    private fun showHealthLogTags(list: MutableList<HealthLogData>) {
        if (list.isEmpty()) {
            findViewById<FlowLayout>(R.id.flowLayout).visibility = View.GONE
        } else {
            findViewById<FlowLayout>(R.id.flowLayout).visibility = View.VISIBLE
            findViewById<FlowLayout>(R.id.flowLayout).removeAllViews()
        }
        val listSize = list.size
        for (i in 0 until listSize) {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // These margins and the padding below are raw pixels, not dp.
            lp.setMargins(14, 14, 14, 14)
            val layoutTv = TextView(this)
            layoutTv.layoutParams = lp
            layoutTv.setPadding(8, 8, 8, 8)
            layoutTv.setBackgroundResource(R.drawable.bg_round_f5f8ff_3)
            layoutTv.setTextColor(ContextCompat.getColor(this, R.color.baseColorPrimary))
            layoutTv.text = String.format("%s", list[i].name)
            findViewById<FlowLayout>(R.id.flowLayout).addView(layoutTv)
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice. The request is sent before initObserver attaches observers; LiveData still hands its
     * latest value to an observer when it attaches and the activity is active.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        signCode = intent.getStringExtra("signCode") ?: ""
        requestSignDetail()
        initListener()
        initObserver()
    }

    /**
     * 请求签约数据
     */
    private fun requestSignDetail() {
        // The signCodeResult observer dismisses this loading dialog whatever the result.
        showDialogLoading()
        //获取签约详情
        viewModel.querySignByCode(signCode)
    }

    /**
     * Checks exactly the radio that matches payType; any other value, e.g. 3, leaves all three
     * unchecked.
     */
    private fun updatePayRadios() {
        findViewById<AppCompatRadioButton>(R.id.weChatRb).isChecked =
            payType == 1
        findViewById<AppCompatRadioButton>(R.id.aliPayRb).isChecked =
            payType == 2
        findViewById<AppCompatRadioButton>(R.id.balancePayRb).isChecked =
            payType == 4
    }

    /**
     * A balance payment with a positive price must pass the password dialog first; WeChat, Alipay,
     * or a price of zero go straight to commit(). E.g. a price of "0.00" with balance selected
     * skips the password.
     */
    private fun handlePayClick() {
        signDetail?.let {
            if (payType == 4 && it.signPrice!!.toDouble() > 0) {
                //余额支付
                payPwdDialog.show()
                // Called after show(), passing the raw price string.
                payPwdDialog.setPayMoney(it.signPrice)
            } else {
                commit()
            }
        }
    }

    /**
     * The result comes back through viewModel.passwordResult, observed in initObserver.
     */
    private fun verifyPayPassword(password: String) {
        viewModel.checkWithdrawalPassword(password)
    }

    /**
     * Runs after the balance loads and returns early if either string is empty. When the price
     * exceeds the balance, e.g. 100.00 against 30.00, the balance title is disabled and payType
     * switches to WeChat (1). Otherwise it is enabled, labelled with the balance and selected.
     * Either way it replaces whatever payType was selected before.
     */
    private fun updateBalancePayState() {
        signDetail?.let {
            if (!StringUtils.isNotEmpty(it.signPrice) || !StringUtils.isNotEmpty(balance)) {
                return
            }
            if (it.signPrice?.toDouble()!! > balance.toDouble()) {
                //余额不足
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).isEnabled = false
                payType = 1
                updatePayRadios()
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).text = "余额支付（余额不足）"
            } else {
                //足额
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).isEnabled = true
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle).text =
                    String.format("余额支付（可用：￥%s）", balance)
                payType = 4
                updatePayRadios()
            }
        }
    }

    /**
     * Sends the order to updateSign with payMoney and orderTotal both set to the full signPrice;
     * patientCode comes from the logged-in user. The updateResult observer reads payType again,
     * not the value sent here, to pick WeChat, Alipay or balance handling.
     */
    private fun commit() {
        signDetail?.let {
            val map = RequestParams.create()
            map["payType"] = payType
            map["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode
            map["orderCode"] = it.signCode
            map["payMoney"] = it.signPrice
            map["orderTotal"] = it.signPrice
            showDialogLoading()
            viewModel.updateSign(map)
        }
    }

    /**
     * Maps signStatus onto the screen. 20 shows the pay panel with a 付款 button and loads the
     * balance, 30 shows a 咨询 button and the method already used, and 40 only sets the label. Any
     * other status sets no label. clPay is hidden first, so only status 20 leaves it visible.
     */
    private fun bindSignDetail() {
        signDetail?.let {
            setGone(findViewById(R.id.clPay))
            when (it.signStatus) {
                "20" -> {
                    setVisible(findViewById(R.id.payView))
                    findViewById<AppCompatTextView>(R.id.stateTv).text = "待付款"
                    findViewById<AppCompatButton>(R.id.payBtn).text = "付款"
                    findViewById<AppCompatTextView>(R.id.paymentTextTv).text = "需付款"
                    setVisible(findViewById(R.id.clPay))
                    //订单支付方式
                    viewModel.loadSignDetail()
                }
                "30" -> {
                    setVisible(findViewById(R.id.payView))
                    findViewById<AppCompatTextView>(R.id.stateTv).text = "进行中"
                    findViewById<AppCompatButton>(R.id.payBtn).text = "咨询"
                    findViewById<AppCompatTextView>(R.id.paymentTextTv).text = "金额"
                    // 支付方式
                    findViewById<AppCompatTextView>(R.id.paymentMethodTv).text = it.getPayTypeText()
                }
                "40" -> {
                    findViewById<AppCompatTextView>(R.id.stateTv).text = "已完成"
                }
            }
            Glide.with(this).load(it.sysUserDoctorInfo?.userLogoUrl)
                .into(findViewById<CircleImageView>(R.id.doctorHeadIv))
            findViewById<AppCompatTextView>(R.id.doctorNameTv).text =
                if (StringUtils.isNotEmpty(it.mainDoctorName)) it.mainDoctorName else "未设置"
            if (StringUtils.isNotEmpty(it.sysUserDoctorInfo?.doctorTitleName)) {
                findViewById<AppCompatTextView>(R.id.doctorDepartmentTv).text = String.format(
                    "%s | %s",
                    it.sysUserDoctorInfo?.doctorTitleName,
                    it.sysUserDoctorInfo?.departmentSecondName,
                )
            } else {
                findViewById<AppCompatTextView>(R.id.doctorDepartmentTv).text = "未设置"
            }
            findViewById<AppCompatTextView>(R.id.hospitalTv).text =
                if (StringUtils.isNotEmpty(it.sysUserDoctorInfo?.hospitalName)) it.sysUserDoctorInfo?.hospitalName else "未设置"
            findViewById<AppCompatTextView>(R.id.patientNameTv).text = it.userName
            // Gender 1 gets the male icon and blue background; every other value gets the female
            // ones.
            if (1 == it.gender) {
                findViewById<ConstraintLayout>(R.id.patientSexAgeView).setBackgroundResource(
                    R.drawable.bg_2581ff_rad_6
                )
                findViewById<AppCompatImageView>(R.id.patientGenderIv).setImageResource(R.mipmap.icon_man)
            } else {
                findViewById<ConstraintLayout>(R.id.patientSexAgeView).setBackgroundResource(
                    R.drawable.bg_eb6877_rad_6
                )
                findViewById<AppCompatImageView>(R.id.patientGenderIv).setImageResource(R.mipmap.icon_women)
            }
            findViewById<AppCompatTextView>(R.id.patientAgeTv).text = it.age.toString()
            // contractPackageType 0 is shown as a personal contract and hides the team row; any
            // other value is shown as a team contract with the team name.
            findViewById<AppCompatTextView>(R.id.signingTypeTv).text =
                if (it.contractPackageType == 0) "个人签约" else "团队签约"
            if (it.contractPackageType == 0) {
                setGone(findViewById(R.id.teamNameGroup))
            } else {
                findViewById<AppCompatTextView>(R.id.teamTv).text = it.teamName
                setVisible(findViewById(R.id.teamNameGroup))
            }
            findViewById<AppCompatTextView>(R.id.signNameTv).text = it.signConfigName
            findViewById<AppCompatTextView>(R.id.payPriceSignTv).text = it.signTypeName
            findViewById<AppCompatTextView>(R.id.timeTv).text = it.signDurationName
            findViewById<AppCompatTextView>(R.id.guidanceTv).text =
                String.format("%s天/次", it.guideRate)
            findViewById<AppCompatTextView>(R.id.frequencyTv).text =
                String.format("%s次", it.figureTextTotle)
            findViewById<AppCompatTextView>(R.id.inventoryNumTv).text = it.overPackageNum.toString()
            findViewById<AppCompatTextView>(R.id.paymentTv).text =
                String.format("¥ %s", it.signPrice)
            findViewById<AppCompatTextView>(R.id.createTimeTv).text = it.createTime
            showHealthLogTags(it.healthLogDisplayConfigList)
            // Copies the payType stored on the contract into the selection; a later
            // updateBalancePayState replaces it.
            payType = it.payType
            updatePayRadios()
        }
    }

    /**
     * Sends the signed fields of the server-built model to WeChat, together with a fixed package
     * value and MD5 sign type. This method does not wait for the outcome; a PayInfoBean reaching
     * onMainEventBus is what this class handles as the result. Without WeChat installed it only
     * shows a toast.
     */
    private fun startWechatPay(model: ProvideWechatPayModel) {
        // 将应用的appId注册到微信
        msgApi.registerApp(model.appId)
        if (msgApi.isWXAppInstalled) {
            val req = PayReq()
            req.appId = model.appId
            req.partnerId = model.partnerid
            req.prepayId = model.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = model.nonceStr
            req.timeStamp = model.timeStamp
            req.sign = model.sign
            req.signType = "MD5"
            msgApi.sendReq(req)
        } else {
            ToastUtils.showShort("暂未安装微信")
        }
    }

    /**
     * One handler serves all five views; it finds which view was clicked by comparing it by
     * identity with fresh findViewById lookups.
     */
    private fun initListener() {
        setOnClickNoRepeatAll(
            findViewById(R.id.backIv),
            findViewById(R.id.payBtn),
            findViewById<AppCompatTextView>(R.id.tvWeChatPayTitle),
            findViewById<AppCompatTextView>(R.id.tvALiPayTitle),
            findViewById<AppCompatTextView>(R.id.tvBalancePayTitle)
        ) {
            when (it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> {
                    finish()
                }
                // Choosing a method only records payType; nothing is sent until the pay button is
                // tapped. A balance title disabled by updateBalancePayState ignores taps, because
                // disabled views do not deliver clicks.
                findViewById<AppCompatTextView>(R.id.tvWeChatPayTitle) -> {
                    payType = 1
                    updatePayRadios()
                }
                findViewById<AppCompatTextView>(R.id.tvALiPayTitle) -> {
                    payType = 2
                    updatePayRadios()
                }
                findViewById<AppCompatTextView>(R.id.tvBalancePayTitle) -> {
                    payType = 4
                    updatePayRadios()
                }
                findViewById<AppCompatButton>(R.id.payBtn) -> {
                    // Status 20 pays and status 30 opens a chat; other statuses do nothing. The
                    // chat is a group chat only when both groupId and teamCode are present,
                    // otherwise a one-to-one chat with the main doctor.
                    signDetail?.let { sign ->
                        if (sign.signStatus == "20") {
                            handlePayClick()
                        } else if (sign.signStatus == "30") {
                            if (StringUtils.isNotEmpty(sign.groupId) && StringUtils.isNotEmpty(
                                    sign.teamCode
                                )
                            ) {
                                ChatRouter.openGroupChat(
                                    sign.groupId,
                                    sign.teamName,
                                    sign.teamCode
                                )
                            } else {
                                ChatRouter.startChat(
                                    sign.mainDoctorCode,
                                    sign.userName
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initObserver() {
        // Only resCode 1 closes the dialog and commits; any other code keeps the dialog open and
        // toasts the server message.
        viewModel.passwordResult.observe(this) {
            it?.let {
                if (it.resCode == 1) {
                    payPwdDialog.dismiss()
                    commit()
                } else {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        // A non-1 code or an empty resJsonData leaves signDetail and the screen unchanged without
        // any message; loading is dismissed in every case.
        viewModel.signCodeResult.observe(this) {
            // 处理结果数据
            it?.let { bean ->
                when (bean.resCode) {
                    1 -> {
                        if (StringUtils.isNotEmpty(bean.resJsonData)) {
                            signDetail = JsonUtils.fromJson(
                                bean.resJsonData,
                                NewSignDetailData::class.java
                            )
                            bindSignDetail()
                        }
                    }
                }
            }
            dismissLoading()
        }
        // Any non-1 code toasts the server message; a success replaces balance and decides again
        // which method is allowed.
        viewModel.detailResult.observe(this, {
            it?.let {
                when (it.resCode) {
                    1 -> {
                        if (it.resJsonData.isNotEmpty()) {
                            val body = JsonUtils.fromJson(
                                it.resJsonData,
                                AccountBalanceBean::class.java
                            )
                            balance = body.balanceMoney
                            updateBalancePayState()
                        }
                    }

                    else -> {
                        ToastUtils2.show(it.resMsg)
                    }
                }
            }

        })
        // On success, routes by the current payType: WeChat parses the data into a pay model,
        // Alipay passes the raw order string, and balance treats the update itself as the payment
        // and goes straight to the success countdown.
        viewModel.updateResult.observe(this) {
            // 处理结果数据
            it?.let { bean ->
                when (bean.resCode) {
                    1 -> {
                        when (payType) {
                            // 微信支付
                            1 -> {
                                startWechatPay(
                                    JSON.parseObject(
                                        bean.resJsonData,
                                        ProvideWechatPayModel::class.java
                                    )
                                )
                            }
                            //支付宝支付
                            2 -> {
                                sendAliPay(bean.resJsonData)
                            }
                            4 -> {
                                payments()
                            }
                        }
                    }
                    else -> {
                        ToastUtils2.show(it.resMsg)
                    }
                }
            }
            dismissLoading()
        }
    }

    /**
     * The shared success end for balance, Alipay and WeChat; the timer's onFinish reloads the
     * contract.
     */
    private fun payments() {
        paymentsDialog.show()
        countDownTimer.start()
    }

    /**
     * payV2 returns only after the payment flow ends, so it runs on a new thread and its result is
     * handled back on the main thread. Only resultStatus "9000" counts as success and leads to
     * payments(); any other status shows 支付失败.
     */
    private fun sendAliPay(aliPay: String) {
        thread {
            val task = PayTask(this)
            // 调用支付接口，获取支付结果
            val payResult = task.payV2(aliPay, true)
            MainThreadRunner.runOnMain {
                val result = PayResult(payResult)
                if (result.resultStatus == "9000") {
                    payments()
                } else {
                    ToastUtils2.show("支付失败")
                }
            }
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_new_sign_service_details
    }

    /**
     * Receives PayInfoBean posts on the main thread while registered, from initData until
     * onDestroy; a null bean is ignored, a failed one toasts and a successful one runs payments().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(bean: PayInfoBean?) {
        bean?.let {
            if (!bean.isPaySucess) {
                ToastUtils2.show("支付失败")
            } else {
                payments()
            }
        }
    }

    /**
     * Cancelling the countdown stops onFinish from reloading data or closing dialogs after the
     * activity is gone; unregistering pairs with the registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * The extra key must match the one initData reads, or the activity loads with an empty
         * signCode.
         */
        fun start(context: Context, signCode: String) {
            val intent = Intent(context, NewSignServiceDetailActivity::class.java)
            intent.putExtra("signCode", signCode)
            context.startActivity(intent)
        }
    }
}
