package www.patient.jykj_zxyl.capitalpool

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_web_account.*
import org.json.JSONObject
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.SettingsUtil
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil

class AccountWebActivity : BaseActivity() {
    companion object {
        /**
         * Both values travel as intent extras; a null balance is read back as "0" when the
         * activity reads it.
         */
        fun start(context: Activity, detailType: Int, balanceMoney: String? = "") {
            context.startActivity(Intent(context, AccountWebActivity::class.java).apply {
                putExtra("detailType", detailType)
                putExtra("balanceMoney", balanceMoney)
            })
        }
    }

    /**
     * A missing extra reads as 0, which falls into the -1 page type below.
     */
    private val detailType by lazy { intent.getIntExtra("detailType", 0) }
    private val balanceMoney by lazy { intent.getStringExtra("balanceMoney") ?: "0" } // 余额
    private val webBase by lazy {
        TxH5WebBaseUtil(this@AccountWebActivity,
                webView,
                progressBar,
                webView)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_web_account
    }

    override fun initView() {
        super.initView()
        // The stored font scale, 1.0 by default, is cast to Float here and later handed to the
        // script bridge as text, for example "1.0".
        fontSizeScale = SettingsUtil.getSetting(this, "字体大小调整", 1.0f) as Float
        // Maps the caller's detail type to the page type the web layer expects: 100 gives 3, 200
        // gives 4, 300 gives 5, and any other value gives -1.
        var jsType = when (detailType) {
            100 -> 3
            200 -> 4
            300 -> 5
            else -> -1
        }
        // Only type 300 sends a query, for example "balanceMoney=12.5"; every other type sends an
        // empty parameter.
        val path = when (detailType) {
            300 -> "balanceMoney=$balanceMoney"
            else -> ""
        }
        // 0 means loading started, anything else means it finished
        webBase.webInitView().setUseDynamicUrl(true).setTypeAndParam(jsType, path).setStateListener {
            if (it == 0) showDialogLoading() else dismissLoading()
        }.setupWebView {
            // Page scripts reach the kit under the name "jiuyiAndroid". The token and font scale
            // are read once, at setup.
            it.addJavascriptInterface(AccountJsKit(webView, AppInfoUtils2.getToken(), fontSizeScale.toString(), this), "jiuyiAndroid")
        }.load()
    }

    class AccountJsKit(private val web: WebView, private var token: String, private var fontSizeScale: String, var activity: Activity) {
        private val patientInfo by lazy { UserInfoRouter.getUserInfo() }

        /** 把token传给h5 供h5使用 */
        private fun pushTokenToWeb() {
            // If no user info is available, nothing is pushed to the page.
            patientInfo?.apply {
                // Six fields are joined with "^", for example token^code^name^android^1.0^logoUrl.
                // A null field appears as the text "null".
                val mToken = token + "^" +
                        this.patientCode + "^" +
                        this.userName + "^" +
                        "android" + "^" +
                        fontSizeScale + "^" +
                        this.userLogoUrl
                // quote escapes the value into a JavaScript string literal, so quotes in a user
                // name cannot break the call.
                web.loadUrl("javascript:getIosToken(${JSONObject.quote(mToken)})")
                Log.i("Platform======", "getIosToken")
            }
        }

        /** 原生提供h5的方法 */
        @JavascriptInterface
        fun getToken() {
            // Bridge calls come in off the UI thread, so the push goes through ThreadUtils rather
            // than running inline.
            ThreadUtils.getInstance().post {
                pushTokenToWeb()
            }
        }

        @JavascriptInterface
        fun newBack(params: String) {
            // The page's argument is ignored, and any call simply closes the activity.
            activity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webBase.destroyWebView()
    }
}
