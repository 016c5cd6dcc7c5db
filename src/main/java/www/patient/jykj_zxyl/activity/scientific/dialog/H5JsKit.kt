package www.patient.jykj_zxyl.activity.scientific.dialog

import android.app.Activity
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebView
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils

/**
 * Bridge the page in DialogScientificHint calls as "jiuyiAndroid": it hands the session to the page
 * and closes the sheet, the jobs the other H5 bridges do for their screens.
 */
class H5JsKit(
    private val web: WebView,
    private val token: String,
    private val fontSizeScale: String,
    private val activity: Activity,
    private val dialog: DialogScientificHint
) {

    @JavascriptInterface
    fun BackPage() = activity.runOnUiThread { dialog.dismiss() }

    @JavascriptInterface
    fun getNewToken() = activity.runOnUiThread {
        val user = UserInfoRouter.getUserInfo()
        val map = mapOf(
            "token" to token, "userCode" to (user?.patientCode ?: ""), "userName" to (user?.userName ?: ""),
            "modelType" to "android", "font" to fontSizeScale
        )
        web.loadUrl("javascript:getNewIosToken('${JsonUtils.toJson(map)}')")
    }
}
