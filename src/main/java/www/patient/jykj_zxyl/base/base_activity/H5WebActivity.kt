/*
 * Hosts a web page in an in-app WebView set up from Intent extras, and gives the page a JavaScript
 * bridge to close the screen, open verification and get the user's token. The companion start
 * functions write the extras, and initView reads them through lazy properties. initView passes
 * them through the TxH5WebBaseUtil builder chain and ends with load. When type is 1 the activity
 * also listens on EventBus so a NewRefreshH5Data event can reload the page with its cache cleared.
 * Back presses walk the WebView history before the screen closes.
 */
package www.patient.jykj_zxyl.base.base_activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface

import com.tencent.smtt.sdk.WebView

import kotlinx.android.synthetic.main.base_activity_h5_web.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.NewRefreshH5Data
import www.patient.jykj_zxyl.base.base_router.ArouterHelper
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil

class H5WebActivity : BaseActivity() {

    /**
     * Each extra is read lazily on first access, once the Intent is available; a missing string
     * extra becomes "".
     */
    private val url by lazy {
        intent.getStringExtra("url") ?: ""
    }
    private val doctorCode by lazy {
        intent.getStringExtra("doctorCode") ?: ""
    }
    private val relationCode by lazy {
        intent.getStringExtra("relationCode") ?: ""
    }
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val isDynamicUrl by lazy {
        intent.getBooleanExtra("isDynamicUrl", false)
    }

    private val isShare by lazy {
        intent.getBooleanExtra("isShare", false)
    }

    /**
     * Defaults to true when the extra is absent, while the other boolean flags default to false.
     */
    private val isTitle by lazy {
        intent.getBooleanExtra("isTitle", true)
    }
    private val isHealth by lazy {
        intent.getBooleanExtra("isHealth", false)
    }

    /**
     * An absent type gives -1, which matches neither 0 nor 1, so there is no EventBus registration
     * and the "from=1" parameter is used.
     */
    private val mType by lazy {
        intent.getIntExtra("type", -1)
    }

    /**
     * Lazy, so the synthetic view references are resolved on first use in initView rather than
     * when the activity is constructed.
     */
    private val webBase by lazy {
        TxH5WebBaseUtil(
            this,
            web,
            progressBar,
            webLayout
        )
    }

    override fun setLayoutId(): Int {
        return R.layout.base_activity_h5_web
    }


    override fun initData() {

    }


