/*
 * Shows a fixed-height bottom popup that hosts an H5 page in a Tencent X5 WebView and gives that
 * page a native bridge. show2 builds the popup so that dragging, the back key and outside taps
 * cannot close it, and so that it is destroyed on dismiss. XPopup inflates the layout from
 * getImplLayoutId and then calls onCreate, which sets up the lazily built web helper and loads the
 * page. onDestroy tears the WebView down.
 */
package www.patient.jykj_zxyl.activity.scientific.dialog

import android.app.Activity
import android.content.Context
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.smtt.sdk.WebView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.SettingsUtil
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil
import www.patient.jykj_zxyl.base.http.HttpConfig

class DialogScientificHint : BottomPopupView {

    /**
     * Null when the one-argument constructor is used. In that case onCreate registers no bridge,
     * and webBaseLazy cannot be built because it needs a non-null activity.
     */
    private var activity: Activity? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, activity: Activity) : this(context) {
        this.activity = activity
    }

    companion object {

        fun show2(context: Context, activity: Activity) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupHeight(activity.getResources().getDimensionPixelOffset(R.dimen.size_460))
                .asCustom(DialogScientificHint(context, activity))
                .show()
        }
    }

    override fun onCreate() {
        // The font-scale setting, or 1.0 when it is unset. It reaches the page only as text
        // through the bridge.
        val f = SettingsUtil.getSetting(getContext(), "字体大小调整", 1.0f) as Float
        webBaseLazy?.setUseDynamicUrl(false)
            ?.setUrl(HttpConfig.getBaseUrl() + "scientific/pages/postopRehabilitation/index")
            ?.setupWebView { webView ->
                // Registers the native bridge that the H5 page calls
                activity?.let { act ->
                    webView.addJavascriptInterface(
                        H5JsKit(webView, AppInfoUtils2.getToken(), f.toString(), act, this@DialogScientificHint),
                        "jiuyiAndroid"
                    )
                    Unit
                }
                Unit
            }?.load()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scientific_hint_layout
    }

    /**
     * Built on first access, which must come after the layout is inflated, because the constructor
     * looks up the web, progress-bar and container views by id.
     */
    private val webBaseLazy: TxH5WebBaseUtil by lazy {
        TxH5WebBaseUtil(
            activity!!,
            findViewById<WebView>(R.id.web),
            findViewById<ProgressBar>(R.id.progressBar),
            findViewById<RelativeLayout>(R.id.webLayout)
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        webBaseLazy?.destroyWebView()
    }
}
