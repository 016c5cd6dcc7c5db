/*
 * Shows a list of drugs, with a header that the "state" argument picks. State 2 shows a title that
 * can be tapped, state 0 shows two tabs, and any other state shows no header. Pull-to-refresh and
 * load-more both refill the adapter, and setting up the listeners starts an automatic refresh,
 * which fills the list for the first time. The title tap posts to the same activity-scoped
 * DrugViewModel that DrugLabelFragment writes to. The two tabs toggle between them through
 * currentTab and updateTabStyles.
 */
package www.patient.jykj_zxyl.activity.myself.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.adapter.DrugListAdapter
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelData
import www.patient.jykj_zxyl.activity.myself.viewModel.DrugViewModel
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class DrugListFragment : BaseLazyFragment() {
    private var labelId: Int = 0
    private var title = ""
    private var state = 0
    /**
     * Lazy and reads state only once. Its first access must come after initView reads the arguments, or
     * the adapter is built as if state were 0.
     */
    private val drugAdapter by lazy { DrugListAdapter(state == 0) }
    private val drugViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrugViewModel::class.java)
    }
    /**
     * 1 means the common-drugs tab and 2 means the custom-drugs tab; updateTabStyles reads it.
     */
    private var currentTab = 1

    override fun getLayoutId(): Int = R.layout.fragment_drug_list

    override fun initView(view: View?) {
        super.initView(view)
        arguments?.let { args ->
            labelId = args.getInt("id")
            state = args.getInt("state")
            title = args.getString("titleStr", "")
        }

        when (state) {
            2 -> {
                requireView().findViewById<AppCompatTextView>(R.id.titleBackTv).apply {
                    setVisible()
                    requireView().findViewById<LinearLayout>(R.id.myDrugsLayout).setGone()
                    // The ">" check guards highlightTitle, which would get -1 from indexOf if
                    // there were no ">".
                    text = if (title.contains(">")) {
                        highlightTitle(title)
                    } else {
                        title
                    }
                }
            }// 隐藏“我的药品”部分，显示title部分
            0 -> {
                requireView().findViewById<AppCompatTextView>(R.id.titleBackTv).setGone()
                requireView().findViewById<LinearLayout>(R.id.myDrugsLayout).setVisible()
                // Styles the tabs for the starting value, so tab 1 appears selected at first.
                updateTabStyles()
            } // 显示“我的药品”，隐藏title部分
            else -> {
                requireView().findViewById<AppCompatTextView>(R.id.titleBackTv).setGone()
                requireView().findViewById<LinearLayout>(R.id.myDrugsLayout).setGone()
            }
        }


        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // This is the adapter's first access, so it comes after state has been read above.
        recyclerView.adapter = drugAdapter

        initListeners()
    }

    /**
     * Swaps the two backgrounds and the selected flags, so for the values 1 and 2 exactly one tab
     * looks selected.
     */
    private fun updateTabStyles() {
        val commonDrugsTab = requireView().findViewById<AppCompatTextView>(R.id.commonDrugsTv)
        val customDrugsTab = requireView().findViewById<AppCompatTextView>(R.id.customDrugsTv)

        if (currentTab == 1) {
            commonDrugsTab.setBackgroundResource(R.drawable.background_main_color_rad_10_3)
            customDrugsTab.setBackgroundResource(R.drawable.bg_round_f4f5f6_3)
        } else {
            commonDrugsTab.setBackgroundResource(R.drawable.bg_round_f4f5f6_3)
            customDrugsTab.setBackgroundResource(R.drawable.background_main_color_rad_10_3)
        }

        commonDrugsTab.isSelected = currentTab == 1
        customDrugsTab.isSelected = currentTab == 2
    }

    /**
     * Set back to 1 on refresh and raised by one on each load-more.
     */
    private var pageIndex: Int = 1

    /**
     * setNewData replaces the adapter's contents with the seven fixed strings.
     */
    private fun loadDrugs() {
        val drugs = mutableListOf("抗心肌缺血", "抗血小板", "抗凝药物", "调脂药物", "ACEI", "ARB", "其他")
        drugAdapter.setNewData(drugs)
    }

    private fun initListeners() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)


        refreshLayout.setOnRefreshListener {
            onRefresh(refreshLayout, it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore(refreshLayout, it)
        }
        // Fires the refresh listener, so onRefresh performs the first load.
        refreshLayout.autoRefresh()


        val toDrugListTab = requireView().findViewById<AppCompatTextView>(R.id.titleBackTv)
        val commonDrugsTab = requireView().findViewById<AppCompatTextView>(R.id.commonDrugsTv)
        val customDrugsTab = requireView().findViewById<AppCompatTextView>(R.id.customDrugsTv)
        // One handler serves all three views, and it branches on which view was clicked.
        setOnClickNoRepeatAll(
            toDrugListTab, commonDrugsTab, customDrugsTab,
        ) {
            when (it) {
                toDrugListTab -> {
                    // Posts an empty title with 3 as the last value, while the label grid posts 2.
                    drugViewModel.setLabelData(
                        DrugLabelData(

                            "",
                            0,
                            3
                        )
                    )
                }

                commonDrugsTab -> {
                    // Ignores a tap on the tab that is already active, so the styles are not
                    // applied again.
                    if (currentTab == 1) return@setOnClickNoRepeatAll
                    currentTab = 1
                    updateTabStyles()

                }

                customDrugsTab -> {
                    if (currentTab == 2) return@setOnClickNoRepeatAll
                    currentTab = 2
                    updateTabStyles()

                }
            }


        }
        drugAdapter.setOnItemChildClickListener { adapter, view, position ->
            onDrugItemChildClick(adapter, view, position)
        }

    }

    private val drugNames = mutableListOf<String>()
    /**
     * Resets paging, clears drugNames, turns load-more back on, reloads the list and then ends the
     * refresh animation.
     */
    private fun onRefresh(refreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        // 处理下拉刷新逻辑
        pageIndex = 1
        drugNames.clear()
        refreshLayout.setEnableLoadMore(true)
        loadDrugs()
        refreshLayout.finishRefresh()  // 完成刷新
    }

    /**
     * Calls finishLoadMore after loading, so the footer does not stay in its loading state.
     */
    private fun onLoadMore(refreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        // 处理上拉加载更多逻辑
        pageIndex++
        loadDrugs()
        refreshLayout.finishLoadMore()  // 完成加载
    }

    /**
     * Only taps on delLayout do anything; they show a toast with the row position.
     */
    private fun onDrugItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.delLayout) {
            ToastUtils2.show("删除...." + position)
        }
    }

    /**
     * Colours the text before the first ">". For "A > B", indexOf gives 2, so the characters at 0
     * and 1 ("A ") are coloured.
     */
    private fun highlightTitle(title: String): SpannableString {
        val spannableString = SpannableString(title)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#4386F0")),
            0,
            title.indexOf(">"),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
