/*
 * Shows a paged list of the user's collected or liked health-education items, picked by the "type"
 * extra (2 for collected, any other value for liked). initView wires the list, pull-to-refresh,
 * load-more and item clicks, then asks for page 1. requestList sends the page through the view
 * model, and the listCollectLikeResult observer from initData appends the parsed items to the
 * shared items list and toggles the empty view. Clicking a state 4 or 8 item opens an H5 page and
 * remembers the item and its position. H5LikeAndCollectData events later insert, remove or recount
 * at that remembered position.
 */
package www.patient.jykj_zxyl.activity.myself

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_like_and_collect.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.HomeVideoFragViewModel
import www.patient.jykj_zxyl.adapter.NewHomeAdapter
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.bean.NewHomeItemData
import www.patient.jykj_zxyl.util.ClickUtils

class LikeAndCollectActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_like_and_collect
    }

    private val viewModel by lazy { HomeVideoFragViewModel(application) }
    private val homeAdapter by lazy { NewHomeAdapter() }
    private var pageNum = 1
    private val items: ArrayList<NewHomeItemData> = ArrayList()
    /**
     * Read once, on first use; defaults to 1 when the extra is absent. 2 selects the collected
     * title and the collected branch of onMainEventBus.
     */
    private val listType: Int by lazy {
        this.intent.getIntExtra("type", 1)
    }

    /**
     * These three fields hold the last clicked row for onMainEventBus; selectedPosition stays -1
     * until an item is clicked.
     */
    private var currentItem: NewHomeItemData? = null
    private var currentEducation: HomeHealthEducationBean? = null
    private var selectedPosition: Int = -1

    override fun initData() {
        viewModel.listCollectLikeResult.observe(this) {
            // A null result only hides the loading dialog, leaving pageNum and the list untouched.
            if (it == null) {
                dismissLoading()
                return@observe
            }
            if (1 == it.resCode) {
                if (StringUtils.isNotEmpty(it.resJsonData)) {
                    val bean =
                        JsonUtils.parseList(it.resJsonData, HomeHealthEducationBean::class.java)
                    if (bean.isNotEmpty()) {
                        updateEmptyView(false)
                        // Pages accumulate in items; only a refresh clears it, so setNewData
                        // always receives the full list so far.
                        items.addAll(bean.map { e -> NewHomeItemData(e) })
                        homeAdapter.setNewData(items)
                    } else {
                        updateEmptyView()

                    }
                } else {
                    updateEmptyView()

                }
            } else {
                updateEmptyView()
                // Rolls back the increment from load-more so the next load-more asks for the same
                // page again; page 1 never drops below 1.
                if (pageNum > 1) pageNum--
                ToastUtils2.show(it.resMsg)
            }
            dismissLoading()
        }
    }

    /**
     * Visibility changes only on page 1, so an empty or failed page 3 keeps the rows already
     * shown.
     */
    private fun updateEmptyView(isEmpty: Boolean = true) {
        if (pageNum == 1) {
            emptyTextTv.setVisibleOrGone(isEmpty)
            recyclerView.setVisibleOrGone(!isEmpty)
        }
    }

    override fun initView() {
        initTitle(if (listType == 2) "我的收藏" else "我的点赞")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = homeAdapter
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            items.clear()
            // Clears any no-more-data state left by an earlier load so load-more works again after
            // a refresh.
            refreshLayout.setNoMoreData(false)
            requestList()
            // The refresh indicator is closed at once, without waiting for the response; the
            // observer fills the list later.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advanced before the request; the observer undoes this on an error code.
            pageNum++
            requestList()
            refreshLayout.finishLoadMore()
        }
        homeAdapter.setOnItemClickListener { adapter, _, position ->
            if (ClickUtils.isFastClick()) {
                ToastUtils2.show("点击太频繁....")
                return@setOnItemClickListener
            }
            currentItem = homeAdapter.getItem(position)
            currentItem?.data?.also { bean ->
                currentEducation = bean
                selectedPosition = position
                // Only states 4 and 8 open a page; other items are just recorded as selected.
                if (bean.state == 4 || bean.state == 8) {
                    H5WebActivity.startWithRelation(this, bean.linkUrl, bean.title, bean.relationCode)
                }
            }
        }
        showDialogLoading()
        requestList()
    }

    private fun requestList() {
        val map = RequestParams.create()
        map["pageNum"] = pageNum
        // Fixed page size of 15 rows.
        map["rowNum"] = 15
        map["listType"] = listType
        map["userCode"] = UserInfoRouter.getUserInfo()?.patientCode
        viewModel.listCollectLike(map)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Keeps the list in step with like/collect changes made on the opened H5 page
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(msg: H5LikeAndCollectData) {
        // Events are ignored until an item has been clicked, and whenever their URL differs from
        // that item's link.
        currentEducation?.also { it ->
            if (it.linkUrl == msg.url) {
                if (listType == 2) {
                    // In the collected list, "1" re-inserts the remembered item at its old row and
                    // "2" removes it. "3" and "4" change the like count as a string, e.g. "5"
                    // becomes "6" on "3", while "4" on "0" does nothing.
                    if (msg.type == "1") {//收藏
                        items.add(selectedPosition, currentItem!!)
                        homeAdapter.notifyItemInserted(selectedPosition)
                    } else if (msg.type == "2") {
                        items.removeAt(selectedPosition)
                        homeAdapter.notifyItemRemoved(selectedPosition)
                    } else if (msg.type == "3") {
                        it.countLike = "" + (it.countLike.toInt() + 1)
                        homeAdapter.notifyItemChanged(selectedPosition)
                    } else if (msg.type == "4") {
                        if (it.countLike != "0") {
                            it.countLike = "" + (it.countLike.toInt() - 1)
                            homeAdapter.notifyItemChanged(selectedPosition)
                        }
                    }
                } else {
                    // The liked list mirrors this: "3" and "4" insert or remove the row, and "1"
                    // and "2" raise or lower the collect count, which never goes below "0".
                    if (msg.type == "3") {
                        items.add(selectedPosition, currentItem!!)
                        homeAdapter.notifyItemInserted(selectedPosition)
                    } else if (msg.type == "4") {
                        items.removeAt(selectedPosition)
                        homeAdapter.notifyItemRemoved(selectedPosition)
                    } else if (msg.type == "1") {
                        it.countCollect = "" + (it.countCollect.toInt() + 1)
                        homeAdapter.notifyItemChanged(selectedPosition)
                    } else if (msg.type == "2") {
                        if (it.countCollect != "0") {
                            it.countCollect = "" + (it.countCollect.toInt() - 1)
                            homeAdapter.notifyItemChanged(selectedPosition)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Pass 2 for the collected list; any other value shows the liked list.
         */
        fun start(context: Activity, type: Int) {
            val intent = Intent(context, LikeAndCollectActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
