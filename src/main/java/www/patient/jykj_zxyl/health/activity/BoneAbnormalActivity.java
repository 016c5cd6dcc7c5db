/*
 * Shows a paged, pull-to-refresh list of BoneRecordBean entries for the logged-in patient and lets
 * the user delete one after confirming. initView builds the list, delete dialog, toolbar, refresh
 * listeners and loading overlay, and initData asks the presenter for a page. The presenter answers
 * through showBoneRecords, showEmpty or showRetry. Refresh, load-more, retry and a successful
 * delete all send the same request and differ only in the value they leave in the base class's
 * pageIndex field. The three callbacks read pageIndex to decide whether to replace the list,
 * append to it or step back. linkType comes from the launching intent and goes with every list and
 * delete request.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BoneRecordBean;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.BoneBeanAdapter;
import www.patient.jykj_zxyl.health.contract.BoneListContract;
import www.patient.jykj_zxyl.health.contract.BoneListPresenter;
import www.patient.jykj_zxyl.health.dialog.CommConfirmButtomDialog;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

public class BoneAbnormalActivity extends AbstractMvpBaseActivity<BoneListContract.BoneListView, BoneListPresenter> implements BoneListContract.BoneListView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list given to the adapter; a first-page result replaces its contents and later pages
     * are appended to it.
     */
    private List<BoneRecordBean.ListBean> records;
    private BoneBeanAdapter adapter;
    private CommConfirmButtomDialog confirmDialog;
    private JYKJApplication app;
    private LoadingLayoutManager loadingManager;
    /**
     * Read from the launching intent's extras; stays null when there are no extras and is passed
     * unchanged to every request.
     */
    private String linkType;
    // code of the record chosen for deletion
    private String selectedCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bone_abnormal;
    }

    @Override
    public void showLoading(int flag) {

    }

    /**
     * Must run after records is created in initView, because the list is passed to the adapter
     * here.
     */
    private void setupAdapter() {
        adapter = new BoneBeanAdapter(R.layout.item_bone_record, records);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the more button reacts: it remembers that row's code for onConfirm and
                    // opens the dialog, so the delete uses whichever row was tapped last.
                    case R.id.iv_more_btn:
                        selectedCode = records.get(position).getCode();
                        confirmDialog.show();
                        break;
                }
            }
        });

        rvList.addItemDecoration(new SpacesItemDecoration(1));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    /**
     * 刷新
     */
    private void reloadList(RefreshLayout event) {
        // Resetting to 1 makes showBoneRecords clear the old rows before adding the returned ones.
        pageIndex = 1;
        mPresenter.getListGetConditionRequest(linkType, "1", pageSize, pageIndex, app.getUserInfo().getPatientCode());
    }

    /**
     * 加载更多
     */
    private void loadMore(RefreshLayout event) {
        // The page advances before the request; if it fails, showRetry steps it back so the next
        // attempt asks for the same page.
        pageIndex++;
        mPresenter.getListGetConditionRequest(linkType, "1", pageSize, pageIndex, app.getUserInfo().getPatientCode());
    }

    /**
     * 重试
     */
    private void retryLoad(View event) {
        // Re-sends the request for the current pageIndex without changing it, so a failed first
        // load retries page 1.
        mPresenter.getListGetConditionRequest(linkType, "1", pageSize, pageIndex, app.getUserInfo().getPatientCode());
    }

    /**
     * 显示更多菜单的pop浮窗
     *
     * @param view
     */
    private void showMoreMenu(View view) {
        MoreMenuPopup popup = new MoreMenuPopup(this);
        if (!popup.isShowing()) {
            // The showAsDropDown overload that takes a gravity exists only from API 19, so on
            // older devices no menu appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                popup.showAsDropDown(imageButtonE, 0, 0, Gravity.RIGHT | Gravity.TOP);
        }
    }

    private void addListener() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter refreshFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(this::reloadList);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
    }

    private void initLoadingAndRetryManager() {
        // Wrapping refreshLayout lets the manager swap it for loading, empty or retry views; the
        // loading view stays until a callback replaces it.
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);

        loadingManager.setRetryListener((View v) -> retryLoad(v));

        //显示加载界面
        loadingManager.showLoading();
    }

    private void setToolBar() {
        toolbar.setMainTitle("骨折恢复异常记录");
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
        //右上角多功能菜单弹出
        toolbar.setRightTitleClickListener(view -> {
            showMoreMenu(view);
        });
    }

    @Override
    public void showBoneRecords(BoneRecordBean boneRecordBean) {
        List<BoneRecordBean.ListBean> recordsList = boneRecordBean.getList();

        // On the first page the old rows are dropped and the pull-to-refresh animation is stopped
        // before the new data is handled.
        if (pageIndex == 1) {
            records.clear();
            //先把加载动画关掉
            refreshLayout.finishRefresh();
        }

        if (!CollectionUtils.isEmpty(recordsList)) {
            records.addAll(recordsList);
            // Every row in the list is flagged again, including rows from earlier pages, not just
            // the new batch.
            for (BoneRecordBean.ListBean record : records) {
                record.setShow(true);
            }
            rvList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            //隐藏加载界面
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page means there are no records, so the list is hidden behind the
            // empty view. An empty later page only ends the load-more animation; for example, 10
            // rows from page 1 stay on screen after an empty page 2.
            if (pageIndex == 1) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses app and linkType, which initView assigns, so initView must have run before this.
        mPresenter.getListGetConditionRequest(linkType, "1", pageSize, pageIndex, app.getUserInfo().getPatientCode());
    }

    @Override
    protected void initView() {
        super.initView();
        records = new ArrayList<>();
        // The listener reads app, linkType and selectedCode only when the user confirms, so
        // registering it before app is assigned below works.
        confirmDialog = new CommConfirmButtomDialog(BoneAbnormalActivity.this);
        confirmDialog.setListener(new CommConfirmButtomDialog.ConfirmListener() {
            //处理确定弹窗的结果
            private void handleConfirmResult(boolean isSuccess, String msg) {
                // Loading is dismissed whether or not the delete succeeded. On success the list
                // reloads from page 1 so the removed row disappears; otherwise the returned
                // message is shown.
                dismissLoading();
                if (isSuccess) {
                    pageIndex = 1;
                    mPresenter.getListGetConditionRequest(linkType, "1", pageSize, pageIndex, app.getUserInfo().getPatientCode());
                } else {
                    ToastUtils2.show(msg);
                }
            }


            @Override
            public void onConfirm() {
                showDialogLoading();
                //请求删除
                ApiClient.getInstance().deleteCondition(selectedCode, linkType, app.getUserInfo().getPatientCode(), (isSuccess, msg) -> handleConfirmResult(isSuccess, msg));
            }


            @Override
            public void onCancel() {

            }
        });

        app = (JYKJApplication) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            linkType = bundle.getString("linkType");
        }
        // Order matters: setupAdapter needs records and rvList, and initLoadingAndRetryManager
        // wraps refreshLayout after its header, footer and listeners are set.
        setToolBar();
        setupAdapter();
        addListener();
        initLoadingAndRetryManager();
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Both animations are stopped because either a refresh or a load-more can lead to this
        // callback.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only an empty first page shows the empty view; on later pages the rows already loaded
        // stay visible.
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
            // A failed first page has nothing to show, so the retry view replaces the list, and
            // its button calls retryLoad.
            loadingManager.showRetry();
        } else {
            // Undoes the increment from loadMore. For example, a failure while loading page 3
            // leaves pageIndex at 2, so the next load-more asks for page 3 again.
            pageIndex--;
        }
    }
}
