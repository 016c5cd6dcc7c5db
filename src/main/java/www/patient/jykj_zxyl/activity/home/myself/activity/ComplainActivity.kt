/*
 * Collects a complaint (a type picked on another screen, a fault date, a problem text and a
 * contact) and submits it only after a server-side sensitive-word check. initView installs the
 * contact input filter, and initData sets the default date and counter, registers the type
 * launcher and wires the listeners. A submit click validates the fields and stores them in
 * problemContent and contactInfo, then sends the check. The check's async reply goes to
 * processSensitiveWords, which either marks the flagged words in the problem field or calls
 * submitFeedback, which reads the stored fields.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.allen.library.interceptor.Transformer
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import okhttp3.RequestBody
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.allen.library.interfaces.ILoadingView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.FeedbackBean
import www.patient.jykj_zxyl.science.fragment.CommentFragment
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import com.hyphenate.easeui.entity.SensitiveWordBean
import www.patient.jykj_zxyl.base.base_utils.DateUtils2

class ComplainActivity : BaseActivity() {

    /**
     * Assigned in initView and read in submitFeedback for the patient code and name; while still
     * null, both values are sent as null.
     */
    private var application: JYKJApplication? = null
    /**
     * Lower bound of the date picker: the string "1970-1-1" is parsed with the pattern
     * "yyyy-MM-dd" into midnight of that day.
     */
    private val beforeCalendar: Calendar by lazy {
        val calendar = Calendar.getInstance()
        val start_year = 1970
        val start_month = 1
        val start_day = 1
        calendar.time = TimeUtils.string2Date("$start_year-$start_month-$start_day", "yyyy-MM-dd")
        return@lazy calendar
    }

    /**
     * Upper bound of the picker: formatting today and parsing it back drops the time of day, so
     * the bound is today at midnight.
     */
    private val endCalendar: Calendar by lazy {
        val calendar = Calendar.getInstance()
        val end_date =
            TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd")
        calendar.time = TimeUtils.string2Date(end_date, "yyyy-MM-dd")
        return@lazy calendar
    }

    /**
     * Built on first use, which is the first dateTv click. Its range runs from beforeCalendar to
     * endCalendar, so future dates cannot be picked, and it opens on today. A pick writes the date
     * back to dateTv as yyyy-MM-dd, and submitFeedback later sends that text as faultDate.
     */
    private val timePickerBuilder: TimePickerView by lazy {
        val build = TimePickerBuilder(this) { date: Date?, _: View? ->
                val date2 = DateUtils2.formatDate(date, "yyyy-MM-dd")
                findViewById<AppCompatTextView>(R.id.dateTv).text =
                    date2

            }
            .setRangDate(beforeCalendar, endCalendar)
            .build()
        build.setDate(endCalendar)
        return@lazy build

    }
    /**
     * lateinit: it must be assigned in initData before any typeBackView click, or launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typeLauncher: ActivityResultLauncher<Intent>

    /**
     * Complaint type returned by SelectComplainTypeActivity; while null, submit stops with a
     * toast, and its feedbackTypeId is sent with the complaint.
     */
    private var feedback: FeedbackBean? = null
    private fun registerTypeLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                // Only RESULT_OK with data is handled: the "json" extra is parsed into feedback
                // and its name is shown in typeTv. Cancelling leaves any earlier choice in place.
                override fun onActivityResult(result: ActivityResult) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        if (data != null) {
                            val json = data.getStringExtra("json")

                            feedback = JsonUtils.fromJson(json, FeedbackBean::class.java)

                            findViewById<AppCompatTextView>(R.id.typeTv).text =
                                feedback?.feedbackTypeName
                        }
                    }
                }
            })
    }

    /**
     * HTML form of the problem text, rebuilt in processSensitiveWords and extended by
     * highlightSensitiveWord once per flagged word.
     */
    private var contentStr: String = ""
    private var contactInfo: String = ""
    /**
     * Trimmed problem text taken at the last submit click; it is sent both to the sensitive-word
     * check and to submitFeedback.
     */
    private var problemContent: String = ""
    private fun initListener() {
        // The four views share one handler, which tells them apart by comparing the clicked view
        // with each findViewById result.
        setOnClickNoRepeatAll(
            findViewById(R.id.backIv),
            findViewById(R.id.typeBackView),
            findViewById(R.id.dateTv),
            findViewById(R.id.submitTv)
        ) { view ->
            when (view) {
                findViewById<AppCompatImageView>(R.id.backIv) -> {
                    finish()
                }

                findViewById<View>(R.id.typeBackView) -> {
                    val intent = Intent(this@ComplainActivity, SelectComplainTypeActivity::class.java)
                    typeLauncher.launch(intent)
                }

                findViewById<AppCompatTextView>(R.id.dateTv) -> {
                    if (!timePickerBuilder.isShowing) {
                        timePickerBuilder.show()
                    }
                }

                // Checks run in this order: type, problem text, contact. The first failure shows
                // its toast and stops, so nothing is sent until all three pass.
                findViewById<AppCompatTextView>(R.id.submitTv) -> {

                    if (null == feedback) {
                        ToastUtils2.show("请选择投诉类型")
                        return@setOnClickNoRepeatAll
                    }

                    var problemStr =
                        findViewById<AppCompatEditText>(R.id.problemEt).text.toString()

                    // Removes leading and trailing chars with a code of 0x20 or below, so spaces,
                    // tabs and line breaks at the edges are dropped.
                    problemStr = problemStr.trim { it <= ' ' }

                    problemContent = problemStr

                    if (!StringUtils.isNotBlank(problemContent)) {
                        ToastUtils2.show("请输入您所遇到的问题")
                        return@setOnClickNoRepeatAll
                    }

                    // Unlike the problem text, the contact text is stored without trimming.
                    contactInfo =
                        findViewById<AppCompatEditText>(R.id.informationEt).text.toString()

                    if (!StringUtils.isNotBlank(contactInfo)) {
                        ToastUtils2.show("请输入您的联系方式")
                        return@setOnClickNoRepeatAll
                    }

                    //敏感词校验
                    sendSensitiveWordCheck(buildSensitiveWordParams())

                }
            }
        }

        findViewById<AppCompatEditText>(R.id.problemEt)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Also runs when highlightSensitiveWord calls setText, so the counter follows the
                // rewritten text. For example, "abc" shows "3/200" with the "3" coloured.
                override fun afterTextChanged(s: Editable) {


                    val str = s.toString()

                    var length = 0
                    if (str.isNotEmpty()) {
                        length = str.length
                    }
                    // 输入已输入数量的监听
                    findViewById<AppCompatTextView>(R.id.hintTv).text =
                        this@ComplainActivity.buildCountSpan("$length/200", length)

                }
            })


    }

    override fun initData() {

        findViewById<AppCompatTextView>(R.id.dateTv).text = DateUtils2.getCurrentDate()
        // The count argument only decides how many leading chars are coloured and which colour is
        // used. 1 has one digit, so the "0" is coloured blue.
        findViewById<AppCompatTextView>(R.id.hintTv).text = buildCountSpan("0/200", 1)

        typeLauncher = registerTypeLauncher()

        // 调用封装的方法来初始化监听器
        initListener()
    }

    override fun initView() {
        // The cast assumes the manifest's application class is JYKJApplication; otherwise it
        // throws ClassCastException.
        application = getApplication() as JYKJApplication
        // 声明输入过滤器,禁止输入中文
        val filter =
            InputFilter { source, start, end, dest, dstart, dend ->
                // source    新输入的字符串
                // start    新输入的字符串起始下标
                // end    新输入的字符串终点下标
                // dest    输入之前文本框内容
                // dstart    原内容起始坐标
                // dend    原内容终点坐标
                for (i in start until end) {
                    // One Chinese char rejects the whole inserted chunk. Pasting "abc中" inserts
                    // nothing, while typing "abc" alone is kept.
                    if (isChineseChar(source[i])) {
                        return@InputFilter ""
                    }
                }
                // Returning null keeps the source as typed, while the "" above replaces it with
                // nothing.
                return@InputFilter null
            }
        findViewById<AppCompatEditText>(R.id.informationEt).filters = arrayOf(filter)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_complain
    }

    /**
     * The coloured span covers as many leading chars as count has digits, which matches the number
     * at the start of message. 45 colours "45" in blue, and 200 colours "200" in red, since only
     * counts below 200 stay blue.
     */
    private fun buildCountSpan(message: String, count: Int): SpannableString {
        val length = count.toString().length //数字的长度
        val builder = SpannableString(message)
        // 设置输入数字颜色
        val colorStr = if (count < 200) {
            "#4386F0"
        } else {
            "#F10000"
        }
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(colorStr)),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return builder
    }

    // 判断是否中文字符
    private fun isChineseChar(char: Char): Boolean {
        // 中文字符在 Unicode 中的范围是 \u4E00 - \u9FA5
        return char in '\u4E00'..'\u9FA5'
    }

    /**
     * Runs only after the sensitive-word check returns no flagged words. The position string,
     * client type and useTo are fixed values, while faultDate is read from dateTv at the time of
     * sending.
     */
    private fun submitFeedback() {
        val params = HashMap<String, Any?>()
        params["loginPatientPosition"] = "108.93425^34.23053"
        params["requestClientType"] = "1"
        params["operPatientCode"] = application?.getUserInfo()?.patientCode
        params["operPatientName"] = application?.getUserInfo()?.userName
        params["feedbackContent"] = problemContent
        params["faultDate"] = findViewById<AppCompatTextView>(R.id.dateTv).text.toString()
        params["contactMode"] = contactInfo
        params["useTo"] = "1"
        params["feedbackTypeId"] = feedback?.feedbackTypeId

        val requestBody = RequestBodyUtils.toRequestBody(params)

        ApiClient.getApi()
            .submitFeedback(requestBody)
            .compose(Transformer.switchSchedulers(object : ILoadingView {
                override fun showLoadingView() {
                }

                override fun hideLoadingView() {
                }
            }))
            .subscribe(object : BaseObserver() {

                override fun onSuccessResult(baseBean: BaseBean) {
                    // Only resCode 1 counts as success and closes the screen; any other code
                    // leaves the form filled in for another try.
                    if (baseBean.resCode == 1) {
                        ToastUtils2.show("提交成功")
                        finish()
                    } else {
                        ToastUtils2.show("提交失败")
                    }
                }

            })
    }

    /**
     * Shows the loading dialog for the duration of the call. A resCode other than 1 shows the
     * server's resMsg and stops the flow, so submitFeedback is never reached.
     */
    private fun sendSensitiveWordCheck(params: Map<String, RequestBody>) {
        ApiClient.getApi()
            .getSensitiveWord(params).compose(
                Transformer
                    .switchSchedulers(object : ILoadingView {
                        override fun showLoadingView() {
                            showDialogLoading()
                        }

                        override fun hideLoadingView() {
                            dismissLoading()
                        }
                    })
            ).subscribe(object : BaseObserver() {

                override fun onSuccessResult(baseBean: BaseBean) {

                    if (baseBean.resCode != 1) {
                        ToastUtils2.show(baseBean.resMsg)
                        return
                    }
                    val data = baseBean.resJsonData

                    // resJsonData is parsed as a list of SensitiveWordBean and handed on even if
                    // the parse yields null or an empty list, which processSensitiveWords treats
                    // as clean.
                    val sensitiveWordBeans = JsonUtils.parseList(
                        data,
                        SensitiveWordBean::class.java
                    )
                    this@ComplainActivity.processSensitiveWords(sensitiveWordBeans)
                }

                override fun onError(e: String) {
                    super.onError(e)
                }
            })
    }

    /**
     * Wraps a single check entry holding problemContent with flag "1" under "check". That is
     * serialized to JSON and stored under "jsonDataInfo", then turned into multipart parts by
     * CommentFragment.generateRequestBody.
     */
    private fun buildSensitiveWordParams(): Map<String, RequestBody> {
        val params = HashMap<String, String>()
        val mParams = RequestParams.create()
        val check = ArrayList<SensitiveWordBean>()
        val sensitiveWordBean = SensitiveWordBean()
        sensitiveWordBean.content = problemContent
        sensitiveWordBean.flag = 1.toString()
        check.add(sensitiveWordBean)
        mParams["check"] = check
        val mapJson = RequestBodyUtils.toJson(mParams)
        params["jsonDataInfo"] = mapJson
        val requestBody = CommentFragment.generateRequestBody(params)
        return requestBody
    }

    /**
     * Only the first returned bean is examined. A null or empty result, or a first bean without
     * words, leads straight to submitFeedback.
     */
    private fun processSensitiveWords(sensitiveWordBeans: List<SensitiveWordBean>?) {

        val problemStr =
            findViewById<AppCompatEditText>(R.id.problemEt).text.toString()

        // Resets contentStr to the current trimmed input, escaped as HTML with its line breaks kept;
        // each word found in problemContent is then marked in it, and one not found rewrites the
        // field with the words marked so far.
        this.contentStr = TextUtils.htmlEncode(problemStr.trim { it <= ' ' }).replace("\n", "<br>")
        if (!sensitiveWordBeans.isNullOrEmpty()) {
            val sensitiveWordBean = sensitiveWordBeans[0]
            val sensitive = sensitiveWordBean.sensitive
            if (sensitive != null && sensitive.size > 0) {
                ToastUtils2.show("您提交的信息包含敏感词汇")
                // Each word rewrites the field again; the last call leaves every flagged word
                // marked, and the method returns without submitting.
                for (sensitiveWord in sensitive) {
                    highlightSensitiveWord(sensitiveWord)
                }
                return
            }

        }

        submitFeedback()
    }

    /**
     * Wraps every occurrence of the word in contentStr in a red font tag, then parses the HTML
     * back into spans and puts them into problemEt. The <br> tags become line breaks again, so the
     * user sees their own text with the words marked.
     */
    private fun highlightSensitiveWord(sensitiveWord: String) {
        val html_str = "<font color = '#FF0000'>$sensitiveWord</font>"
        if (problemContent.contains(sensitiveWord)) {
            this.contentStr = this.contentStr.replace(sensitiveWord, html_str)
        }

        // The flag-taking overload exists from API 24; older versions use the single-argument
        // form.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this.contentStr, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this.contentStr)
        }

        findViewById<AppCompatEditText>(R.id.problemEt).setText(spanned)
    }

    companion object {
        /**
         * Starts the screen with no extras; everything it needs is chosen or typed inside it.
         */
        fun start(context: Context) {
            val starter = Intent(context, ComplainActivity::class.java)
            context.startActivity(starter)
        }
    }
}
