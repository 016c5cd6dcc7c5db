/*
 * Lists a doctor's health-education items that match a search box, paging them into a RecyclerView
 * with pull-to-refresh and load-more. Typing, refresh, load-more and the two public reload methods
 * all set the page counter and search fields, then call requestCourseWareList. That method posts
 * the query through the view model and registers one LiveData observer, whose results flow through
 * onCourseWareListLoaded into showHealthEducation or showEmpty. The page counter is shared state:
 * list rendering, the empty view and failure rollback all check whether it is 1. Tapping an item
 * opens a screen chosen by that item's state.
 */
package www.patient.jykj_zxyl.clinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;



import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.SearchEducationViewModel;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.LiveCheckResultBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.clinic.contract.MyScienceContract;
import www.patient.jykj_zxyl.clinic.contract.MySciencePresenter;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 搜索健康教育
 */
public class SearchEducationFragment extends AbstractMvpBaseFragment<MyScienceContract.MyScienceView, MySciencePresenter> implements MyScienceContract.MyScienceView {

    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ed_input_content)
    ClearEditText clearEditText;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private HealthEducationAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared on a first page and appended to on later
     * pages, so it holds every page loaded since the last page-1 request.
     */
    private List<MultiItemEntity> entityList;
    private JYKJApplication app;
    private SearchEducationViewModel viewModel;
    /**
     * Gate for load-more; it starts true and both reload methods set it true again, and while it
     * is true each pull-up asks for the next page.
     */
    private boolean hasMore = true;
    /**
     * Last text from the search box or from reloadWithSearch; every request, including refresh and
     * load-more, reuses it.
     */
    private String searchKeyword = "";

    /**
     * Sent as the request's type field; read from the arguments or replaced by reloadWithSearch.
     */
    private int searchType;
    private String doctorCode;
    private int platformType;
    /**
     * When false, pull-to-refresh is turned off and only load-more remains.
     */
    private boolean enableRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_education;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Missing keys fall back to Bundle defaults: null for doctorCode, 0 for the ints and false
        // for isEnableRefresh, which disables pull-to-refresh.
        Bundle args = getArguments();
        if (args != null) {
            doctorCode = args.getString("doctorCode");
            platformType = args.getInt("platformType");
            searchType = args.getInt("searchType");
            enableRefresh = args.getBoolean("isEnableRefresh");

        }
        // Created before setupRecyclerView so the adapter is given this same list instance.
        entityList = new ArrayList<>();
        // Assumes the fragment is attached when initView runs; getActivity() is not null-checked
        // here.
        app = (JYKJApplication) getActivity().getApplication();
        viewModel = new SearchEducationViewModel(app);

        initExtraViews();
        setupRecyclerView();
        refreshLayout.setEnableRefresh(enableRefresh);
        setupRefreshListener();
        setupSearchListeners();

        // 初次加载
        requestCourseWareList(doctorCode, app.getUserInfo().getPatientCode(),
                searchType, searchKeyword, pageSize, pageNum, platformType);
    }

    private void initExtraViews() {

    }

    /**
     * 初始化 RecyclerView、Adapter 及点击事件
     */
    private void setupRecyclerView() {
        adapter = new HealthEducationAdapter(getContext(), entityList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Clicks arrive as adapter positions and are looked up in entityList, so the adapter and
        // entityList must stay in step.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 初始化下拉刷新与上拉加载监听
     */
    private void setupRefreshListener() {
        // Refresh restarts from page 1 with the current keyword, doctor and type; load-more
        // advances the page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reloadWithSearch(searchKeyword, doctorCode, searchType);
            }
        });
    }

    /**
     * 初始化搜索框输入监听
     */
    private void setupSearchListeners() {
        // The editor action only dismisses the keyboard; the search itself is driven by the text
        // watcher below.
        clearEditText.setOnEditorActionListener(this::onSearchAction);
        clearEditText.setOnFocusChangeListener(this::onFocusChanged);
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, issues a fresh page-1 query with the new
                // text; hasMore is not touched here.
                searchKeyword = editable.toString();
                pageNum = 1;
                requestCourseWareList(doctorCode, app.getUserInfo().getPatientCode(), searchType, searchKeyword, pageSize, pageNum, platformType);
            }
        });
    }

    /**
     * 控制空状态显示
     */
    private void updateEmptyState(boolean isEmpty) {
        // The empty view replaces the list only for a first page; an empty later page keeps the
        // rows already loaded visible.
        if (isEmpty && pageNum == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 尝试重新搜索
     */
    public void reloadWithSearch(String searchKeyword, String doctorCode, int searchType) {
        // Fields are stored before the view check, so later refreshes and load-mores use the new
        // values even when this call sends nothing.
        this.doctorCode = doctorCode;
        pageNum = 1;
        this.searchKeyword = searchKeyword;
        this.searchType = searchType;
        hasMore = true;
        // With no view yet, no request is sent; only a running refresh animation is stopped if the
        // layout is bound.
        if (getView() != null) {
            requestCourseWareList(doctorCode, app.getUserInfo().getPatientCode(),
                    this.searchType, this.searchKeyword, pageSize, pageNum, platformType);
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void showHealthEducation(List<HomeHealthEducationBean> list) {
        // A first-page result replaces the list, dropping rows from an earlier keyword before the
        // new ones are appended.
        if (pageNum == 1) {
            entityList.clear();
            refreshLayout.finishRefresh();
        }

        if (!CollectionUtils.isEmpty(list)) {
            entityList.addAll(list);
            // Item types are reassigned over the whole list, not just the new page; reassigning
            // beans that already have a type gives the same values.
            assignItemTypes(entityList);

            rvList.setVisibility(View.VISIBLE);
            // The adapter gets the same list and a full redraw, since on page 1 both old and new
            // rows may have changed.
            adapter.setDatas(entityList);
            adapter.notifyDataSetChanged();
            updateEmptyState(false);
            refreshLayout.finishLoadMore();

        } else {
            // Example: a keyword with no matches on page 1 hides the list and shows the empty
            // layout, while an empty page 3 only stops the load-more spinner and leaves pages 1
            // and 2 shown.
            if (pageNum == 1) {
                // 仅首次加载为空时才触发 Empty
                rvList.setVisibility(View.GONE);
                updateEmptyState(true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the empty layout; a failed later page rolls pageNum back so
        // the next pull-up asks for the same page again, e.g. failing page 3 returns pageNum to 2.
        if (pageNum == 1) {
            updateEmptyState(true);
        } else {
            pageNum--;
        }
    }

    @Override
    public void showEmpty() {
        // Both spinners are stopped whichever request led here.
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            updateEmptyState(true);
        }
    }

    /**
     * 为数据分配 itemType 用于不同类型卡片展示
     */
    private void assignItemTypes(List<MultiItemEntity> data) {
        for (MultiItemEntity entity : data) {
            // Each entity is cast to HomeHealthEducationBean, so the list must only ever hold
            // those beans.
            HomeHealthEducationBean bean = (HomeHealthEducationBean) entity;
            // Type 1 maps to item type "1", 2 to "2", and both 3 and 4 to "0"; any other type
            // keeps whatever item type the bean already had.
            switch (bean.getType()) {
                case 1:
                    bean.setItemType("1");
                    break;
                case 2:
                    bean.setItemType("2");
                    break;
                case 3:
                case 4:
                    bean.setItemType("0");
                    break;
            }
        }
    }

    /**
     * 外部调用刷新
     */
    public void reloadByDoctorCode(String doctorCode) {
        // Does nothing if the fragment is not attached; unlike reloadWithSearch it keeps the
        // current keyword and search type.
        if (isAdded()) {
            this.doctorCode = doctorCode;
            pageNum = 1;
            hasMore = true;
            if (getView() != null) {
                requestCourseWareList(doctorCode, app.getUserInfo().getPatientCode(),
                        searchType, searchKeyword, pageSize, pageNum, platformType);
            } else if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * 拉取医生下教育资料list
     *
     * @param doctorCode
     * @param patientCode
     * @param type
     * @param rowNum      条数
     * @param pageNum     页码
     * @param platformType
     */
    private void requestCourseWareList(String doctorCode, String patientCode, int type, String searchInfo,
                                       int rowNum, int pageNum, int platformType) {
        // Six fields are added here to the map from RequestParams.create; callers pass pageSize as
        // rowNum.
        HashMap<String, Object> parameter = RequestParams.create();
        parameter.put("doctorCode", doctorCode);
        parameter.put("patientCode", patientCode);
        parameter.put("type", type);
        parameter.put("rowNum", rowNum);
        parameter.put("pageNum", pageNum);
        parameter.put("searchInfo", searchInfo);
        viewModel.getDoctorCourseWareListRequest(parameter);
        // The LiveData is observed once per fragment; observing on every request would add another
        // observer and deliver each result to onCourseWareListLoaded more than once.
        if (!viewModel.getGetDoctorCourseWareList().hasObservers()) {
            viewModel.getGetDoctorCourseWareList().observe(this, this::onCourseWareListLoaded);
        }
    }

    /**
     * LiveData 返回的健康教育数据处理
     */
    private void onCourseWareListLoaded(BaseBean baseBean) {
        // A resCode of 1 counts as success, and its JSON payload is parsed into a list of beans;
        // an empty parse result goes to showEmpty.
        if (baseBean.getResCode() == 1) {
            String json = baseBean.getResJsonData();
            LogUtils.e("xxx     " + baseBean.getResJsonData());
            List<HomeHealthEducationBean> educationList =
                    JsonUtils.parseList(json, HomeHealthEducationBean.class);
            if (!CollectionUtils.isEmpty(educationList)) {
                showHealthEducation(educationList);
            } else {
                showEmpty();
            }
        } else {
            // showEmpty runs before the rollback, so it still sees the failed page: a failure on
            // page 2 leaves the list shown and then drops pageNum to 1, while a failure on page 1
            // shows the empty layout and keeps pageNum at 1.
            showEmpty();
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    /**
     * Item 点击事件处理，根据类型跳转
     */
    private void onItemClick(int position) {
        // position indexes entityList directly, which relies on the adapter showing entityList in
        // the same order.
        HomeHealthEducationBean data = (HomeHealthEducationBean) entityList.get(position);
        int state = data.getState();
        // The item's state picks the destination; states outside 0 to 8 fall through with no
        // action.
        switch (state) {
            case 0:
            case 4:
                // The view count is raised only in the local bean and this row is redrawn before
                // the web page opens.
                data.setShowWatchNum(data.getShowWatchNum() + 1);
                adapter.notifyItemChanged(position);
                H5WebActivity.Companion.startHealth(requireContext(), data.getLinkUrl(), data.getTitle(), data.getRelationCode(), true);
                break;
            case 2:
                // Live items first ask the server whether this patient may watch; the callback
                // decides whether to open the player.
                ApiClient.getInstance().checkLiveAccess(app.getUserInfo().getPatientCode(), data.getRelationCode(), (isSuccess, content) -> onLiveStateResult(data, isSuccess, content));
                break;
            case 1:
            case 3:
                // States 1 and 3 share a branch: 3 opens the lecture detail with a
                // ProvideLiveBroadcastDetails built from the item, and 1 opens the live-room
                // detail with the state passed along.
                if (state == 3) {
                    Intent intent = new Intent(getContext(), LectureDetailActivity.class);
                    intent.putExtra("detailCode", data.getRelationCode());
                    ProvideLiveBroadcastDetails provideLiveBroadcastDetails = new ProvideLiveBroadcastDetails();
                    provideLiveBroadcastDetails.setPlayUrl(data.getLinkUrl());
                    provideLiveBroadcastDetails.setBroadcastTitle(data.getTitle());
                    provideLiveBroadcastDetails.setDetailsCode(data.getRelationCode());
                    intent.putExtra("type", data.getType());
                    intent.putExtra("sub_room_info", provideLiveBroadcastDetails);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LiveroomDetailActivity.class);
                    intent.putExtra("detailCode", data.getRelationCode());
                    intent.putExtra("state", state);
                    startActivity(intent);
                }
                break;
            case 5:
            case 6:
                Bundle chapterBundle = new Bundle();
                chapterBundle.putString("courseWareCode", data.getRelationCode());
                chapterBundle.putInt("state", state);
                chapterBundle.putInt("type", data.getType());
                startActivity(VideoChapterActivity.class, chapterBundle);
                break;
            case 7:
                Bundle bundle = new Bundle();
                bundle.putString("playUrl", data.getLinkUrl());
                bundle.putString("courseWareCode", data.getRelationCode());
                bundle.putInt("state", state);
                bundle.putInt("type", data.getType());
                // fatherCode is given the same relation code as courseWareCode.
                bundle.putString("fatherCode", data.getRelationCode());
                startActivity(VideoDetialPlayerActivity.class, bundle);
                break;
            case 8:
                H5WebActivity.Companion.startWithRelation(requireContext(), data.getLinkUrl(), data.getTitle(), data.getRelationCode());
                break;
        }
    }

    /**
     * 直播观看权限检查结果处理
     */
    private void onLiveStateResult(HomeHealthEducationBean data, boolean isSuccess, String content) {
        // A failed check shows the returned content as a toast; a successful one opens the player
        // only when canView is 1 and otherwise shows a no-permission toast, and a body that parses
        // to null does nothing.
        if (isSuccess) {
            LiveCheckResultBean bean = JsonUtils.fromJson(content, LiveCheckResultBean.class);
            if (bean != null) {
                if (bean.getCanView() == 1) {
                    Intent intent = new Intent(getActivity(), LivePlayerTwoActivity.class);
                    intent.putExtra("chatId", data.getChatRoomCode());
                    intent.putExtra("pullUrl", data.getLinkUrl());
                    intent.putExtra("detailCode", data.getRelationCode());
                    intent.putExtra("type", data.getType());
                    intent.putExtra("PLAY_TYPE", 2);
                    startActivity(intent);
                } else {
                    ToastUtils2.show("暂无权限");
                }
            }
        } else {
            ToastUtils2.show(content);
        }
    }

    /**
     * 加载更多数据（上拉）
     */
    private void loadMoreData() {
        // Each pull-up moves to the next page while hasMore is true; if that page fails, showRetry
        // or onCourseWareListLoaded rolls pageNum back.
        if (hasMore) {
            pageNum++;
            requestCourseWareList(doctorCode, app.getUserInfo().getPatientCode(),
                    searchType, searchKeyword, pageSize, pageNum, platformType);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 搜索键点击
     * */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Both search and unspecified actions are handled; returning false leaves the event
        // unconsumed so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // A null event means the action came from the soft keyboard's action button rather
            // than a key press; the keyboard is hidden in that case too.
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearEditText.clearFocus();
                KeyboardUtils3.hideSoftInput(clearEditText, getActivity());
            }
        }
        return false;
    }

    /**
     * 获取焦点
     * */
    private void onFocusChanged(View v, boolean hasFocus) {
        // Only a NewDoctorInfoActivity host is told about the focus; any other host gets nothing.
        if (hasFocus) {
            if (getActivity() != null && getActivity() instanceof NewDoctorInfoActivity) {
                ((NewDoctorInfoActivity) getActivity()).onSearchFocused();
            }
        }
    }
}
