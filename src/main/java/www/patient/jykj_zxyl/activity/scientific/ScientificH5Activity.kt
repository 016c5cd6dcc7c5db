/*
 * Hosts a web page in a Tencent X5 WebView and lets the page's script open native screens. The
 * activity reads url, title and projectCode from its launch intent and configures a
 * TxH5WebBaseUtil wrapper. It then registers ScientificH5JsKit under the name "jiuyiAndroid". Most
 * bridge methods parse a JSON string from the page into a bean and start the matching activity
 * with its fields as extras. getNewToken goes the other way and pushes session and display
 * settings into the page. The back key walks the web history before closing the screen.
 */
package www.patient.jykj_zxyl.activity.scientific

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface

import com.tencent.smtt.sdk.WebView

import java.util.LinkedHashMap

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.ChatGptWebActivity
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.ApiClient
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil
import www.patient.jykj_zxyl.bean.ScientificInputData
import www.patient.jykj_zxyl.bean.ScientificMedicalData
import www.patient.jykj_zxyl.bean.ScientificSubscribeData
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity
import www.patient.jykj_zxyl.health.activity.HealthWebActivity
import www.patient.jykj_zxyl.health.activity.HistoryMoodActivity
import www.patient.jykj_zxyl.health.activity.RecordSymptomActivity
import www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity
import www.patient.jykj_zxyl.science.TikTokActivity
import www.patient.jykj_zxyl.search.activity.SearchActivity
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class ScientificH5Activity : BaseActivity() {
    /**
     * Missing extras become empty strings, so these lazy values are never null when initView reads
     * them.
     */
    private val url by lazy { intent.getStringExtra("url") ?: "" }
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val projectCode by lazy { intent.getStringExtra("projectCode") ?: "" }
    /**
     * Lazy, so the views are looked up on first use in initView, after the layout has been set,
     * rather than when the activity object is constructed.
     */
    private val webBase by lazy { TxH5WebBaseUtil(this, findViewById(R.id.web), findViewById(R.id.progressBar), findViewById(R.id.webLayout)) }

    override fun setLayoutId(): Int {
        return R.layout.activity_scientific_h5_web
    }

    override fun initView() {
        // The bridge is added inside setupWebView ahead of load(), so the first page already sees
        // jiuyiAndroid. The progress listener shows the loading dialog only at 0 and dismisses it
        // for any other value.
        webBase.setTitle(title).webInitView(false).setUrl(url)
            .setCustomView(findViewById(R.id.flVideo))
            .setStateListener { progress ->
                if (progress == 0) showDialogLoading()
                else dismissLoading()
            }
            .setupWebView { web ->
                web.addJavascriptInterface(
                    ScientificH5JsKit(web, AppInfoUtils2.getToken(), fontSizeScale.toString(), projectCode, this),
                    "jiuyiAndroid"
                )
            }
            .load()
    }

    /**
     * Steps back through the page history; the activity closes only when there is no earlier page
     * to return to.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.web).canGoBack()) {
            findViewById<WebView>(R.id.web).goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object Launcher {
        /**
         * Null arguments are stored as null extras, which the lazy fields above turn into empty
         * strings.
         */
        fun start(context: Context, url: String?, title: String?, projectCode: String?) {
            val intent = Intent(context, ScientificH5Activity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("projectCode", projectCode)
            context.startActivity(intent)
        }
    }

    // Bridge exposed to the page as "jiuyiAndroid"; each call is handed to the UI thread.
    class ScientificH5JsKit(
        private val web: WebView,
        private var token: String,
        private var fontSizeScale: String,
        private var projectCode: String,
        var activity: ScientificH5Activity
    ) {
        /**
         * Resolved on the first getNewToken call and then kept. It may be null, which is why each
         * use falls back to an empty string.
         */
        private val doctorInfo by lazy {
            UserInfoRouter.getUserInfo()
        }

        /**
         * JavascriptInterface methods are not called on the main thread, so each method posts its
         * work through ThreadUtils before touching the activity or the WebView.
         */
        @JavascriptInterface
        fun BackPage() = ThreadUtils.getInstance().runOnUiThread {
            activity.finish()
        }

        /**
         * The page's orderCode is passed on as reserveCode, together with the doctor code, to open
         * that appointment's medical record.
         */
        @JavascriptInterface
        fun CheckCases(data: String?) = ThreadUtils.getInstance().runOnUiThread {
            val entry = JsonUtils.fromJson(data, ScientificMedicalData::class.java)

            val intent=Intent(activity, MedicalRecordActivity::class.java)
            intent.putExtra("reserveCode",entry.orderCode)
            intent.putExtra("doctorCode",entry.doctorCode)
            activity.startActivity(intent)
        }

        @JavascriptInterface
        fun GoDetails(json: String) = ThreadUtils.getInstance().runOnUiThread {
            Log.i("===========GoDetails", json)
            val entry = JsonUtils.fromJson(json, HomeHealthEducationBean::class.java)
            // State 2 first asks ApiClient for access to relationCode. TikTokActivity opens only
            // if the callback's flag is true; otherwise the returned message is shown as a toast.
            // State 8 opens linkUrl in H5WebActivity. Every other state opens TikTokActivity
            // directly with the same arguments; for example, state 5 passes "5" as the status
            // string.
            when (entry.state) {
                2 -> {
                    ApiClient.getInstance().checkAccess(entry.relationCode, activity) { flag, msg ->
                        if (flag) {
                            TikTokActivity.launchWithStatus(
                                activity,
                                entry.relationCode,
                                entry.chatRoomCode,
                                1,
                                0,
                                0,
                                false,
                                entry.state.toString()
                            )
                        } else {
                            ToastUtils2.show(msg)
                        }
                    }
                }


                8 -> {
                    H5WebActivity.startWithRelation(
                        activity,
                        entry.linkUrl,
                        entry.title,
                        entry.relationCode
                    )
                }

                else -> {
                    TikTokActivity.launchWithStatus(
                        activity,
                        entry.relationCode,
                        entry.chatRoomCode,
                        1,
                        0,
                        0,
                        false,
                        entry.state.toString()
                    )
                }

            }
        }

        @JavascriptInterface
        fun ClickInput(data: String?) = ThreadUtils.getInstance().runOnUiThread {
            val entry = JsonUtils.fromJson(data, ScientificInputData::class.java)
            Log.i("===========ClickInput", entry.toString())
            // linkType "0" opens symptom recording for the current patient on the page's selected
            // date, with isSave false. "2" opens the medication record with both chart URLs. Any
            // other value, including null, opens entryPageLinkDetails in HealthWebActivity and
            // passes the type along, so "1" lands there.
            when (entry.linkType) {
                "0" -> {
                    activity.startActivity(
                        Intent(activity, RecordSymptomActivity::class.java)
                            .putExtra("userCode", UserInfoRouter.getUserInfo()?.patientCode)
                            .putExtra("isSave", false)
                            .putExtra("flagSign", "0")
                            .putExtra("recordDate", entry.selectData)
                    )
                }

                "2" -> {
                    val intent = Intent(activity, MedicationRecordActivity::class.java)
                    intent.putExtra("charturl", entry.choiceUrl)
                    intent.putExtra("url", entry.healthTrendChartUrl)
                    activity.startActivity(intent)
                }

                else -> {
                    val intent = Intent(activity, HealthWebActivity::class.java)
                    intent.putExtra("url", entry.entryPageLinkDetails)
                    intent.putExtra("type", entry.linkType)
                    activity.startActivity(intent)
                }
            }
        }

        @JavascriptInterface
        fun SubscribeEvent(data: String?) = ThreadUtils.getInstance().runOnUiThread {
            // The bean's doctorCord field is sent as userCode, together with the project code, the
            // date range and the free flag.
            val entry = JsonUtils.fromJson(data, ScientificSubscribeData::class.java)
            Log.i("===========SubscribeEvent", entry.toString())
            activity.startActivity(
                Intent(activity, ScientificReservationActivity::class.java)
                    .putExtra("userCode", entry.doctorCord)
                    .putExtra("userName", entry.doctorName)
                    .putExtra("projectCode", entry.projectCode)
                    .putExtra("endDate", entry.endDate)
                    .putExtra("startDate", entry.startDate)
                    .putExtra("flagFree", entry.flagFree)
            )
        }

        /**
         * The raw string from the page is forwarded unparsed as the search class code.
         */
        @JavascriptInterface
        fun ToSrearch(data: String?) = ThreadUtils.getInstance().runOnUiThread {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("keyanClassCode", data)
            activity.startActivity(intent)
        }

        @JavascriptInterface
        fun ToWebDetail(data: String?) = ThreadUtils.getInstance().runOnUiThread {
            val entry = JsonUtils.fromJson(data, ScientificInputData::class.java)
            Log.i("===========ToWebDetail", entry.toString())
            // This uses the same linkType split as ClickInput, but "0" opens the mood history
            // through a Bundle keyed by recordDate. The fallback branch also uses entryPageLink
            // rather than entryPageLinkDetails.
            when (entry.linkType) {
                "0" -> {
                    val intent = Intent(activity, HistoryMoodActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("userCode", UserInfoRouter.getUserInfo()?.patientCode)
                    bundle.putString("recordDate", entry.recordDate)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }

                "2" -> {
                    val intent = Intent(activity, MedicationRecordActivity::class.java)
                    intent.putExtra("charturl", entry.choiceUrl)
                    intent.putExtra("url", entry.healthTrendChartUrl)
                    activity.startActivity(intent)
                }

                else -> {
                    val intent = Intent(activity, HealthWebActivity::class.java)
                    intent.putExtra("url", entry.entryPageLink)
                    intent.putExtra("type", entry.linkType)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Opens the doctor's profile, with false as the third argument.
         */
        @JavascriptInterface
        fun checkDoctorDetail(doctorCode: String) = ThreadUtils.getInstance().runOnUiThread {
            NewDoctorInfoActivity.start(activity, doctorCode, false)
        }

        // Hands the session data back to the page as JSON.
        @JavascriptInterface
        fun getNewToken() = ThreadUtils.getInstance().runOnUiThread {
            // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they are
            // put here.
            val map = LinkedHashMap<String, Any>()
            map["token"] = token
            // patientCode and userName fall back to empty strings when no user info is available,
            // so both keys are always present.
            map["userCode"] = doctorInfo?.patientCode ?: ""
            map["userName"] = doctorInfo?.userName ?: ""
            map["modelType"] = "android"
            map["font"] = fontSizeScale
            map["isScientific"] = true
            map["projectCode"] = projectCode
            map["envType"] = AppInfoUtils2.getEnv()

            val json = JsonUtils.toJson(map)
            // The JSON is placed inside a single-quoted JavaScript string, so the page's
            // getNewIosToken receives it as text rather than as an object. loadUrl is a WebView
            // call, which is why this runs on the UI thread.
            web.loadUrl("javascript:getNewIosToken('$json')")
        }

        /**
         * Opens the chat web screen with no extras, whatever page made the call.
         */
        @JavascriptInterface
        fun gotoGPT() = ThreadUtils.getInstance().runOnUiThread {
            activity.startActivity(Intent(activity, ChatGptWebActivity::class.java))
        }
    }
}
