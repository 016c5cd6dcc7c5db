/*
 * Plays a vertically paged feed of course videos that belong to one root course, and handles the
 * likes, collects, comments and shares made on it. initView reads the intent extras and builds the
 * pager, one shared VideoView and the listeners, then calls loadChapters. Each chapter response
 * goes through handleChapterResponse into showEducationList, which merges earlier items (upList)
 * and the current item plus later ones (downList) into dataList and selects a page. Every page
 * change goes through onPageSelected, which copies the item's fields into the activity's fields
 * and calls playVideoAt. playVideoAt moves the single player into the matching page and sets
 * currentIndex, which the comment, share and browse callbacks then read.
 */
package www.patient.jykj_zxyl.science;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.allen.library.interfaces.ILoadingView;

import playerutil.PlayerViewUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.TikTokViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CacheWareCourseCommentBean;
import www.patient.jykj_zxyl.base.base_bean.CommentListBean2;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.base_bean.ShareResultBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint;
import www.patient.jykj_zxyl.base.base_manager.cache.MediaCacheManager;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.WeChatShareHelper;
import www.patient.jykj_zxyl.base.base_view.VerticalViewPager;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.custom.ShareDialog;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity;
import www.patient.jykj_zxyl.science.adapter.TiktokAdapter;
import www.patient.jykj_zxyl.science.contract.EducationListContract;
import www.patient.jykj_zxyl.science.contract.EducationListPresenter;
import www.patient.jykj_zxyl.science.controller.TikTokController;
import www.patient.jykj_zxyl.science.dialog.CourseWareCollectionDialog;
import www.patient.jykj_zxyl.science.fragment.CommentFragment;
import www.patient.jykj_zxyl.science.render.TikTokRenderViewFactory;
import www.patient.jykj_zxyl.science.widget.TikTokView;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokChildActivity extends AbstractMvpVideoBaseActivity<EducationListContract.EducationListView, EducationListPresenter>
        implements EducationListContract.EducationListView, CommentFragment.CommentCallback {
    /**
     * Extra key for the display type, written by start and read in initView; the value is also
     * passed to the adapter and to the share dialog.
     */
    private static final String TYPE_KEY = "type";
    private static final String INDEX_KEY = "index";
    /**
     * The pager's pages are the entries of dataList; each attached child carries a
     * TiktokAdapter.ItemViewHolder as its tag, and playVideoAt, updateCommentNum and
     * updateShareNum rely on that.
     */
    private VerticalViewPager viewPager; //实现纵向滚动
    private TiktokAdapter adapter;
    /**
     * Items above the current one. Pull-to-refresh responses prepend to it and deduplicate it.
     */
    private List<Object> upList = new ArrayList<>();
    /**
     * The list handed to the adapter and to the collection dialog: upList followed by downList. It
     * is always rebuilt in place with clear and addAll, never reassigned, and then
     * notifyDataSetChanged is called.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * The response's current item followed by its down items. Only the first load appends to it;
     * later down loads clear it and refill it from the newest response.
     */
    private List<Object> downList = new ArrayList<>();
    /**
     * True until the first response that has current data. That response builds the whole list,
     * starts playback and opens the collection dialog; later responses take the merge branch
     * instead.
     */
    private boolean firstLoad = true;

    /**
     * Position of the page that holds the player. It is written only at the end of a successful
     * playVideoAt search. Auto-advance, comment and share counts, browse counters and cache
     * preloading all read it.
     */
    private int currentIndex;
    private MediaCacheManager cacheManager;

    //播放控制
    private CommentFragment commentFragment; // 底部留言框
    /**
     * When playback completes, the feed moves to the next page unless the comment sheet is
     * visible. In that case showCommentSheet has turned looping on, so the same video restarts.
     * Example: with currentIndex 3 the pager goes to page 4 and playVideoAt(4) attaches the player
     * there. If no attached page holds that position, playVideoAt changes nothing.
     */
    private BaseVideoView.OnStateChangeListener stateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //播放完成后自动播放下一个
            if (playState == xyz.doikki.videoplayer.player.VideoView.STATE_PLAYBACK_COMPLETED) {
                if (!isCommentShowing()) {
                    // Looping may still be on from an earlier comment sheet, so it is cleared
                    // before the next video is loaded.
                    videoView.setLooping(false);
                    int currentItem = currentIndex + 1;
                    viewPager.setCurrentItem(currentItem);
                    playVideoAt(currentItem);
                }
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };
    private TikTokController controller;
    /**
     * Share count of the selected item. It is loaded from the response or from the selected bean,
     * raised by one after each successful share record, and written back through updateShareNum.
     */
    private int shareCount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tiktok3;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    /**
     * Code of the selected item. It is refreshed in onPageSelected and used for browse and share
     * records and as the selection in the collection dialog.
     */
    private String relationCode;
    /**
     * Code of the item the pager should land on after a load. It starts as the response's current
     * item and is moved by the prepend and append branches of showEducationList.
     */
    private String currentRelationCode; //当前课件id
    /**
     * The code passed in at start. It is sent as courseWareCode on every chapter request and as
     * the second argument of browse and share records.
     */
    private String rootRelationCode;
    /**
     * The selected item's state as a string. It is sent with browse and share records, and the
     * share poster shows its time line only when the value is "1".
     */
    private String stateCode;
    private String titleName;
    private String speakerName;
    private String title;

    private CourseWareCollectionDialog courseWareDialog;
    private JYKJApplication application;

    //新界面
    private SmartRefreshLayout refreshLayout;
    /**
     * Set once a down page comes back with fewer than pageSize - 1 items. From then on, reaching
     * the last page no longer requests more. Example: if pageSize were 10, a response with 8 down
     * items sets it.
     */
    private boolean noMoreData;
    private RelativeLayout messageListLayout;
    private RelativeLayout topBarLayout;
    private CircleImageView liveUserHead;
    private TextView introduceButton;
    private Button shutButton;
    private Button messageButton;
    private ImageView backButton;
    private TextView headTitle;
    private WeChatShareHelper shareHelper;


    private TikTokView currentView;
    private TikTokViewModel viewModel;
    private int type;
    /**
     * Set by the pull-to-refresh listener so that the next response is treated as earlier items to
     * prepend, not later ones to append. It is cleared once that response is handled.
     */
    private boolean loadingMore;
    /**
     * Set when the collection dialog asks for another page. The next response then only refreshes
     * the dialog's items and does not move the pager; the flag is cleared afterward.
     */
    private boolean pendingRefresh;
    private List<EducationListBean.DownDataBean> downData;
    /**
     * Comment pages keyed by channel id, filled through saveCommentCache. Reopening a channel's
     * comment sheet reuses its loaded comments, page index and total, and a later save for the
     * same channel replaces the entry.
     */
    private HashMap<String, CacheWareCourseCommentBean> commentCache = new HashMap<>();
    /**
     * Lets showLoading show the dialog only the first time; it is never set back to true.
     */
    private boolean loadingShown = true;


    /**
     * Requests one page of chapters for the root course. The arguments become courseWareCode,
     * operUserCode, rowNum and pageNum in a map sent through the view model, and the result
     * arrives later in handleChapterResponse.
     */
    private void loadChapters(String rootRelationCode, String patientCode, int PageSize, int PageIndex) {
        HashMap<String, Object> request = RequestParams.create();
        request.put("courseWareCode", rootRelationCode);
        request.put("operUserCode", patientCode);
        request.put("rowNum", PageSize);
        request.put("pageNum", PageIndex);
        viewModel.getHomeChapterListRequest(request);

        // The observer is attached only while none is registered, so repeated loads do not stack
        // observers that would each run handleChapterResponse on the same response.
        if (!viewModel.getGetHomeChapterList().hasObservers()) {
            viewModel.getGetHomeChapterList().observe(this, this::handleChapterResponse);
        }
    }

    /**
     * Opens the comment fragment built most recently by onComment, so onComment must set
     * commentFragment first.
     */
    private void showCommentSheet() {
        commentFragment.show(getSupportFragmentManager(), "bottomSheetDialogFragment");
        // Looping keeps the current video repeating under the sheet. The completion listener also
        // skips auto-advance while the sheet is visible, and onDialogDismissed turns looping off
        // again.
        videoView.setLooping(true);
    }

    /**
     * The order of the setup steps matters. The intent extras are read first because initViewPager
     * passes type and titleName to the adapter. initPlayer must run before any playVideoAt, and
     * the view model and the collection dialog must exist before the first loadChapters, whose
     * response calls into both.
     */
    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            relationCode = intent.getStringExtra("relationCode");
            // The starting item's code also serves as the root course code for every later
            // request.
            rootRelationCode = relationCode;
            titleName = intent.getStringExtra("titleName");
            type = getIntent().getIntExtra(TYPE_KEY, 0);
        }
        application = (JYKJApplication) getApplication();
        // The view model is created directly, not obtained from a provider, and is kept in a field
        // so that each loadChapters call uses the same instance.
        viewModel = new TikTokViewModel(application);
        setTransparentStatusBar();
        refreshLayout = findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        messageListLayout = findViewById(R.id.rl_message_list);
        topBarLayout = findViewById(R.id.rl_top_bar_root);
        liveUserHead = findViewById(R.id.iv_live_user_head);
        introduceButton = findViewById(R.id.tv_introduce_btn);
        shutButton = findViewById(R.id.btnShut);
        messageButton = findViewById(R.id.btnMessage);
        headTitle = findViewById(R.id.tv_head_tit);
        backButton = findViewById(R.id.ivBack);
        shareHelper = WeChatShareHelper.getInstance(this);
        initViewPager();
        initPlayer();
        addListener();
        courseWareDialog = new CourseWareCollectionDialog(this); //初始化课程收藏夹Dialog
        // Picking an item in the dialog only moves the pager; onPageSelected then plays the item
        // and records the browse.
        courseWareDialog.setListener(new CourseWareCollectionDialog.CollectionListener() {
            @Override
            public void onCourseSelected(String relationCode, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onShareRequested() {

            }

            @Override
            public void onRefresh() {
                // The flag is set before the request so that showEducationList knows the response
                // comes from the dialog's paging.
                pendingRefresh = true;
                // This is the one place where pageIndex is advanced before a request; scroll-end
                // loads and pull-to-refresh resend the current pageIndex.
                pageIndex++;
                loadChapters(rootRelationCode, application.getUserInfo().getPatientCode(), pageSize, pageIndex);
            }
        });
        // Both gestures start disabled. onPageSelected turns pull-to-refresh on only after the
        // user scrolls up to page 0.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        cacheManager = MediaCacheManager.getInstance(this);
        // First load. Its response goes through the firstLoad branch of showEducationList.
        loadChapters(rootRelationCode, application.getUserInfo().getPatientCode(), pageSize, pageIndex);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // consume it or does not exist yet.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the shared media cache manager obtained in
        // initView.
        cacheManager.release();
    }

    @Override
    public void showLoading(int page) {
        // Only the page code 101 shows the loading dialog, and only once, because loadingShown is
        // cleared right away.
        if (page == 101 && loadingShown) {
            showDialogLoading();
            loadingShown = false;
        }

    }

    /**
     * One VideoView serves the whole activity. playVideoAt detaches it from one page and attaches
     * it to another instead of creating a player per page.
     */
    private void initPlayer() {
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
    }

    /**
     * Opens this screen for one course. The index extra is written along with the code, title and
     * type.
     */
    public static void start(Context context, int type, String relationCode, String titleName, int index) {
        Intent i = new Intent(context, TikTokChildActivity.class);
        i.putExtra("relationCode", relationCode);
        i.putExtra("titleName", titleName);
        i.putExtra(TYPE_KEY, type);
        i.putExtra(INDEX_KEY, index);
        context.startActivity(i);
    }


    /**
     * 这里使用ViewPager实现上下滚动
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.vvp);
        // The adapter is given dataList itself, together with the type and titleName read in
        // initView.
        adapter = new TiktokAdapter(dataList, type, titleName);
        adapter.setCollectionMode(true);
        adapter.setListener(new TiktokAdapter.ItemActionListener() {
            @Override
            public void onShare(String channelId, String parentId) {
                // The video is paused before the share request so that it does not keep playing
                // under the share dialog.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                // parentId is passed on as the share type: shareCourse treats "1" as a poster
                // share and any other value as the agreement share dialog.
                shareCourse(application.getUserInfo().getPatientCode(), channelId, parentId);
            }

            @Override
            public void onUser(String relationCode, String userName) {
                // 进入主页
                NewDoctorInfoActivity.Companion.start(TikTokChildActivity.this, relationCode, false);
            }

            @Override
            public void onDesc() {
            }

            @Override
            public void onEnter() {
            }

            @Override
            public void onLike(String relationCode, String channelId, String parentid, String coverUrl, String coverUrl1, int position) {
                // The loading dialog is dismissed on both outcomes, and only a failure shows the
                // error text. No local like count is changed here.
                showDialogLoading();
                ApiClient.getInstance().like(relationCode, channelId, parentid, application.getUserInfo().getPatientCode(),
                        application.getUserInfo().getUserName(), coverUrl, coverUrl1, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String errorMsg) {
                                if (success) {
                                    dismissLoading();
                                } else {
                                    dismissLoading();
                                    ToastUtils2.show(errorMsg);
                                }

                            }
                        });

            }

            @Override
            public void onComment(String channelId, String title) {
                // With a cached entry the sheet reopens at the saved page index and total, with
                // the comments already loaded. Otherwise it starts at page 1 with a count of 0 and
                // an empty list. A new fragment is created on every call.
                if (commentCache.containsKey(channelId)) {
                    CacheWareCourseCommentBean cache = commentCache.get(channelId);
                    if (cache != null) {
                        List<CommentListBean2.WareCourseCommentListBean> data = cache.getList();
                        commentFragment = CommentFragment.newInstance(channelId, title, cache.getPageIndex(), cache.getCommentCount(), data);
                    }
                } else {
                    commentFragment = CommentFragment.newInstance(channelId, title, 1, 0, new ArrayList<>());
                }

                showCommentSheet();
            }

            @Override
            public void onSignService(String doctorCode) {
                ProvideViewDoctorExpertRecommend doctorBean = new ProvideViewDoctorExpertRecommend();
                doctorBean.setDoctorCode(doctorCode);
                Intent intent = new Intent(TikTokChildActivity.this, DoctorDetailsActivity.class)
                        .putExtra("provideViewDoctorExpertRecommend", doctorBean)
                        .putExtra("doctorCode", doctorCode);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                // 取消操作
                finish();
            }

            @Override
            public void onDetail(String title, String title1) {
                // 打开课程收藏夹（显示当前课件列表）
                courseWareDialog.show();
                courseWareDialog.setTitleText(title1);
                courseWareDialog.setItems(dataList, relationCode);
            }

            @Override
            public void onCollect(String relationCode, String channelId, String parentid, String targetCode, String targetTypeName, int position) {
                // Handled the same way as a like: the loading dialog closes on both outcomes, and
                // only a failure shows a toast.
                showDialogLoading();
                ApiClient.getInstance().collect(relationCode, channelId, parentid, application.getUserInfo().getPatientCode(),
                        application.getUserInfo().getUserName(), targetCode, targetTypeName, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String errorMsg) {
                                if (success) {
                                    dismissLoading();
                                } else {
                                    dismissLoading();
                                    ToastUtils2.show(errorMsg);
                                }

                            }
                        });
            }

            @Override
            public void onRemind() {

            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The page the drag started from, captured in onPageScrollStateChanged when dragging
            // begins.
            private int previousPage;
            // The scroll direction, compared against previousPage. onPageSelected reads it to pick
            // the refresh or load-more path, and onPageScrollStateChanged passes it to the cache
            // manager's preload calls.
            private boolean ScrollingUp; // true 表示翻回前一页;false表示向下滑

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // 当越过顶部时，状态转换下滑
                // 当越过底部时，状态转换上滑
                // 继续下滑、上滑，则状态不会发生改变
                if (position == previousPage) {
                    return;
                }
                ScrollingUp = position < previousPage;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Re-selecting the page that already holds the player, for example through
                // setCurrentItem on the same index, plays nothing again and sends no browse
                // record.
                if (position == currentIndex) {
                    return;
                }

                ScrollingUp = position < previousPage;

                // Each of the three bean types has the same getters but no shared type, so each
                // one is cast separately; an object of any other type leaves the fields unchanged.
                Object item = dataList.get(position);
                if (item instanceof EducationListBean.UpDataBean) {
                    relationCode = ((EducationListBean.UpDataBean) item).getRelationCode();
                    title = ((EducationListBean.UpDataBean) item).getTitle();
                    speakerName = ((EducationListBean.UpDataBean) item).getCreateMan();
                    stateCode = "" + ((EducationListBean.UpDataBean) item).getState();
                    shareCount = ((EducationListBean.UpDataBean) item).getShareCount();
                } else if (item instanceof EducationListBean.CurrentDataBean) {
                    relationCode = ((EducationListBean.CurrentDataBean) item).getRelationCode();
                    speakerName = ((EducationListBean.CurrentDataBean) item).getCreateMan();
                    title = ((EducationListBean.CurrentDataBean) item).getTitle();
                    stateCode = "" + ((EducationListBean.CurrentDataBean) item).getState();
                    shareCount = ((EducationListBean.CurrentDataBean) item).getShareCount();
                } else if (item instanceof EducationListBean.DownDataBean) {
                    relationCode = ((EducationListBean.DownDataBean) item).getRelationCode();
                    title = ((EducationListBean.DownDataBean) item).getTitle();
                    speakerName = ((EducationListBean.DownDataBean) item).getCreateMan();
                    stateCode = "" + ((EducationListBean.DownDataBean) item).getState();
                    shareCount = ((EducationListBean.DownDataBean) item).getShareCount();
                }

                if (ScrollingUp) {
                    // Reaching the top page while moving up turns on pull-to-refresh, whose
                    // listener loads earlier items.
                    if (position == 0) {
                        refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    refreshLayout.setEnableRefresh(false);
                    // Moving down turns pull-to-refresh off. Landing on the last page requests
                    // more unless noMoreData is set. Example: with 12 items, selecting position 11
                    // calls loadChapters.
                    if (position >= dataList.size() - 1 && !noMoreData) {
                        loadChapters(rootRelationCode, application.getUserInfo().getPatientCode(), pageSize, pageIndex);
                    }
                }

                // Runs before the browse record is sent, so by the time the callback arrives
                // currentIndex points at this page if it was found.
                playVideoAt(position);

                ApiClient.getInstance().addBrowseRecord(relationCode, rootRelationCode, stateCode, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            // dataList may have been rebuilt while the request was in flight, so
                            // the index is checked before the watch count of the item at
                            // currentIndex is raised by one.
                            if (currentIndex >= dataList.size()) {
                                return;
                            }
                            Object item = dataList.get(currentIndex);
                            if (item instanceof EducationListBean.UpDataBean) {
                                ((EducationListBean.UpDataBean) item).setShowWatchNum(((EducationListBean.UpDataBean) item).getShowWatchNum() + 1);
                            } else if (item instanceof EducationListBean.CurrentDataBean) {
                                ((EducationListBean.CurrentDataBean) item).setShowWatchNum(((EducationListBean.CurrentDataBean) item).getShowWatchNum() + 1);
                            } else if (item instanceof EducationListBean.DownDataBean) {
                                ((EducationListBean.DownDataBean) item).setShowWatchNum(((EducationListBean.DownDataBean) item).getShowWatchNum() + 1);
                            }
                        }

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The drag's start page is stored so that later callbacks can tell whether the
                // selection moved up or down.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    previousPage = viewPager.getCurrentItem();
                }


                //监听页面状态 确定用户切换后 更新缓存
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Preloading around currentIndex resumes only once scrolling has settled;
                    // while dragging or settling it is paused in the same direction.
                    cacheManager.resumePreload(currentIndex, ScrollingUp);
                } else {
                    cacheManager.pausePreload(currentIndex, ScrollingUp);
                }
            }
        });
    }

    private boolean isCommentShowing() {
        // True only when a comment fragment exists and is currently visible.
        return commentFragment != null && commentFragment.isVisible();
    }

    @Override
    public void onCommentCountChanged(int totalCount) {
        // Only the on-screen count of the page at currentIndex changes; the bean in dataList is
        // not touched.
        updateCommentNum(currentIndex, totalCount);
    }

    @Override
    public void saveCommentCache(String channelId, CacheWareCourseCommentBean commentBean) {
        // One entry per channel id, and a newer save replaces the older one.
        commentCache.put(channelId, commentBean);
    }

    @Override
    public void onDialogDismissed() {
        // Called when the comment sheet closes. It turns looping off so that completion advances
        // to the next page again.
        videoView.setLooping(false);
    }

    //开始播放
    private void playVideoAt(int position) {
        // 释放之前的VideoView
        int childCount = viewPager.getChildCount();
        // Only the pages the pager currently has attached are searched. If none holds the
        // requested position, nothing changes, not even currentIndex.
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            // Every attached child is expected to carry an ItemViewHolder tag; the cast fails for
            // any other tag.
            TiktokAdapter.ItemViewHolder viewHolder = (TiktokAdapter.ItemViewHolder) itemView.getTag();
            if (viewHolder.position != position) {
                continue;
            }
            //1. 释放View
            videoView.release();
            PlayerViewUtils.removeViewFromParent(videoView);
            videoView.clearOnStateChangeListeners();

            //2.加载数据
            Object item = dataList.get(position);
            // Source choice by state: 5 or 6 plays the attached ware's link when a ware exists and
            // the item's own link otherwise; 7 plays the item's link. Any other state attaches no
            // player, but the page still becomes current below.
            if (item instanceof EducationListBean.UpDataBean) {
                int state = ((EducationListBean.UpDataBean) item).getState();
                if (state == 5 || state == 6) {
                    EducationListBean.UpDataBean.WareBean ware = ((EducationListBean.UpDataBean) item).getWare();
                    if (ware == null) {
                        // Links are passed through the cache manager, which returns the address
                        // the player should use for that link.
                        String cachedUR = cacheManager.getPlayUrl(((EducationListBean.UpDataBean) item).getLinkUrl());
                        viewHolder.tiktokView.setDefaultPicVisible(false);
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        // Index 0 places the player beneath the page's other children, so the
                        // overlay controls stay on top.
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    } else {
                        String cachedUR = cacheManager.getPlayUrl(ware.getLinkUrl());
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    }
                } else if (state == 7) {
                    String cachedUR = cacheManager.getPlayUrl(((EducationListBean.UpDataBean) item).getLinkUrl());
                    videoView.setUrl(cachedUR);
                    videoView.addOnStateChangeListener(stateChangeListener);
                    viewHolder.container.addView(videoView, 0);
                    videoView.start();
                }

            } else if (item instanceof EducationListBean.CurrentDataBean) {
                int state = ((EducationListBean.CurrentDataBean) item).getState();
                if (state == 5 || state == 6) {

                    EducationListBean.CurrentDataBean.WareBean ware = ((EducationListBean.CurrentDataBean) item).getWare();
                    if (ware == null) {
                        String cachedUR = cacheManager.getPlayUrl(((EducationListBean.CurrentDataBean) item).getLinkUrl());
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        viewHolder.tiktokView.setDefaultPicVisible(false);
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    } else {
                        String cachedUR = cacheManager.getPlayUrl(ware.getLinkUrl());
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    }
                } else if (state == 7) {
                    String cachedUR = cacheManager.getPlayUrl(((EducationListBean.CurrentDataBean) item).getLinkUrl());
                    videoView.setUrl(cachedUR);
                    videoView.addOnStateChangeListener(stateChangeListener);
                    viewHolder.container.addView(videoView, 0);
                    videoView.start();
                }

            } else if (item instanceof EducationListBean.DownDataBean) {
                int state = ((EducationListBean.DownDataBean) item).getState();
                if (state == 5 || state == 6) {
                    EducationListBean.DownDataBean.WareBean ware = ((EducationListBean.DownDataBean) item).getWare();
                    if (ware == null) {
                        String cachedUR = cacheManager.getPlayUrl(((EducationListBean.DownDataBean) item).getLinkUrl());
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        viewHolder.tiktokView.setDefaultPicVisible(false);
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    } else {
                        String cachedUR = cacheManager.getPlayUrl(ware.getLinkUrl());
                        videoView.setUrl(cachedUR);
                        videoView.addOnStateChangeListener(stateChangeListener);
                        viewHolder.container.addView(videoView, 0);
                        videoView.start();
                    }
                } else if (state == 7) {
                    String cachedUR = cacheManager.getPlayUrl(((EducationListBean.DownDataBean) item).getLinkUrl());
                    videoView.setUrl(cachedUR);
                    videoView.addOnStateChangeListener(stateChangeListener);
                    viewHolder.container.addView(videoView, 0);
                    videoView.start();
                }

            }

            if (viewHolder.tiktokView != null) {
                // The page's placeholder image is hidden whatever state the item has.
                viewHolder.tiktokView.setDefaultPicVisible(false);
            }

            currentView = viewHolder.tiktokView;
            // The page's TikTokView is registered with the controller so that it follows the
            // player's state for this page.
            controller.addControlComponent(currentView, true);
            // currentIndex changes only here, after a page was found, and the loop stops because
            // only one page can match.
            currentIndex = position;
            break;
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void updateCommentNum(int position, int totalCount) {
        // Updates only the text of the attached page whose holder position matches; pages that are
        // not attached are left unchanged.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            TiktokAdapter.ItemViewHolder viewHolder = (TiktokAdapter.ItemViewHolder) itemView.getTag();
            if (viewHolder.position != position) {
                continue;
            }

            viewHolder.commentCountView.setText(String.format("%d", totalCount));
            break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateShareNum(int position, int totalCount) {
        // Writes the count both to the visible page and to the bean in dataList, so the count is
        // kept when the page is rebound.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            TiktokAdapter.ItemViewHolder viewHolder = (TiktokAdapter.ItemViewHolder) itemView.getTag();
            if (viewHolder.position != position) {
                continue;
            }

            viewHolder.shareCountView.setText(String.format("%d", totalCount));
            break;
        }

        // The loop reaches the bean at index position. A position outside dataList touches no
        // bean.
        for (int i = 0; i < dataList.size(); i++) {
            Object data = dataList.get(i);
            if (i != position) {
                continue;
            }

            if (data instanceof EducationListBean.UpDataBean) {
                ((EducationListBean.UpDataBean) data).setShareCount(totalCount);
            } else if (data instanceof EducationListBean.CurrentDataBean) {
                ((EducationListBean.CurrentDataBean) data).setShareCount(totalCount);
            } else if (data instanceof EducationListBean.DownDataBean) {
                ((EducationListBean.DownDataBean) data).setShareCount(totalCount);
            }
            break;

        }
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public void onMessageReceived(EMMessage message) {

    }

    @Override
    public void onMessageCount(int count) {
    }

    private void addListener() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A pull at the top marks the next response as earlier items and requests the current
        // pageIndex.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadingMore = true;
                loadChapters(rootRelationCode, application.getUserInfo().getPatientCode(), pageSize, pageIndex);
            }
        });
    }


    /**
     * Requests storage read and write together; the combined grant result is handed to
     * onPermissionResult with the caller's callback.
     */
    private void requestStoragePermission(DialogAuthorityHint.ResultCallback resultCallback) {
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(resultCallback, granted));
    }

    private void onPermissionResult(DialogAuthorityHint.ResultCallback resultCallback, Boolean granted) {
        // When permission is granted, the callback receives true. When it is denied, a confirm
        // dialog whose confirm button opens the app's settings screen is shown, and the callback
        // is not called.
        if (granted) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        } else {
            CommonConfirmDialog dialog = new CommonConfirmDialog(TikTokChildActivity.this);
            dialog.setConfirmListener(this::openPermissionSettings);
            dialog.show();
            dialog.setCancelText("取消");
            dialog.setConfirmButtonText("去开启");
            dialog.setMessage("您还没开启相z存储权限，是否开启权限？");
        }
    }

    private void openPermissionSettings() {
        PermissionUtils.openAppSettings(this);
    }

    /**
     * Linear search by relation code over the three bean types; other objects compare as an empty
     * code. It returns -1 when nothing matches, and relationCode must not be null because equals
     * is called on it.
     */
    private int indexOfRelation(String relationCode) {
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            String itemRelationCode = item instanceof EducationListBean.UpDataBean
                    ? ((EducationListBean.UpDataBean) item).getRelationCode()
                    : item instanceof EducationListBean.CurrentDataBean
                    ? ((EducationListBean.CurrentDataBean) item).getRelationCode()
                    : item instanceof EducationListBean.DownDataBean
                    ? ((EducationListBean.DownDataBean) item).getRelationCode()
                    : "";
            if (relationCode.equals(itemRelationCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans every installed package and compares each name with the fixed package string;
     * shareBitmap sends nothing unless this returns true.
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * shareCount is incremented, and the displayed count and the bean at currentIndex are updated
     * with it.
     */
    private void onShareSuccess(final boolean success, String message) {
        if (success) {
            shareCount++;
            updateShareNum(currentIndex, shareCount);
        }
    }

    /**
     * Result handler for the agreement share dialog. Only the value 2 records a share, with an
     * empty second argument and shareType as the third. On success onShareSuccess raises the
     * count. Unit is returned for the caller's function type.
     */
    private Unit shareOnResult(String shareType, Integer authentication) {
        if (authentication == 2) {
            ApiClient.getInstance().addShareRecord(relationCode, "", shareType, new ApiClient.ResultCallback() {
                @Override
                public void onResult(boolean success, String message) {
                    onShareSuccess(success, message);
                }
            });
        }
        return Unit.INSTANCE;
    }

    private void handleChapterResponse(BaseBean bean) {
        // A result code of 1 counts as success. Data that cannot be parsed shows the empty state,
        // and any other code shows the retry state.
        if (bean.getResCode() == 1) {
            EducationListBean educationListBean = JsonUtils.fromJson(bean.getResJsonData(), EducationListBean.class);
            if (educationListBean != null) {
                showEducationList(educationListBean);
            } else {
                showEmpty();
            }
        } else {
            showRetry();
        }
    }

    /**
     * Keeps the first item for each relation code and removes later duplicates from the list
     * itself, which is then returned. Example with codes [A,B,A,C]: for i=0, j=3 (C) stays and j=2
     * (A) is removed, giving [A,B,C]; for i=1 nothing changes. Items of other types all share the
     * empty code, so only one of them survives.
     */
    private List<Object> removeDuplicates(List<Object> listWithDuplicates) {
        for (int i = 0; i < listWithDuplicates.size() - 1; i++) {
            // Walking j down from the end means that removing index j never shifts an element that
            // has not been checked yet.
            for (int j = listWithDuplicates.size() - 1; j > i; j--) {
                Object curObject = listWithDuplicates.get(j);
                Object otherObject = listWithDuplicates.get(i);
                String currentRelationCode = curObject instanceof EducationListBean.UpDataBean
                        ? ((EducationListBean.UpDataBean) curObject).getRelationCode()
                        : curObject instanceof EducationListBean.CurrentDataBean
                        ? ((EducationListBean.CurrentDataBean) curObject).getRelationCode()
                        : curObject instanceof EducationListBean.DownDataBean
                        ? ((EducationListBean.DownDataBean) curObject).getRelationCode()
                        : "";
                String otherRelationCode = otherObject instanceof EducationListBean.UpDataBean
                        ? ((EducationListBean.UpDataBean) otherObject).getRelationCode()
                        : otherObject instanceof EducationListBean.CurrentDataBean
                        ? ((EducationListBean.CurrentDataBean) otherObject).getRelationCode()
                        : otherObject instanceof EducationListBean.DownDataBean
                        ? ((EducationListBean.DownDataBean) otherObject).getRelationCode()
                        : "";
                if (currentRelationCode.equals(otherRelationCode)) {
                    listWithDuplicates.remove(j);
                }
            }
        }

        return listWithDuplicates;
    }

    private ShareResultBean shareResult;


    @Override
    public void showEducationList(EducationListBean dataBean) {
        // The dialog's refresh indicator is stopped first, so it ends even when the response has
        // no current data and returns early.
        courseWareDialog.finishRefresh();

        if (dataBean.getCurrentData() == null) {
            return;
        }
        List<EducationListBean.UpDataBean> upAllData = dataBean.getUpData();
        currentRelationCode = dataBean.getCurrentData().getRelationCode();
        downData = dataBean.getDownData();
        shareCount = dataBean.getCurrentData().getShareCount();
        stateCode = "" + dataBean.getCurrentData().getState();
        // First load: dataList becomes the earlier items, then the current item, then the later
        // items. The pager then jumps to the current item, plays it and opens the collection
        // dialog with the full list.
        if (firstLoad) {
            // A missing or short down page means there is nothing further to fetch. Example: if
            // pageSize were 10, fewer than 9 down items set noMoreData.
            if (ListUtils.isEmpty(downData) || downData.size() < pageSize - 1) {
                noMoreData = true;
            }

            if (!ListUtils.isEmpty(upAllData)) {
                upList.addAll(upAllData);
            }

            if (!ListUtils.isEmpty(upList)) {
                dataList.addAll(upList);
            }

            EducationListBean.CurrentDataBean currentData = dataBean.getCurrentData();

            if (currentData != null) {
                downList.add(currentData);
            }

            if (!ListUtils.isEmpty(downData)) {
                downList.addAll(downData);
            }

            if (!ListUtils.isEmpty(downList)) {
                dataList.addAll(downList);
            }

            adapter.notifyDataSetChanged();
            int position = indexOfRelation(currentRelationCode);
            viewPager.setCurrentItem(position);
            playVideoAt(position);

            courseWareDialog.show();

            courseWareDialog.setTitleText(titleName);
            courseWareDialog.setItems(dataList, currentRelationCode);
            firstLoad = false;

            // Position 0 equals the starting currentIndex, so onPageSelected would skip it; the
            // browse record for that case is sent here with no callback.
            if (position == 0) {
                ApiClient.getInstance().addBrowseRecord(currentRelationCode, rootRelationCode, stateCode, null);
            }

            relationCode = currentRelationCode;
        } else {
            // Pull-to-refresh result: earlier items go in front of upList. When the batch is
            // shorter than pageSize, pull-to-refresh is turned off. The last new item becomes the
            // selection target, so the pager lands just above the item that was on top.
            if (loadingMore) {
                if (!ListUtils.isEmpty(upAllData)) {
                    if (upAllData.size() < pageSize) {
                        refreshLayout.setEnableRefresh(false);
                    }
                    upList.addAll(0, upAllData);
                    upList = removeDuplicates(upList);
                    currentRelationCode = upAllData.get(upAllData.size() - 1).getRelationCode();
                } else {
                    // An empty earlier page leaves refresh enabled and resets the layout's no-more
                    // state.
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableRefresh(true);
                }
                refreshLayout.finishRefresh();
                loadingMore = false;
            } else {
                // Load-more result: downList is replaced, not extended, by the response's current
                // item plus its down items, with duplicates removed.
                if (!ListUtils.isEmpty(downData)) {
                    if (downData.size() < pageSize - 1) {
                        noMoreData = true;
                    }
                    downList.clear();
                    downList.add(dataBean.getCurrentData());
                    downList.addAll(downData);
                    downList = removeDuplicates(downList);
                    // Unless the dialog asked for this load, the target becomes the second-to-last
                    // item of the old list. Example: with 12 items the bean at index 10 is chosen,
                    // but only when it is a current or down bean.
                    if (!pendingRefresh) {
                        if (!ListUtils.isEmpty(dataList)) {
                            int position = dataList.size() - 2;
                            if (position < dataList.size()) {
                                Object preData = dataList.get(position);

                                if (preData instanceof EducationListBean.CurrentDataBean) {
                                    currentRelationCode = ((EducationListBean.CurrentDataBean) preData).getRelationCode();
                                } else if (preData instanceof EducationListBean.DownDataBean) {
                                    currentRelationCode = ((EducationListBean.DownDataBean) preData).getRelationCode();
                                }
                            }
                        }
                    }
                }
            }
            // dataList is rebuilt from both halves on every later response, including responses
            // that returned nothing new.
            dataList.clear();
            dataList.addAll(upList);
            dataList.addAll(downList);
            adapter.notifyDataSetChanged();
            // Pager loads move the selection to the target item. Dialog loads leave the pager
            // where it is and push the new list into the dialog if it is open.
            if (!pendingRefresh) {
                int position = indexOfRelation(currentRelationCode);
                viewPager.setCurrentItem(position);
            } else {
                if (courseWareDialog.isShowing()) {
                    courseWareDialog.replaceItems(dataList);
                }
                pendingRefresh = false;
            }
        }
    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void shareCourse(String patientCode, String channelId, String shareType) {
        // Share type "1" fetches poster data and opens the poster dialog. Any other type opens the
        // agreement share dialog, whose result goes to shareOnResult. shareType must not be null.
        if (shareType.equals("1")) {
            HashMap<String, Object> request = RequestParams.create();
            request.put("operUserCode", patientCode);
            request.put("detailsCode", channelId);
            request.put("type", shareType);
            RequestBody body = RequestBodyUtils.toRequestBody(request);
            // The scheduler transformer shows the loading dialog while the request runs and hides
            // it when done; the error and success handlers dismiss it as well.
            www.patient.jykj_zxyl.base.http.ApiClient.getApi().getShareInfo(body).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                @Override
                public void hideLoadingView() {
                    dismissLoading();
                }

                @Override
                public void showLoadingView() {
                    showDialogLoading();

                }
            })).subscribe(new BaseObserver() {

                @Override
                protected void onError(String errMsg) {
                    super.onError(errMsg);
                    dismissLoading();
                }

                @Override
                protected void onSuccessResult(BaseBean response) {
                    dismissLoading();
                    // A poster opens only for a result code of 1 with parsable data. Otherwise the
                    // user sees nothing beyond the dismissed loading dialog.
                    if (response.getResCode() == 1) {
                        shareResult = JsonUtils.fromJson(response.getResJsonData(), ShareResultBean.class);
                        if (shareResult != null) {
                            showShareDialog();
                        }
                    }
                }
            });

        } else {
            AgreementDialog.INSTANCE.showShareDialog(this, type, channelId, false, "", authentication -> {
                return shareOnResult(shareType, authentication);
            });
        }
    }

    /**
     * Built on first use and reused, and its button listeners are set again on every
     * showShareDialog call.
     */
    private ShareDialog shareDialog;

    /**
     * Fills the poster from the user's profile, the selected item's fields and shareResult, so it
     * must run after a successful getShareInfo.
     */
    void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.show();
        TextView userName = shareDialog.findViewById(R.id.tv_username);
        userName.setText(application.getUserInfo().getUserName());
        TextView tvLiveRoomTime = shareDialog.findViewById(R.id.tv_live_room_time);

        // The time line is shown only for the state code "1".
        if (StringUtils.isNotEmpty(stateCode) && stateCode.equals("1")) {
            tvLiveRoomTime.setVisibility(View.VISIBLE);
        } else {
            tvLiveRoomTime.setVisibility(View.GONE);
        }
        Glide.with(TikTokChildActivity.this)
                .load(application.getUserInfo().getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.def_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((CircleImageView) shareDialog.findViewById(R.id.iv_userhead));
        TextView tvSpeaker = shareDialog.findViewById(R.id.tv_live_room_speaker);
        tvSpeaker.setText(String.format("主讲人：%s", speakerName));
        LinearLayout shareLayout = shareDialog.findViewById(R.id.share_con_layout);
        shareDialog.findViewById(R.id.iv_gb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.findViewById(R.id.save_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both storage permissions already granted, the poster layout is saved
                // straight away. Otherwise the agreement dialog, then the permission request, then
                // saveImage run as a chain, and the image is saved only when the final result is
                // granted.
                if (RxPermissions.getInstance(TikTokChildActivity.this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && RxPermissions.getInstance(TikTokChildActivity.this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ImageUtils.save2Album(ImageUtils.view2Bitmap(shareLayout), Bitmap.CompressFormat.JPEG);
                    ToastUtils2.show("保存成功");
                } else {
                    AgreementDialog.INSTANCE.show(TikTokChildActivity.this, "我们访问您的存储权限，可以方便您进行图片存储", authentication -> requestAndSave(shareLayout, authentication));
                }
            }

            private Unit requestAndSave(LinearLayout shareLayout, Integer authentication) {
                requestStoragePermission(granted -> saveImage(shareLayout, granted));
                return Unit.INSTANCE;
            }

            private void saveImage(LinearLayout shareLayout, boolean granted) {
                if (granted) {
                    ImageUtils.save2Album(ImageUtils.view2Bitmap(shareLayout), Bitmap.CompressFormat.JPEG);
                    ToastUtils2.show("保存成功");
                }
            }


        });
        shareDialog.findViewById(R.id.link_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.show("已复制链接至剪贴板");
            }
        });
        shareDialog.findViewById(R.id.friend_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share record and the image share start together. The visible count goes up
                // only when the record succeeds, through the pre-increment of shareCount.
                ApiClient.getInstance().addShareRecord(relationCode, rootRelationCode, stateCode, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            updateShareNum(currentIndex, ++shareCount);
                        }

                    }
                });
                // Type 0 is passed here and type 1 by the other share button; shareBitmap hands it
                // to the share helper unchanged.
                shareBitmap(ImageUtils.view2Bitmap(shareLayout), 0);
            }
        });
        shareDialog.findViewById(R.id.webchat_pic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.getInstance().addShareRecord(relationCode, rootRelationCode, stateCode, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            updateShareNum(currentIndex, ++shareCount);
                        }

                    }
                });
                shareBitmap(ImageUtils.view2Bitmap(shareLayout), 1);
            }
        });
        TextView tvTit = shareDialog.findViewById(R.id.tv_author_title);
        // The source line is shown only when shareResult carries a non-empty value.
        String liveFrom = shareResult.getLiveFrom();
        if (StringUtils.isNotEmpty(liveFrom)) {
            tvTit.setVisibility(View.VISIBLE);
            tvTit.setText(liveFrom);
        } else {
            tvTit.setVisibility(View.GONE);
        }

        ((TextView) shareDialog.findViewById(R.id.tv_live_room_title)).setText(title);
        ImageView ivQrcode = shareDialog.findViewById(R.id.iv_author_qrcode);
        ((TextView) shareDialog.findViewById(R.id.tv_support_title)).setText(shareResult.getLiveCompany());
        Glide.with(TikTokChildActivity.this).load(shareResult.getShareQr())
                .apply(RequestOptions.placeholderOf(0)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivQrcode);
    }


    /**
     * The poster bitmap is sent through the share helper only when isWeChatInstalled is true;
     * otherwise a toast asks the user to install the client.
     */
    public void shareBitmap(Bitmap bitmap, int type) {
        if (isWeChatInstalled(this)) {
            WeChatShareHelper.ShareImageRequest request = (WeChatShareHelper.ShareImageRequest) shareHelper.buildImageRequest(R.mipmap.logo, bitmap);
            shareHelper.share(request, type);
        } else {
            ToastUtils2.show("您还没有安装微信，请先安装微信客户端");
        }
    }
}
