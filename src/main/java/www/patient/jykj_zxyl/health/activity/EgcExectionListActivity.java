/*
 * Lists abnormal ECG records page by page and lets the user delete one or open its detail. The
 * initial load, pull-to-refresh, pull-up load-more and retry all call the presenter's list request
 * with the first argument "1", the user code from the launching extras, and the activity's
 * pageSize and pageIndex. The view callbacks below read pageIndex to tell a first page from a
 * later one. A delete or long-press stores the row in selectedIndex, a confirm dialog sends the
 * delete request, and showDeleteSuccess removes that row.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.adapter.EgcExectionListAdapter;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;
import www.patient.jykj_zxyl.health.contract.EgcHistoryRecordContract;
import www.patient.jykj_zxyl.health.contract.EgcHistoryRecordPresenter;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;

/**
 * @explain 心电异常记录
 */
public class EgcExectionListActivity extends AbstractMvpBaseActivity<EgcHistoryRecordContract.EgcHistoryRecordView, EgcHistoryRecordPresenter>
        implements EgcHistoryRecordContract.EgcHistoryRecordView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_list)      RecyclerView        rvList;
    /**
     * The refresh layout id comes from the base module's R class, not this app's R.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)SmartRefreshLayout  mRefreshLayout;
    private LoadingLayoutManager       loadingManager;
    private EgcExectionListAdapter     adapter;
    private CommConfirmButtomDialog    confirmDialog;
    /**
     * Backing list for the adapter; it is cleared on a first-page result and appended to on later
     * pages.
     */
    private List<EgcHistoryRecordBean> records;
    /**
     * Starts true so only the first load shows the blocking dialog; once any refresh or load-more
     * runs it stays false for the rest of the screen's life.
     */
    private boolean showLoadingDialog = true;
    /**
     * Row picked for deletion, written by either adapter callback and read later when the user
     * confirms.
     */
    private int     selectedIndex     = 0;

    private String type;
    private String userCode;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_egc_exection_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses whatever pageIndex holds at this point, and the loading layout
        // shown in initLoadingAndRetryManager stays up until a callback replaces it.
        mPresenter.sendListEgcRecordRequest("1", userCode, pageSize, pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before setupRecyclerView, because the adapter is built over it.
        records = new ArrayList<>();
        setToolBar();
        setupRecyclerView();
        initLoadingAndRetryManager();
        addListener();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Extras are read before the layout is set so userCode is ready for initData; without
        // extras, userCode stays null and goes into every request as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            userCode = bundle.getString("userCode");
        }
    }

    /**
     * desc   : 创建删除心电记录提交参数
     */
    private RequestBody buildDeleteRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("linkType", 7);
        // The code is read at confirm time, so it belongs to whichever row selectedIndex points to
        // when the user taps confirm.
        params.put("conditionCode", records.get(selectedIndex).getCode());
        params.put("userCode", userCode);
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * desc   : 设置 RecyclerView 列表布局、适配器及单条记录操作监听
     */
    private void setupRecyclerView() {
        adapter = new EgcExectionListAdapter(R.layout.item_egc_exection_list, records);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setActionListener(new EgcExectionListAdapter.OnRecordActionListener() {
            @Override
            public void onDelete(int position) {
                // Delete and long-press both go through the same confirm dialog.
                selectedIndex = position;
                showDeleteConfirm();
            }

            @Override
            public void onLongClick(int position) {
                selectedIndex = position;
                showDeleteConfirm();
            }
        });
    }

    /**
     * desc   : 刷新加载记录
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes showRecordList clear the old rows before adding the new ones.
        pageIndex = 1;
        mPresenter.sendListEgcRecordRequest("1", userCode, pageSize, pageIndex);
        showLoadingDialog = false;
    }

    /**
     * desc   : 加载更多记录
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is advanced before the request and is not rolled back; if page 3 fails,
        // showRetry only closes the footer and the next load-more asks for page 4.
        pageIndex++;
        mPresenter.sendListEgcRecordRequest("1", userCode, pageSize, pageIndex);
        showLoadingDialog = false;
    }

    /**
     * desc   : 重试
     */
    private void onRetry(View view) {
        // Unlike refresh, retry resends the current pageIndex and puts the loading layout back
        // over the list.
        loadingManager.showLoading();
        mPresenter.sendListEgcRecordRequest("1", userCode, pageSize, pageIndex);
    }

    /**
     * desc   : 显示删除确认弹窗，确认后发起删除记录请求
     */
    private void showDeleteConfirm() {
        // One dialog is created lazily and reused; its listener is replaced on every show, so
        // confirm always acts on the latest selectedIndex.
        if (confirmDialog == null) {
            confirmDialog = new CommConfirmButtomDialog(this);
        }
        confirmDialog.show();
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                mPresenter.delRecord(buildDeleteRequest());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * desc   : 添加列表刷新、上拉加载和详情点击监听
     */
    private void addListener() {
        // 下拉刷新
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 上拉加载
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 下拉刷新回调
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // 上拉加载回调
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        adapter.setDetailClickListener(new EgcExectionListAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(EgcHistoryRecordBean recordBean) {
                Bundle bundle = new Bundle();
                bundle.putString("id", recordBean.getConversationid());
                bundle.putString("flagAbnormal", recordBean.getFlagAbnormal());
                startActivity(EgcExectionDetialLitActivity.class, bundle);
            }
        });
    }

    /**
     * desc   : 初始化页面加载状态与重试管理器
     */
    private void initLoadingAndRetryManager() {
        // Wrapping the refresh layout lets the loading, empty and retry views take its place.
        loadingManager = LoadingLayoutManager.wrap(mRefreshLayout);
        loadingManager.setRetryListener(v -> {
            onRetry(v);
        });
        loadingManager.showLoading();
    }

    /**
     * desc   : 初始化 Toolbar 标题与返回按钮
     */
    private void setToolBar() {
        toolbar.setMainTitle("心电异常记录");
        toolbar.setRightTitleSearchBtnVisible(false);

        // 点击返回按钮
        toolbar.setLeftTitleClickListener(v -> finish());

    }

    @Override
    public void showEmpty() {
        // An empty first page shows the empty view; an empty later page only marks the footer as
        // having no more data.
        if (pageIndex == 1) {
            // 显示无数据视图
            loadingManager.showEmpty();
            mRefreshLayout.finishRefresh();
        } else {
            // 通知刷新控件已加载到无更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading(int loadType) {
        if (showLoadingDialog) {
            showDialogLoading();
        }
    }

    @Override
    public void showRetry() {
        // The retry view replaces the list only when the first page fails; on any page both the
        // refresh and load-more animations are stopped.
        if (pageIndex == 1) {
            // 显示重试视图
            loadingManager.showRetry();
        }
        // 通知刷新控件已加载更多完成
        mRefreshLayout.finishLoadMore();
        // 通知刷新控件已刷新或者加载完成
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDeleteSuccess() {
        // The success text is shown through the same toast method used for delete errors.
        showDeleteError("删除成功");
        adapter.remove(selectedIndex);
        // After the last row is removed, the empty view is shown.
        if (records.size() == 0) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showDeleteError(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showRecordList(List<EgcHistoryRecordBean> list) {
        // A first-page result replaces the list, so a pull-to-refresh does not duplicate rows.
        if (pageIndex == 1) {
            records.clear();
            // 通知刷新控件已刷新或者加载完成
            mRefreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(list)) {
            records.addAll(list);
            adapter.notifyDataSetChanged();
            // 通知刷新控件已加载更多完成，是否已加载全部
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.setNoMoreData(false);
                // 通知刷新控件已加载完成
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // 请求没有数据
            if (pageIndex == 1) {
                // 显示无数据视图
                loadingManager.showEmpty();
            } else {
                // 通知刷新控件已加载更多完成
                mRefreshLayout.finishLoadMore();
            }
        }
        loadingManager.showContent();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
