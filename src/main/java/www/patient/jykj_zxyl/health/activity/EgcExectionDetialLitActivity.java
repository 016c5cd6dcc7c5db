/*
 * Shows a conclusion text and a paged list of entries for one record. initView builds the list,
 * listeners and loading placeholder, and initData asks the presenter for the current pageIndex.
 * The answers arrive through showEgcDetialList, showEmpty and showRetry. A refresh resets
 * pageIndex to 1 and load more increments it; a page-1 response replaces items, and later pages
 * are appended. After the first refresh or load more, the loading dialog is switched off and the
 * refresh header or footer shows progress. Tapping an entry opens EgcExectionDetialActivity for
 * that entry.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allin.commlibrary.CollectionUtils;
import com.allin.commlibrary.StringUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.TextViewHelper;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.adapter.EgcDetialListAdapter;
import www.patient.jykj_zxyl.health.bean.EgcDetialListBean;
import www.patient.jykj_zxyl.health.contract.EgcExectionListContract;
import www.patient.jykj_zxyl.health.contract.EgcExectionListPresenter;

public class EgcExectionDetialLitActivity extends AbstractMvpBaseActivity<EgcExectionListContract.EgcExectionListView, EgcExectionListPresenter>
        implements EgcExectionListContract.EgcExectionListView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_conclusion)
    TextView tvConclusion;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_check_btn)
    TextView tvCheckBtn;

    @BindView(R.id.tv_exection_title)
    TextView tvExectionTitle;


    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<EgcDetialListBean> items;
    private EgcDetialListAdapter adapter;

    //加载布局管理器
    private LoadingLayoutManager loadingManager;

    /**
     * 心电图记录id
     */
    private String id;

    /**
     * 正常异常标识
     */
    private String abnormalFlag;

    /**
     * Last response from the presenter. The check button reads its remark URL, so a tap before the
     * first response does nothing.
     */
    private EgcDetialListBean detailBean;

    /**
     * Stays true until the first refresh or load more; showLoading opens the dialog only while it
     * is true.
     */
    private boolean loadDialogEnabled = true;

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // items must already exist here, which initView guarantees by creating it before calling
        // initRecyclerView.
        adapter = new EgcDetialListAdapter(R.layout.item_exection_time, items);
        adapter.setItemClickListener(new EgcDetialListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EgcDetialListBean bean) {
                Bundle bundle = new Bundle();
                // Passes the entry's code and flag under "id" and "flagAbnormal", the keys
                // EgcExectionDetialActivity reads in onBeforeSetContentLayout.
                bundle.putString("id", bean.getCode());
                bundle.putString("flagAbnormal", bean.getFlagAbnormal());
                startActivity(EgcExectionDetialActivity.class, bundle);
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * 刷新列表
     */
    private void onRefreshList(RefreshLayout refreshLayout) {
        //默认加载第一页
        pageIndex = 1;
        //加载数据
        mPresenter.sendEgcDetialRequest(id, "1", pageIndex, pageSize);
        loadDialogEnabled = false;
    }


    /**
     * 加载更多列表
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 1 is shown, pageIndex goes from 1 to 2 and page 2 is requested. If
        // that fails, showRetry brings pageIndex back to 1.
        pageIndex += 1;
        mPresenter.sendEgcDetialRequest(id, "1", pageIndex, pageSize);
        loadDialogEnabled = false;
    }

    /**
     * 重试
     */
    private void onRetry(View view) {
        // The retry view is shown only from showRetry while pageIndex is 1, so this normally
        // requests the first page again.
        loadingManager.showLoading();
        mPresenter.sendEgcDetialRequest(id, "1", pageIndex, pageSize);
    }

    private void addListener() {
        tvCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a response or a remark object, the tap is ignored.
                if (detailBean != null && detailBean.getRemark() != null) {
                    String eventReportUrl = detailBean.getRemark().getUrl();
                    H5WebActivity.Companion.startUrl(EgcExectionDetialLitActivity.this, eventReportUrl, "报告");
                }
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshList(refreshLayout);
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }

    /**
     * 初始化加载与重试布局
     */
    private void initLoadingAndRetryManager() {
        // Wraps the refresh layout, so the empty and retry states replace the list area.
        loadingManager = LoadingLayoutManager.wrap(mRefreshLayout);
        //重试
        loadingManager.setRetryListener(view -> {
            onRetry(view);
        });
        loadingManager.showLoading();
    }

    private void setToolBar() {
        toolbar.setMainTitle("详情");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(view -> finish());
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_egc_exection_detial_list;
    }


    @Override
    public void showEgcDetialList(EgcDetialListBean bean) {

        // Kept so the check button can open the report URL of the latest response.
        detailBean = bean;

        String remark = bean.getRemark().getRemark();
        // Falls back to a fixed placeholder text when isNotEmpty reports false for the remark.
        if (!StringUtils.isNotEmpty(remark)) {
            remark = "暂无结论";
        }
        tvConclusion.setText(remark);

        // A page-1 response replaces the list: items is cleared before the new entries are
        // appended, and the refresh animation is ended.
        if (pageIndex == 1) {
            //刷新列表
            items.clear();
            mRefreshLayout.finishRefresh();
        }

        List<EgcDetialListBean> list = bean.getList();
        // Example: page 1 with 10 entries leaves items at 10; page 2 with 5 more makes it 15, and
        // the section title becomes visible.
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore();
            tvExectionTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty first page shows the empty state and hides the title. The return skips
            // showContent so the empty view stays. An empty later page keeps the current list and
            // only ends load more.
            if (pageIndex == 1) {
                loadingManager.showEmpty();
                tvExectionTitle.setVisibility(View.GONE);
                return;
            } else {//没有更多
                mRefreshLayout.finishLoadMore();
            }
        }
        loadingManager.showContent();

    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // id comes from onBeforeSetContentLayout. The second argument is always the fixed "1" here
        // and in every other request this screen sends.
        mPresenter.sendEgcDetialRequest(id, "1", pageIndex, pageSize);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before initRecyclerView, which hands this list to the adapter.
        items = new ArrayList<>();
        setToolBar();
        addListener();
        initRecyclerView();
        initLoadingAndRetryManager();

        // "0" shows the check button and "1" hides it. A null, empty or other flag leaves the
        // visibility set by the layout.
        if (StringUtils.isNotEmpty(abnormalFlag)) {
            if (abnormalFlag.equals("0")) {
                tvCheckBtn.setVisibility(View.VISIBLE);
            } else if (abnormalFlag.equals("1")) {
                tvCheckBtn.setVisibility(View.GONE);
            }
        }

        // Together these let a long conclusion scroll inside its own TextView rather than
        // expanding the layout.
        tvConclusion.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextViewHelper.enableInnerScroll(tvConclusion);

    }


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            abnormalFlag = bundle.getString("flagAbnormal");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On page 1 the empty state is shown. On a later page the footer is marked as having no more
     * data and pageIndex is left unchanged.
     */
    @Override
    public void showEmpty() {
        if (pageIndex == 1) {
            loadingManager.showEmpty();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading(int whichRequest) {
        // Only the first load, and any retry before a refresh or load more, open the dialog.
        if (loadDialogEnabled)
            showDialogLoading();
    }

    @Override
    public void showRetry() {
        // Only page 1 shows the retry view. A failed later page keeps the existing list and steps
        // pageIndex back, so the next load more asks for that page again.
        if (pageIndex == 1) {
            loadingManager.showRetry();
        } else {
            pageIndex--;
        }
        // Both finish calls run on every failure, so neither the refresh header nor the footer is
        // left in progress.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

}
