/*
 * Lists featured clinic rooms page by page through the presenter's searchMarketDoctorServerList
 * request. Each request sends the user's patient code, the search keyword, and the pageIndex and
 * pageSize inherited from the base activity. Requests start on first data load, pull-to-refresh,
 * each search-text change, load-more and retry, and the presenter answers through
 * showSpecialConRoomList, showEmpty or showRetry. Those callbacks read pageIndex to choose between
 * replacing and appending rows, and between full-screen empty or retry states and simply ending
 * the load-more. Tapping a child view in a row opens SpecialConRoomDetailsActivity with that
 * room's doctor data.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.SpecialConRoomBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.freeclinic.adapter.SpecialConRoomAdapter;
import www.patient.jykj_zxyl.freeclinic.contract.SpecialConRoomContract;
import www.patient.jykj_zxyl.freeclinic.presenter.SpecialConRoomPresenter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * 描述：特色诊室列表
 */

public class SpecialConRoomActivity extends AbstractMvpBaseActivity<SpecialConRoomContract.View2, SpecialConRoomPresenter> implements SpecialConRoomContract.View2 {

    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.et_search)
    EditText etSearch;

    private SpecialConRoomAdapter adapter;
    private List<SpecialConRoomBean> roomList;
    private LoadingLayoutManager loadingLayoutManager;

    private JYKJApplication app;

    /**
     * Starts empty and is sent with every request, so refresh, paging and retry all keep the last
     * typed search.
     */
    private String searchKeyword = "";//搜索关键词

    /**
     * 初始化特色诊室列表
     */
    private void initAdapter() {
        // roomList must already exist here; initView creates it first. The callbacks later clear
        // and fill this list and then notify the adapter.
        adapter = new SpecialConRoomAdapter(R.layout.item_special_clinic_list, roomList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0F)));
        rvList.setAdapter(adapter);

        // Only child-view clicks are handled, not whole-row clicks; which child views raise them
        // depends on the adapter.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 监听输入框
     */
    private void initSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                searchKeyword = s.toString();
                // Every edit, including each typed character, restarts from page 1, so the
                // response replaces the current list instead of being appended.
                pageIndex = 1;
                mRefreshLayout.autoRefresh();
                mPresenter.searchMarketDoctorServerList(app.getUserInfo().getPatientCode(), searchKeyword, pageIndex, pageSize);

            }
        });
    }

    /**
     * 刷新布局的刷新监听
     *
     * @param refreshEvent 刷新布局
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        // Resetting to page 1 makes showSpecialConRoomList clear the list before adding the new
        // results.
        pageIndex = 1;
        mPresenter.searchMarketDoctorServerList(app.getUserInfo().getPatientCode(), searchKeyword, pageIndex, pageSize);
    }

    /**
     * 刷新布局的加载更多的监听
     *
     * @param refreshEvent 刷新布局
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        // The page advances before the request. If the request fails, showRetry steps it back, so
        // the next load-more asks for that same page.
        pageIndex++;
        mPresenter.searchMarketDoctorServerList(app.getUserInfo().getPatientCode(), searchKeyword, pageIndex, pageSize);
    }

    /**
     * 点击重试
     */
    private void onRetry(View v) {
        // Retry reuses the current pageIndex. In this code it is reached only from the state
        // layout, which showRetry displays only on page 1.
        loadingLayoutManager.showLoading();
        mPresenter.searchMarketDoctorServerList(app.getUserInfo().getPatientCode(), searchKeyword, pageIndex, pageSize);
    }

    /**
     * 列表点击
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //从诊室中进入特色诊室，传递此诊室的信息到详情
        Intent intent = new Intent(this, SpecialConRoomDetailsActivity.class);
        // Looks up the row by position in the adapter's data list and copies its fields into
        // extras for the detail screen.
        SpecialConRoomBean bean = (SpecialConRoomBean) this.adapter.getData().get(position);
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userLogoUrl", bean.getUserLogoUrl());
        intent.putExtra("doctorTitleName", bean.getDoctorTitleName());
        intent.putExtra("departmentName", bean.getDepartmentSecondName());
        intent.putExtra("hospitalName", bean.getHospitalName());
        intent.putExtra("goodAtRealm", bean.getGoodAtRealm());
        intent.putExtra("doctorCode", bean.getDoctorCode());
        // flagOpening is sent as an int: exactly "0" gives 0, and anything else, including null or
        // "1", gives 1.
        intent.putExtra("flagOpening", "0".equals(bean.getFlagOpening()) ? 0 : 1);
        startActivity(intent);
    }

    /**
     * 工具栏的左边点击
     */
    private void onLeftClick(View v) {
        finish();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-down calls onRefresh and pull-up calls onLoadMore; both make the same presenter
        // request with a different pageIndex.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 初始化状态布局
     */
    private void initLoadingAndRetryManager() {
        //注册状态管理
        loadingLayoutManager = LoadingLayoutManager.wrap(mRefreshLayout);
        loadingLayoutManager.setRetryListener(this::onRetry);
        // The loading state stays until one of the callbacks replaces it with content, empty or
        // retry.
        loadingLayoutManager.showLoading();
    }

    /**
     * 工具栏设置
     */
    private void setToolBar() {
        toolbar.setMainTitle("特色诊室");
        toolbar.setLeftTitleClickListener(this::onLeftClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_special_con_room;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the base class's starting pageIndex and pageSize and the empty
        // keyword.
        mPresenter.searchMarketDoctorServerList(app.getUserInfo().getPatientCode(), searchKeyword, pageIndex, pageSize);
    }


    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        // Created before initAdapter, which hands this list to the adapter.
        roomList = new ArrayList<>();
        setToolBar();
        initAdapter();
        initSearchListener();
        initLoadingAndRetryManager();
        addListener();
    }

    //******************* 回调

    @Override
    public void showLoading(int code) {

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On later pages an empty answer only ends the load-more and keeps the rows already shown.
        if (pageIndex == 1) {
            loadingLayoutManager.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failure on page 1 replaces the list with the retry layout, and tapping it runs
        // onRetry.
        if (pageIndex == 1) {
            loadingLayoutManager.showRetry();
        } else {
            pageIndex--;
        }
    }

    @Override
    public void showSpecialConRoomList(List<SpecialConRoomBean> roomResList) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 means a fresh query (initial load, refresh, search, or retry on page 1), so old
        // rows are dropped before adding.
        if (pageIndex == 1) {
            roomList.clear();
            adapter.notifyDataSetChanged();
        }
        // Example: page 1 with 10 rooms clears, adds 10 and shows content. Page 3 with none keeps
        // the rows, ends load-more and also shows content.
        if (!ListUtils.isEmpty(roomResList)) {
            roomList.addAll(roomResList);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
        } else {
            if (pageIndex == 1) {
                // An empty first page shows the empty state and returns early so that showContent
                // below does not replace it.
                loadingLayoutManager.showEmpty();
                return;
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        loadingLayoutManager.showContent();
    }
}