    override fun initView() {
        // Guarded by isRegistered because EventBus throws if the same subscriber is registered
        // twice.
        if (mType == 1 && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Type 0 with doctorCode "D1" gives "doctorCode=D1"; type 0 with an empty code, or any
        // other type, gives "from=1".
        val from = if (mType == 0 && doctorCode.isNotEmpty()) "doctorCode=${doctorCode}" else "from=1"
        // The setters run first, then webInitView and setupWebView, and load comes last, so the
        // page starts loading only after the configuration and the bridge are applied.
        webBase.setShareConfig(isShare, relationCode, AppInfoUtils2.getEnv())
                .setTitle(title)
                .setUseDynamicUrl(isDynamicUrl).setUrl(url)
                .setCustomView(flVideo)
                .setTypeAndParam(mType, from)
                .setRelation(true, relationCode)
                .setLongClickEnabled(isHealth)
                .setStateListener {
                    // State 0 shows the loading dialog; any other state value dismisses it.
                    if (it == 0) {
                        showDialogLoading()
                    } else {
                        dismissLoading()
                    }
                }
                .webInitView(isTitle)
                .setupWebView {
                    // Registered before load so scripts on the first page can already call the
                    // bridge; the token and font scale are captured as strings at this moment.
                    it.addJavascriptInterface(
                            H5JsKit(it, AppInfoUtils2.getToken(), fontSizeScale.toString(), this),
                            "jiuyiAndroid"
                    )
                }
                .load()
    }

    // Bridge exposed to the page scripts as "jiuyiAndroid"
    class H5JsKit(private val web: WebView, private var token: String, private var fontSizeScale: String, var activity: H5WebActivity) {

        /**
         * May be null; in getNewToken null fields become "", but in getToken's string template
         * they appear as the text "null".
         */
        private val doctorInfo by lazy {
            UserInfoRouter.getUserInfo()
        }

        // Escapes a value for use inside a single-quoted JavaScript string
        private fun escapeJs(value: String): String {
            // Backslashes are replaced first so the backslashes added for quotes and line breaks
            // are not doubled again; for example a'b becomes a\'b.
            return value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
        }

        /**
         * Bridge calls arrive off the UI thread, so each method posts its work through ThreadUtils
         * before touching the activity or the WebView.
         */
        @JavascriptInterface
        fun BackPage(str: String) {
            ThreadUtils.getInstance().post {
                activity.finish()
            }
        }

        @JavascriptInterface
        fun ToRenzheng() {
            ThreadUtils.getInstance().post {
                ArouterHelper.build("http://www.jiuyiteck.com/app/user/verified").navigation()
            }
        }

        /**
         * Builds a map of token, userCode, userName, modelType and font, serializes it to JSON,
         * and passes it as a single-quoted argument to the page's getNewIosToken.
         */
        @JavascriptInterface
        fun getNewToken() {
            ThreadUtils.getInstance().post {
                val map = mutableMapOf<String, String>()
                map["token"] = token
                map["userCode"] = doctorInfo?.patientCode ?: ""
                map["userName"] = doctorInfo?.userName ?: ""
                map["modelType"] = "android"
                map["font"] = fontSizeScale
                web.loadUrl("javascript:getNewIosToken('" + escapeJs(JsonUtils.toJson(map)) + "')")
            }
        }

        /**
         * Joins six fields with "^" in a fixed order: token, patientCode, userName, "android",
         * font scale, userLogoUrl, for example "t^P1^Ann^android^1.0^u".
         */
        @JavascriptInterface
        fun getToken() {
            ThreadUtils.getInstance().post {
                web.loadUrl("javascript:getIosToken('${escapeJs("$token^${doctorInfo?.patientCode}^${doctorInfo?.userName}^android^${fontSizeScale}^${doctorInfo?.userLogoUrl}")}')")
            }
        }

    }

    /**
     * The registration check is needed because only type 1 registers with EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        webBase.destroyWebView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode makes the reload run on the UI thread, which the WebView requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: NewRefreshH5Data) {
        Log.i("=============", "12312312312312312")
        if (msg.isRefresh) {
            webBase.reloadClearingCache()
        }
    }


    /**
     * Steps back through the page history first; the activity closes only when there is no history
     * left.
     */
    override fun onBackPressed() {
        if (web.canGoBack()) {
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Sends no url extra, so url is "" and isDynamicUrl is true; type defaults to 0, which
         * selects the doctorCode parameter when a code is given.
         */
        fun startDoctorUrl(context: Context, title: String?, type: Int = 0, doctorCode: String = "") {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("isDynamicUrl", true)
            intent.putExtra("type", type)
            intent.putExtra("doctorCode", doctorCode)
            intent.putExtra("isTitle", false)
            intent.putExtra("title", title)
            context.startActivity(intent)

        }

        fun startUrl(context: Context, url: String?, title: String?) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isDynamicUrl", false)
            intent.putExtra("isTitle", true)
            context.startActivity(intent)

        }

        fun startWithRelation(context: Context, url: String?, title: String?, relationCode: String?) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("relationCode", relationCode)
            intent.putExtra("isDynamicUrl", false)
            intent.putExtra("isTitle", true)
            context.startActivity(intent)

        }

        fun startHealth(context: Context, url: String?, title: String?, relationCode: String?, isHealth: Boolean) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("relationCode", relationCode)
            intent.putExtra("isDynamicUrl", false)
            intent.putExtra("isTitle", true)
            intent.putExtra("isHealth", isHealth)
            context.startActivity(intent)
        }


        fun startUrlWithTitle(context: Context, url: String?, isTitle: Boolean) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isDynamicUrl", false)
            intent.putExtra("isTitle", isTitle)
            context.startActivity(intent)
        }

        /**
         * Also sets isHealth, which enables long clicks on the page besides the share
         * configuration.
         */
        fun startShare(context: Context, url: String?, title: String?, relationCode: String?) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("relationCode", relationCode)
            intent.putExtra("isDynamicUrl", false)
            intent.putExtra("isTitle", true)
            intent.putExtra("isShare", true)
            intent.putExtra("isHealth", true)
            context.startActivity(intent)
        }
    }


}
