/*
 * Shows a patient's consultations with one doctor as a paged, pull-to-refresh list, plus a
 * free-consultation button whose state follows the doctor's service status. On the first resume,
 * initPostBarData reads doctorCode and doctorName from the arguments, wires the refresh and
 * load-more listeners, and sends the list and status requests. It then observes the view model's
 * three LiveData results. The request builders and the result observers share pageNum, and
 * consultList is the list passed to the adapter. A successful submit opens the inquiry data
 * screen, and a successful PostBarData event on the EventBus starts a refresh.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.base_bean.ConsultStatusBean
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.clinic.bean.PostBarData
import www.patient.jykj_zxyl.clinic.viewModel.PostBarViewModel
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity
import www.patient.jykj_zxyl.freeclinic.activity.FreeLinicInquiryDataActivity
import www.patient.jykj_zxyl.freeclinic.adapter.StartConsultRvAdapter
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration

class PostBarFragment : BaseLazyFragment() {
    /**
     * Set true after the first initPostBarData and never reset for this instance.
     */
    private var loaded: Boolean = false

    // 0 means the post bar service is closed
    private var serviceOpen: Int = 0

    /**
     * Stays "" until initPostBarData reads the arguments, and a missing key also gives "" through
     * orEmpty. Both this value and doctorName feed every request and the intent extras.
     */
    private var doctorCode: String = ""
    private var doctorName: String = ""

    /**
     * Only page 1 can show the empty layout. For a later page an empty or failed result takes the
     * else branch, so the list and its earlier items stay visible. Load-more is turned off only
     * for an empty first page, and the refresh listener turns it back on.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty && pageNum == 1) {
            requireView().findViewById<LinearLayout>(R.id.emptyLayout).setVisible()
            requireView().findViewById<RecyclerView>(R.id.postBarRv).setGone()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        } else {
            requireView().findViewById<LinearLayout>(R.id.emptyLayout).setGone()
            requireView().findViewById<RecyclerView>(R.id.postBarRv).setVisible()
        }
    }

    /**
     * Scoped to this fragment, so the LiveData observed below belongs to this instance.
     */
    private val viewModel: PostBarViewModel by lazy { ViewModelProvider(this)[PostBarViewModel::class.java] }

    /**
     * Passed to the adapter at construction. Observers append each page to it, and the refresh
     * listener clears it, with a notify call after each change.
     */
    private val consultList: ArrayList<ConsultBean> by lazy { ArrayList<ConsultBean>() }
    private val postAdapter: StartConsultRvAdapter by lazy {
        StartConsultRvAdapter(R.layout.item_start_consult_rv, consultList)
    }

    /**
     * One-based page index. Load-more increments it before requesting, refresh resets it to 1, and
     * a failed response steps it back.
     */
    private var pageNum = 1

    /**
     * The isRegistered check is needed because registration happens in initPostBarData. If the fragment
     * was never resumed, it was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_post_bar
    }

    override fun onResume() {
        super.onResume()
        // initPostBarData runs once per fragment instance, on the first resume. Running it again would
        // register the observers and listeners twice and request the first page again.
        if (!loaded) {
            initPostBarData()
            loaded = true
        }
    }

    /**
     * Asks for 15 rows per page with interrogationStatus 0, filtered by this doctor and the
     * current patient. patientCode goes in as null when there is no user info.
     */
    private fun requestConsultList() {
        val hashMap = RequestParams.create()
        hashMap.put("doctorCode", doctorCode)

        val user = UserInfoRouter.getUserInfo()
        hashMap.put("patientCode", user?.patientCode)
        hashMap.put("interrogationStatus", 0)
        hashMap.put("pageNum", pageNum)
        hashMap.put("rowNum", 15)
        viewModel.loadPosts(hashMap)
    }

    /**
     * Status query for serviceType 6. Its result sets serviceOpen through the postDetailResult
     * observer.
     */
    private fun requestPostBarStatus() {
        val map = LinkedHashMap<String?, Any?>()
        map.put("loginDoctorPosition", RequestParams.loginPatientPosition)
        map.put("operDoctorCode", doctorCode)
        map.put("operDoctorName", doctorName)
        map.put("serviceType", 6)
        viewModel.loadPostDetail(map)
    }

    private fun initPostBarData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With no arguments both fields keep "", and the requests still go out with empty doctor
        // values.
        arguments?.let { bundle ->
            doctorCode = bundle.getString("doctorCode").orEmpty()
            doctorName = bundle.getString("doctorName").orEmpty()
        }

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The list is cleared and the adapter notified before the request, so the first page's
        // response starts a fresh list rather than appending to old rows. finishRefresh(1000) ends
        // the animation after a fixed delay, whether or not the response has arrived.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            consultList.clear()
            postAdapter.notifyDataSetChanged()
            requestConsultList()
            refreshLayout.finishRefresh(1000)
            refreshLayout.setEnableLoadMore(true)
        }
        // Example: after pages 1 and 2, pageNum becomes 3 and page 3 is appended by the observer.
        // The animation stops after one second regardless of the result.
        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            requestConsultList()
            refreshLayout.finishLoadMore(1000)
        }
        val recyclerView: RecyclerView = requireView().findViewById<RecyclerView>(R.id.postBarRv)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setAdapter(postAdapter)
        // Added only once, because this method runs once per instance.
        recyclerView.addItemDecoration(
            RecyclerTopBottomDecoration(
                recyclerView.getResources().getDimensionPixelOffset(R.dimen.size_10)
            )
        )

        requestConsultList()
        requestPostBarStatus()
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        // A row tap and a tap on btn_details take the same path. The item is marked read locally,
        // its row is redrawn, and details open with its inquiryCode. The host activity starts them
        // with request code 1, so that result goes to the activity.
        postAdapter.setOnItemClickListener { _, _, position ->
            val item = postAdapter.data[position]
            item.flagPatientRead = false
            postAdapter.notifyItemChanged(position)
            val intent = Intent(getActivity(), ConsultationDetailsActivity::class.java)
            intent.putExtra("inquiryCode", item.inquiryCode)
            requireActivity().startActivityForResult(intent, 1)
        }
        postAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_details) {
                val item = postAdapter.data[position]
                item.flagPatientRead = false
                postAdapter.notifyItemChanged(position)
                val intent = Intent(getActivity(), ConsultationDetailsActivity::class.java)
                intent.putExtra("inquiryCode", item.inquiryCode)
                requireActivity().startActivityForResult(intent, 1)
            }
        }
        // Sends patientCode ("" when no user) and doctorCode. Navigation happens only when
        // submitResult reports resCode 1.
        setOnClickNoRepeatAll(requireView().findViewById<Button>(R.id.btn_free_consult)) {
            val params = LinkedHashMap<String?, Any?>()
            val user = UserInfoRouter.getUserInfo()
            params.put("patientCode", user?.patientCode.orEmpty())
            params.put("doctorCode", doctorCode)
            viewModel.submitPost(params)
        }
    }

    private fun observeViewModel() {
        // Observers use the fragment as lifecycle owner and ignore null results.
        viewModel.postsResult.observe(this) { result ->
            result?.let { response ->
                if (response.resCode == 1) {
                    if (StringUtils.isNotEmpty(response.resJsonData)) {
                        val pageDTOList = JsonUtils.parseList(
                            response.resJsonData,
                            ConsultBean::class.java
                        )
                        if (pageDTOList.isNotEmpty()) {
                            showEmptyState(false)

                            consultList.addAll(pageDTOList)
                            postAdapter.notifyDataSetChanged()
                        } else {
                            showEmptyState(true)
                        }
                    }else{
                        showEmptyState(true)
                    }
                }else{
                    // On failure the page index is stepped back, so the next load-more asks for
                    // the same page again. Example: pageNum 2 fails, drops to 1, and the next
                    // load-more requests 2 again.
                    showEmptyState(true)
                    if (pageNum > 1) {
                        pageNum -= 1
                    }
                }
            }
        }
        viewModel.postDetailResult.observe(this) { result ->
            result?.let { response ->
                if (response.resCode == 1) {
                    if (StringUtils.isNotEmpty(response.resJsonData)) {
                        // The flagOpening value becomes serviceOpen, and the button is redrawn. An
                        // empty body leaves the button as it was.
                        serviceOpen = JsonUtils.fromJson(response.resJsonData, ConsultStatusBean::class.java).flagOpening
                        updateConsultButton()
                    }
                }
            }
        }

        viewModel.submitResult.observe(this) { result ->
            result?.let { response ->
                if (response.resCode == 1) {
                    val intent =
                        Intent(requireContext(), FreeLinicInquiryDataActivity::class.java)
                    intent.putExtra("doctorCode", doctorCode)
                    intent.putExtra("doctorName", doctorName)
                    // Started from the fragment with request code 1000. The detail screens, by
                    // contrast, are started through the activity.
                    startActivityForResult(intent, 1000)
                }
            }
        }
    }

    /**
     * A serviceOpen of 0 disables the button and sets the closed label on a grey background. Any
     * other value enables it with the consult label on the main-colour background.
     */
    private fun updateConsultButton() {
        if (serviceOpen == 0) {
            requireView().findViewById<Button>(R.id.btn_free_consult).isClickable = false
            requireView().findViewById<Button>(R.id.btn_free_consult).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_free_consult).text = "(贴吧服务已关闭)"
            requireView().findViewById<Button>(R.id.btn_free_consult)
                .setBackgroundResource(R.drawable.background_b3b3b3_rad1)
        } else {
            requireView().findViewById<Button>(R.id.btn_free_consult).isClickable = true
            requireView().findViewById<Button>(R.id.btn_free_consult).isEnabled = true
            requireView().findViewById<Button>(R.id.btn_free_consult).text = "免费咨询"
            requireView().findViewById<Button>(R.id.btn_free_consult)
                .setBackgroundResource(R.drawable.background_main_color_rad1)
        }
    }

    /**
     * Delivered on the main thread, but only after the first resume has registered this fragment.
     * autoRefresh fires the refresh listener, which resets to page 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: PostBarData) {
        if (event.isSuccess) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }
}
