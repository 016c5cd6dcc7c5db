/*
 * Shows one doctor's list as pages of 15, either experts (listType 3) or team members (any other
 * value), and opens a doctor detail screen when an item is tapped. The first onResume calls
 * initView, which reads the arguments, requests page 1, wires pull-to-refresh and load-more, picks
 * the adapter and registers the observers. requestList sends the request for the current list type
 * and pageNum through the view model. The observers parse each JSON response, append it to the
 * kept list and update the empty state. pageNum is shared state: load-more raises it before
 * asking, and a failed response lowers it again.
 */
package www.patient.jykj_zxyl.clinic.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_experts.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_bean.DoctorMemberBean
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity
import www.patient.jykj_zxyl.clinic.adapter.DoctorMemberAdapter
import www.patient.jykj_zxyl.clinic.adapter.ExpertsAdapter
import www.patient.jykj_zxyl.clinic.viewModel.ExpertsModel

class ExpertsFragment : BaseLazyFragment() {
    /**
     * Makes initView run only on the first onResume, so later resumes neither re-request nor add
     * listeners and item decorations again.
     */
    private var dataLoaded = false

    /**
     * Comes from the "isFinish" argument; when true, tapping an item also finishes the host
     * activity after the detail screen is started.
     */
    private var finishOnSelect = false

    private var doctorCode = ""
    private var keyword = ""

    //3 专家列表，其他值为团队成员列表
    private var listType = 3
    /**
     * A 1-based page index; page 1 is what lets updateEmptyState swap between the empty view and
     * the list.
     */
    private var pageNum = 1
    private val expertsAdapter by lazy {
        ExpertsAdapter()
    }
    private val doctorMemberAdapter by lazy {
        DoctorMemberAdapter()
    }
    /**
     * Holds every page loaded since the last refresh; each successful page is appended here and
     * the whole list is handed to the adapter.
     */
    private val expertList by lazy {
        ArrayList<SpecialExpertsBean.ExportListBean>()
    }
    private val doctorList by lazy {
        ArrayList<DoctorTeamDetailListBean>()
    }

    private val viewModel: ExpertsModel by lazy {
        ViewModelProvider(this).get(ExpertsModel::class.java)
    }

    /**
     * On page 1 an empty result shows the empty view instead of the list; on later pages it only
     * shows a toast and the list stays visible. Any empty result turns load-more off until the
     * next refresh turns it back on. Example: page 3 comes back empty, so the toast shows and
     * load-more is disabled.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (pageNum == 1) {
            emptyNs.setVisibleOrGone(isEmpty)
            dataRecyclerView.setVisibleOrGone(!isEmpty)
        } else if (isEmpty) {
            ToastUtils2.showToast("没有更多数据了...")
        }

        if (isEmpty) {
            refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * The two list types use different request keys. The expert list sends pageSize, an empty
     * searchValue and userType 1, while the member list sends code and rowNum; both ask for 15
     * rows per page.
     */
    private fun requestList() {
        val map = HashMap<String, Any?>()
        if (listType == 3) {
            map["doctorCode"] = doctorCode
            map["pageNum"] = pageNum
            map["pageSize"] = 15
            map["searchValue"] = ""
            map["userType"] = 1
            viewModel.loadExpertDetail(map)
        } else {
            map["code"] = doctorCode
            map["pageNum"] = pageNum
            map["rowNum"] = 15
            viewModel.loadExperts(map)
        }
    }

    private fun initView() {
        // Without arguments the defaults stay: an empty doctor code, the expert list, and no
        // finishing on select.
        arguments?.also {
            doctorCode = it.getString("doctorCode") ?: ""
            listType = it.getInt("state", 3)
            finishOnSelect = it.getBoolean("isFinish", false)
        }

        requestList()

        // Only the active list is cleared, and the view is notified before page 1 is requested
        // again. Load-more is re-enabled here because an earlier empty page may have disabled it.
        refreshLayout.setOnRefreshListener {
            if (listType == 3) {
                expertList.clear()
            } else {
                doctorList.clear()
            }
            dataRecyclerView.adapter?.notifyDataSetChanged()

            pageNum = 1
            refreshLayout.setEnableLoadMore(true)

            requestList()

            // The refresh indicator closes after 200 ms whether or not the response has arrived.
            refreshLayout.finishRefresh(200)
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++

            requestList()

            refreshLayout.finishLoadMore(200)
        }

        dataRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is chosen once from listType, so only the chosen adapter's click listener
        // can fire.
        dataRecyclerView.adapter = if (listType == 3) {
            expertsAdapter
        } else {
            doctorMemberAdapter
        }
        dataRecyclerView.addItemDecoration(RecyclerDecoration(dataRecyclerView.resources.getDimensionPixelOffset(R.dimen.dp_10)))

        expertsAdapter.setOnItemClickListener { _, view, position ->
            val doctor = expertsAdapter.data[position]
            NewDoctorInfoActivity.startWithFinish(
                requireContext(),
                doctor.expertCode,
                canReservation = false,
                isOnline = true
            )
            if (finishOnSelect) {
                requireActivity().finish()
            }
        }
        doctorMemberAdapter.setOnItemClickListener { _, view, position ->
            val doctor = doctorMemberAdapter.data[position]
            // A member with no doctorCode opens the detail screen with an empty code.
            NewDoctorInfoActivity.startWithFinish(
                requireContext(),
                doctor.doctorCode ?: "",
                canReservation = false,
                isOnline = true
            )
            if (finishOnSelect) {
                requireActivity().finish()
            }
        }

        observeData()
    }

    private fun observeData() {
        viewModel.expertDetailResult.observe(this) {
            // Responses with resCode other than 1 leave the view as it was and step pageNum back,
            // so the failed page is asked for again.
            if (it == null || it.resCode != 1) {
                if (pageNum > 1) pageNum--
                return@observe
            }

            // A missing body, an unparsable body or an empty exportList all count as an empty
            // page.
            if (StringUtils.isNotEmpty(it.resJsonData)) {
                val expertsBean =
                    JsonUtils.fromJson(it.resJsonData, SpecialExpertsBean::class.java)
                if (expertsBean == null) {
                    updateEmptyState(true)
                } else {
                    val list = expertsBean.exportList
                    if (list.isNullOrEmpty()) {
                        updateEmptyState(true)
                    } else {
                        updateEmptyState(false)
                        // Pages stack up: after page 2 of full results, the adapter holds 30
                        // experts.
                        expertList.addAll(list)
                        expertsAdapter.setNewData(expertList)
                    }
                }
            } else {
                updateEmptyState(true)
            }
        }
        // Handles the member list in the same way as the expert list, reading
        // DoctorMemberBean.members.
        viewModel.expertListResult.observe(this) {
            if (it == null || it.resCode != 1) {
                if (pageNum > 1) pageNum--
                return@observe
            }

            if (StringUtils.isNotEmpty(it.resJsonData)) {
                val expertsBean =
                    JsonUtils.fromJson(it.resJsonData, DoctorMemberBean::class.java)
                if (expertsBean == null) {
                    updateEmptyState(true)
                } else {
                    val list = expertsBean.members
                    if (list.isNullOrEmpty()) {
                        updateEmptyState(true)
                    } else {
                        updateEmptyState(false)
                        doctorList.addAll(list)
                        doctorMemberAdapter.setNewData(doctorList)
                    }
                }
            } else {
                updateEmptyState(true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_experts
    }

    /**
     * Setup waits for the first resume, when the views from getLayoutId already exist.
     */
    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            initView()
            dataLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
