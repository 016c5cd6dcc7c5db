/*
 * Shows a doctor's media reports and scores in two switchable panels inside a lazily loaded
 * fragment. initView reads the doctor code and edit flag from the arguments, then wires the tab
 * buttons, both lists and the date chooser. Each onResume calls loadData, which fetches reports
 * through the API client and asks the view model for the reputation and rating lists. Confirming a
 * date in the picker stores it in startTime and reloads. Every view lookup goes through
 * findViewCached, whose map fills only while the fragment's view exists and is cleared in
 * onDestroyView.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.interceptor.Transformer
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.builder.TimePickerBuilder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.clinic.ExpandH5Activity
import www.patient.jykj_zxyl.clinic.adapter.MediaReportAdapter
import www.patient.jykj_zxyl.clinic.adapter.ScoreAdapter
import www.patient.jykj_zxyl.clinic.bean.MediaReportBean
import www.patient.jykj_zxyl.clinic.bean.ScoreBean
import www.patient.jykj_zxyl.clinic.model.SocialReputationViewModel
import www.patient.jykj_zxyl.base.base_utils.DateUtils2
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class SocialReputationFragment : BaseLazyFragment() {
    /**
     * Maps a view id to the view found under the fragment's root; ids whose lookup gave null are
     * not stored, so they are looked up again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val mediaReportAdapter by lazy { MediaReportAdapter() }
    private val scoreAdapter by lazy { ScoreAdapter() }
    /**
     * Empty until initView reads the "doctorCode" argument, and sent unchanged in every request.
     */
    private var doctorCode = ""
    /**
     * Holds the rows the report adapter shows; the click handlers index into it by adapter
     * position, so it must stay the same list the adapter holds.
     */
    private val reportList: ArrayList<MediaReportBean> = ArrayList()
    private val listTag = "LIST_GET_REPORT"
    /**
     * Sent as "year" in the report request; empty until the picker confirms a date, then holds
     * DateUtils2.formatDate of that date.
     */
    private var startTime =""
    /**
     * Built on the first showDatePicker call and reused afterwards, so its range and start date
     * are fixed at that first call.
     */
    private var pickerView: TimePickerView? = null
    private var isEdit: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_social_reputation
    }

    override fun initView(v: View?) {
        super.initView(v)
        arguments?.let {
            // The !! throws if arguments exist but lack "doctorCode"; with no arguments both
            // fields keep their defaults (empty code, true).
            doctorCode = it.getString("doctorCode")!!
            isEdit= it.getBoolean("isEdit",true)
        }

        initTabClick()
        // Pull-to-refresh and load-more are off on both layouts, so data reloads only through
        // onResume or a date choice.
        findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        findViewCached<SmartRefreshLayout>(R.id.scoreRefreshLayout)!!.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        findViewCached<RecyclerView>(R.id.rvList)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mediaReportAdapter
        }

        findViewCached<RecyclerView>(R.id.rvScoreList)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = scoreAdapter
        }
        // Tapping a row's open button shows the report's link in a web page titled with the report
        // title; a tap elsewhere on the row opens ExpandH5Activity with the id turned into text
        // and mode 2.
        mediaReportAdapter.setOnItemChildClickListener { _, view, i ->

            if (view.id == R.id.tvOpenBtn) {
                val bean = reportList[i]
                H5WebActivity.startUrl(requireContext(), bean.link, bean.title)
            }

        }
        mediaReportAdapter.setOnItemClickListener { _, _, i ->
            val bean = reportList[i]
            ExpandH5Activity.start(requireContext(), bean.id + "", 2)
        }
        findViewCached<TextView>(R.id.tvChooseDate)!!.setOnClickListener {
            showDatePicker()
        }
    }

    // 切换媒体报道与评分两个标签
    fun initTabClick() {
        // The two handlers mirror each other: the chosen tab gets the filled background and white
        // text, the other loses its background and takes color_799dfe, and only the matching panel
        // stays visible.
        findViewCached<AppCompatTextView>(R.id.tvMediaReport)!!.setOnClickListener {
            findViewCached<ConstraintLayout>(R.id.reportConstraintView)!!.visibility = View.VISIBLE

            findViewCached<ConstraintLayout>(R.id.scoreConstraintView)!!.visibility = View.GONE
            findViewCached<AppCompatTextView>(R.id.tvMediaReport)!!
                .setBackgroundResource(R.drawable.background_main_color_rad13)
            findViewCached<AppCompatTextView>(R.id.tvMediaReport)!!
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            findViewCached<AppCompatTextView>(R.id.tvScore)!!.setBackgroundResource(0)
            findViewCached<AppCompatTextView>(R.id.tvScore)!!
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_799dfe))
        }

        findViewCached<AppCompatTextView>(R.id.tvScore)!!.setOnClickListener {
            findViewCached<ConstraintLayout>(R.id.reportConstraintView)!!.visibility = View.GONE

            findViewCached<ConstraintLayout>(R.id.scoreConstraintView)!!.visibility = View.VISIBLE
            findViewCached<AppCompatTextView>(R.id.tvScore)!!
                .setBackgroundResource(R.drawable.background_main_color_rad13)
            findViewCached<AppCompatTextView>(R.id.tvScore)!!
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            findViewCached<AppCompatTextView>(R.id.tvMediaReport)!!.setBackgroundResource(0)
            findViewCached<AppCompatTextView>(R.id.tvMediaReport)!!
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_799dfe))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the web pages reloads both panels.
        loadData()
    }

    /**
     * 选择日期
     */
    private fun showDatePicker() {
        val beforeTime = TimeUtils.millis2String(
            TimeUtils.getMillisByNow(-"7".toLong(), 86400000), "yyyy-MM-dd")
        val endTime = TimeUtils.millis2String(
            TimeUtils.getNowMills(), "yyyy-MM-dd")
        TimeUtils.string2Date(beforeTime, "yyyy-MM-dd")
        // Formatting now as yyyy-MM-dd and parsing it back gives midnight of today, which becomes
        // the picker's end and initial date.
        val endDate: Date = TimeUtils.string2Date(endTime, "yyyy-MM-dd")
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()


        // The selectable range runs from twelve months before now up to today's midnight.
        startCalendar.add(Calendar.MONTH, -12)
        endCalendar.time = endDate
        if (pickerView == null) {
            // With only the first flag of setType true, the picker shows just the year column;
            // confirming stores the formatted date, shows it in tvChooseDate and reloads the
            // reports.
            pickerView = TimePickerBuilder(context, { date, _: View? ->
                startTime = DateUtils2.formatDate(date)
                findViewCached<TextView>(R.id.tvChooseDate)!!.text = startTime
                loadData()
            }).isCenterLabel(false).setType(booleanArrayOf(true, false, false, false, false, false))
                .setLayoutRes(R.layout.layout_datapick) { v: View ->
                    v.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
                        // The custom layout's submit button must call returnData to fire the
                        // select callback before dismissing; the left arrow only dismisses, so
                        // startTime keeps its value.
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }
                    v.findViewById<ImageView>(R.id.iv_arrow_left_btn).setOnClickListener {
                        pickerView?.dismiss()
                    }
                }.setDate(endCalendar).setRangDate(startCalendar, endCalendar)
                .setLabel("年", "月", "日", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .build()
        }
        pickerView?.show()
    }

    fun loadData() {
        // On the first load startTime is still empty, so "year" goes out as an empty string.
        val params = mapOf(
            "doctorCode" to doctorCode,
            "year" to startTime,
        )
        ApiClient.getApi().getMediaReport(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
                override fun onSuccessResult(bean: BaseBean?) {
                    bean?.let {
                        // resCode 1 is treated as success; any other code only shows resMsg. An
                        // empty list shows the empty layout but leaves reportList and the adapter
                        // holding the earlier rows behind the hidden list.
                        if (it.resCode == 1) {
                            val list = JsonUtils.parseList(it.resJsonData, MediaReportBean::class.java)

                            if (list.isEmpty()) {
                                findViewCached<View>(R.id.empty_layout)!!.visibility = View.VISIBLE
                                findViewCached<RecyclerView>(R.id.rvList)!!.visibility = View.GONE
                            } else {
                                // Cleared before adding so the list holds only the latest
                                // response; the same instance goes to the adapter, keeping click
                                // positions in step.
                                reportList.clear()
                                findViewCached<View>(R.id.empty_layout)!!.visibility = View.GONE
                                findViewCached<RecyclerView>(R.id.rvList)!!.visibility = View.VISIBLE
                                reportList.addAll(list)
                                mediaReportAdapter.setNewData(reportList)
                            }
                        } else ToastUtils2.showToast(it.resMsg)
                    }
                }
                // Returns the fixed listTag as this request's tag.
                override fun setTag(): String {
                    return listTag
                }
            })

        val map = mapOf("doctorCode" to doctorCode)
        // The observers are removed and re-added on every load, so repeated calls from onResume or
        // a date change do not stack observers on the same LiveData.
        viewModel.requestReputation(map)
        viewModel.reputationResult.removeObservers(this)
        viewModel.reputationResult.observe(this) {
            // Both results fill the same scoreAdapter and empty layout, so whichever arrives last
            // decides what the score panel shows.
            onScoreListLoaded(it)
        }
        viewModel.requestRating(map)
        viewModel.ratingResult.removeObservers(this)
        viewModel.ratingResult.observe(this) {
            onScoreListLoadedLive(it)
        }
    }

    /**
     * Parses the reputation response as ScoreBean rows; on success an empty list shows
     * score_empty_layout, otherwise the rows replace the adapter data.
     */
    private fun onScoreListLoaded(it: BaseBean?) {
        it?.let {
            if (it.resCode == 1) {
                val list = JsonUtils.parseList(it.resJsonData, ScoreBean::class.java)

                if (list.isEmpty()) {
                    findViewCached<View>(R.id.score_empty_layout)!!.visibility = View.VISIBLE
                    findViewCached<RecyclerView>(R.id.rvScoreList)!!.visibility = View.GONE
                } else {
                    findViewCached<View>(R.id.score_empty_layout)!!.visibility = View.GONE
                    findViewCached<RecyclerView>(R.id.rvScoreList)!!.visibility = View.VISIBLE

                    scoreAdapter.setNewData(list)
                }
            } else ToastUtils2.showToast(it.resMsg)
        }
    }

    /**
     * Same handling as onScoreListLoaded, applied to the rating response.
     */
    private fun onScoreListLoadedLive(it: BaseBean?) {
        it?.let {
            if (it.resCode == 1) {
                val list = JsonUtils.parseList(it.resJsonData, ScoreBean::class.java)

                if (list.isEmpty()) {
                    findViewCached<View>(R.id.score_empty_layout)!!.visibility = View.VISIBLE
                    findViewCached<RecyclerView>(R.id.rvScoreList)!!.visibility = View.GONE
                } else {
                    findViewCached<View>(R.id.score_empty_layout)!!.visibility = View.GONE
                    findViewCached<RecyclerView>(R.id.rvScoreList)!!.visibility = View.VISIBLE

                    scoreAdapter.setNewData(list)
                }
            } else ToastUtils2.showToast(it.resMsg)
        }
    }


    /**
     * Created on first use in loadData and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private val viewModel: SocialReputationViewModel by lazy {
        ViewModelProvider(this).get(
            SocialReputationViewModel::class.java
        )
    }

    //界面销毁时清除缓存
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache keeps a recreated view from receiving views of the destroyed layout.
        clearViewCache()
    }

    // 清除缓存
    private fun clearViewCache() {
        viewCache.clear()
    }

    // 定义view， 不使用databinding时用
    private fun <T : View?> findViewCached(id: Int): T? {
        // 检查缓存中是否已经存在该View对象
        return if (viewCache.containsKey(id)) {
            // The cast to T is unchecked, so a cached view of another type fails only where the
            // caller uses it.
            viewCache[id] as T?
        } else {
            // 如果缓存中不存在，则通过findViewById()方法获取，并将其添加到缓存
            val view = view?.let { ((it.findViewById<View>(id) as? T)) }
            // Before the view is created or after it is gone, view is null, nothing is cached and
            // null is returned, which the callers' !! turns into an exception.
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

}
