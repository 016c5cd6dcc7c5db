package www.patient.jykj_zxyl.activity.myself

import android.webkit.JavascriptInterface

/**
 * The bridge the drug page calls as "jiuyiAndroid": each call goes to DrugWebActivity's handler of
 * the same name.
 */
class DrugWebJsInterface(private val activity: DrugWebActivity) {

    @JavascriptInterface
    fun UploadVideoImage(imgNum: Int, src_s: Int, src_x: Int) = activity.UploadVideoImage(imgNum, src_s, src_x)

    @JavascriptInterface
    fun customDrug() = activity.customDrug()

    @JavascriptInterface
    fun selectDrug(s: String) = activity.selectDrug(s)

    @JavascriptInterface
    fun setModeAndFinish(s: String) = activity.setModeAndFinish(s)

    @JavascriptInterface
    fun getToken() = activity.sendToken()
}
