package webvideo

import android.view.ViewGroup

/** What VideoChromeClient asks of its page: where a full-screen video goes, and the load progress. */
interface VideoChromeCallback {
    /** true when a page video went full screen, false when it came back. */
    fun onCustomViewToggled(fullScreen: Boolean)

    fun getVideoContainer(): ViewGroup

    fun onProgress(newProgress: Int)
}
