/*
 * Shows log entries in a horizontal pager that snaps one page at a time, and loads them three rows
 * per request through a view model whose result LiveData feeds onLogResult. The first load sends
 * an empty upOrNext and replaces the list. A refresh sends "0" and prepends, while a load-more
 * sends "1" and appends; afterwards the pager scrolls to the newly loaded page that lies next to
 * the old ones. Each request is anchored on healthLogCode, which the scroll listener rewrites to
 * the code of the first visible entry, so paging continues from where the user is. An empty page
 * switches the matching arrow icon off and shows a first-page or last-page toast.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.model.AdminLogDetailsViewModel;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogDetailsRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogDetailsContract;
import www.patient.jykj_zxyl.freeclinic.presenter.AdminLogDetailsPresenter;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @desc：管理日志详情页
 */

public class AdminLogDetailsActivity extends AbstractMvpBaseActivity<AdminLogDetailsContract.View2, AdminLogDetailsPresenter> implements AdminLogDetailsContract.View2 {
    /**
     * These fields are static, so their values are shared by every instance and outlive the
     * activity. readIntentExtras overwrites both on each start, and the scroll listener changes
     * healthLogCode while browsing.
     */
    public static String healthLogCode, doctorCode;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshHorizontal refreshHorizontal;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Backing list shown by the adapter. Every entry is an AdminLogDetailsBean, and setItemTypes
     * and the scroll listener rely on that when they cast.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    private List<AdminLogDetailsBean> beanList = new ArrayList<>();
    private AdminLogDetailsRvAdapter adapter;
    private AdminLogDetailsViewModel viewModel;
    /**
     * Empty means the first load. Nothing sets it back to empty, so every later result is merged
     * into the list rather than replacing it.
     */
    private String upOrNext = "";//0上翻，1下翻
    public String pageFlag = "1";
    private String signCode, signPackageName, signPackageCode, timeLogTypes;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_admin_log_details;
    }

    @Override
    protected void initView() {
        super.initView();
        viewModel = new AdminLogDetailsViewModel(getApplication());
        viewModel.getGetResult().observe(this, this::onLogResult);

        // readIntentExtras must run before any loadData call, because buildParams reads the fields
        // it sets.
        readIntentExtras();
        setToolBar();
        initRecyclerView();
        initRefresh();

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        viewModel.loadTimeLogOrReply(buildParams());

    }

    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("healthLogCode", healthLogCode);
        params.put("doctorCode", doctorCode);
        params.put("upOrNext", upOrNext);
        // Three rows per request; for example, one append on top of a first load takes the pager
        // from 3 to 6 entries.
        params.put("rowNum", "3");
        params.put("signCode", signCode);
        params.put("signPackageName", signPackageName);
        params.put("signPackageCode", signPackageCode);
        params.put("timeLogTypes", timeLogTypes);
        return params;
    }

    /**
     * 设置不同的item类型
     */
    private void setItemTypes(List<MultiItemEntity> list) {
        // Runs over the whole list after every merge, so entries that already had a type are typed
        // again with the same result. timeLogType 1 maps to item type "3", and any other value
        // maps to "2".
        for (MultiItemEntity multiItemEntity : list) {
            AdminLogDetailsBean adminLogDetailsBean = (AdminLogDetailsBean) multiItemEntity;
            if (adminLogDetailsBean.getTimeLogType() == 1) {
                adminLogDetailsBean.setItemType("3");
            } else {
                adminLogDetailsBean.setItemType("2");
            }
        }
    }

    private void readIntentExtras() {
        healthLogCode = getIntent().getStringExtra("healthLogCode");
        doctorCode = getIntent().getStringExtra("doctorCode");
        signCode = getIntent().getStringExtra("signCode");
        signPackageName = getIntent().getStringExtra("signPackageName");
        signPackageCode = getIntent().getStringExtra("signPackageCode");
        timeLogTypes = getIntent().getStringExtra("timeLogTypes");
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        adapter = new AdminLogDetailsRvAdapter(this, dataList, tvDate);
        recyclerView.setAdapter(adapter);
        // Runs on every scroll step and updates the date label and healthLogCode from the leftmost
        // visible entry. It returns early with NO_POSITION when nothing is laid out.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                AdminLogDetailsBean adminLogDetailsBean = (AdminLogDetailsBean) dataList.get(firstVisiblePosition);
                tvDate.setText(DateUtils2.formatDate(adminLogDetailsBean.getCreateDate()));
                healthLogCode = adminLogDetailsBean.getCode();
            }
        });
    }

    private void initRefresh() {
        // Load-more starts only on an explicit pull, not automatically when the last page comes
        // into view.
        refreshHorizontal.setEnableAutoLoadMore(false);
        refreshHorizontal.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                upOrNext = "1";
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                upOrNext = "0";
                loadData();
            }
        });
    }

    private void onLogResult(BaseBean baseBean) {
        // resCode 1 shows the result. Other codes end the indicators and show a failure toast.
        if ((baseBean.getResCode() == 1)) {
            // A non-empty parsed list goes to showAdminLogDetails and an empty one to showEmpty.
            // Both of them finish the refresh and load-more indicators.
            List<AdminLogDetailsBean> beanList = JsonUtils.parseList(baseBean.getResJsonData(), AdminLogDetailsBean.class);
            if (!ListUtils.isEmpty(beanList)) {
                showAdminLogDetails(beanList);
            } else {
                showEmpty();
            }
        } else {
            refreshHorizontal.finishRefresh();
            refreshHorizontal.finishLoadMore();
            dismissLoading();
            ToastUtils2.showToast("加载失败");
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void setToolBar() {
        toolbar.setMainTitle("管理日志");
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    @Override
    public void showAdminLogDetails(List<AdminLogDetailsBean> logdetailsBeans) {
        // Both indicators are finished, whichever of refresh or load-more started the request.
        refreshHorizontal.finishRefresh();
        refreshHorizontal.finishLoadMore();
        if (upOrNext.equals("")) {
            dataList.clear();
            dataList.addAll(logdetailsBeans);
            setItemTypes(dataList);
            adapter.setDatas(dataList);
        } else {
            switch (upOrNext) {
                // New entries are inserted before the current ones, which shifts every position.
                // After 100 ms the pager jumps to the last new entry; for example, three new
                // entries put it on index 2, the page just before the old first one.
                case "0"://上翻
                    ivLeft.setImageResource(R.mipmap.icon_left_arrow_true);
                    dataList.addAll(0, logdetailsBeans);
                    setItemTypes(dataList);
                    adapter.setDatas(dataList);
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(logdetailsBeans.size() - 1);
                        }
                    }, 100);
                    break;
                // After 1000 ms the pager jumps to the first appended entry; for example, 3 old
                // entries plus 3 new gives index 6 − 3 = 3.
                case "1"://下翻
                    ivRight.setImageResource(R.mipmap.icon_right_arrow_true);
                    dataList.addAll(logdetailsBeans);
                    setItemTypes(dataList);
                    adapter.setDatas(dataList);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(dataList.size() - logdetailsBeans.size());
                        }
                    }, 1000);
                    break;
            }
        }
    }

    @Override
    public void showLoading(int emptyType) {
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshHorizontal.finishRefresh();
        refreshHorizontal.finishLoadMore();
        // On an empty first load upOrNext is empty, so neither case matches and no arrow changes
        // and no toast appears.
        switch (upOrNext) {
            case "0":
                ivLeft.setImageResource(R.mipmap.icon_left_arrow_false);
                ToastUtils2.showToast("已经是第一页了");
                break;
            case "1":
                ivRight.setImageResource(R.mipmap.icon_right_arrow_false);
                ToastUtils2.showToast("已经是最后一页了");
                break;
        }
        dismissLoading();

    }
}
