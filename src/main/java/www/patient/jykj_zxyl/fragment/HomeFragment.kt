/*
 * Wires each home section to its own answer stream in initView and fires the matching requests in
 * initData. The section observers parse an answer only when resCode is 1, and otherwise fall back
 * to an empty list, null or zero. Scanning is a chain of asynchronous steps joined by two fields.
 * onActivityResult stores the text in scanned and asks for the code types. The type observer
 * splits that text and, for a doctor, stores doctorCode and asks for the service name. The name
 * observer then opens a confirm dialog, whose confirm sends the bind with whatever doctorCode
 * holds at that moment.
 */
package www.patient.jykj_zxyl.fragment

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.CaptureViewModel
import www.patient.jykj_zxyl.activity.home.myself.model.FragmentShouyeViewModel
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity
import www.patient.jykj_zxyl.activity.scientific.ProjectListActivity
import www.patient.jykj_zxyl.activity.scientific.ScientificUserInfoActivity
import www.patient.jykj_zxyl.activity.scientific.adapter.ProjectItemAdapter
import www.patient.jykj_zxyl.adapter.FragmentShouyeContractServicePackageAdapter
import www.patient.jykj_zxyl.adapter.HotLiveAdapter
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.BannerBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.InviteListExpertBean
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog
import www.patient.jykj_zxyl.base.base_dialog.LocationHintDialog
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.bean.ContractServicePackageBean
import www.patient.jykj_zxyl.bean.ProjectListBean
import www.patient.jykj_zxyl.entity.liveroom.HotLiveInfo
import www.patient.jykj_zxyl.expert.InviteExpertDetailActivity
import www.patient.jykj_zxyl.expert.adapter.InviteExpertListAdapter
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity
import zxing.android.CaptureActivity

/**
 * The home tab's page: the banners (each opens its page), the service packages signed with
 * doctors (each opens its package), the count of unread reminders, the lives on air and the ones
 * to remind of (each opens its live room), the research projects (each opens its enrolment), the
 * expert consultations (each opens its detail), the bottom banners, and the location hint until
 * the user closes it. Its scan entry reads a QR code: a doctor's code binds the patient to that
 * doctor's service once the patient confirms it, a project's code opens the doctor's research
 * projects.
 */
class HomeFragment : BaseLazyFragment() {

    companion object {
        /** The request code the QR scanner is started with from the home pages. */
        const val requestCodeScan = 1001
    }

