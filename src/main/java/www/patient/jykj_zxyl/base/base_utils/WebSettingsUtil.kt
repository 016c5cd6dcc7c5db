package www.patient.jykj_zxyl.base.base_utils

import android.app.Activity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/** The settings the app's H5 pages need on an X5 WebView. */
object WebSettingsUtil {

    /** Scripts, DOM storage and page-wide layout, zoom off. */
    @JvmStatic
    fun initSettings(activity: Activity, webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /** The same, for pages that open local files (the PDF viewer) and keep the text at its size. */
    @JvmStatic
    fun initSettingsAlt(activity: Activity, webView: WebView) {
        initSettings(activity, webView)
        webView.settings.apply {
            setAllowFileAccessFromFileURLs(true)
            textZoom = 100
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
