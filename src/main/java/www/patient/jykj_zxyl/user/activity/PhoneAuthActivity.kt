/*
 * Runs an SMS-verified flow whose current step is held in mode: modes 0 and 1 confirm the user's
 * bound phone, mode 2 adds a sub-account phone, and mode 3 binds a new phone. Intent extras set
 * the starting mode, the phone to display, the current phone and, optionally, a code verified
 * earlier. Taps either request a code (requestCode) or submit a form to AuthenticationViewModel.
 * Results come back through the LiveData observers set up in initObserver, which store the token
 * and codes, start the countdown, or advance the step through setMode. A successful confirmation
 * moves mode 0 to 2 and any other mode to 3, and every setMode call resets the token, timer and
 * inputs.
 */
package www.patient.jykj_zxyl.user.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.activity_phone_auth.*
import org.greenrobot.eventbus.EventBus
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.UserAuthInfoBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter
import www.patient.jykj_zxyl.base.base_utils.ActivityStack
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.MMKVUtil
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_view.ClearEditText
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.user.R
import www.patient.jykj_zxyl.user.bean.OptionEvenBusData
import www.patient.jykj_zxyl.user.dialog.AuthInfoDialog
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity
import www.patient.jykj_zxyl.user.viewModel.AuthenticationViewModel

class PhoneAuthActivity : BaseActivity() {
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_LINK_PHONE = "linkPhone"
        const val KEY_PHONE = "phone"
        const val KEY_VERIFY = "verify"
        const val KEY_FROM = "authFrom"

        /**
         * Marks authFrom as 1 and passes no verify code, so later submissions send the code typed
         * on this screen (smsVerify) as oldLoginSmsVerify.
         */
        fun start(context: Context, type: Int = 0, linkPhone: String, phone: String) {
            val intent = Intent(context, PhoneAuthActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_LINK_PHONE, linkPhone)
            intent.putExtra(KEY_PHONE, phone)
            intent.putExtra(KEY_FROM, 1)
            context.startActivity(intent)
        }

