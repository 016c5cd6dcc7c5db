/*
 * Search screen that loads a paged list of health education items and opens each one according to
 * its state. Every query goes through the presenter's sendListGetIndexHealthEducationRequest with
 * the typed text, the keyword, pageIndex, pageSize and the classCode taken from the launching
 * intent. Results come back to showList, showEmpty or showRetry. A refresh, a text change or
 * search resets pageIndex to 1, while load-more increments it as long as hasMore is true, so
 * showList can tell a first page, which replaces dataList, from a later page, which is appended.
 * The item opened as a web page is kept in selectedBean and selectedPosition so that like and
 * collect events from EventBus can adjust its counts and redraw its row.
 */
package www.patient.jykj_zxyl.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData;
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.fragment.home.adapter.HealthEducationAdapter;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.search.contract.SearchContract;
import www.patient.jykj_zxyl.search.presenter.SearchPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.util.ClickUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 搜索控制器
 */
public class SearchActivity extends AbstractMvpBaseActivity<SearchContract.View2, SearchPresenter>
        implements SearchContract.View2 {
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(com.hyphenate.easeui.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    //接口请求标志位
    private String loadToken = "";
    /**
     * Cleared when a page returns fewer than pageSize items; while it is false, load-more only
     * stops the spinner.
     */
    private boolean hasMore = true;
    private LoadingLayoutManager loadingManager;
    //数据
    private List<MultiItemEntity> dataList;
    private HealthEducationAdapter adapter;
    private JYKJApplication app;
    /**
     * Item last opened as a web page, with its row below; read when like and collect events
     * arrive.
     */
    private HomeHealthEducationBean selectedBean;
    private int selectedPosition;
    /**
     * Changed only by search and sent with every request alongside inputText.
     */
    private String keyword = "";
    private String inputText = "";
    /**
     * Read from the intent extra keyanClassCode; null if the extra is absent.
     */
    private String classCode = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        dataList = new ArrayList();
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        app = (JYKJApplication) getApplication();
        classCode = getIntent().getStringExtra("keyanClassCode");
        // The loading manager, adapter and listener are set up before autoRefresh, because the
        // refresh it starts sends the first request, and that request's results need all three.
        initLoadingAndRetryManager();
        initAdapter();
        initRefreshListener();
        initSearchInput();
        refreshLayout.autoRefresh();
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void initAdapter() {
        adapter = new HealthEducationAdapter(this, dataList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Positions come from the adapter and index straight into dataList.
        adapter.setOnItemClickListener(pos -> onItemClick(pos));
    }

    private void initRefreshListener() {
        //加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes the keyword field, so a pull-to-refresh repeats the last search with page
                // 1.
                reloadList(keyword);
            }
        });
    }

    @Override
    public void showLoading(int showStyle) {

    }

    private void initSearchInput() {
        //设置键盘搜索按键点击事件
        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Focus and keyboard are dropped only when a key event comes with the action;
                    // returning false lets the editor run its default handling as well.
                    if (keyEvent != null) {
                        //清除输入框焦点
                        edInputContent.clearFocus();
                        //关闭键盘
                        KeyboardUtils3.hideSoftInput(edInputContent, SearchActivity.this);
                    }
                }
                return false;
            }
        });
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts over from page 1 and sends a request at once, so every change
                // to the text issues its own request.
                pageIndex = 1;
                hasMore = true;
                inputText = editable.toString();
                loadToken = "";
                mPresenter.sendListGetIndexHealthEducationRequest(inputText, "0",keyword, pageIndex, pageSize,classCode, SearchActivity.this);
            }
        });
    }

    private void onItemClick(int pos) {
        // The cast relies on every entry in dataList being a HomeHealthEducationBean; showList
        // adds only those.
        HomeHealthEducationBean bean = (HomeHealthEducationBean) dataList.get(pos);
        int state = bean.getState();
        // A tap that ClickUtils reports as too fast only shows a toast and opens nothing.
        if (ClickUtils.isFastClick()) {
            ToastUtils2.show("点击太频繁....");
            return;
        }
        // State 8 or 4 opens the link in a web page and remembers the bean for later count
        // updates. State 2 goes through ApiClient.checkAccess first, and any other state opens the
        // video screen directly.
        if (state == 8||state==4) {
            selectedBean = bean;
            selectedPosition = pos;
            H5WebActivity.Companion.startWithRelation(SearchActivity.this, bean.getLinkUrl(), bean.getTitle(), bean.getRelationCode());
        } else {
            if (state == 2) {
                ApiClient.getInstance().checkAccess(bean.getRelationCode(), this, (isPrivate, message) -> onCheckResult(bean, isPrivate, message));
            } else {
                TikTokActivity.launchWithStatus(this, bean.getRelationCode(), bean.getChatRoomCode(), 1, 0, 0, false,
                        "" + bean.getState());
            }
        }

    }

    private void onCheckResult(HomeHealthEducationBean bean, boolean isPrivate, String msg) {
        // The video screen opens only when the check reports isPrivate as true; otherwise its
        // message is shown as a toast.
        if (isPrivate) {
            TikTokActivity.launchWithStatus(this, bean.getRelationCode(), bean.getChatRoomCode(), 1, 0, 0, false,
                    "" + bean.getState());
        } else {
            ToastUtils2.show(msg);
        }
    }


    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Example: on page 2 with hasMore true, the next request asks for page 3. If that request
     * fails, showRetry steps pageIndex back to 2.
     */
    private void loadNextPage() {
        if (hasMore) {
            ++pageIndex;
            mPresenter.sendListGetIndexHealthEducationRequest(inputText, "0",keyword, pageIndex, pageSize,classCode, this);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The parameter shadows the keyword field. With no presenter, the refresh spinner is stopped
     * here, since no response would ever stop it.
     */
    private void reloadList(String keyword) {
        loadToken = "";
        hasMore = true;
        pageIndex = 1;
        //请求接口
        if (mPresenter != null) {
            mPresenter.sendListGetIndexHealthEducationRequest(inputText, "0",keyword, pageIndex, pageSize,classCode, this);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 加载和错误管理
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(rvList);
        // Retry resends the page in pageIndex, which for a failed later page showRetry has already
        // stepped back.
        loadingManager.setRetryListener(v -> mPresenter.sendListGetIndexHealthEducationRequest(inputText, "0",keyword, pageIndex, pageSize,classCode, SearchActivity.this));
    }

    /**
     * Stores the keyword for later refreshes and pages and restarts from page 1.
     */
    public void search(String keyword) {
        loadToken = "";
        pageIndex = 1;
        this.keyword = keyword;
        mPresenter.sendListGetIndexHealthEducationRequest(inputText, "0",keyword, pageIndex, pageSize,classCode, this);
    }

    @Override
    public void showList(List<HomeHealthEducationBean> list) {
        // Page 1 replaces the list and ends the pull-to-refresh; later pages are appended.
        if (pageIndex == 1) {
            dataList.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(list)) {
            //加载成功和对应的刷新控件状态
            dataList.addAll(list);
            // Item types are reassigned over the whole list on every page, old items included.
            assignItemTypes(dataList);
            rvList.setVisibility(View.VISIBLE);
            adapter.setDatas(dataList);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
            // A short page marks the end: if pageSize were 10, a page of 7 items would set hasMore
            // to false, so the next load-more just stops.
            if (list.size() < pageSize) {
                hasMore = false;
            }
            HomeHealthEducationBean bean = list.get(list.size() - 1);
        } else {
            // An empty first page hides the list and shows the empty view; an empty later page
            // only ends the load-more.
            if (pageIndex == 1) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both spinners are stopped. The empty view replaces the list only on a first page, so a
        // later empty result keeps the rows already shown.
        if (pageIndex == 1) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showRetry();
        } else {
            // A failed later page steps pageIndex back, so the next load-more or retry asks for
            // the same page again.
            pageIndex--;
        }
    }

    /**
     * Maps each bean's type to the adapter's item type: 1 to "1", 2 to "2", and 3 or 4 to "0". Any
     * other type keeps the item type it already had.
     */
    private void assignItemTypes(List<MultiItemEntity> dataList) {
        for (MultiItemEntity entity : dataList) {
            HomeHealthEducationBean bean = ((HomeHealthEducationBean) entity);
            int type = bean.getType();
            switch (type) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(H5LikeAndCollectData event) {
        // Only events whose url matches the selected bean's link change anything; before any web
        // page has been opened, selectedBean is null and events are ignored.
        if (selectedBean != null && selectedBean.getLinkUrl().equals(event.getUrl())) {
            String type = event.getType();
            // Type 1 adds one collect and type 2 removes one; type 3 adds one like and type 4
            // removes one. The counts are strings parsed on each event, and a removal is skipped
            // when the count is the string 0, so 0 never becomes -1.
            if (type.equals("1")) {
                int countCollect = Integer.parseInt(selectedBean.getCountCollect()) + 1;
                selectedBean.setCountCollect(countCollect + "");
            } else if (type.equals("2")) {
                if (!selectedBean.getCountCollect().equals("0")) {
                    int countCollect = Integer.parseInt(selectedBean.getCountCollect()) - 1;
                    selectedBean.setCountCollect(countCollect + "");
                }
            } else if (type.equals("3")) {
                int countLike = Integer.parseInt(selectedBean.getCountLike()) + 1;
                selectedBean.setCountLike(countLike + "");
            } else if (type.equals("4")) {
                if (!selectedBean.getCountLike().equals("0")) {
                    int countLike = Integer.parseInt(selectedBean.getCountLike()) - 1;
                    selectedBean.setCountLike(countLike + "");
                }
            }
            // Redraws the remembered row even when the type matched none of the cases.
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
