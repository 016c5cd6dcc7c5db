/*
 * Shows one doctor team's detail screen, keyed by the "code" extra: avatar, name, introduction,
 * member grid, sign packages and a paged list of health education items. Pull-to-refresh and
 * load-more set pageNum and call getSignTeamDetail, which asks TeamDetailViewModel to load that
 * page. The teamDetail observer in initData parses the reply into teamBean and hands off to
 * showTeamDetail on success or onTeamDetailFailed otherwise. items, pageNum and teamBean are
 * shared between these steps and the click handlers, which open other screens from the loaded
 * data.
 */
package www.patient.jykj_zxyl.team.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal
import kotlin.LazyThreadSafetyMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ApiClient
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity
import www.patient.jykj_zxyl.team.adapter.TeamPackageAdapter
import www.patient.jykj_zxyl.team.adapter.TeamUserAdapter
import www.patient.jykj_zxyl.team.bean.DoctorTeamBean
import www.patient.jykj_zxyl.team.bean.SignPackageBean
import www.patient.jykj_zxyl.team.viewModel.TeamDetailViewModel

class DoctorTeamDetailsActivity : BaseActivity() {
    /**
     * Built once on first access and kept in this field, so loadTeamDetail calls and the
     * teamDetail observer reach the same instance.
     */
    private val _viewModel: TeamDetailViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(TeamDetailViewModel::class.java)
    }
    /**
     * Null until the first successful parse, then replaced on every successful page; click
     * handlers and showTeamDetail read it.
     */
    private var teamBean: DoctorTeamBean? = null
    private var app: JYKJApplication? = null
    /**
     * Backing list handed by reference to healthEducationAdapter; the item click handler indexes
     * into it, page 1 clears it and later pages append.
     */
    private val items = ArrayList<MultiItemEntity>()
    private val healthEducationAdapter: HealthEducationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HealthEducationAdapter(this, items)
    }

    private val userAdapter by lazy(LazyThreadSafetyMode.NONE) { TeamUserAdapter() }
    private val teamAdapter by lazy(LazyThreadSafetyMode.NONE) { TeamPackageAdapter() }
    /**
     * Read once from the "code" extra; a missing extra becomes an empty string, which is still
     * sent to loadTeamDetail and TeamDetailsListActivity.
     */
    private val code by lazy { intent.getStringExtra("code") ?: "" }

    // 合作团队详情页
    companion object {
        /**
         * Stores the code under the same "code" key that the code property reads.
         */
        fun start(context: Context, code: String) {
            val intent = Intent(context, DoctorTeamDetailsActivity::class.java)
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }

    /**
     * Set only when the team has exactly one sign package, to that package's signConfigCode.
     */
    private var signConfigCodeSelect: String? = ""
    /**
     * A page shorter than this size is taken as the last one, and load-more is closed.
     */
    private val pageSize: Int = 15
    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load-more advances it.
     */
    private var pageNum: Int = 1

    /**
     * Uses the current pageNum; the reply arrives through the teamDetail observer, which dismisses
     * this loading dialog.
     */
    private fun getSignTeamDetail() {
        showDialogLoading()
        _viewModel.loadTeamDetail(code, pageSize, pageNum)
    }

    override fun initView() {
        app = application as JYKJApplication
        // 成员
        val teamUserRecyclerView = findViewById<RecyclerView>(R.id.teamUserRecyclerView)
        // Three columns; since showTeamDetail caps the member list at six cells, the grid shows at
        // most two rows.
        teamUserRecyclerView.layoutManager = CurGridLayoutManager(this, 3)
        teamUserRecyclerView.adapter = userAdapter
        // 团队健康教育
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = CurLinearLayoutManager(this)
        rvList.adapter = healthEducationAdapter
        // The callback gets the adapter position, and the entry at that index in items is cast to
        // HomeHealthEducationBean; the screen it opens depends on the item's state.
        healthEducationAdapter.setOnItemClickListener {
            val healthEducationBean = items[it] as HomeHealthEducationBean
            when (healthEducationBean.state) {
                0, 4 -> {
                    // The watch count is raised locally and the row redrawn before opening the
                    // page, so the list shows the new count without reloading.
                    healthEducationBean.showWatchNum++
                    healthEducationAdapter.notifyItemChanged(it)
                    H5WebActivity.startHealth(
                        this,
                        healthEducationBean.linkUrl,
                        healthEducationBean.title,
                        healthEducationBean.relationCode,
                        true
                    )
                }
                1, 3 -> {
                    // State 3 opens LectureDetailActivity with a ProvideLiveBroadcastDetails
                    // filled from the item; state 1 opens LiveroomDetailActivity and passes the
                    // state along.
                    if (healthEducationBean.state == 3){
                        val intent = Intent(this, LectureDetailActivity::class.java)
                        intent.putExtra("detailCode",healthEducationBean.relationCode)
                        val bean = ProvideLiveBroadcastDetails()
                        bean.playUrl = healthEducationBean.linkUrl
                        bean.broadcastTitle = healthEducationBean.title
                        bean.detailsCode = healthEducationBean.relationCode
                        intent.putExtra("type",healthEducationBean.type)
                        intent.putExtra("sub_room_info", bean)
                        startActivity(intent)
                    }else{
                        val intent = Intent(this, LiveroomDetailActivity::class.java)
                        intent.putExtra("detailCode",healthEducationBean.relationCode)
                        intent.putExtra("state",healthEducationBean.state)
                        startActivity(intent)
                    }
                }
                // State 2 asks the server first whether this patient may watch, using the patient
                // code from the application's user info.
                2 -> {
                    //检测直播是否可以观看
                    ApiClient.getInstance().checkLiveAccess(
                        app!!.userInfo.patientCode, healthEducationBean.relationCode
                    ) { success, msg ->
                        if (success) {
                            // The success message is parsed as a LiveCheckResultBean; if parsing
                            // yields null, nothing opens and no toast is shown.
                            val livePlayback = JsonUtils.fromJson(msg,
                                LiveCheckResultBean::class.java)
                            if (null != livePlayback) {
                                // Only canView equal to 1 opens the player; any other value shows
                                // the no-permission toast.
                                if (livePlayback.canView == 1) {
                                    val intent =
                                        Intent(this, LivePlayerTwoActivity::class.java)
                                    intent.putExtra("chatId", healthEducationBean.chatRoomCode)
                                    intent.putExtra("pullUrl", healthEducationBean.linkUrl)
                                    intent.putExtra("detailCode", healthEducationBean.relationCode)
                                    intent.putExtra("type", healthEducationBean.type)
                                    intent.putExtra("PLAY_TYPE", 2)
                                    startActivity(intent)
                                } else {
                                    ToastUtils2.show("暂无权限")
                                }
                            }
                        } else {
                            // On failure the server's message is shown unchanged.
                            ToastUtils2.show(msg)
                        }
                    }
                }
                // States 5 and 6 open the chapter screen through the base class's startActivity
                // overload that takes a class and a bundle.
                5,6 -> {
                    val bundle = Bundle()
                    bundle.putString("courseWareCode", healthEducationBean.relationCode)
                    bundle.putInt("state", healthEducationBean.state)
                    bundle.putInt("type",healthEducationBean.type)
                    startActivity(VideoChapterActivity::class.java,bundle)
                }
                // State 7 sends relationCode both as courseWareCode and as fatherCode.
                7 -> {
                    val bundle = Bundle()
                    bundle.putString("playUrl", healthEducationBean.linkUrl)
                    bundle.putString("courseWareCode", healthEducationBean.relationCode)
                    bundle.putInt("state", healthEducationBean.state)
                    bundle.putInt("type",healthEducationBean.type)
                    bundle.putString("fatherCode", healthEducationBean.relationCode)
                    startActivity(VideoDetialPlayerActivity::class.java,bundle)
                }
                // State 8 opens the link in the web page with its relation code; a state not
                // listed in this when opens nothing.
                8->{
                    H5WebActivity.startWithRelation(
                        this,healthEducationBean.linkUrl,healthEducationBean.title,healthEducationBean.relationCode)
                }
            }
        }

        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        // Load-more is enabled again because a short page earlier called
        // finishLoadMoreWithNoMoreData, which shuts it off.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            refreshLayout.setEnableLoadMore(true)
            getSignTeamDetail()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advanced before the request, so getSignTeamDetail sends the next page, for example 1
            // becomes 2.
            pageNum++
            getSignTeamDetail()
        }
        // Starts the refresh animation and fires the refresh listener above, so the first page
        // loads through the same path as a pull.
        refreshLayout.autoRefresh()

    }

    override fun initData() {
        getSignTeamDetail()
        // Bound to this activity's lifecycle; dismissLoading below also runs when the emitted
        // value is null.
        _viewModel.teamDetail.observe(this) {
            it?.let {
                // Only resCode 1 with a non-empty resJsonData reaches showTeamDetail. Every other
                // response toasts resMsg and ends the refresh or load-more, and a failed later page
                // steps pageNum back.
                if (it.resCode == 1) {
                    if (it.resJsonData.isNotEmpty()) {
                        // If the parse yields null, showTeamDetail still ends the refresh spinners
                        // but returns early and renders nothing.
                        teamBean = JsonUtils.fromJson(it.resJsonData, DoctorTeamBean::class.java)
                        showTeamDetail()
                    } else {
                        ToastUtils2.show(it.resMsg)
                        onTeamDetailFailed()
                    }
                } else {
                    ToastUtils2.show(it.resMsg)
                    onTeamDetailFailed()
                }
            }
            dismissLoading()
        }

        // A cell with uiType 2 is the see-all entry appended in showTeamDetail and opens the full
        // member list for this team code; any other cell opens that doctor's page.
        userAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as DoctorTeamDetailListBean
            if (item.uiType == 2) {
                TeamDetailsListActivity.startWithCode(this, code)
            } else {
                // A null doctorCode is passed on as an empty string.
                NewDoctorInfoActivity.start(this, item.doctorCode ?: "", false)
            }
        }
        // A tapped package in the horizontal list opens its service details with
        // contractPackageType 1, the same as the single-package card.
        teamAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as SignPackageBean
            val intent = Intent(this, ContractServiceDetailsActivity::class.java)
            intent.putExtra("contractPackageType", 1)
            intent.putExtra("signConfigCode", bean.signConfigCode)
            startActivity(intent)
        }

        initListener()
    }

    /**
     * Ends both the refresh and load-more spinners, whichever was running; pageNum never drops
     * below 1, so a failed page 3 leaves it at 2 and the next load-more asks for page 3 again.
     */
    private fun onTeamDetailFailed() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        if (pageNum > 1) pageNum--
    }

    private fun initListener() {
        // All five views share one handler, which tells them apart by the clicked view.
        setOnClickNoRepeatAll(
            findViewById(R.id.backIv), findViewById(R.id.viewBackground),
            findViewById(R.id.lookDetailTv), findViewById(R.id.lookAllTv),
            findViewById(R.id.teamCodeTv)
        ) {
            // Each branch compares the clicked view with the view returned by findViewById, so the
            // match is by identity.
            when (it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> {
                    finish()
                }
                findViewById<View>(R.id.viewBackground), findViewById<AppCompatTextView>(R.id.lookDetailTv) -> {
                    // The background and the look-detail text both open the first package; nothing
                    // happens when teamBean is null or the package list is empty.
                    teamBean?.signPackges?.let {
                        if (it.size > 0) {
                            val bean = teamBean?.signPackges!![0]
                            val intent =
                                Intent(this, ContractServiceDetailsActivity::class.java)
                            intent.putExtra("contractPackageType", 1)
                            intent.putExtra("signConfigCode", bean.signConfigCode)
                            startActivity(intent)
                        }
                    }
                }
                findViewById<AppCompatTextView>(R.id.lookAllTv) -> {
                    // Passes the whole package list as JSON, not only the first four shown in the
                    // horizontal list.
                    val json = JsonUtils.toJson(teamBean?.signPackges)
                    TeamDetailsListActivity.startWithTeamJson(this, json)
                }
                // A tap before the team detail is loaded does nothing. The bean's getters never
                // return null.
                findViewById<AppCompatTextView>(R.id.teamCodeTv) -> {
                    teamBean?.let { bean ->
                        TeamCodeActivity.start(
                            this, bean.shareUrl!!,
                            bean.name!!,
                            bean.imageUrl!!
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Sets itemType from type: 1 gives "1", 2 gives "2", 3 gives "0"; any other type keeps its
     * current itemType. It runs over every entry in items on each page, so earlier entries are
     * simply mapped again.
     */
    private fun convertType(list: MutableList<MultiItemEntity>) {
        list.forEach {
            it as HomeHealthEducationBean
            when (it.type) {
                1 -> {
                    it.itemType = "1"
                }
                2 -> {
                    it.itemType = "2"
                }
                3 -> {
                    it.itemType = "0"
                }
            }
        }
    }

    /**
     * The same instance is appended as the last member cell on every render where the list is
     * long; the click handler treats uiType 2 as the see-all entry.
     */
    private val lookMoreUser by lazy { DoctorTeamDetailListBean(2) }

    /**
     * Renders the current teamBean; called for every successful page, so the header, packages and
     * members are redrawn on load-more too.
     */
    private fun showTeamDetail() {
        // Both spinners are finished first, before the null check below, so they stop even when
        // nothing is rendered.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        val teamBean = teamBean ?: return
        Glide.with(this).load(teamBean.imageUrl)
            .placeholder(R.mipmap.docter_heard)
            .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(findViewById<View>(R.id.teamImageIv) as AppCompatImageView)
        // Page 1 replaces the list and later pages append to it.
        if (pageNum == 1) {
            items.clear()
        }
        teamBean.scienceList?.let {
            if (it.size > 0) {
                // Only a full page of 15 leaves load-more open; for example 12 items mark the last
                // page. After a full last page, the next empty page closes load-more in the else
                // branch.
                if (it.size != pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
                items.addAll(it)
                findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
                findViewById<View>(R.id.empty_layout).visibility = View.GONE
                convertType(items)
                // The adapter gets the same list object it already holds, and then redraws in
                // full.
                healthEducationAdapter.setDatas(items)
                healthEducationAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
                findViewById<View>(R.id.empty_layout).visibility = View.GONE
            } else {
                // An empty later page keeps the rows already shown and only closes load-more.
                if (pageNum == 1) {
                    findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
        } ?: run {
            // A null scienceList is treated like an empty one.
            if (pageNum == 1) {
                findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
                findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
        // Three layouts: more than one package gives the horizontal list, exactly one gives the
        // detail card, and none or null hides the section.
        teamBean.signPackges?.let {
            if (it.size > 0) {
                if (it.size > 1) {
                    findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).visibility =
                        View.VISIBLE
                    // With more than three packages, the see-all text appears and pulling past the
                    // end of the horizontal list opens the full list through
                    // onSignPackageLoadMore.
                    if (it.size > 3) {
                        findViewById<AppCompatTextView>(R.id.lookAllTv).visibility = View.VISIBLE
                        findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).setEnableLoadMore(true)
                    } else {
                        findViewById<AppCompatTextView>(R.id.lookAllTv).visibility = View.GONE
                        findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).setEnableLoadMore(false)
                    }
                    findViewById<Group>(R.id.onePackageGroup).visibility = View.GONE
                    // Refresh is turned off so only the load-more gesture is active on the
                    // horizontal list.
                    findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).setEnableRefresh(false)
                    findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).setOnLoadMoreListener { refreshLayout ->
                        onSignPackageLoadMore(refreshLayout)
                    }
                    // 签约套餐
                    val teamPackageRecyclerView =
                        findViewById<RecyclerView>(R.id.teamPackageRecyclerView)
                    // The layout manager and adapter are set again on every render, including each
                    // page of the education list.
                    teamPackageRecyclerView.layoutManager =
                        LinearLayoutManager(
                            this,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    teamPackageRecyclerView.adapter = teamAdapter
                    // Shows at most four; for example seven packages show the first four, and all
                    // seven stay reachable through see-all.
                    val datas = if (it.size > 4) it.take(4) else it
                    teamAdapter.setNewData(datas as MutableList<SignPackageBean>)
                } else {
                    findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).visibility =
                        View.GONE
                    findViewById<Group>(R.id.onePackageGroup).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.lookAllTv).visibility = View.GONE
                    val packgesBean = it[0]
                    findViewById<TextView>(R.id.tvPrice).text = packgesBean.signPrice.toString()
                    // overPackageNum above zero decides whether the card says the package can be
                    // bought and whether the buy button shows.
                    if (packgesBean.overPackageNum > 0) {
                        findViewById<AppCompatTextView>(R.id.buyTextTv).text = "可立即购买"
                        findViewById<AppCompatTextView>(R.id.buyTv).visibility = View.VISIBLE
                    } else {
                        findViewById<AppCompatTextView>(R.id.buyTextTv).text = "抱歉，此服务包不可购买"
                        findViewById<AppCompatTextView>(R.id.buyTv).visibility = View.GONE
                    }
                    signConfigCodeSelect = packgesBean.signConfigCode
                    findViewById<AppCompatTextView>(R.id.titleTv).text =
                        packgesBean.signConfigName
                    findViewById<TextView>(R.id.serviceUserTv).text =
                        java.lang.String.format("已服务%s人", packgesBean.buyers)
                    // The same introduction is also set at the end of this method, whichever
                    // package layout is used.
                    findViewById<AppCompatTextView>(R.id.teamIntroductionEt).text = teamBean.content
                }
            } else {
                findViewById<AppCompatTextView>(R.id.teamSigningPackageTextTv).visibility =
                    View.GONE
                findViewById<AppCompatTextView>(R.id.lookAllTv).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ll_layout).visibility = View.GONE
            }
        } ?: run {
            findViewById<AppCompatTextView>(R.id.teamSigningPackageTextTv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.lookAllTv).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ll_layout).visibility = View.GONE
        }
        val userData = ArrayList<DoctorTeamDetailListBean>()
        teamBean.checkedDoctorList?.let {
            // More than six members gives the first five plus the see-all cell, six cells in all;
            // for example nine members show five and the see-all cell. Six or fewer are shown as
            // they are, and a null list leaves the grid's data unchanged.
            if (it.size > 6) {
                userData.addAll(it.take(5)) // 只取前5
                userData.add(lookMoreUser)
                userAdapter.setNewData(userData)
            } else {
                userAdapter.setNewData(it)
            }
        }
        findViewById<AppCompatTextView>(R.id.teamNameTv).text = teamBean.name
        findViewById<AppCompatTextView>(R.id.teamIntroductionEt).text = teamBean.content
    }

    /**
     * Loads nothing itself: it opens the full package list and finishes the horizontal load-more
     * after 500 ms so the footer returns to rest.
     */
    private fun onSignPackageLoadMore(refreshLayout: RefreshLayout) {
        val json = JsonUtils.toJson(teamBean?.signPackges)
        TeamDetailsListActivity.startWithTeamJson(this, json)
        findViewById<SmartRefreshHorizontal>(R.id.hRefreshLayout).finishLoadMore(500)
    }

    /**
     * The base activity inflates this layout; every findViewById in this class looks up views in
     * it.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_doctor_team_details
    }

    override fun onRestart() {
        super.onRestart()
    }

}
