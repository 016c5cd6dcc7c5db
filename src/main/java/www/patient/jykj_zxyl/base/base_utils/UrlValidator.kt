package www.patient.jykj_zxyl.base.base_utils

import java.net.URI

/** Checks that a page address is one the web screens may load: http(s) with a host, or a local file. */
object UrlValidator {

    interface UrlValidatorListener {
        fun onVerifyResult(success: Boolean)
        fun onVerifyError(e: Exception?)
    }

    @JvmStatic
    fun check(url: String, listener: UrlValidatorListener) {
        val ok = try {
            val uri = URI(url.trim())
            when (uri.scheme?.lowercase()) {
                "http", "https" -> !uri.host.isNullOrEmpty()
                "file" -> true
                else -> false
            }
        } catch (e: Exception) {
            listener.onVerifyError(e)
            return
        }
        listener.onVerifyResult(ok)
    }
}
