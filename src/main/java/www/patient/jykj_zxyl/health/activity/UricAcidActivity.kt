/*
 * Shows a patient's uric acid records as a WebView chart page above a paged RecyclerView list,
 * filtered by day, week, month or a custom date range. Each filter change sets skipType (plus
 * startTime and endTime for custom), reloads the chart URL, resets pageNum to 1 and asks
 * UricAcidViewModel for data through buildRequestBody. Responses come back through two LiveData
 * observers. handleUricAcidResult parses the record JSON, and updateUricAcidList either replaces
 * the list on page 1 or appends later pages into accumulatedBean. When a date group is split
 * across two pages, updateUricAcidList joins its halves. Hint text is fetched once and shown in
 * two bottom dialogs.
 */
package www.patient.jykj_zxyl.health.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import kotlinx.android.synthetic.main.activity_uric_acid.*
import okhttp3.RequestBody
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.patient.TJZJActivity
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.http.HttpConfig
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.health.adapter.UricAcidAdapter
import www.patient.jykj_zxyl.health.bean.HintBean
import www.patient.jykj_zxyl.health.bean.UricAcidBean
import www.patient.jykj_zxyl.health.dialog.BottomHintDialog
import www.patient.jykj_zxyl.health.dialog.BottomUricAcidDialog
import www.patient.jykj_zxyl.health.viewModel.UricAcidViewModel
import www.patient.jykj_zxyl.pop.FiltratePopup
import kotlin.LazyThreadSafetyMode

class UricAcidActivity : BaseActivity() {

    companion object {
        /**
         * Stores the four strings as extras, which the lazy properties below read back with an
         * empty-string default. They are handed unchanged to UricAcidAdapter and to
         * InputUricAcidActivity.
         */
        fun start(
            context: Context,
            linkType: String,
            intelligentVoiceContent: String,
            flagIntelligentVoice: String,
            flagRecordDate: String
        ) {
            val intent = Intent(context, UricAcidActivity::class.java).apply {
                putExtra("linkType", linkType)
                putExtra("intelligentVoiceContent", intelligentVoiceContent)
                putExtra("flagIntelligentVoice", flagIntelligentVoice)
                putExtra("flagRecordDate", flagRecordDate)
            }
            context.startActivity(intent)
        }
    }