        /**
         * Marks authFrom as 2 and carries a verify code, which later mode 2 and 3 submissions send
         * as oldLoginSmsVerify instead of smsVerify.
         */
        fun startWithVerify(
            context: Context,
            type: Int = 0,
            linkPhone: String,
            phone: String,
            verify: String
        ) {
            val intent = Intent(context, PhoneAuthActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_LINK_PHONE, linkPhone)
            intent.putExtra(KEY_PHONE, phone)
            intent.putExtra(KEY_FROM, 2)
            intent.putExtra(KEY_VERIFY, verify)
            context.startActivity(intent)
        }
    }

    // 0/1: verify the bound phone, 2: add a sub-account, 3: bind a new phone number
    private var mode: Int = 0

    /**
     * Starting mode, read once; it defaults to 0 when the extra is absent.
     */
    private val type by lazy {
        intent.getIntExtra(KEY_TYPE, 0)
    }

    /**
     * create() builds a new instance that is not kept in a ViewModelStore, so it lives only as
     * long as this activity object. NONE skips locking and assumes main-thread access.
     */
    private val viewModel: AuthenticationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AuthenticationViewModel::class.java)
    }

    /**
     * Shown to the user as-is in the "send code to" line of modes 0 and 1.
     */
    private val linkPhone by lazy {
        intent.getStringExtra(KEY_LINK_PHONE) ?: ""
    }

    /**
     * Current account phone, sent as userPhone or oldUserPhone in every submission.
     */
    private val phone by lazy {
        intent.getStringExtra(KEY_PHONE) ?: ""
    }

    private val verify by lazy {
        intent.getStringExtra(KEY_VERIFY) ?: ""
    }

    /**
     * 1 when started through start, 2 through startWithVerify, and 0 if the extra is missing.
     */
    private val authFrom by lazy {
        intent.getIntExtra(KEY_FROM, 0)
    }

    /**
     * Phone number captured when a code was requested in modes 2 and 3; at submit time it is
     * compared with the text currently typed.
     */
    private var inputPhone = ""
    /**
     * Token from the last successful code send; it is cleared by setMode, so an empty token means
     * no code has been requested in the current mode.
     */
    private var token = ""
    /**
     * Set by onPhoneCode and by the mode 0/1 submit, and never cleared by setMode, so the code
     * typed in mode 0 or 1 is still available for the mode 2 or 3 submission.
     */
    private var smsVerify = ""
    private var userSmsVerify = ""

    /**
     * One timer instance is reused: setMode cancels it and each successful code send restarts it
     * from 60 seconds.
     */
    private val countTimer: CountDownTimer by lazy {
        CodeCountDownTimer(this)
    }

    /**
     * Keeps the first three and last characters, e.g. "13812345678" becomes "138****5678";
     * replaceRange needs inputPhone to have at least 7 characters.
     */
    private val maskedPhone: String
        get() = inputPhone.replaceRange(3, 7, "****")

    /**
     * Modes 0 and 1 request a code for the known phone. Modes 2 and 3 first take the number from
     * the input field and do nothing but show a toast if it is empty.
     */
    private fun requestCode() {
        when (mode) {
            0, 1 -> {
                // Only this branch shows the loading dialog before the request.
                showDialogLoading()
                viewModel.queryLinkPhone(phone)
            }

            2 -> {
                // Saved now so the submit step can reject a number that was edited after the code
                // was sent.
                inputPhone = inputPhoneEt.text.toString()
                if (StringUtils.isNotEmpty(inputPhone)) {
                    viewModel.checkLinkPhone(inputPhone)
                } else {
                    ToastUtils2.show("请输入子账号电话号码")
                }
            }

            3 -> {
                inputPhone = inputPhoneEt.text.toString()
                if (StringUtils.isNotEmpty(inputPhone)) {
                    viewModel.sendLinkPhoneCode(inputPhone)
                } else {
                    ToastUtils2.show("请输入新电话号码")
                }
            }
        }
    }

    /**
     * Any button finishes the activity; only callback index 0 also posts OptionEvenBusData(1) to
     * EventBus subscribers.
     */
    private fun showLimitDialog() {
        AgreementDialog.show(
            this, "温馨提示", "提示：您可以选择其他方式重新验证。",
            false, "今日验证码次数已达上限，请明日再试！", "取消", "重新认证"
        ) { index ->
            finish()
            if (index == 0) {
                EventBus.getDefault().post(OptionEvenBusData(1))
            }
        }
    }

    /**
     * Result code 1 stores the token and puts resJsonData into userSmsVerify, 4100 means the daily
     * limit was reached, and anything else is shown as a toast. Loading is dismissed in every
     * case, including a null bean.
     */
    private fun onLinkPhoneCode(bean: BaseBean?) {
        bean?.let {
            when (it.resCode) {
                1 -> {
                    token = it.resTokenData
                    userSmsVerify = it.resJsonData
                    countTimer.start()
                }

                4100 -> {
                    showLimitDialog()
                }

                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        dismissLoading()
    }

    /**
     * On success it chains straight into sending a code to inputPhone and leaves the loading state
     * untouched. A failure dismisses loading, and a null bean does nothing.
     */
    private fun onAuthLinkResult(bean: BaseBean?) {
        bean?.let {
            if (it.resCode == 1) {
                viewModel.sendPhoneCode(inputPhone)
            } else {
                ToastUtils2.show(it.resMsg)
                dismissLoading()
            }
        }
    }

    /**
     * Parses the JSON into UserAuthInfoBean and shows name, ID number and the masked phone.
     * Confirming the dialog logs the user out. An empty resJsonData with code 1 shows nothing.
     */
    private fun onUserInfoResult(it: BaseBean?) {
        it?.let {
            if (it.resCode == 1) {
                if (StringUtils.isNotEmpty(it.resJsonData)) {
                    var bean: UserAuthInfoBean =
                        JsonUtils.fromJson(it.resJsonData, UserAuthInfoBean::class.java)

                    val nameText = String.format("真实姓名：%s", bean.userName)
                    val idText = String.format("身份证号：%s", bean.idNumber)
                    val phoneText = String.format("手机号码：%s", maskedPhone)
                    AuthInfoDialog.show(this, nameText, idText, phoneText) {
                        logout()
                    }
                }
            } else {
                ToastUtils2.show(it.resMsg)
            }
        }
        dismissLoading()
    }

    private fun initListener() {
        inputCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // In mode 2 both fields must be complete, e.g. an 11-character phone and a 6-character
            // code; a 10-character phone keeps "next" disabled. Every other mode checks only that
            // the code has 6 characters.
            override fun afterTextChanged(s: Editable) {
                var str = s.toString()
                if (mode == 2) {
                    var typedPhone = inputPhoneEt.text.toString()
                    setNextEnabled(typedPhone.length == 11 && str.length == 6)
                } else {
                    setNextEnabled(str.length == 6)
                }
            }
        })

        inputPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Matters only in mode 2, where the phone length also gates the next button; in other
            // modes phone edits leave the button as it is.
            override fun afterTextChanged(s: Editable) {
                var str = s.toString()
                if (mode == 2) {
                    var typedCode = inputCodeEt.text.toString()
                    setNextEnabled(str.length == 11 && typedCode.length == 6)
                }
            }
        })

        // setOnClickNoRepeatAll guards the three views against repeated taps.
        setOnClickNoRepeatAll(backIv, codeTv, nextTv) { v ->
            when (v) {
                backIv -> {
                    finish()
                }

                codeTv -> {
                    requestCode()
                }

                nextTv -> {
                    // Order check: a code must have been sent in the current mode before anything
                    // is submitted.
                    if (token.isEmpty()) {
                        ToastUtils2.show("请先获取验证码")
                        return@setOnClickNoRepeatAll
                    }
                    var typedCode = inputCodeEt.text.toString()
                    if (typedCode.isEmpty()) {
                        ToastUtils2.show("请输入验证码")
                        return@setOnClickNoRepeatAll
                    }
                    when (mode) {
                        0, 1 -> {
                            // The typed code is kept in smsVerify so that a later mode 2 or 3 step
                            // can send it as oldLoginSmsVerify.
                            smsVerify = typedCode
                            showDialogLoading()
                            viewModel.submitRealName(
                                mapOf(
                                    "tokenSmsVerify" to token,
                                    "userLoginSmsVerify" to smsVerify,
                                    "userPhone" to phone
                                )
                            )
                        }

                        2 -> {
                            userSmsVerify = typedCode
                            showDialogLoading()
                            var typedPhone = inputPhoneEt.text.toString()
                            // inputPhone is the number the code was sent to. If the field now
                            // holds a different number, the request is stopped and loading is
                            // dismissed.
                            if (typedPhone != inputPhone) {
                                ToastUtils2.show("两次输入的手机号码不一致.")
                                dismissLoading()
                                return@setOnClickNoRepeatAll
                            }
                            viewModel.submitPhoneChange(
                                mapOf(
                                    "oldLoginSmsVerify" to if (authFrom == 1) smsVerify else verify,
                                    "oldUserPhone" to phone,
                                    "tokenSmsVerify" to token,
                                    "userLoginSmsVerify" to userSmsVerify,
                                    "userPhone" to typedPhone
                                )
                            )
                        }

                        3 -> {
                            userSmsVerify = typedCode
                            showDialogLoading()
                            var typedPhone = inputPhoneEt.text.toString()
                            if (typedPhone != inputPhone) {
                                ToastUtils2.show("两次输入的手机号码不一致.")
                                dismissLoading()
                                return@setOnClickNoRepeatAll
                            }
                            viewModel.submitAuthentication(
                                mapOf(
                                    "oldLoginSmsVerify" to if (authFrom == 1) smsVerify else verify,
                                    "oldUserPhone" to phone,
                                    "tokenSmsVerify" to token,
                                    "userLoginSmsVerify" to userSmsVerify,
                                    "userPhone" to typedPhone
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are registered before observers; both use views and the view model, which are only
     * created lazily on first access.
     */
    override fun initData() {
        initListener()
        initObserver()
    }

    /**
     * Each LiveData is observed with this activity as lifecycle owner, so callbacks stop once the
     * activity is destroyed.
     */
    private fun initObserver() {
        viewModel.getPhoneCodeLiveData().observe(this) {
            onPhoneCode(it)
        }

        viewModel.getRealNameLiveData().observe(this) {
            onAuthCode(it)
        }

        viewModel.getSignOutLiveData().observe(this) {
            onRealNameCode(it)
        }

        viewModel.getPhoneLiveData().observe(this) {
            onSubAccountAdded(it)
        }

        viewModel.getLinkPhoneLiveData().observe(this) {
            onLinkPhoneCode(it)
        }

        viewModel.getCheckLinkPhoneLiveData().observe(this) {
            onAuthLinkResult(it)
        }

        viewModel.getAuthLiveData().observe(this) {
            onUserInfoResult(it)
        }
    }


    /**
     * Same result-code handling as onLinkPhoneCode, but the code lands in smsVerify rather than
     * userSmsVerify.
     */
    private fun onPhoneCode(bean: BaseBean?) {
        bean?.let {
            when (it.resCode) {
                1 -> {
                    token = it.resTokenData
                    smsVerify = it.resJsonData
                    countTimer.start()
                }

                4100 -> {
                    showLimitDialog()
                }

                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        dismissLoading()
    }

    /**
     * After a successful check, mode 0 goes to adding a sub-account (2) and any other mode goes to
     * binding a new phone (3); setMode then clears the token so a new code is needed.
     */
    private fun onAuthCode(bean: BaseBean?) {
        bean?.let {
            if (it.resCode == 1) {
                if (mode == 0) {
                    setMode(2)
                } else {
                    setMode(3)
                }
            } else {
                ToastUtils2.show(it.resMsg)
            }
        }
        dismissLoading()
    }

    /**
     * Stores the token and userSmsVerify on code 1, shows the limit dialog on 4100, and otherwise
     * shows a toast; loading is dismissed in all cases.
     */
    private fun onRealNameCode(bean: BaseBean?) {
        bean?.let {
            when (it.resCode) {
                1 -> {
                    token = it.resTokenData
                    userSmsVerify = it.resJsonData
                    countTimer.start()
                }

                4100 -> {
                    showLimitDialog()
                }

                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        dismissLoading()
    }

    /**
     * On success it finishes and posts OptionEvenBusData(1); on failure it stays so the user can
     * retry.
     */
    private fun onSubAccountAdded(bean: BaseBean?) {
        bean?.let {
            if (it.resCode == 1) {
                ToastUtils2.show("添加子账号成功")
                finish()
                EventBus.getDefault().post(OptionEvenBusData(1))
            } else {
                ToastUtils2.show(it.resMsg)
            }
        }
        dismissLoading()
    }

    /**
     * Logs out of the EMClient chat SDK first. The error path calls onSuccess too, so the server
     * sign-out and local cleanup run whether or not that logout succeeded.
     */
    private fun logout() {
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                // Runs on the UI thread because it touches the view model and registers a LiveData
                // observer.
                runOnUiThread {
                    Log.e("tag", "run: 您已退出登录!")
                    SPUtils.getInstance().put("todayisinput", 0L)
                    viewModel.operPatientSignOutRequest(mapOf())
                    viewModel.getOperPatientSignOut().observe(this@PhoneAuthActivity) {
                        onSignOutResult(it)
                    }
                }
            }

            private fun onLogoutError() {
                onSuccess()
            }

            override fun onError(code: Int, error: String) {
                runOnUiThread {
                    onLogoutError()
                }
            }

            override fun onProgress(progress: Int, status: String) {

            }

            // Only a success code clears MMKV, the stored login token and hospital, and the
            // router, then closes every activity and opens PhoneLoginActivity; a failure just
            // shows a toast.
            private fun onSignOutResult(it: BaseBean?) {
                it?.let {
                    if (it.resCode == 1) {
                        MMKVUtil.clearNonTemp()
                        SPUtils.getInstance().put("requestLoginTokenValue", "")
                        SPUtils.getInstance().put("hospital", "")
                        ActionRouter.clear()
                        ActivityStack.getInstance().finishAll()
                        startActivity(
                            Intent(
                                this@PhoneAuthActivity,
                                PhoneLoginActivity::class.java
                            )
                        )
                    } else {
                        ToastUtils2.show(it.resMsg)
                    }
                }
            }
        })
    }

    override fun initView() {
        setMode(type)
    }


    /**
     * Every mode change cancels the countdown, clears the token and both inputs, and disables
     * next, so each step needs its own fresh code.
     */
    private fun setMode(newMode: Int) {
        mode = newMode
        countTimer.cancel()
        this.token = ""
        codeTv.isEnabled = true
        nextTv.isEnabled = false
        codeTv.text = "获取验证码"
        // Once the watchers are registered, these setText calls fire them with empty text, which
        // calls setNextEnabled(false) and restores the grey background.
        inputCodeEt.setText("")
        inputPhoneEt.setText("")
        when (mode) {
            // Shows the fixed phone line and hides the phone input, since the code goes to the
            // known phone.
            0, 1 -> {
                sendCodeTextTv.text = "短信验证码"
                tipTv.text = if (newMode == 0) {
                    "您正在设置共享子账号"
                } else {
                    "您正在更换绑定手机号码"
                }
                setVisible(phoneTextTv)
                setGone(phoneGroup)
                phoneTextTv.text = String.format("发送6位验证码至 %s", linkPhone)
                titleTv.text = if (newMode == 0) {
                    "手机号验证"
                } else {
                    "更换手机号码"
                }
                nextTv.text = "下一步"
            }

            // Hides the fixed phone line and shows the phone input, because the user types the
            // target number here.
            2, 3 -> {
                nextTv.text = "确定"
                setGone(phoneTextTv)
                setVisible(phoneGroup)
                sendCodeTextTv.text = if (newMode == 2) {
                    "添加子账号"
                } else {
                    "更换手机号码"
                }
                tipTv.text = if (newMode == 2) {
                    "您正在设置共享子账号"
                } else {
                    "您正在更换绑定手机号码"
                }
                titleTv.text = if (newMode == 2) {
                    "添加子账号"
                } else {
                    "更换手机号码"
                }
                inputPhoneEt.hint = if (newMode == 2) {
                    "请输入子账号电话号码"
                } else {
                    "请输入新电话号码"
                }

                // Moves focus from the code field to the phone field, since the number must be
                // entered before a code can be requested.
                inputCodeEt.clearFocus()
                inputPhoneEt.isFocusable = true
                inputPhoneEt.isFocusableInTouchMode = true
                inputPhoneEt.requestFocus()
            }
        }
    }

    /**
     * Keeps the enabled state and background in step: main_color when enabled and color_E9E9E9
     * when disabled.
     */
    private fun setNextEnabled(enabled: Boolean) {
        nextTv.isEnabled = enabled
        nextTv.setBackgroundResource(
            if (enabled) R.color.main_color else R.color.color_E9E9E9
        )
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_phone_auth
    }
}
