package www.patient.jykj_zxyl.clinic

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil

class ExpandH5Activity : BaseActivity() {

    companion object {

        fun start(context: Context, id: String, type: Int) {
            val intent = Intent(context, ExpandH5Activity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra defaults to 1, which selects the first title in initView.
     */
    private val type by lazy {
        intent.getIntExtra("type", 1)
    }

    private val idArg by lazy {
        intent.getStringExtra("id") ?: ""
    }

    /**
     * Built on first use, so it must not be touched before the layout holding webView and
     * progressBar is set.
     */
    private val webBase: TxH5WebBaseUtil by lazy {
        TxH5WebBaseUtil(
            this,
            findViewById<WebView>(R.id.webView),
            findViewById<ProgressBar>(R.id.progressBar),
            this.findViewById(R.id.webView)
        )
    }

    override fun setLayoutId(): Int = R.layout.patient_activity_expand_h5

    override fun initData() {

    }

    override fun initView() {
        val title = if (type == 1) "科研成果" else "媒体报导"
        // For example, id "42" with type 2 gives "id=42&type=2".
        val param = "id=$idArg&type=$type"
        // The bridge is attached inside setupWebView, before load, so the page can call it from
        // its first script. Loading state 0 shows the dialog, and any other value dismisses it.
        webBase.setTitle(title)
            .webInitView(true)
            .setUseDynamicUrl(true)
            .setTypeAndParam(9, param)
            .setStateListener { i: Int -> if (i == 0) showDialogLoading() else dismissLoading() }
            .setupWebView { webView: WebView ->
                webView.addJavascriptInterface(
                    UserH5JsKit(
                        findViewById<WebView>(R.id.webView),
                        AppInfoUtils2.getToken(),
                        this@ExpandH5Activity.fontSizeScale.toString(),
                        this@ExpandH5Activity
                    ), "jiuyiAndroid"
                )
            }.load()
    }

    class UserH5JsKit(
        private val web: WebView,
        private val token: String,
        private val fontSizeScale: String,
        var activity: ExpandH5Activity
    ) {

        // Hands the session token and patient details to the page as one '^'-separated string
        private fun pushToken() {
            // Kotlin turns null into "null" here. With token "t", no patient info and scale "1.0",
            // the result is "t^null^null^android^1.0^null".
            val url =
                token + '^' + patientInfo?.patientCode + '^' + patientInfo?.userName + '^' + "android^" + fontSizeScale + '^' + patientInfo?.userLogoUrl
            // The string is escaped because it is placed inside single quotes in the JavaScript
            // call.
            web.loadUrl("javascript:getIosToken('${escapeJsString(url)}')")
        }

        private fun escapeJsString(value: String): String {
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when {
                    c == '\\' -> sb.append("\\\\")
                    c == '\'' -> sb.append("\\'")
                    c == '"' -> sb.append("\\\"")
                    c < ' ' || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029' ->
                        sb.append(String.format("\\u%04x", c.toInt()))
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * Looked up once, on the first pushToken, and reused by this kit after that.
         */
        private val patientInfo: ProvideViewSysUserPatientInfoAndRegion? by lazy {
            UserInfoRouter.getUserInfo()
        }

        private fun openLink(link: String) {
            H5WebActivity.startUrl(activity, link, "")
        }

        @JavascriptInterface
        fun getToken() {
            // Calls from JavaScript do not arrive on the WebView's thread, so the work is posted
            // through ThreadUtils.
            ThreadUtils.getInstance().post { pushToken() }
        }

        @JavascriptInterface
        fun peerLink(link: String) {
            ThreadUtils.getInstance().post { openLink(link) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webBase.destroyWebView()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the page when the activity returns to the front, for example after a link opened
        // through peerLink is closed.
        findViewById<WebView>(R.id.webView).reload()
    }
}