    // 视图模型
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory's create builds a new UricAcidViewModel instance directly. It does not take
        // one from this activity's ViewModelStore.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(UricAcidViewModel::class.java)
    }

    // 基础数据
    private var uricAcidBean: UricAcidBean? = null
    /**
     * Set to the page-1 response object itself, not a copy. Later pages are added to its list in
     * place, so it always holds every group loaded since the last page-1 result.
     */
    private var accumulatedBean: UricAcidBean? = null // 累积的尿酸数据,用于分页加载
    private var hintBean: HintBean? = null

    // 用户相关
    private val patientCode: String by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }

    // 意图参数
    private val linkType by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("linkType") ?: "" }
    private val intelligentVoiceContent by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("intelligentVoiceContent") ?: "" }
    private val flagIntelligentVoice by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("flagIntelligentVoice") ?: "" }
    private val flagRecordDate by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("flagRecordDate") ?: "" }

    // 查询参数
    private var skipType = 1  // 1:日  2:周  3:月  4:自定义
    /**
     * Raised before a load-more request and lowered again if that request fails. This way a retry
     * asks for the same page.
     */
    private var pageNum = 1
    /**
     * Sent as the page size. The load-more check compares against a literal 10 rather than this
     * field.
     */
    private var rowNum = 10
    private val dateList = mutableListOf<String>()
    /**
     * The day, week and month buttons never clear these, so every request still carries the last
     * custom range that was confirmed.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Created in initDatePopup. onSelectChanged may replace it with a new instance.
     */
    private var datePopup: FiltratePopup? = null

    // 视图适配器
    private val uricAcidAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // First use happens in initRecyclerView, so the intent extras are read at that point.
        UricAcidAdapter(linkType, intelligentVoiceContent, flagIntelligentVoice, flagRecordDate)
    }

    // 对话框
    private val bottomHintDialog by lazy(LazyThreadSafetyMode.NONE) { BottomHintDialog(this, 0) }
    private val bottomUricAcidDialog by lazy(LazyThreadSafetyMode.NONE) { BottomUricAcidDialog(this, 0) }

    /**
     * 观察ViewModel返回的数据
     */
    private fun observeViewModel() {
        // 观察尿酸数据
        viewModel.submitResult.observe(this) { baseBean ->
            handleUricAcidResult(baseBean)
        }
        // 观察提示信息
        viewModel.hintResult.observe(this) { baseBean ->
            handleHintResult(baseBean)
        }
    }

    /**
     * 处理尿酸数据结果
     */
    private fun handleUricAcidResult(baseBean: BaseBean?) {
        // A response counts as good only when its code is 1 and its JSON is non-null. On a failed
        // page-1 request nothing changes, and the list keeps its previous contents.
        if (baseBean != null && baseBean.getResCode() == 1 && baseBean.getResJsonData() != null) {
            uricAcidBean = GsonUtils.fromJson(baseBean.getResJsonData(), UricAcidBean::class.java)
            updateUricAcidList()
        } else if (pageNum > 1) {
            // For example, if page 3 fails, pageNum drops back to 2 and the loading footer stops.
            // The next scroll then requests page 3 again.
            pageNum--
            uricAcidAdapter.loadMoreComplete()
        }
    }

    /**
     * 处理提示信息结果
     */
    private fun handleHintResult(baseBean: BaseBean?) {
        // If this request fails, hintBean stays null, and both dialogs open without content being
        // set.
        if (baseBean != null && baseBean.getResCode() == 1 && baseBean.getResJsonData() != null) {
            hintBean = GsonUtils.fromJson(baseBean.getResJsonData(), HintBean::class.java)
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = uricAcidAdapter

        // 设置加载更多监听
        uricAcidAdapter.setOnLoadMoreListener({
            // Reads count from the most recently parsed response. A count of 7 ends paging. A
            // count of 10 moves pageNum from 1 to 2 and requests the next page with the current
            // filter.
            if (uricAcidBean?.count!! < 10) {
                uricAcidAdapter.loadMoreEnd()
            } else {
                pageNum++
                viewModel.submitUricAcid(buildRequestBody())
            }
        }, rvList)
    }

    /**
     * 初始化日期筛选弹窗
     */
    private fun initDatePopup() {
        // Arguments are passed as given. showDatePopup dereferences this field with !!, so this
        // method must run before any tap on tvCustom.
        datePopup = FiltratePopup(this, null, 2)
    }

    /**
     * 显示日期筛选弹窗
     */
    private fun showDatePopup() {
        // A new listener is attached each time the popup opens, replacing the earlier one.
        if (!datePopup!!.isShowing) {
            datePopup!!.showAsDropDown(findViewById(R.id.viewBg), 0, 20, Gravity.TOP)
            datePopup!!.setFiltrateListener(object : FiltratePopup.FiltrateListener {
                override fun onSelectChanged(timeText: String) {
                    // A selection text shorter than two characters swaps in a fresh popup
                    // instance, and the next showDatePopup call uses that instance.
                    if (timeText.length < 2) {
                        datePopup = FiltratePopup(this@UricAcidActivity, null, 2)
                    }
                }

                override fun onConfirm(code: String, spre: String) {
                    // An empty start code hides the selected-range label, but the rest of the
                    // confirm still runs with empty dates.
                    if (code.isEmpty()) {
                        tvSelectTime.visibility = View.GONE
                    } else {
                        tvSelectTime.visibility = View.VISIBLE
                    }
                    pageNum = 1
                    startTime = code
                    endTime = spre
                    tvSelectTime.text = "已选时间：$startTime 至 $endTime"

                    // 更新UI状态
                    skipType = 4
                    tvCustom.setBackgroundResource(R.drawable.background_main_color_rad13)
                    tvCustom.setTextColor(ContextCompat.getColor(this@UricAcidActivity, R.color.writeColor))
                    tvDay.background = null
                    tvDay.setTextColor(ContextCompat.getColor(this@UricAcidActivity, R.color.color_799dfe))
                    tvWeek.background = null
                    tvWeek.setTextColor(ContextCompat.getColor(this@UricAcidActivity, R.color.color_799dfe))
                    tvMonth.background = null
                    tvMonth.setTextColor(ContextCompat.getColor(this@UricAcidActivity, R.color.color_799dfe))

                    // 刷新数据
                    webView.loadUrl(
                        "${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType&startTime=$startTime&endTime=$endTime"
                    )
                    pageNum = 1
                    viewModel.submitUricAcid(buildRequestBody())
                }
            })
        }
    }

    /**
     * 更新尿酸数据列表
     */
    private fun updateUricAcidList() {
        uricAcidBean?.let { bean ->
            // 更新顶部信息
            if (bean.first != null) {
                // first holds the latest record. Its date and value fill the header, and without
                // it the header keeps its old text.
                tvTimeUpdate.text = "数据更新：" + bean.first!!.recordDate
                tvCurrentNum.text = bean.first!!.uricAcidNum.toString()
            }

            // Page 1 replaces everything shown. Any higher page is merged into accumulatedBean.
            if (pageNum == 1) {
                // 首页数据处理
                val hasData = !bean.list.isNullOrEmpty()
                if (hasData) {
                    emptyLayout.visibility = View.GONE
                } else {
                    // Picks an empty-state message that matches the active filter. Each value from
                    // 1 to 4 has its own text.
                    when (skipType) {
                        1 -> findViewById<TextView>(R.id.empty_text).text = "当前暂未录入数据"
                        2 -> findViewById<TextView>(R.id.empty_text).text = "当前周暂未录入数据，请选择其它类型"
                        3 -> findViewById<TextView>(R.id.empty_text).text = "当前月暂未录入数据，请选择其它类型"
                        4 -> findViewById<TextView>(R.id.empty_text).text = "当前自定义日期暂无录入数据，请选择其它类型"
                    }
                    emptyLayout.visibility = View.VISIBLE
                }
                // This resets the accumulated groups to the fresh first page, dropping anything
                // loaded before.
                accumulatedBean = uricAcidBean
                uricAcidAdapter.setNewData(bean.list)
            } else {
                // 加载更多数据处理
                uricAcidAdapter.loadMoreComplete()
                val addList = uricAcidBean?.list
                val shownGroups = accumulatedBean?.list
                var hasMergePreviousData = false
                // Example: the shown groups end with a group for date D holding 3 records, and the
                // new page starts with group D holding 2 records, followed by group E. Group D
                // then holds 5 records, the new page's copy of D is removed, and E is appended
                // after it.
                if (addList != null && addList.isNotEmpty()) {
                    val newFirstDate = addList[0]?.recordDate
                    val shownLastDate = shownGroups?.get(shownGroups.size - 1)?.recordDate
                    // 新一页首组与已有末组同一日期时合并到末组
                    if (newFirstDate == shownLastDate) {
                        val itemCacheBean = shownGroups?.get(shownGroups.size - 1)
                        itemCacheBean?.list?.addAll(addList[0].list)
                        addList.removeAt(0)
                        shownGroups?.addAll(addList)
                        hasMergePreviousData = true
                    }
                }
                // Without a merge, the whole new page is appended. An empty page adds nothing.
                if (!hasMergePreviousData && addList != null) {
                    accumulatedBean?.list?.addAll(addList)
                }
                // Hands the adapter the full accumulated list, not just the new rows.
                uricAcidAdapter.setNewData(accumulatedBean?.list)
            }
        }
    }

    /**
     * 构建请求参数
     */
    private fun buildRequestBody(): RequestBody {
        // Every request sends all six fields, including startTime and endTime for the day, week
        // and month filters.
        val params = RequestParams.create()
        params["skipType"] = skipType
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["userCode"] = patientCode
        params["pageNum"] = pageNum
        params["rowNum"] = rowNum
        return RequestBodyUtils.toRequestBody(params)
    }

    /**
     * 设置监听器
     */
    private fun addListener() {
        // 返回按钮
        backIv.setOnClickListener { finish() }

        // 日按钮
        tvDay.setOnClickListener {
            // The day, week and month handlers differ only in the skipType value and which tab
            // gets highlighted. Each one hides the range label, reloads the chart without dates
            // and refetches page 1.
            skipType = 1
            tvSelectTime.visibility = View.GONE
            tvDay.setBackgroundResource(R.drawable.background_main_color_rad13)
            tvDay.setTextColor(ContextCompat.getColor(this, R.color.writeColor))
            tvWeek.background = null
            tvWeek.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvMonth.background = null
            tvMonth.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvCustom.background = null
            tvCustom.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))

            // 刷新数据
            webView.loadUrl("${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType")
            pageNum = 1
            viewModel.submitUricAcid(buildRequestBody())
        }

        // 周按钮
        tvWeek.setOnClickListener {
            // Same steps as the day button, with skipType 2.
            skipType = 2
            tvSelectTime.visibility = View.GONE
            tvWeek.setBackgroundResource(R.drawable.background_main_color_rad13)
            tvWeek.setTextColor(ContextCompat.getColor(this, R.color.writeColor))
            tvDay.background = null
            tvDay.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvMonth.background = null
            tvMonth.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvCustom.background = null
            tvCustom.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))

            // 刷新数据
            webView.loadUrl("${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType")
            pageNum = 1
            viewModel.submitUricAcid(buildRequestBody())
        }

        // 月按钮
        tvMonth.setOnClickListener {
            // Same steps as the day button, with skipType 3.
            skipType = 3
            tvSelectTime.visibility = View.GONE
            tvMonth.setBackgroundResource(R.drawable.background_main_color_rad13)
            tvMonth.setTextColor(ContextCompat.getColor(this, R.color.writeColor))
            tvDay.background = null
            tvDay.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvWeek.background = null
            tvWeek.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))
            tvCustom.background = null
            tvCustom.setTextColor(ContextCompat.getColor(this, R.color.color_799dfe))

            // 刷新数据
            webView.loadUrl("${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType")
            pageNum = 1
            viewModel.submitUricAcid(buildRequestBody())
        }

        // 自定义按钮
        tvCustom.setOnClickListener { showDatePopup() }

        // 录入尿酸按钮
        tvInputUricAcid.setOnClickListener {
            // Forwards the four intent extras so the input screen gets the same context values.
            InputUricAcidActivity.startWithVoice(this, intelligentVoiceContent, flagIntelligentVoice, flagRecordDate, linkType)
        }

        // 与医生沟通按钮
        tvChatWithDoctor.setOnClickListener {
            startActivity(Intent(this, TJZJActivity::class.java))
        }

        // 提示图标
        ivCourse.setOnClickListener {
            // Content is set after show. With no hint loaded, the dialog shows whatever it
            // displays by default.
            bottomHintDialog.show()
            hintBean?.uricAcid?.let { bottomHintDialog.setContent(it) }
        }

        // 提示文字，与提示图标效果相同
        tvCourse.setOnClickListener { ivCourse.performClick() }

        // 参考值说明
        viewRecord.setOnClickListener {
            // Shows the reference-value text from the same hint response.
            bottomUricAcidDialog.show()
            hintBean?.referenceValue?.let { bottomUricAcidDialog.setContent(it) }
        }
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        // WebView触摸事件
        webView.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                // On a press and while moving, the parent is told not to intercept, so drags
                // inside the chart stay with the WebView. On release, the parent may intercept
                // again. Returning false lets the WebView process each event normally.
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event?.action == MotionEvent.ACTION_MOVE) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // WebView设置
        val settings = webView.settings
        // LOAD_NO_CACHE makes each loadUrl call fetch the chart page again instead of using a
        // cached copy.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(true)
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 加载URL
        webView.loadUrl("${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType")
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // Registers both observers so that the responses to the requests sent in initView are
        // handled.
        observeViewModel()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // Creates the popup before listeners are attached.
        initDatePopup()
        addListener()
        initWebView()
        initRecyclerView()

        // 初始请求数据
        viewModel.requestHint()
        viewModel.submitUricAcid(buildRequestBody())
    }

    /**
     * 从后台返回时刷新数据
     */
    override fun onRestart() {
        super.onRestart()
        // When the activity is shown again after being stopped, the list restarts at page 1 with
        // the current filter.
        pageNum = 1
        viewModel.submitUricAcid(buildRequestBody())

        // 刷新WebView
        if (skipType == 4) {
            webView.loadUrl(
                "${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType&startTime=$startTime&endTime=$endTime"
            )
        } else {
            webView.loadUrl("${HttpConfig.getBaseUrl()}spread/pages/uricAcid-h5/uricAcid-h5?userCode=$patientCode&skipType=$skipType")
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_uric_acid
    }

    override fun isEnableSettingFontSize(): Boolean {
        return true
    }
}
