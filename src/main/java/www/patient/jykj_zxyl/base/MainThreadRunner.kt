package www.patient.jykj_zxyl.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat

/**
 * Runs work on the main thread, and small text helpers the dialogs share.
 */
object MainThreadRunner {

    private val handler = Handler(Looper.getMainLooper())

    /** Runs action now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMain(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else handler.post(action)
    }

    /** A counter text such as "3/18" with its leading number (the digits of count) in the theme colour. */
    @JvmStatic
    fun styleText(text: String, count: Int): CharSequence {
        val styled = SpannableString(text)
        val end = minOf(count.toString().length, text.length)
        styled.setSpan(ForegroundColorSpan(Color.parseColor("#799DFE")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styled
    }

    /** A text the server sends with HTML markup, as styled text. */
    @JvmStatic
    fun styleText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
