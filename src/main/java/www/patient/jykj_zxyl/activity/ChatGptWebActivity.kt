/*
 * Shows the GPT chat web page in a WebView, opened with an optional chat id from the intent, and
 * gives the page's JavaScript access to a JsBridge. Back presses move through the web history
 * before the activity closes, and injectTokenAsync sends the patient's login details into the page
 * by calling its getIosToken function.
 */
package www.patient.jykj_zxyl.activity

import android.annotation.SuppressLint

import com.tencent.smtt.sdk.WebView

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil
import www.patient.jykj_zxyl.base.http.HttpConfig
import www.patient.jykj_zxyl.util.JsBridge

/**
 * GPT聊天页面
 */

class ChatGptWebActivity : BaseActivity() {
    val patientInfo: ProvideViewSysUserPatientInfoAndRegion? = UserInfoRouter.getUserInfo()
    /**
     * Lazy, so findViewById runs at first use in initView rather than at construction, before any
     * layout exists.
     */
    private val webBaseUtil: TxH5WebBaseUtil by lazy {
        TxH5WebBaseUtil(
            this,
            findViewById(R.id.webView),
            findViewById(R.id.progressBar),
            findViewById(R.id.webView)
        )
    }

    private val chatId: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing extra becomes an empty string, which loads the base URL without a query.
        intent.getStringExtra("chatId") ?: ""
    }
    private var chatUrl = "${HttpConfig.getBaseUrl()}gptmobile"
    override fun setLayoutId() = R.layout.activity_chat_gpt_web

    override fun initView() {
        super.initView()
        val finalUrl = if (chatId.isEmpty()) {
            chatUrl
        } else {
            "$chatUrl?chatId=$chatId"
        }
        webBaseUtil
            .setUrl(finalUrl)
            .setUseDynamicUrl(false)
            .setupWebView {
                // Page scripts reach the JsBridge under the name jiuyiAndroid.
                it.addJavascriptInterface(JsBridge(this@ChatGptWebActivity), "jiuyiAndroid")
            }
            .load()
    }

    override fun onBackPressed() {
        if(findViewById<WebView>(R.id.webView).canGoBack()){
            findViewById<WebView>(R.id.webView).goBack()
        }else{
            super.onBackPressed()
        }
    }
    fun closePage() {
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        webBaseUtil.destroyWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun injectTokenAsync() {
        // Posted through ThreadUtils; nothing is sent if no patient info was available when the
        // activity was created.
        ThreadUtils.getInstance().post {
            if (patientInfo == null) return@post
            // Fields are joined with ^, giving token^patientCode^userName^android^userLogoUrl.
            val token =
                AppInfoUtils2.getToken() + "^" + patientInfo.patientCode + "^" + patientInfo.userName + "^android^" + patientInfo.userLogoUrl
            // Escape so the value stays inside the single-quoted JavaScript string literal
            val escapedToken = token.replace("\\", "\\\\").replace("'", "\\'")
            findViewById<WebView>(R.id.webView)
                .loadUrl("javascript:getIosToken('" + escapedToken + "')")
        }
    }
}
