/*
 * Lets a patient pick one of a doctor's sign packages and browse two tabbed log lists filtered by
 * that package, a time choice and a keyword. On first resume it reads the arguments, requests the
 * packages and observes the answer; the first package found is selected and the two tab pages are
 * built. Every later change of package, time filter, keyword or tab is pushed as a HealthLogs
 * value into an activity-scoped view model, which is how the tab pages inside the same activity
 * receive the current filter. submitMode, set by the selected page, decides which of two
 * view-model setters gets that value.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3
import www.patient.jykj_zxyl.base.base_view.ClearEditText
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean
import www.patient.jykj_zxyl.clinic.adapter.AdminLogSignPkgAdapter
import www.patient.jykj_zxyl.clinic.bean.HealthLogs
import www.patient.jykj_zxyl.clinic.viewModel.SendDataViewModel
import www.patient.jykj_zxyl.clinic.viewModel.SignViewModel
import www.patient.jykj_zxyl.pop.FiltratePopup

class HealthFragment : BaseLazyFragment() {

    private var timeFilterState = 0
    private var timeFilterPopup: FiltratePopup? = null
    private var hasLoaded = false
    // 当前选中的页签位置
    private var submitMode=0
    private var contractPackageType=0
    /**
     * Two tab titles; setupTabs creates one page per entry, so their order fixes which page is
     * submitMode 0 and which is 1.
     */
    private val titles by lazy {
        arrayListOf("健康日志", "管理指导方案")
    }
    private val signViewModel: SignViewModel by lazy {
        ViewModelProvider(this)[SignViewModel::class.java]
    }
    /**
     * Scoped to the activity rather than this fragment, so any fragment in the same activity that
     * asks for SendDataViewModel gets this same instance.
     */
    private val sendViewModel: SendDataViewModel by lazy {
        ViewModelProvider(requireActivity())[SendDataViewModel::class.java]
    }
    /**
     * Current time-filter code, spre value and search text; each is sent with every
     * submitHealthLog call and starts empty until the user sets it.
     */
    private var filterCode=""
    private var filterSpre=""
    private var keyword=""
    private val fragments=ArrayList<Fragment>()
    private var doctorCode=""
    private var doctorName=""
    private var signPackageName=""
    private var teamCode=""
    private var signPackageCode=""
    private val signList by lazy {
        ArrayList<NomalDataBean>()
    }
    /**
     * Both the adapter and the observer share signList, so the observer only needs
     * notifyDataSetChanged after filling it.
     */
    private val signAdapter by lazy {
        AdminLogSignPkgAdapter(R.layout.item_admin_log_sign_pkg, signList)
    }
    /**
     * Fires the package request; the answer comes back through signInfoResult, which
     * observeSignData watches.
     */
    private fun loadSignPackages() {
        val params = mutableMapOf<String, Any>().apply {
            put("doctorCode", doctorCode)
            put("patientCode", UserInfoRouter.getUserInfo()?.patientCode ?: "")
            // Always sends type 2 here, whatever contractPackageType holds.
            put("contractPackageType", 2)
            put("teamCode", teamCode)
        }
        signViewModel.fetchSignInfo(params)
    }
    private fun initListeners() {
        setOnClickNoRepeatAll(requireView().findViewById<TextView>(R.id.timeTv)) {
            showTimeFilter()
        }
        // Single selection: a tap on a package that is not yet chosen clears every flag, marks the
        // tapped one, records its code and name, then resubmits the filter. Tapping the chosen
        // package again does nothing.
        signAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = signAdapter.data[position]
            if (!item.isChoice){
                signList.forEach { it.isChoice = false }
                item.isChoice = true
                signAdapter.notifyDataSetChanged()
                signPackageName=item.name
                signPackageCode=item.signPackageCode
                submitHealthLog()
            }
        }
        requireView().findViewById<ClearEditText>(R.id.inputEt).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A search action or a bare editor action hides the keyboard, with or without a
                // key event. Returning false keeps the default editor handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requireView().findViewById<ClearEditText>((R.id.inputEt)).clearFocus()
                    KeyboardUtils3.hideSoftInput(requireView().findViewById<ClearEditText>((R.id.inputEt)),activity)
                }
                return false
            }
        })
        // Every edit, including the clear done on a page change, updates keyword and resubmits at
        // once, so the log lists follow each typed character.
        requireView().findViewById<ClearEditText>(R.id.inputEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                keyword=s.toString()
                submitHealthLog()
            }
        })
    }

    /**
     * Only a non-null result with resCode 1 is handled; any other code leaves the views as they
     * are.
     */
    private fun observeSignData() {
        signViewModel.signInfoResult.observe(viewLifecycleOwner) { baseBean ->
            if (baseBean!=null&&baseBean.resCode==1){
                var list= JsonUtils.parseList(baseBean.resJsonData, MenagerRecordContractBean::class.java)
                Log.i("===========123",baseBean.resJsonData)
                if (list.isNotEmpty()){
                    // Each contract becomes a NomalDataBean whose code is its list position, e.g.
                    // the third package gets code 2.
                    list.forEachIndexed { index, it->
                        signList.add(NomalDataBean().apply {
                            name=it.signPackageName
                            signPackageCode=it.signPackageCode
                            code=index
                        })
                    }
                    // The first package becomes the default selection, and the tabs are built only
                    // once there is a package whose code they can be given.
                    if (signList.isNotEmpty()){
                        signList[0].apply {
                            isChoice=true
                            this@HealthFragment.signPackageCode=signPackageCode
                            this@HealthFragment.signPackageName=name
                        }
                        signAdapter.notifyDataSetChanged()
                        setupTabs()
                    }

                    setVisible(requireView().findViewById(R.id.signLayout))
                    setVisible(requireView().findViewById(R.id.tabLayout))
                    setVisible(requireView().findViewById(R.id.viewPage2))
                    setGone(requireView().findViewById(R.id.emptyNs))
                }else{
                    setGone(requireView().findViewById(R.id.signLayout))
                    setGone(requireView().findViewById(R.id.tabLayout))
                    setGone(requireView().findViewById(R.id.viewPage2))
                    setVisible(requireView().findViewById(R.id.emptyNs))
                }
            }
        }
    }
    private fun submitHealthLog(){
        // Page 0 feeds setHealthLogs, any other page setPendingLogs; both get the same five
        // values.
        if (submitMode==0){
            sendViewModel.setHealthLogs(HealthLogs(signPackageCode,signPackageName,filterCode,filterSpre,keyword))
        }else{
            sendViewModel.setPendingLogs(HealthLogs(signPackageCode,signPackageName,filterCode,filterSpre,keyword))
        }
    }
    private fun setTimeArrow(resId: Int) {
        requireView().findViewById<TextView>(R.id.timeTv).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }

    /**
     * Opens only when a popup exists and is not already showing; the arrow points up while open
     * and goes back down on confirm or dismiss.
     */
    private fun showTimeFilter() {
        timeFilterState = 0
        timeFilterPopup?.let { popup ->
            if (!popup.isShowing) {
                popup.showAsDropDown(requireView().findViewById(R.id.layoutEt), 0, 0, Gravity.TOP)
                setTimeArrow(R.mipmap.icon_up_readreport_filtrate)
                // A new listener is set on each opening, replacing the one from before.
                popup.setFiltrateListener(object : FiltratePopup.FiltrateListener {
                    override fun onSelectChanged(choice: String) {
                        // A choice shorter than two characters replaces the stored popup with a
                        // fresh one, so the next opening starts from a new popup while this one
                        // stays on screen.
                        if (choice.length < 2) {
                            timeFilterPopup = FiltratePopup(requireContext(), null, 2)
                        }
                        if (!TextUtils.isEmpty(choice)) {
                            // Any non-empty choice is cut to five characters and given a trailing
                            // "...", e.g. "abcdefg" shows "abcde..." and "ab" shows "ab...".
                            val sub = choice.take(5) + "..."
                            requireView().findViewById<TextView>(R.id.timeTv).text = sub
                        } else {
                            requireView().findViewById<TextView>(R.id.timeTv).text = "时间"
                        }
                    }
                    // Only confirm changes the filter values and triggers a resubmit; selecting
                    // alone just relabels the time text.
                    override fun onConfirm(code: String, spre: String) {
                        filterCode=code
                        filterSpre=spre
                        setTimeArrow(R.mipmap.icon_down_readreport_filtrate)
                        submitHealthLog()
                    }
                })
                popup.setOnDismissListener {
                    setTimeArrow(R.mipmap.icon_down_readreport_filtrate)
                }
            }
        }
    }
    /**
     * Pages always receive the first package's code and name, not the one currently chosen.
     */
    private fun setupTabs() {
        val signPackage=signList[0]
        titles.forEachIndexed { index, title ->
            val fragment = HealthLogsFragment().apply {
                arguments = Bundle().apply {
                    putString("doctorCode", doctorCode)
                    putString("doctorName", doctorName)
                    // Pages get index 1 and 2, one above their tab position.
                    putInt("index", index+1)
                    putString("signPackageCode",signPackage.signPackageCode)
                    putString("signPackageName",signPackage.name)
                }
            }
            fragments.add(fragment)
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText(title))
        }
        requireView().findViewById<ViewPager2>(R.id.viewPage2).apply {
            // Swiping is off, so pages change only through the tabs; saving pager state is off as
            // well.
            isUserInputEnabled = false
            isSaveEnabled = false
            // Pages are handed over from the prebuilt fragments list, so the adapter always serves
            // those same two instances.
            adapter = object : FragmentStateAdapter(requireActivity()) {
                override fun getItemCount() = fragments.size
                override fun createFragment(position: Int) = fragments[position]
            }
            // The pager's first child is its inner RecyclerView; turning its over-scroll off
            // removes the edge glow.
            val recyclerView = getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The mode is set first so that the submit triggered by clearing the text
                    // already targets the new page's setter.
                    submitMode=position
                    // Clearing the text fires afterTextChanged, which resets keyword and submits;
                    // the next line then submits once more with the same values.
                    requireView().findViewById<ClearEditText>(R.id.inputEt).text.clear()
                    submitHealthLog()
                }
            })
        }
        // Attaching the mediator builds the tabs from the pager adapter and names each one from
        // titles by position.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPage2)) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
    override fun getLayoutId(): Int = R.layout.fragment_new_health

    /**
     * Reads doctor, type and team arguments, each string falling back to empty when absent, then
     * wires the list, popup, request, observer and listeners.
     */
    fun initView() {
        arguments?.let { args ->
            doctorCode = args.getString("doctorCode") ?: ""
            doctorName = args.getString("doctorName") ?: ""
            contractPackageType = args.getInt("contractPackageType")
            doctorName = args.getString("doctorName") ?: ""
            teamCode = args.getString("teamCode") ?: ""
        }
        requireView().findViewById<RecyclerView>(R.id.signRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = signAdapter
        }
        // 初始化时间筛选 Popup
        timeFilterPopup = FiltratePopup(requireContext(), null,2)
        // The request is made before observing; signInfoResult is watched with viewLifecycleOwner,
        // so the answer is still delivered when it arrives afterwards.
        loadSignPackages()
        observeSignData()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded makes the setup run on the first resume only; later resumes leave the views
        // and listeners as they are.
        if (!hasLoaded) {
            initView()
            hasLoaded = true
        }
    }
}