    /**
     * The view models are lazy, so they are first built in initView, after the fragment is
     * attached, which requireActivity needs.
     */
    private val viewModel by lazy { FragmentShouyeViewModel(requireActivity().application) }
    /**
     * The package adapter starts empty and is refilled by setPackages on each package answer.
     */
    private val packageAdapter by lazy { FragmentShouyeContractServicePackageAdapter(requireContext(), ArrayList()) }
    private val captureViewModel by lazy { CaptureViewModel(requireActivity().application) }
    private val projectAdapter by lazy { ProjectItemAdapter() }
    private val surgeryAdapter by lazy { InviteExpertListAdapter(R.layout.item_invite_expert, ArrayList()) }
    /**
     * Stays null when the location hint was never shown, so dismissLocationHint then does nothing.
     */
    private var locationHint: BasePopupView? = null
    /** The text of the last scanned code, and the doctor code taken from it. */
    private var scanned = ""
    /**
     * The bind reads this field when confirm is tapped, not the code that was current when the
     * dialog opened.
     */
    private var doctorCode = ""

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView(view: View?) {
        super.initView(view)
        // root is non-null, unlike the view parameter, and the observer lambdas below capture it.
        val root = requireView()
        root.findViewById<ViewPager>(R.id.packageVp).adapter = packageAdapter
        // The tapped index is used to pick the package from the adapter's own packages list.
        packageAdapter.setOnItemClickListener { openPackage(packageAdapter.packages[it]) }
        showLives(R.id.rv_home_live, viewModel.getLiveList)
        // Each live list gets its own recycler, adapter and row list, so the two answers never
        // share rows.
        showLives(R.id.rv_home_live_remind, viewModel.liveRemind)
        list(R.id.rv_home_project).adapter = projectAdapter
        // The enrolment screen gets isCert 0 and the project's doctorProjectId; if the row has no
        // item, the id extra is null.
        projectAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), ScientificUserInfoActivity::class.java)
                .putExtra("isCert", 0).putExtra("projectCode", projectAdapter.getItem(position)?.doctorProjectId))
        }
        // If resCode is not 1, or the page has no records, null reaches setNewData.
        viewModel.projectsListResult.observe(viewLifecycleOwner) { bean ->
            val page = if (bean.resCode == 1) JsonUtils.fromJson(bean.resJsonData, ProjectListBean::class.java) else null
            projectAdapter.setNewData(page?.records?.toMutableList())
        }
        list(R.id.rv_home_surgery).adapter = surgeryAdapter
        surgeryAdapter.setOnItemClickListener { _, _, position ->
            val item = surgeryAdapter.getItem(position) ?: return@setOnItemClickListener
            startActivity(Intent(requireContext(), InviteExpertDetailActivity::class.java).putExtra("surgeryCode", item.surgeryCode)
                .putExtra("doctorCode", item.doctorCode).putExtra("payStatus", item.payStatue).putExtra("status", item.status))
        }
        viewModel.getSurgerySpecialList.observe(viewLifecycleOwner) { bean ->
            surgeryAdapter.setNewData(if (bean.resCode == 1) JsonUtils.parseList(bean.resJsonData, InviteListExpertBean::class.java) else null)
        }
        viewModel.getBottomBanner.observe(viewLifecycleOwner) { bean ->
            val banners = if (bean.resCode == 1) JsonUtils.parseList(bean.resJsonData, BannerBean::class.java) else null
            // A refused answer becomes an empty list, so showBanners clears the bottom layout
            // instead of keeping old banners.
            showBanners(R.id.bottomBannerLayout, banners ?: emptyList())
        }
        // The education feed is placed as a child fragment, which loads its own pages.
        childFragmentManager.beginTransaction().replace(R.id.fl_home_education, FragmentShouYe()).commit()
        viewModel.getBanner.observe(viewLifecycleOwner) { bean ->
            val banners = if (bean.resCode == 1) JsonUtils.parseList(bean.resJsonData, BannerBean::class.java) else null
            showBanners(R.id.bannerLayout, banners ?: emptyList())
        }
        viewModel.listGetPatientQueryDoctorContractPackage.observe(viewLifecycleOwner) { bean ->
            val packages = if (bean.resCode == 1) JsonUtils.parseList(bean.resJsonData, ContractServicePackageBean::class.java) else null
            packageAdapter.setPackages(packages ?: ArrayList())
            // The pager is shown only when the adapter holds at least one package; a refused
            // answer gives an empty list, count 0, and the pager is hidden.
            root.findViewById<View>(R.id.packageVp).visibility = if (packageAdapter.count > 0) View.VISIBLE else View.GONE
        }
        viewModel.searchMsgPushReminderListResIndexData.observe(viewLifecycleOwner) { bean ->
            val counts = if (bean.resCode == 1) JsonUtils.fromJson(bean.resJsonData, Map::class.java) else null
            // Each numeric value in the counts map is added as an Int and anything else counts as
            // 0; values 2, 3 and a text give 5. With no map, the total is 0.
            val unread = counts?.values?.sumOf { (it as? Number)?.toInt() ?: 0 } ?: 0
            root.findViewById<TextView>(R.id.reminderTv).text = if (unread > 0) "您有${unread}条新提醒" else "暂无新提醒"
        }
        root.findViewById<View>(R.id.scanTv).setOnClickListener {
            // The scanner opens only after the permission request reports success.
            PermissionUtil.requestScanPermission(requireActivity()) { isOk ->
                // Started by the home container, which hands the result back to this page.
                if (isOk) requireParentFragment().startActivityForResult(Intent(requireContext(), CaptureActivity::class.java), requestCodeScan)
            }
        }
        // The server names each type of code by the start of its text (type -> prefix); the rest
        // of the text is the doctor's or the project's code.
        captureViewModel.qrTypeResult.observe(viewLifecycleOwner) { bean ->
            val types = if (bean.resCode == 1) JsonUtils.fromJson(bean.resJsonData, Map::class.java) else null
            // The first entry whose value starts the scanned text decides the type; e.g. if
            // "doctor" maps to "abc:", scanned "abc:123" gives key doctor.
            val type = types?.entries?.firstOrNull { scanned.startsWith(it.value.toString()) }
            // In that example, the code becomes "123"; it stays empty when no type matched.
            val code = type?.let { scanned.removePrefix(it.value.toString()) } ?: ""
            // With no matching type, a resCode 1 answer shows the unrecognised-code toast, and a
            // refused answer shows the server's message.
            when (type?.key) {
                "doctor" -> {
                    doctorCode = code
                    val params = RequestParams.create()
                    params["doctorCode"] = code
                    // The service name answer arrives in getSerciceName, which builds the confirm
                    // dialog.
                    captureViewModel.getSerciceNameRequest(params)
                }
                "project" -> ProjectListActivity.start(requireContext(), code)
                else -> ToastUtils2.show(if (bean.resCode == 1) "无法识别的二维码" else bean.resMsg)
            }
        }
        captureViewModel.getSerciceName.observe(viewLifecycleOwner) { bean ->
            if (bean.resCode != 1) {
                ToastUtils2.show(bean.resMsg)
                return@observe
            }
            val dialog = CommonConfirmDialog(requireContext())
            // The service name is read from resJsonData as a JSON string and put into the
            // question.
            dialog.setMessage("确定绑定${JsonUtils.fromJson(bean.resJsonData, String::class.java)}吗？")
            dialog.setConfirmListener {
                val params = RequestParams.create()
                // Without user info the bind is sent with an empty patient code.
                params["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode ?: ""
                params["doctorCode"] = doctorCode
                captureViewModel.addBindingRelationshipRequest(params)
            }
            dialog.show()
        }
        captureViewModel.addBindingRelationship.observe(viewLifecycleOwner) { bean ->
            ToastUtils2.show(if (bean.resCode == 1) "绑定成功" else bean.resMsg)
        }
        // A key that was never stored reads as true, so the hint shows on a first run.
        if (SPUtils.getInstance().getBoolean("locationHintShown", true)) {
            val anchor = root.findViewById<View>(R.id.locationTv)
            // The hint is anchored to the location text view and kept in locationHint so that it
            // can be closed later.
            locationHint = XPopup.Builder(requireContext()).atView(anchor).asCustom(LocationHintDialog(requireContext()) {
                // Only choice 1 acts: it closes the hint and opens the system location settings.
                if (it == 1) {
                    dismissLocationHint()
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }).show()
        }
    }

    override fun initData() {
        super.initData()
        // An empty patient code is sent when there is no user info.
        val patientCode = UserInfoRouter.getUserInfo()?.patientCode ?: ""
        val banner = RequestParams.create()
        // Type 1 fills bannerLayout, and type 3 below fills bottomBannerLayout.
        banner["bannerType"] = 1
        viewModel.getBannerRequest(banner)
        val packages = RequestParams.create()
        packages["searchPatientCode"] = patientCode
        viewModel.listGetPatientQueryDoctorContractPackageRequest(packages)
        val reminders = RequestParams.create()
        reminders["searchPatientCode"] = patientCode
        viewModel.searchMsgPushReminderListResIndexDataRequest(reminders)
        // One map (patient, page 1, 10 rows) is passed to the live, live-remind and expert
        // requests.
        val page = RequestParams.create()
        page["patientCode"] = patientCode
        page["pageNum"] = 1
        page["rowNum"] = 10
        viewModel.getLiveListRequest(page)
        viewModel.liveRemindRequest(page)
        // The project list request takes no parameters.
        viewModel.getProjectsList()
        viewModel.getSurgerySpecialListRequest(page)
        val bottom = RequestParams.create()
        bottom["bannerType"] = 3
        viewModel.getBottomBannerRequest(bottom)
    }

    private fun list(id: Int): RecyclerView {
        val list = requireView().findViewById<RecyclerView>(id)
        // Each recycler gets a vertical linear layout before its adapter is set.
        list.layoutManager = LinearLayoutManager(requireContext())
        return list
    }

    /** Rows of lives from the request's answer; a tap opens the live room. */
    private fun showLives(id: Int, answer: SingleSourceLiveData<BaseBean>) {
        // The adapter and the click handler share this list, so the position of a tap indexes the
        // rows that are on screen.
        val lives = ArrayList<HotLiveInfo>()
        val adapter = HotLiveAdapter(lives)
        list(id).adapter = adapter
        answer.observe(viewLifecycleOwner) { bean ->
            lives.clear()
            if (bean.resCode == 1) lives.addAll(JsonUtils.parseList(bean.resJsonData, HotLiveInfo::class.java))
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener(object : HotLiveAdapter.OnHotItemClickListener {
            // Only the whole-row tap acts; the item action does nothing.
            override fun onItemAction(position: Int, view: View) {}

            override fun onClick(position: Int, view: View) {
                startActivity(Intent(requireContext(), LiveroomDetailActivity::class.java).putExtra("detailCode", lives[position].detailsCode))
            }
        })
    }

    /** Opens a package as the doctor's package list does. */
    private fun openPackage(data: ContractServicePackageBean) {
        // Numeric fields are sent as their toString text, and the rest are passed as they are.
        startActivity(Intent(requireContext(), ContractServiceDetailsActivity::class.java)
            .putExtra("mainDoctorName", data.mainDoctorName)
            .putExtra("mainDoctorCode", data.mainDoctorCode)
            .putExtra("departmentName", data.departmentName)
            .putExtra("doctorTitleName", data.doctorTitleName)
            .putExtra("signConfigName", data.signConfigName)
            .putExtra("buyers", data.buyers.toString())
            .putExtra("figureTextTotle", data.figureTextTotle.toString())
            .putExtra("audioTotle", data.audioTotle.toString())
            .putExtra("videoTotle", data.videoTotle.toString())
            .putExtra("signPrice", data.signPrice.toString())
            .putExtra("signDuration", data.signDuration.toString())
            .putExtra("signDurationName", data.signDurationName)
            .putExtra("signDurationUnit", data.signDurationUnit)
            .putExtra("rule", data.rule)
            .putExtra("serviceInclusion", data.serviceInclusion)
            .putExtra("signConfigCode", data.signConfigCode)
            .putExtra("frequencyStr", data.guideRate)
            .putExtra("applicationType", data.applicationType)
            .putExtra("overPackageNum", data.overPackageNum)
            .putExtra("contractPackageType", data.contractPackageType))
    }

    private fun showBanners(id: Int, banners: List<BannerBean>) {
        val layout = requireView().findViewById<LinearLayout>(id)
        // The old rows are removed first, so a repeated answer replaces the banners instead of
        // adding to them.
        layout.removeAllViews()
        for (banner in banners) {
            // Inflating with attachToRoot false keeps the row's layout params, and addView
            // attaches it.
            val item = layoutInflater.inflate(R.layout.item_home_banner, layout, false) as TextView
            item.text = banner.title
            // A tap opens the banner's content URL, with its title as the page title.
            item.setOnClickListener { H5WebActivity.startUrl(requireContext(), banner.contentUrl, banner.title) }
            layout.addView(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the scan request code with data present goes on to the type
        // lookup.
        if (requestCode == requestCodeScan && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra is stored as empty text, and the type observer then reads it from
            // this field.
            scanned = data.getStringExtra("codedContent") ?: ""
            // The type answer arrives in qrTypeResult, which reads scanned.
            captureViewModel.qrType()
        }
    }

    /** Closes the location hint if it is showing. */
    fun dismissLocationHint() {
        // Does nothing when the hint was never created or is already closed.
        locationHint?.takeIf { it.isShow }?.dismiss()
    }

    /** Scrolls the home page back to its top. */
    fun updateScrollState() {
        // Does nothing when the view has not been created.
        view?.findViewById<NestedScrollView>(R.id.homeScroll)?.smoothScrollTo(0, 0)
    }
}
