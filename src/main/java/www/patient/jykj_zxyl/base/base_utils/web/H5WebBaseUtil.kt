package www.patient.jykj_zxyl.base.base_utils.web

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.PlatformData
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil2
import www.patient.jykj_zxyl.base.base_utils.RelationHelper
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.UrlValidator
import www.patient.jykj_zxyl.base.base_utils.WebErrorViewUtil
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone

/**
 * The system-WebView twin of TxH5WebBaseUtil: loads one page (a fixed URL, or one the platform
 * configuration gives for a type), shows its progress, its title bar and, for a page that fails,
 * the error panel. With setUseCallback(true) the page's state (0 loaded, 1 failed) goes to the
 * state callback instead of the error panel.
 */
class H5WebBaseUtil(
    private val activity: Activity,
    private val webView: WebView,
    private val progressBar: ProgressBar?,
    private val webLayout: View
) {
    private val errorView by lazy { WebErrorViewUtil(activity) }
    private var url = ""
    private var title = ""
    private var dynamic = false
    private var type = -1
    private var param = ""
    private var share = false
    private var needRelation = false
    private var relationCode = ""
    private var longClickable = false
    private var videoLayout: FrameLayout? = null
    private var useCallback = false
    private var failed = false
    private var loadingCallback: ((Int) -> Unit)? = null
    private var stateCallback: ((Int) -> Unit)? = null

    fun setUrl(u: String?) = apply { url = u ?: "" }
    fun setActTitle(t: String) = apply { title = t }
    fun setDynamic(d: Boolean) = apply { dynamic = d }
    fun setTypeAndParam(t: Int, p: String) = apply { type = t; param = p }
    fun setRelationWithShare(show: Boolean, code: String) = apply { share = show; relationCode = code }
    fun setRelation(need: Boolean, code: String) = apply { needRelation = need; relationCode = code }
    fun setLongClickable(l: Boolean) = apply { longClickable = l }
    fun setLayout(layout: FrameLayout?) = apply { videoLayout = layout }
    fun setUseCallback(use: Boolean) = apply { useCallback = use }

    /** Hears 0 when a page starts loading and 1 when it is done. */
    fun setCallback(call: (Int) -> Unit) = apply { loadingCallback = call }

    /** Hears the page's state: 0 loaded, 1 failed. */
    fun setStateCallback(call: (Int) -> Unit) = apply { stateCallback = call }

    /** Shows the title bar with the title, back and (when sharing) share buttons, or hides it. */
    fun initTitleView(show: Boolean) = apply {
        val bar = activity.findViewById<RelativeLayout>(R.id.titleLayout) ?: return@apply
        if (!show) {
            bar.setGone()
            return@apply
        }
        activity.findViewById<AppCompatTextView>(R.id.titleTv)?.text = title
        setOnClickNoRepeatAll(activity.findViewById<AppCompatImageView>(R.id.backIv)) { activity.onBackPressed() }
        activity.findViewById<AppCompatImageView>(R.id.shareIv)?.let { shareIv ->
            shareIv.setVisibleOrGone(share)
            setOnClickNoRepeatAll(shareIv) {
                AgreementDialog.showShareDialog(activity, 3, relationCode, false, AppInfoUtils2.getEnv()) {}
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(call: (WebView) -> Unit) = apply {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        if (longClickable) {
            webView.isLongClickable = true
            webView.setOnLongClickListener { true }
        }
        call.invoke(webView)
        webView.webChromeClient = object : WebChromeClient() {
            private var fullScreen: View? = null

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                progressBar?.setVisibleOrGone(newProgress < 100)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                val layout = videoLayout ?: return callback.onCustomViewHidden()
                fullScreen = view
                layout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                layout.setVisible()
            }

            override fun onHideCustomView() {
                videoLayout?.removeView(fullScreen)
                videoLayout?.setGone()
                fullScreen = null
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                failed = false
                loadingCallback?.invoke(0)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loadingCallback?.invoke(1)
                if (!failed) setState(0)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame != false) {
                    failed = true
                    setState(1)
                }
            }
        }
        if (needRelation && StringUtils.isNotEmpty(relationCode)) {
            RelationHelper.getInstance().bind(relationCode, null)
        }
    }

    /** Loads the page: the dynamic one of its type, else the URL; offline, or with no URL, it fails. */
    fun load() {
        if (!PermissionUtil2.isNetworkAvailable(activity)) {
            setState(1)
        } else if (dynamic) {
            fetchUrl()
        } else if (StringUtils.isNotEmpty(url)) {
            loadChecked(url)
        } else {
            setState(1)
        }
    }

    private fun loadChecked(page: String) {
        UrlValidator.check(page, object : UrlValidator.UrlValidatorListener {
            override fun onVerifyResult(success: Boolean) {
                if (success) webView.loadUrl(page) else setState(1)
            }

            override fun onVerifyError(e: Exception?) {
                setState(1)
            }
        })
    }

    /** Asks the platform configuration for the page of this type, as TxH5WebBaseUtil does. */
    private fun fetchUrl() {
        val map = RequestParams.create()
        map["env"] = AppInfoUtils2.getEnv()
        loadingCallback?.invoke(0)
        ApiClient.getApi().getPlatformData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers<BaseBean>()).subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    loadingCallback?.invoke(1)
                    setState(1)
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    loadingCallback?.invoke(1)
                    val data = if (baseBean.resCode == 1) JsonUtils.fromJson(baseBean.resJsonData, PlatformData::class.java) else null
                    url = when (type) {
                        0 -> data?.scalePatientUrl?.let { "$it?$param" }
                        1 -> data?.scl90Url?.let { "$it?$param" }
                        2 -> data?.signTgSurveyUrl?.let { "$it?$param" }
                        3 -> data?.changeDetailUrl?.let { "$it?userType=0" }
                        4 -> data?.frozenDetailUrl
                        5 -> data?.withdrawalDetailUrl?.let { "$it?$param" }
                        6 -> data?.drugMarketUrl
                        7 -> data?.writeOffList
                        8 -> data?.writeOffOrderDetail?.let { "$it?$param" }
                        else -> null
                    } ?: ""
                    if (url.isEmpty()) setState(1) else loadChecked(url)
                }
            })
    }

    /** 0 shows the page; 1 shows the error panel, whose button loads the page again. */
    private fun setState(state: Int) {
        if (useCallback) {
            stateCallback?.invoke(state)
            return
        }
        webLayout.setVisibleOrGone(state == 0)
        errorView.setUi(state) { load() }
    }

    /** Takes the clients off and destroys the WebView; it must not be used afterwards. */
    fun destroyWebView() {
        webView.webChromeClient = null
        webView.webViewClient = WebViewClient()
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }
}
