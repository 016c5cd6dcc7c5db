/*
 * Hosts a page's full-screen video for an X5 WebView and forwards load progress to the page.
 * onShowCustomView stores the video view and its X5 callback, then puts the view in the callback's
 * container. onHideCustomView takes the stored view out and clears both fields. These two fields
 * are the only state, so at most one full-screen view is held at a time.
 */
package webvideo

import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * An X5 chrome client that shows a page's full-screen video in the container the callback gives,
 * and takes it out again when the page leaves full screen.
 */
class VideoChromeClient(private val callback: VideoChromeCallback) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    override fun onShowCustomView(view: View, viewCallback: IX5WebChromeClient.CustomViewCallback) {
        // A second full-screen request while one is shown is refused: X5 is told at once that the
        // new view is hidden, and the held view and callback stay as they are.
        if (customView != null) {
            viewCallback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = viewCallback
        val container = callback.getVideoContainer()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        callback.onCustomViewToggled(true)
    }

    override fun onHideCustomView() {
        // With nothing shown, either never shown or already hidden, it returns before touching the
        // container, so onCustomViewToggled(false) is reported once per shown video.
        val view = customView ?: return
        val container = callback.getVideoContainer()
        container.removeView(view)
        container.visibility = View.GONE
        customView = null
        // customView is already null here, so a hide that re-enters from this call stops at the
        // null check above.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        callback.onCustomViewToggled(false)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback.onProgress(newProgress)
    }
}
