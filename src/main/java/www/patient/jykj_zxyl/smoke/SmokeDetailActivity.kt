/*
 * Builds a screen with a collapsing header that holds an ad banner, a horizontal row of
 * recommended doctors and a paged vertical list of health-education entries, and sends each tap to
 * another screen chosen by a numeric state or type. initView wires the lists, pull-to-refresh,
 * observers and click handlers, and initData fires the view-model requests whose results come back
 * through resultLiveData (banner), patientLiveData (doctors) and searchLiveData (education pages).
 * pageIndex and pageSize drive paging: refresh resets to page 1 and clears the list, load-more
 * appends, and a failed page rolls pageIndex back. Scrolling the app bar swaps two toolbars and
 * fades their backgrounds by how far the header has collapsed.
 */
package www.patient.jykj_zxyl.smoke

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import kotlinx.android.synthetic.main.activity_smoke_detial.*

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.ChatGptWebActivity
import www.patient.jykj_zxyl.activity.home.myself.JDDAActivity
import www.patient.jykj_zxyl.activity.home.myself.activity.ComplainActivity
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.BannerBean
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails
import www.patient.jykj_zxyl.base.base_utils.ApiClient
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter
import www.patient.jykj_zxyl.health.activity.HealthNewActivity
import www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity
import www.patient.jykj_zxyl.smoke.adapter.SmokeDoctorAdapter
import www.patient.jykj_zxyl.smoke.util.BannerUtils
import www.patient.jykj_zxyl.smoke.viewModel.SmokeViewModel

import com.allin.commlibrary.CollectionUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Registers itself as the app bar's offset listener in initView and unregisters in onDestroy, so
 * the AppBarLayout holds no reference to a destroyed activity.
 */
class SmokeDetailActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Nullable because it is only assigned in initHealthEducationList; the search observer and the
     * item click handler dereference it with !!, so that method must run before any search result
     * is delivered.
     */
    private var healthEducationAdapter: HealthEducationAdapter? = null
    /**
     * create() builds a new SmokeViewModel instead of fetching one from this activity's
     * ViewModelStore, so the instance lives only as long as this activity object. NONE skips
     * locking; it is first touched from lifecycle methods and UI callbacks on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SmokeViewModel::class.java)
    }
    private val smokeAdapter by lazy { SmokeDoctorAdapter() }

    /**
     * Replaced wholesale, not appended, each time the doctor request returns a non-empty list.
     */
    private var doctors = arrayListOf<ProvideViewDoctorExpertRecommend>()
    private var healthEducations = arrayListOf<HomeHealthEducationBean>()

    /**
     * Backing list for the education RecyclerView; it is shared by reference with
     * healthEducationAdapter and read by position in the click handler, so it must be changed only
     * in step with adapter notifications.
     */
    private val items = arrayListOf<MultiItemEntity>()
    /**
     * Read from the application's user info on first use and cached for the rest of the activity's
     * life; a later change to the logged-in user is not picked up here.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().patientCode }
    private val userName by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().userName }


    override fun setLayoutId(): Int {
        return R.layout.activity_smoke_detial
    }

    /**
     * Keeps exactly one of the empty-state text and the list visible at a time.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        emptyTv.setVisibleOrGone(isEmpty)
        rvList.setVisibleOrGone(!isEmpty)
    }

    /**
     * 根据相应的type，设置itemType
     */
    private fun setItemTypes(items: List<MultiItemEntity>) {
        // Runs over the whole accumulated list on every page, so earlier items are assigned again
        // with the same value; a type outside 1 to 3 leaves itemType as it was.
        for (item in items) {
            // Every entry is assumed to be a HomeHealthEducationBean; the list is only filled from
            // the search result parsed as that class.
            val healthEducationBean = item as HomeHealthEducationBean
            when (healthEducationBean.type){
                1 -> healthEducationBean.itemType = "1"
                2 -> healthEducationBean.itemType = "2"
                3 -> healthEducationBean.itemType = "0"
            }
        }
    }

    private fun initHealthEducationList() {
        // The adapter receives the same items list that the observer fills, so the list and the
        // adapter both see the same data.
        healthEducationAdapter = HealthEducationAdapter(this, items)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = healthEducationAdapter
        // The position is used as an index into items, which matches the adapter's rows only while
        // both hold the same list.
        healthEducationAdapter!!.setOnItemClickListener { position ->
            val multiItemEntity: MultiItemEntity = items[position]


            val homeHealthEducationBean: HomeHealthEducationBean =
                multiItemEntity as HomeHealthEducationBean


            // state selects the destination: 0/4 web article, 1/3 live-room or lecture detail, 2
            // live player behind an access check, 5/6 chapter course, 7 single video, 8 external
            // link; any other state ignores the tap.
            when (homeHealthEducationBean.state) {
                0, 4 -> {
                    // The view count is raised only in the local bean and redrawn at once, without
                    // waiting for the detail page to report a view.
                    homeHealthEducationBean.showWatchNum = homeHealthEducationBean.showWatchNum + 1
                    healthEducationAdapter?.notifyItemChanged(position)

                    //跳转到图文详情
                    H5WebActivity.startHealth(
                        this@SmokeDetailActivity,
                        homeHealthEducationBean.linkUrl,
                        homeHealthEducationBean.title,
                        homeHealthEducationBean.relationCode,
                        true
                    )
                }

                1, 3 -> {
                    // State 3 goes to the lecture detail page, and every other state in this
                    // branch (only 1) goes to the live-room detail page.
                    if (homeHealthEducationBean.state == 3) {
                        val intent = Intent(
                            this@SmokeDetailActivity,
                            LectureDetailActivity::class.java
                        )
                        intent.putExtra(
                            "detailCode",
                            homeHealthEducationBean.relationCode
                        )
                        // Packs the item's link, title and code into a details object so the
                        // lecture page receives them under "sub_room_info" together with
                        // detailCode and type.
                        val subInfo = ProvideLiveBroadcastDetails()
                        subInfo.playUrl = homeHealthEducationBean.linkUrl
                        subInfo.broadcastTitle = homeHealthEducationBean.title
                        subInfo.detailsCode = homeHealthEducationBean.relationCode
                        intent.putExtra(
                            "type",
                            homeHealthEducationBean.type
                        )
                        intent.putExtra("sub_room_info", subInfo)

                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            this@SmokeDetailActivity,
                            LiveroomDetailActivity::class.java
                        )
                        intent.putExtra("detailCode", homeHealthEducationBean.relationCode)
                        intent.putExtra(
                            "state",
                            homeHealthEducationBean.state
                        )
                        startActivity(intent)
                    }
                }

                // The access check is asynchronous; the player opens only when the server answers
                // with canView == 1. A null parse result does nothing, and a failed call shows the
                // returned text as a toast.
                2 -> {
                    //进入直播间
                    ApiClient.getInstance().checkLiveAccess(
                        patientCode,
                        homeHealthEducationBean.relationCode
                    ) { isSucess, result ->
                        if (isSucess) {
                            val bean = JsonUtils.fromJson<LiveCheckResultBean>(
                                result,
                                LiveCheckResultBean::class.java
                            )
                            bean?.let {
                                if (it.canView == 1) {
                                    val intent = Intent(
                                        this@SmokeDetailActivity,
                                        LivePlayerTwoActivity::class.java
                                    )
                                    intent.putExtra(
                                        "chatId",
                                        homeHealthEducationBean.chatRoomCode
                                    )
                                    intent.putExtra(
                                        "pullUrl",
                                        homeHealthEducationBean.linkUrl
                                    )
                                    intent.putExtra(
                                        "detailCode",
                                        homeHealthEducationBean.relationCode
                                    )
                                    intent.putExtra(
                                        "type",
                                        homeHealthEducationBean.type
                                    )
                                    // Sent with a fixed value of 2 on this path.
                                    intent.putExtra("PLAY_TYPE", 2)

                                    startActivity(intent)
                                } else {
                                    ToastUtils2.show("暂无权限")
                                }
                            }
                        } else {
                            ToastUtils2.show(result)
                        }
                    }
                }

                // States 5 and 6 share one route; state and type are forwarded so the chapter page
                // can tell them apart.
                5, 6 -> {
                    //跳转到章节课程详情
                    val bundle = Bundle()
                    bundle.putString(
                        "courseWareCode",
                        homeHealthEducationBean.relationCode
                    )
                    bundle.putInt("state", homeHealthEducationBean.state)
                    bundle.putInt("type", homeHealthEducationBean.type)
                    startActivity(
                        VideoChapterActivity::class.java,
                        bundle
                    )
                }

                7 -> {
                    //跳转到视频详情
                    val bundle = Bundle()
                    // relationCode is sent both as courseWareCode and as fatherCode on this route.
                    bundle.putString("playUrl", homeHealthEducationBean.linkUrl)
                    bundle.putString(
                        "courseWareCode",
                        homeHealthEducationBean.relationCode
                    )
                    bundle.putInt("state", homeHealthEducationBean.state)
                    bundle.putInt("type", homeHealthEducationBean.type)
                    bundle.putString(
                        "fatherCode",
                        homeHealthEducationBean.relationCode
                    )
                    startActivity(
                        VideoDetialPlayerActivity::class.java,
                        bundle
                    )
                }
                // 外链
                8 -> {
                    H5WebActivity.startWithRelation(
                        this@SmokeDetailActivity,
                        homeHealthEducationBean.linkUrl,
                        homeHealthEducationBean.title,
                        homeHealthEducationBean.relationCode
                    )
                }
            }
        }
    }

    /** ===============================================下拉刷新View=========================================*/
    private fun initRefresh() {
        // Both callbacks send the same search; the only difference is the pageIndex they set
        // before calling it, and the searchLiveData observer decides from pageIndex whether to
        // clear or append.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Increased before the request; if the page then fails, the observer steps it back
                // so the next load-more asks for the same page again.
                pageIndex++
                viewModel.searchSmokeDoctors("0", pageIndex, pageSize, 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the observer clear items before adding results, so a refresh
                // replaces the list rather than duplicating it.
                pageIndex = 1

                viewModel.searchSmokeDoctors("0", pageIndex, pageSize, 1)
            }
        })
    }

    private fun addListener() {
        // Both back buttons close the screen, whichever toolbar is showing at the time.
        setOnClickNoRepeat(ivLeftBtn2, ivLeftBtn) {
            finish()
        }

        // The header "more" button and the consulting text both open the full doctor list, with no
        // extras.
        setOnClickNoRepeat(tvMoreBtn, consultingTv) {
            startActivity(DoctorListActivity::class.java, null)
        }

        // Reads from the adapter's own data rather than the doctors field, so it uses whatever
        // list was last handed to setNewData.
        smokeAdapter.setOnItemClickListener { adapter, _, position ->
            val data: ProvideViewDoctorExpertRecommend =
                smokeAdapter.data[position] as ProvideViewDoctorExpertRecommend

            NewDoctorInfoActivity.start(this@SmokeDetailActivity, data.doctorCode, false)

        }
    }


    private fun initDoctorList() {
        // Horizontal and not reversed, so recommended doctors scroll sideways inside the header.
        rvDoctorList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvDoctorList.adapter = smokeAdapter
    }

    private fun initLoadingAndRetryManager() {
        // Tapping the empty-state text retries the search at the current pageIndex, which is 1
        // when the empty state came from a first page.
        setOnClickNoRepeat(emptyTv) {
            viewModel.searchSmokeDoctors("0", pageIndex, pageSize, 1)

        }
    }

    override fun initData() {
        super.initData()

        // Sent before the local patient info is checked, so the banner request still goes out even
        // when the checks below finish the activity.
        viewModel.requestUserPosition(2, 6, patientCode)

        // The doctor request needs the last selected hospital code; without local patient info the
        // screen cannot load and closes at once.
        val loaclData = AppInfoUtils2.getPatientInfo();
        if (loaclData == null) {
            ToastUtils2.show("本地信息还未保存，请稍后再试...");
            finish()
            return
        }

        val hospitalCode: String = loaclData.lastSelectedHospitalInfoCode
        // An empty hospital code also closes the screen, before any doctor or education request is
        // sent.
        if (!StringUtils.isNotEmpty(hospitalCode)) {
            ToastUtils2.show("医院code为空")
            finish()
            return
        }

        // The patient code, user name and hospital code decide which doctors come back; the three
        // numbers are passed exactly as written.
        viewModel.requestPatientList(
            patientCode,
            userName,
            hospitalCode,
            2,
            1,
            1
        )
        // Loads the first education page; the same arguments are reused by refresh, load-more and
        // the empty-state retry, with only pageIndex changing.
        viewModel.searchSmokeDoctors("0", pageIndex, pageSize, 1)
    }

    private fun initObserver() {
        // resCode 1 means success, and any other code shows resMsg. A null result or an empty
        // resJsonData leaves the banner as it was.
        viewModel.resultLiveData.observe(this) { hospitalFonfigBean ->
            if (hospitalFonfigBean != null) {
                if (hospitalFonfigBean.resCode == 1) {
                    if (hospitalFonfigBean.resJsonData
                            .isNotEmpty()
                    ) {
                        val bannerBeans = JsonUtils.parseList(
                            hospitalFonfigBean.resJsonData,
                            BannerBean::class.java
                        )
                        // Fills the banner with the parsed beans; the click listener set just
                        // below is attached again on every successful result, replacing the
                        // earlier one.
                        BannerUtils.setBanner(
                            banner,
                            bannerBeans,
                            this@SmokeDetailActivity
                        )

                        //广告设置点击
                        (banner as Banner<Any, *>).setOnBannerListener(OnBannerListener<Any> { data, position ->
                            val bannerBean: BannerBean = data as BannerBean
                            // type selects the target: 1 external URL, 4 Q&A web page, 5 live
                            // room, 6 video, 7 chapter course, 8 feedback, 41 to 44 health, record
                            // and doctor pages; any other type is ignored.
                            when (bannerBean.type) {
                                // A type-1 banner with an empty contentUrl does nothing when
                                // tapped.
                                1 -> {
                                    //外链跳转
                                    if (StringUtils.isNotEmpty(bannerBean.contentUrl)) {
                                        H5WebActivity.startUrl(
                                            this@SmokeDetailActivity,
                                            bannerBean.contentUrl,
                                            bannerBean.title
                                        )
                                    }
                                }

                                4 -> {
                                    //智能问答
                                    val intent = Intent(
                                        this@SmokeDetailActivity,
                                        ChatGptWebActivity::class.java
                                    )
                                    startActivity(intent)
                                }

                                // contentUrlParams is passed straight through as the live room's
                                // detailCode.
                                5 -> {
                                    //进入直播间
                                    val intent = Intent(
                                        this@SmokeDetailActivity,
                                        LiveroomDetailActivity::class.java
                                    )
                                    intent.putExtra(
                                        "detailCode",
                                        bannerBean.contentUrlParams
                                    )
                                    startActivity(intent)
                                }

                                6 -> {
                                    //进入视频详情
                                    val videoParam = bannerBean.contentUrlParams
                                    if (StringUtils.isNotEmpty(videoParam)) {
                                        // The caret is escaped because split takes a regex here,
                                        // and a bare ^ would only match the start of the string.
                                        // dropLastWhile removes trailing empty parts, so "C100^3^"
                                        // still gives two parts.
                                        val strs =
                                            videoParam.split("\\^".toRegex())
                                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                                        // For "C100^3" the video page gets courseWareCode "C100"
                                        // and type 3; with fewer than two parts the tap does
                                        // nothing.
                                        if (strs.size >= 2) {
                                            val intent = Intent(
                                                this@SmokeDetailActivity,
                                                VideoDetialPlayerActivity::class.java
                                            )
                                            val bundle = Bundle()
                                            bundle.putString("courseWareCode", strs[0])
                                            bundle.putInt("type", strs[1].toInt())
                                            intent.putExtras(bundle)
                                            startActivity(intent)
                                        }
                                    }
                                }

                                7 -> {
                                    //跳转到章节课程详情
                                    val videoParam = bannerBean.contentUrlParams
                                    if (StringUtils.isNotEmpty(videoParam)) {
                                        val strs =
                                            videoParam.split("\\^".toRegex())
                                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                                        // Needs at least three parts; for "X^C200^5" the chapter
                                        // page gets courseWareCode "C200" and 5 as both state and
                                        // type, and the first part is not read.
                                        if (strs.size >= 3) {
                                            val intent = Intent(
                                                this@SmokeDetailActivity,
                                                VideoChapterActivity::class.java
                                            )
                                            val bundle = Bundle()
                                            bundle.putString("courseWareCode", strs[1])
                                            bundle.putInt("state", strs[2].toInt())
                                            bundle.putInt("type", strs[2].toInt())
                                            intent.putExtras(bundle)
                                            startActivity(intent)
                                        }
                                    }
                                }

                                8 -> {
                                    //跳转意见反馈页面
                                    ComplainActivity.start(this@SmokeDetailActivity)
                                }

                                41 -> {
                                    startActivity(
                                        Intent(
                                            this@SmokeDetailActivity,
                                            HealthNewActivity::class.java
                                        )
                                    )
                                }

                                42 -> {
                                    startActivity(
                                        Intent(
                                            this@SmokeDetailActivity,
                                            JDDAActivity::class.java
                                        )
                                    )
                                }

                                // Types 43 and 44 both take a doctor code from contentUrlParams
                                // but open different doctor pages.
                                43 -> {
                                    //医生详情
                                    val contentUrlParams = bannerBean.contentUrlParams
                                    startActivity(
                                        Intent(
                                            this@SmokeDetailActivity,
                                            DoctorDetailsActivity::class.java
                                        )
                                            .putExtra(
                                                "doctorCode",
                                                contentUrlParams
                                            )
                                    )
                                }

                                44 -> {
                                    // 医生信息
                                    val contentUrlParams = bannerBean.contentUrlParams
                                    NewDoctorInfoActivity.start(
                                        this@SmokeDetailActivity,
                                        contentUrlParams,
                                        false
                                    )
                                }

                                else -> {}
                            }
                        })
                    }
                } else {
                    ToastUtils2.show(hospitalFonfigBean.resMsg)
                }
            }
        }

        // Same resCode handling as the banner: failure shows resMsg, and an empty result keeps the
        // doctors already shown.
        viewModel.patientLiveData.observe(this) { patientBean ->
            if (patientBean != null) {
                if (patientBean.resCode == 1) {
                    if (patientBean.resJsonData
                            .isNotEmpty()
                    ) {
                        val beanList = JsonUtils.parseList(
                            patientBean.resJsonData,
                            ProvideViewDoctorExpertRecommend::class.java
                        )
                        // The parsed list is assumed to be an ArrayList so it can be stored in
                        // doctors and handed to the adapter.
                        doctors = beanList as ArrayList<ProvideViewDoctorExpertRecommend>
                        smokeAdapter.setNewData(doctors)
                    }
                } else {
                    ToastUtils2.show(patientBean.resMsg)
                }
            }
        }

        // Both refresh and load-more indicators are stopped first, on every emission including
        // null and failed results, so neither spinner is left running.
        viewModel.searchLiveData.observe(this) { searchHealthResultBean ->
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (searchHealthResultBean != null) {
                if (searchHealthResultBean.resCode == 1) {
                    // An empty resJsonData is otherwise ignored. Items and the empty state stay as
                    // they were.
                    if (searchHealthResultBean.resJsonData
                            .isNotEmpty()
                    ) {
                        val beanList = JsonUtils.parseList(
                            searchHealthResultBean.resJsonData,
                            HomeHealthEducationBean::class.java
                        )
                        // Holds only the latest page; the accumulated list is items.
                        healthEducations = beanList as ArrayList<HomeHealthEducationBean>
                        // Page 1 starts a fresh list. For example, with 10 items shown, a refresh
                        // that returns 8 leaves 8, while load-more on page 2 would leave 18.
                        if (pageIndex == 1) {
                            items.clear()
                            refreshLayout.finishRefresh()
                        }
                        // An empty page 1 switches to the empty state, and an empty later page
                        // only ends load-more while keeping the rows already loaded.
                        if (!CollectionUtils.isEmpty(healthEducations)) {
                            items.addAll(healthEducations)

                            //给item设置itemType
                            setItemTypes(items)

                            rvList.setVisibility(View.VISIBLE)
                            // Passes the same items list back to the adapter and redraws every
                            // row, because setItemTypes may have changed the types of earlier
                            // rows.
                            healthEducationAdapter!!.setDatas(items)
                            healthEducationAdapter!!.notifyDataSetChanged()

                            showEmptyState(false)
                            refreshLayout.finishLoadMore()
                        } else {
                            if (pageIndex == 1) {
                                rvList.setVisibility(View.GONE)
                                showEmptyState(true)
                            } else {
                                //没有更多数据
                                refreshLayout.finishLoadMore()
                            }
                        }
                    }
                } else {
                    ToastUtils2.show(searchHealthResultBean.resMsg)
                    // Undoes the increment from onLoadMore so the failed page is asked for again;
                    // page 1 is never moved below 1.
                    if (pageIndex > 1) pageIndex--
                }
            }
        }
    }

    /**
     * Order matters: initHealthEducationList assigns the adapter before initObserver registers the
     * observer that dereferences it.
     */
    override fun initView() {
        super.initView()
        appbar_layout.addOnOffsetChangedListener(this)
        initHealthEducationList()
        initRefresh()
        initLoadingAndRetryManager()
        initDoctorList()
        initObserver()
        addListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        appbar_layout.removeOnOffsetChangedListener(this)
    }


    /**
     * 完成上滑，下滑渐变工具栏透明
     *  */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Named alpha, but it holds the collapse distance in pixels, because verticalOffset is 0
        // when fully expanded and grows more negative as the bar collapses.
        val alpha = Math.abs(verticalOffset)
        // Past half the scroll range the collapsed toolbar replaces the expanded one.
        val seek = appBarLayout!!.totalScrollRange / 2//总高度的一半
        if (alpha <= seek) {
            toolbarOpen.visibility = View.VISIBLE
            toolbarClose.visibility = View.GONE
        } else {
            toolbarClose.visibility = View.VISIBLE
            toolbarOpen.visibility = View.GONE
            // Fades from opaque at the halfway point to clear at full collapse. With
            // totalScrollRange 400 and offset -300: seek 200, (400-300)/200 = 0.5, alpha about
            // 127; at -400 it is 0.
            val bgAplha =
                (appBarLayout.totalScrollRange - alpha).toFloat() / seek
            bgToolbarClose.setBackgroundColor(
                Color.argb(
                    (255 * bgAplha).toInt(),
                    25,
                    131,
                    209
                )
            )
        }
        //满滑动距离

        val bgAlpha =
            alpha.toFloat() / appBarLayout.totalScrollRange
        // Grows with collapse: offset -100 of 400 gives 0.25, alpha 63, and full collapse gives
        // 255. With a scroll range of 0 this is 0/0, a NaN that toInt turns into 0, so the
        // background stays clear.
        bgContent.setBackgroundColor(Color.argb((255 * bgAlpha).toInt(), 25, 131, 209))
    }


    companion object {
        /**
         * Adds no extras; the screen takes all its inputs from the application's user info and the
         * locally saved patient info.
         */
        fun start(context: Context) {
            val intent = Intent(context, SmokeDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
