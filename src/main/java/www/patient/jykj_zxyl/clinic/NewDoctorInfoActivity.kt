/*
 * Shows one doctor's page from two requests. initData first asks for the doctor's expert card.
 * That result is stored in the shared NewDoctorInfo.data (null on failure), supplies the doctor's
 * name, builds the tabs and only then triggers the request for the doctor's detail. The detail
 * fills the header and appends an honours tab made from it. Every tab gets the same doctorCode and
 * doctorName arguments, each in its own Bundle copy.
 */
package www.patient.jykj_zxyl.clinic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_new_doctor_info.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.clinic.fragment.AppointmentFragment2
import www.patient.jykj_zxyl.clinic.fragment.DynamicFragment
import www.patient.jykj_zxyl.clinic.fragment.ExpertsFragment
import www.patient.jykj_zxyl.clinic.fragment.HealthFragment
import www.patient.jykj_zxyl.clinic.fragment.HonorFragment
import www.patient.jykj_zxyl.clinic.fragment.PaySignFragment
import www.patient.jykj_zxyl.clinic.fragment.PostBarFragment
import www.patient.jykj_zxyl.clinic.fragment.SignFragment
import www.patient.jykj_zxyl.clinic.viewModel.DoctorInfoViewModel
import www.patient.jykj_zxyl.entity.shouye.NewDoctorInfo
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend

/**
 * A doctor's home page: the doctor's card (doctorDetail) over tabs that each get the doctorCode;
 * it opens on the tab its "index" extra names (a push's).
 */
class NewDoctorInfoActivity : BaseActivity() {

    private var doctorCode = ""
    private var doctorName = ""
    private val pages = ArrayList<Pair<String, Fragment>>()

    private val viewModel by lazy {
        ViewModelProvider(this).get(DoctorInfoViewModel::class.java)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, doctorCode: String?, canReservation: Boolean, index: Int = 0) {
            // Only this entry point passes a tab index. startWithFinish leaves it out, so that
            // page opens on the first tab.
            context.startActivity(intent(context, doctorCode, canReservation, false).putExtra("index", index))
        }

        @JvmStatic
        fun startWithFinish(context: Context, doctorCode: String?, canReservation: Boolean, isOnline: Boolean) {
            context.startActivity(intent(context, doctorCode, canReservation, isOnline))
        }

        /**
         * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
         * is added for it.
         */
        private fun intent(context: Context, doctorCode: String?, canReservation: Boolean, isOnline: Boolean) =
            Intent(context, NewDoctorInfoActivity::class.java)
                .putExtra("doctorCode", doctorCode ?: "")
                .putExtra("canReservation", canReservation)
                .putExtra("isOnline", isOnline)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    override fun setLayoutId(): Int = R.layout.activity_new_doctor_info

    override fun initView() {
        // A missing extra leaves an empty code, which is still sent in the requests.
        doctorCode = intent.getStringExtra("doctorCode") ?: ""
        iv_back.setOnClickListener { finish() }
    }

    /** Builds the tabs once the doctor's booking card (NewDoctorInfo.data) is known. */
    private fun showTabs() {
        // Cleared first, so a repeated expert result replaces the tabs rather than adding a second
        // set.
        pages.clear()
        pages.addAll(tabs())
        // With this behaviour only the visible tab is resumed, so tabs that load on resume wait
        // until they are shown.
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second
            override fun getPageTitle(position: Int) = pages[position].first
        }
        // The limit equals the page count, so every tab stays alive once made and switching
        // between tabs does not recreate them.
        view_pager.offscreenPageLimit = pages.size
        tab_layout.setupWithViewPager(view_pager)
        // ViewPager clamps the index to the page range. With the seven tabs built here, any index
        // above 6 opens the last one.
        view_pager.currentItem = intent.getIntExtra("index", 0)
    }

    private fun tabs(): List<Pair<String, Fragment>> {
        val args = Bundle().apply {
            putString("doctorCode", doctorCode)
            putString("doctorName", doctorName)
        }
        return listOf(
            getString(R.string.clinic_tab_booking) to AppointmentFragment2().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_experts) to ExpertsFragment().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_packages) to SignFragment().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_my_packages) to PaySignFragment().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_health_logs) to HealthFragment().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_post_bar) to PostBarFragment().apply { arguments = Bundle(args) },
            getString(R.string.clinic_tab_posts) to DynamicFragment().apply { arguments = Bundle(args) }
        )
    }

    override fun initData() {
        // The booking tab reads the doctor's card (services, prices, slots) from NewDoctorInfo.
        viewModel.searchExpertResult.observe(this) {
            // The card is stored even when the request fails, as null, so a card left from an
            // earlier doctor is overwritten.
            NewDoctorInfo.data = if (it?.resCode == 1 && StringUtils.isNotEmpty(it.resJsonData))
                JsonUtils.fromJson(it.resJsonData, ProvideViewDoctorExpertRecommend::class.java) else null
            // The tabs are given the doctor's name with the code, and they come before the detail.
            doctorName = NewDoctorInfo.data?.userName.orEmpty()
            showTabs()
            // The detail is requested only after the tabs exist, because its handler appends the
            // honours tab to pages and notifies the adapter.
            viewModel.loadDoctorDetail(doctorCode)
        }
        viewModel.doctorDetailResult.observe(this) {
            if (it == null || it.resCode != 1) {
                ToastUtils2.showToast(it?.resMsg ?: "")
                return@observe
            }
            val doctor = if (StringUtils.isNotEmpty(it.resJsonData)) JsonUtils.fromJson(it.resJsonData, DoctorExeDetailBean::class.java) else null
            if (doctor != null) {
                doctorName = doctor.userName ?: ""
                tv_doctor_name.text = doctorName
                tv_doctor_title.text = doctor.doctorTitle
                // Missing or empty parts are dropped before joining; for example, hospital "A"
                // with an empty department gives just "A".
                tv_doctor_hospital.text = listOfNotNull(doctor.hospitalName, doctor.departmentName)
                    .filter { s -> s.isNotEmpty() }.joinToString(" ")
                // The honours tab shows the detail itself, so it joins once the detail is here.
                pages.removeAll { p -> p.second is HonorFragment }
                // Any earlier honours tab was removed just before this, so a second detail result
                // replaces the tab instead of adding another.
                pages.add(getString(R.string.clinic_tab_honor) to HonorFragment().apply {
                    arguments = Bundle().apply { putSerializable("result", doctor) }
                })
                // The adapter re-reads the page count here. The new tab sits at the end, so the
                // existing tabs keep their positions.
                view_pager.adapter?.notifyDataSetChanged()
                view_pager.offscreenPageLimit = pages.size
            }
        }
        viewModel.searchExpert(mapOf("searchDoctorCode" to doctorCode))
    }

    /** Called by a tab (a filter label, a list) that wants more room: folds the doctor's card away. */
    fun collapseAppBar() {
        // The second argument makes the collapse animated.
        app_bar.setExpanded(false, true)
    }

    /** Called by a search tab when its search box gets the focus. */
    fun onSearchFocused() {
        collapseAppBar()
    }
}
