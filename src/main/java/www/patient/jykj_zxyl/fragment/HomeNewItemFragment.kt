/*
 * Pages health-education items into a RecyclerView for one home tab, and picks the tab from the
 * "index" argument. initView builds the list and asks for page 1 before it attaches the observers,
 * then adds the footer and the listeners. Each successful response adds its rows to homeList and
 * gives the whole list back to the adapter. A page with fewer than 15 rows ends paging, and an
 * empty page 1 shows the empty view. When the shared statusCode matches this tab's index, paging
 * starts again from page 1. Tabs 2 and 3 also listen for like/collect events to update the last
 * opened H5 item.
 */
package www.patient.jykj_zxyl.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.HomeVideoFragViewModel
import www.patient.jykj_zxyl.adapter.NewHomeAdapter
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean
import www.patient.jykj_zxyl.base.base_utils.ApiClient
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.bean.NewHomeItemData
import www.patient.jykj_zxyl.clinic.viewModel.SendDataViewModel
import www.patient.jykj_zxyl.science.TikTokActivity
import www.patient.jykj_zxyl.util.ClickUtils

class HomeNewItemFragment : BaseLazyFragment() {

    private val homeAdapter by lazy { NewHomeAdapter() }

    /**
     * Holds the rows from every page loaded so far and is cleared only when a refresh is triggered
     * through statusCode.
     */
    private val homeList: ArrayList<NewHomeItemData> = ArrayList()

    /**
     * Page number sent with each request, starting at 1; loadMoreData raises it and a refresh sets
     * it back to 1, and setEmptyOrLoadMoreState reads it to tell the first page from later ones.
     */
    private var pageNum = 1

    /**
     * Tab position from the arguments; the server gets index+1 as searchType, so index 0 sends
     * "1".
     */
    private var index: Int = 0

    private var isFirstResume = true

    private val homeViewModel by lazy {
        HomeVideoFragViewModel(requireActivity().application)
    }

