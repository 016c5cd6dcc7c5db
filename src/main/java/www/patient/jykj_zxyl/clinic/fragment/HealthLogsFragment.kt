/*
 * Shows a paged list of time-log entries for the signed-in patient and one doctor, filtered by the
 * fragment's arguments and by filter values pushed from the activity. The first resume wires up
 * the refresh layout and the list, sends the first page request and starts observing. Each request
 * goes through SignViewModel.fetchTimeLog, and the reply arrives on timeLogResult. There the
 * entries are appended, tagged with an item type and handed to the adapter. Filter changes from
 * the activity-scoped SendDataViewModel overwrite the filter fields and trigger an auto refresh,
 * which clears the list and reloads from page 1.
 */
package www.patient.jykj_zxyl.clinic.fragment

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.clinic.viewModel.SendDataViewModel
import www.patient.jykj_zxyl.clinic.viewModel.SignViewModel
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogRvAdapter
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean

class HealthLogsFragment : BaseLazyFragment() {

    private var doctorCode = ""
    private var doctorName = ""
    /**
     * Read from the arguments, with 1 as the default. It is sent as timeLogTypes and decides
     * whether healthLogs or pendingLogs supplies the filters.
     */
    private var index = 1
    private var startTime = ""
    private var endTime = ""
    private var signPackageCode = ""
    private var signPackageName = ""
    private var searchInfo = ""
    /**
     * Backing list shared with the adapter; each page is appended here, and only a refresh clears
     * it.
     */
    private val itemLists by lazy { arrayListOf<MultiItemEntity>() }
    /**
     * Scoped to the activity, so filter values set elsewhere in the same activity reach this
     * fragment.
     */
    private val sendViewModel: SendDataViewModel by lazy {
        ViewModelProvider(requireActivity())[SendDataViewModel::class.java]
    }
    private val signViewModel: SignViewModel by lazy {
        ViewModelProvider(this@HealthLogsFragment)[SignViewModel::class.java]
    }
    private val adminLogAdapter: AdminLogRvAdapter by lazy {
        AdminLogRvAdapter(requireContext(), itemLists)
    }
    /**
     * 1-based page number sent with each request; load-more raises it before the request, and a
     * failed reply lowers it again.
     */
    private var pageNum: Int = 1

    /**
     * Guards setupViews so listeners and observers are installed once, on the first resume, and
     * not on every later return to the fragment.
     */
    private var hasLoaded = false

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            setupViews()
            hasLoaded = true
        }
    }

    fun setupViews() {
        arguments?.apply {
            doctorCode = getString("doctorCode").orEmpty()
            doctorName = getString("doctorName").orEmpty()
            index = getInt("index", 1)
            signPackageCode = getString("signPackageCode").orEmpty()
            signPackageName = getString("signPackageName").orEmpty()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            // refresh listener
            setOnRefreshListener {
                // Refresh resets paging. Clearing the list first keeps old rows from mixing with
                // page 1, and load-more is re-enabled because an earlier empty page may have
                // switched it off.
                itemLists.clear()
                adminLogAdapter.notifyDataSetChanged()
                pageNum = 1
                setEnableLoadMore(true)
                loadLogs()
                // The spinner closes after 200 ms whether or not the reply has arrived.
                finishRefresh(200)
            }
            // load-more listener
            setOnLoadMoreListener {
                pageNum++
                loadLogs()
                finishLoadMore(200)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.dataRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adminLogAdapter
        }
        adminLogAdapter.setDoctorCode(doctorCode)
        loadLogs()
        observeViewModels()
    }

    private fun observeViewModels() {
        // Handles each page reply: with resCode 1 and a non-empty list the entries are appended;
        // otherwise the page counts as empty.
        signViewModel.timeLogResult.observe(this) { t ->
            if (t?.resCode == 1) {
                if (StringUtils.isNotEmpty(t.resJsonData)) {
                    val adminLogs: List<AdminLogBean> =
                        JsonUtils.parseList(t.resJsonData, AdminLogBean::class.java)
                    if (adminLogs.isNotEmpty()) {
                        setEmptyState(false)
                        itemLists.addAll(adminLogs)
                        assignItemTypes(itemLists)
                        adminLogAdapter.setDatas(itemLists)
                    } else {
                        setEmptyState(true)
                    }
                } else {
                    setEmptyState(true)
                }
            } else if (pageNum > 1) {
                // A failed reply undoes the load-more increment so the next pull asks for the same
                // page. For example, if page 3 fails, pageNum drops to 2 and the next load-more
                // requests 3 again.
                pageNum--
            }
        }
        // Only one of the two sources is observed, matching the log type this fragment was created
        // for.
        if (index == 1) {
            sendViewModel.healthLogs.observe(this) { logs ->
                logs?.apply {
                    // Copies the new filters into the fields that loadLogs reads. autoRefresh then
                    // runs the refresh listener, so the list restarts at page 1 with these
                    // filters.
                    signPackageCode = code
                    signPackageName = name
                    searchInfo = searchStr
                    this@HealthLogsFragment.startTime = this.startTime
                    this@HealthLogsFragment.endTime = this.endTime
                    // auto refresh
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }
            }
        } else {
            sendViewModel.pendingLogs.observe(this) { logs ->
                logs?.apply {
                    signPackageCode = code
                    signPackageName = name
                    searchInfo = searchStr
                    this@HealthLogsFragment.startTime = this.startTime
                    this@HealthLogsFragment.endTime = this.endTime
                    // auto refresh
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }
            }
        }
    }

    /**
     * Tags every entry in the whole list, not only the new page, so the adapter can pick a layout:
     * timeLogType 1 gives "1" and anything else gives "0". Every element must be an AdminLogBean,
     * or the cast throws.
     */
    private fun assignItemTypes(logs: MutableList<MultiItemEntity>) {
        logs.forEach {
            if ((it as AdminLogBean).timeLogType == 1) {
                it.itemType = "1"
            } else {
                it.itemType = "0"
            }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // On the first page the empty view and the list swap visibility; on later pages an empty
        // reply only shows a toast and the rows already shown stay.
        if (pageNum == 1) {
            requireView().findViewById<NestedScrollView>(R.id.emptyNs)
                .setVisibleOrGone(isEmpty)
            requireView().findViewById<RecyclerView>(R.id.dataRecyclerView)
                .setVisibleOrGone(!isEmpty)
        } else {
            if (isEmpty) {
                ToastUtils2.showToast("没有更多数据了...")
            }
        }
        // An empty reply means there are no more pages, so load-more stays off until the next
        // refresh turns it back on.
        if (isEmpty) {
            // disable load more
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        }
    }

    private fun loadLogs() {
        val params = RequestParams.create()
        // Patient fields fall back to empty strings when no user info is available.
        params.put("patientCode", UserInfoRouter.getUserInfo()?.patientCode.orEmpty())
        params.put("patientName", UserInfoRouter.getUserInfo()?.userName.orEmpty())
        params.put("doctorCode", doctorCode)
        params.put("doctorName", doctorName)
        params.put("pageNum", pageNum)
        // Each page holds 15 rows; the reply arrives asynchronously through timeLogResult rather
        // than being returned here.
        params.put("rowNum", 15)
        params.put("timeLogTypes", index)
        params.put("serarchGuidance", "")
        params.put("startTime", startTime)
        params.put("endTime", endTime)
        params.put("searchInfo", searchInfo)
        params.put("signPackageName", signPackageName)
        params.put("signPackageCode", signPackageCode)
        params.put("userType", 6)
        signViewModel.fetchTimeLog(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_logs
    }

}
