/*
 * Shows a paged list of invited-expert consultations for the patient whose code comes from the
 * application's user info, and opens an entry's detail screen on tap. The presenter is asked for a
 * page using pageIndex and pageSize. It answers through showSurgeryList, showEmpty or showRetry,
 * which fill the shared expertList, stop the refresh or load-more spinner and switch the loading
 * layout. Pull-to-refresh resets pageIndex to 1 and load-more increments it. A page-1 answer
 * replaces the list, while later pages append to it. Returning with result code 10001 reloads from
 * page 1.
 */
package www.patient.jykj_zxyl.expert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.InviteListExpertBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.expert.adapter.InviteExpertListAdapter;
import www.patient.jykj_zxyl.expert.contract.InviteExpertListContract;
import www.patient.jykj_zxyl.expert.contract.InviteExpertPresenter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class InviteExpertListActivity extends AbstractMvpBaseActivity<InviteExpertListContract.ListView2, InviteExpertPresenter> implements InviteExpertListContract.ListView2 {

    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;

    /**
     * Wraps refreshLayout and swaps it for loading, empty or retry states. It is created in
     * initLoadingAndRetryManager and switched by the result callbacks.
     */
    private LoadingLayoutManager loadingManager;
    /**
     * The same instance is handed to the adapter and read by the click listener by position. It is
     * only cleared and appended in place, so row positions and list indexes stay aligned.
     */
    private List<InviteListExpertBean> expertList;
    private InviteExpertListAdapter adapter;
    private String patientCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invite_expert_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The patient code is read once here, and the refresh, load-more, retry and result
        // handlers all reuse this value.
        patientCode = ((JYKJApplication) getApplication()).getUserInfo().getPatientCode();
        mPresenter.sendSurgerySpecialListRequest(patientCode, pageIndex, pageSize);
    }

    @Override
    protected void initView() {
        super.initView();

        // Created before initAdapter, which hands this list to the adapter.
        expertList = new ArrayList<>();

        initRefresh();
        initAdapter();
        // Runs after initRefresh because it wraps refreshLayout, and it shows the loading state
        // until the first answer arrives.
        initLoadingAndRetryManager();
        setToolBar();

    }

    private void initAdapter() {
        adapter = new InviteExpertListAdapter(R.layout.item_invite_expert, expertList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0f)));
        rvList.setAdapter(adapter);

        // Reads the tapped entry from expertList by position. Its surgery code, doctor code, pay
        // status and status go to the detail screen under those bundle keys.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String surgeryCode = expertList.get(position).getSurgeryCode();
                String doctorCode = expertList.get(position).getDoctorCode();
                int payStatus = expertList.get(position).getPayStatue();
                int status = expertList.get(position).getStatus();
                Bundle bundle = new Bundle();
                bundle.putString("surgeryCode", surgeryCode);
                bundle.putString("doctorCode", doctorCode);
                bundle.putInt("payStatus", payStatus);
                bundle.putInt("status", status);
                startActivity(InviteExpertDetailActivity.class, bundle, 1000);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before asking. If that page fails, showRetry steps
                // pageIndex back, so the next load-more asks for the same page again.
                pageIndex++;
                mPresenter.sendSurgerySpecialListRequest(patientCode, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging at 1, so showSurgeryList clears the old items before adding the
                // answer.
                pageIndex = 1;
                mPresenter.sendSurgerySpecialListRequest(patientCode, pageIndex, pageSize);
            }
        });
    }

    /**
     * Retry handler for the loading layout. It re-requests the current pageIndex and ignores the
     * clicked view.
     */
    private void loadExperts(View v) {
        mPresenter.sendSurgerySpecialListRequest(patientCode, pageIndex, pageSize);
    }

    /**
     * Opens a MoreMenuPopup anchored to the toolbar's search button. On API 19 and up, the
     * overload with gravity aligns it right and top; older versions use the plain drop-down.
     */
    private void showFilterPopup(View view) {
        PopupWindow popWindowTool = new MoreMenuPopup(InviteExpertListActivity.this);
        if (!popWindowTool.isShowing()) {
            if (Build.VERSION.SDK_INT >= 19) {
                popWindowTool.showAsDropDown(imageButtonE, 0, 0, Gravity.RIGHT | Gravity.TOP);
            } else {
                popWindowTool.showAsDropDown(imageButtonE, 0, 0);
            }
        }
    }
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::loadExperts);
        loadingManager.showLoading();
    }

    private void setToolBar() {
        toolbar.setMainTitle("专家会诊");
        // The left title closes the screen, and the right title opens the filter popup.
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleClickListener(v -> showFilterPopup(v));
    }


    /**
     * Page 1 clears the list and calls finishRefresh(). Data that CollectionUtils.isEmpty does not match is appended. A no-data
     * first page hides the list and shows the empty state. A no-data later page only calls finishLoadMore() and
     * keeps the loaded items, e.g. 20 items stay after page 3 comes back without data.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSurgeryList(List<InviteListExpertBean> data) {
        if (pageIndex == 1) {
            expertList.clear();
            refreshLayout.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(data)) {
            expertList.addAll(data);
            // The list is made visible again here because an earlier empty first page set it to
            // GONE.
            rvList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
            refreshLayout.finishLoadMore();
        } else {
            if (pageIndex == 1) {
                rvList.setVisibility(View.GONE);
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Does nothing; the loading state is shown through loadingManager instead.
     */
    @Override
    public void showLoading(int loadState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 triggers a reload, and other results leave the list untouched.
        // The reload starts at page 1, so the list is replaced.
        if (resultCode == 10001) {
            //请求刷新
            pageIndex = 1;
            mPresenter.sendSurgerySpecialListRequest(patientCode, pageIndex, pageSize);
        }
    }

    /**
     * finishRefresh() and finishLoadMore() are called on every page, but the empty state replaces the list only on page 1,
     * so items already loaded stay visible.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showEmpty();
        }
    }

    /**
     * Both spinners stop whatever the page. On page 1 the retry state replaces the list. On a
     * later page pageIndex moves back by one and the loaded items stay: a failed page 3 leaves
     * pageIndex at 2, so the next load-more asks for 3 again.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showRetry();
        } else {
            pageIndex--;
        }
    }
}