    private val sendViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SendDataViewModel::class.java)
    }

    /**
     * Set only when an item with state 4 or 8 is opened, so that onMainEventBus can change its
     * counts in place.
     */
    private var clickedItem: HomeHealthEducationBean? = null

    /**
     * Adapter position of clickedItem, used to redraw just that row after a count changes.
     */
    private var clickedPosition = -1

    private fun loadHealthEducationList() {
        val request = RequestParams.create()
        request.put("searchType", (index+1).toString())
        request.put("pageNum", pageNum)
        // Page size of 15, which the size < 15 check in the observer relies on to spot the last
        // page.
        request.put("rowNum", 15)
        request.put("flagHot", 1)
        request.put("isEncryption", true)
        homeViewModel.listGetIndexHealthEducationRequest(request)
    }

    private fun createFooterView(): View {
        val inflater = LayoutInflater.from(requireContext())
        val parent = requireView().findViewById<RecyclerView>(R.id.dataRv)
        // Inflates against the RecyclerView's parent with attachToRoot false, so the footer gets
        // that parent's layout params without being attached to it.
        val footerView = inflater.inflate(R.layout.home_new_footer_layout, parent.parent as ViewGroup, false)
        val logoTextTv = footerView.findViewById<TextView>(R.id.logoTextTv)
        logoTextTv.text = String.format("%s提供技术支持",AppInfoUtils2.getTechSupportName())
        return footerView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new_item_layout
    }

    override fun initView(view: View?) {
        arguments?.let {
            index = it.getInt("index")
        }
        // Only tabs 2 and 3 receive H5 like/collect events, and the isRegistered check stops
        // EventBus from throwing if the same subscriber registers twice.
        if ((index == 2 || index == 3) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 在加载数据之前设置适配器
        requireView().findViewById<RecyclerView>(R.id.dataRv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = homeAdapter
        }
        loadHealthEducationList()
        observeViewModels()
        homeAdapter.addFooterView(createFooterView(),0)
        initListeners()

    }

    private fun initListeners() {
        // Each load-more callback asks for the next page through loadMoreData.
        homeAdapter.setOnLoadMoreListener({ loadMoreData() }, requireView().findViewById<RecyclerView>(R.id.dataRv))
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            if(ClickUtils.isFastClick()){
                ToastUtils2.show("点击太频繁....")
                return@setOnItemClickListener
            }
            val data = homeAdapter.getItem(position)?.data ?: return@setOnItemClickListener
            // State 2 needs an access check before the video screen opens, states 4 and 8 open a
            // web page and remember the item, and every other state opens the video screen at
            // once.
            when (data.state) {
                2 -> ApiClient.getInstance().checkAccess(data.relationCode,requireActivity()) { isJoined, s ->
                    if (isJoined) {
                        TikTokActivity.launchWithStatus(requireActivity(), data.relationCode, data.chatRoomCode, 1, 0,0, false,data.state.toString())
                    } else {
                        ToastUtils2.show(s)
                    }
                }
                4, 8 -> {
                    clickedItem = data
                    clickedPosition = position
                    H5WebActivity.startShare(requireContext(), data.linkUrl, data.title, data.relationCode)
                    //跳转h5
                }
                else -> TikTokActivity.launchWithStatus(requireActivity(), data.relationCode, data.chatRoomCode, 1, 0,0, false,data.state.toString())
            }


        }

    }

    private fun observeViewModels() {
        sendViewModel.statusCode.observe(this, Observer {
            Log.i("--------------", "过来的位置：$it")
            // Only the tab whose index equals the posted code reloads, and it clears the list so
            // that page 1 replaces the old data instead of being added to it.
            if (it != null && index == it) {
                pageNum = 1
                homeList.clear()
                homeAdapter.notifyDataSetChanged()
                loadHealthEducationList()
            }

        })
        homeViewModel.listGetIndexHealthEducation.observe(this) { response ->
            response?.let {
                // A resCode of 1 means success, and any other value is shown as a toast together
                // with the empty or end state.
                if (it.resCode == 1) {
                    if (StringUtils.isNotEmpty(it.resJsonData)) {
                        val health = JsonUtils.parseList(it.resJsonData, HomeHealthEducationBean::class.java)
                        if (health.isNotEmpty()) {
                            // Hides the empty view on page 1; on later pages this call does
                            // nothing.
                            setEmptyOrLoadMoreState(false)
                            // 从服务器返回数据后创建新的列表
                            val newItems = health.map { item -> NewHomeItemData(item) }

                            homeList.addAll(newItems)
                            // 更新适配器数据
                            homeAdapter.setNewData(homeList)
                            // A short page means the server has no more rows: with 15 + 15 + 7
                            // rows, paging stops after the third page.
                            if (health.size < 15) homeAdapter.loadMoreEnd(true)
                        } else {
                            setEmptyOrLoadMoreState(true)
                        }
                    } else {
                        setEmptyOrLoadMoreState(true)
                    }
                } else {
                    setEmptyOrLoadMoreState(true)
                    ToastUtils2.show(it.resMsg)
                }

            }
        }
    }

    /**
     * On page 1 it switches between the empty view and the list, while on later pages only an
     * empty result matters and it ends load-more.
     */
    private fun setEmptyOrLoadMoreState(isEmpty: Boolean) {
        if (pageNum == 1) {
            requireView().findViewById<NestedScrollView>(R.id.emptyTextTv).setVisibleOrGone(isEmpty)
            requireView().findViewById<RecyclerView>(R.id.dataRv).setVisibleOrGone(!isEmpty)
        } else {
            if (isEmpty) {
                homeAdapter.loadMoreEnd(true)
            }
        }
    }

    private fun loadMoreData() {
        // Skips the request once the fragment is detached, so that requireActivity and requireView
        // are not reached.
        if (isAdded) {
            pageNum++
            loadHealthEducationList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: H5LikeAndCollectData) {
        // Matches by link URL against the last opened item: type "1"/"2" raises or lowers the
        // collect count and "3"/"4" raises or lowers the like count, so "5" with type "2" becomes
        // "4".
        if (clickedItem != null && clickedItem!!.linkUrl == msg.url) {
            when (msg.type) {
                "1" -> {
                    clickedItem!!.countCollect = "" + (Integer.parseInt(clickedItem!!.countCollect) + 1)
                }

                "2" -> {
                    // A count of "0" is not lowered, so the shown value never goes below zero.
                    if (clickedItem!!.countCollect != "0") {
                        clickedItem!!.countCollect = "" + (Integer.parseInt(clickedItem!!.countCollect) - 1)
                    }
                }

                "3" -> {
                    clickedItem!!.countLike = "" + (Integer.parseInt(clickedItem!!.countLike) + 1)
                }

                "4" -> {
                    if (clickedItem!!.countLike != "0") {
                        clickedItem!!.countLike = "" + (Integer.parseInt(clickedItem!!.countLike) - 1)
                    }
                }
            }
            // Redraws only the stored row instead of the whole list.
            homeAdapter.notifyItemChanged(clickedPosition)
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查是否是首次加载
        if (isFirstResume) {
            isFirstResume = false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
