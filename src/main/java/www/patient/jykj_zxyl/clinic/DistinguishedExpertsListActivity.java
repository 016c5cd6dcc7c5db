/*
 * Shows a searchable, paged list of invited experts and opens an expert's detail page when an item
 * is tapped. Every request goes through requestExperts, which sends the doctor code, page number,
 * page size, search text and user type to the view model. The view model's single result stream is
 * handled by handleExpertsResult, which either passes the parsed list to showExpertList or rolls
 * back the paging state. The search box, pull-to-refresh, load-more and retry all share the page
 * counter, so each path resets or advances it before it requests. The loading manager wraps the
 * refresh layout and switches between the content, empty and retry views.
 */
package www.patient.jykj_zxyl.clinic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.adapter.DistinguishedExpertsListAdapter;
import www.patient.jykj_zxyl.clinic.contract.DistinguishedExpertsListContract;
import www.patient.jykj_zxyl.clinic.contract.DistinguishedExpertsListPresenter;
import www.patient.jykj_zxyl.clinic.model.DistinguishedExpertsListViewModel;
import www.patient.jykj_zxyl.util.FullyGridLayoutManager;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Description: <特邀专家列表>
 **/
public class DistinguishedExpertsListActivity extends AbstractMvpBaseActivity<DistinguishedExpertsListContract.DistinguishedExpertsView, DistinguishedExpertsListPresenter> implements DistinguishedExpertsListContract.DistinguishedExpertsView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_back_bg)
    TextView tvBackBg;

    /**
     * Backing list handed to the adapter by reference. It is cleared on a first-page result and
     * appended to on later pages, and item clicks index into it directly.
     */
    private ArrayList<SpecialExpertsBean.ExportListBean> expertList = new ArrayList<>();
    private DistinguishedExpertsListAdapter adapter;

    private JYKJApplication application;
    private DistinguishedExpertsListViewModel viewModel;

    private String doctorCode;
    /**
     * Fixed at 1 and sent with every request; nothing here changes it.
     */
    private int userType = 1;
    /**
     * Null until the user first edits the search box, so requests made before that send a null
     * search value.
     */
    private String searchValue;
    private LoadingLayoutManager loadingManager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_distinguished_experts_list;
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();

    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the entry animation in initView so the screen leaves the way it came in.
        overridePendingTransition(R.anim.buttom_silent, R.anim.buttom_out);
    }

    @Override
    protected void initView() {
        super.initView();
        //进场动画
        overridePendingTransition(R.anim.buttom_in, R.anim.buttom_silent);
        // doctorCode stays null when the activity is started without extras, and every request
        // then sends it as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
        }
        application = (JYKJApplication) getApplication();
        viewModel = new DistinguishedExpertsListViewModel(application);
        readExtras();
        initRecyclerView();
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, starts a fresh search from page 1. The
                // result replaces the old items because showExpertList clears the list when the
                // page is 1.
                searchValue = s.toString();
                pageIndex = 1;
                requestExperts(doctorCode, pageIndex, pageSize, searchValue, userType);
            }
        });
        // showExpertList and showEmpty both call loadingManager, so it has to exist before any
        // result is delivered.
        initLoadingAndRetryManager();
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageIndex = 1;
                requestExperts(doctorCode, pageIndex, pageSize, searchValue, userType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; handleExpertsResult steps it back if the page
                // fails. For example, a failed load of page 3 leaves the counter at 2, so the next
                // load-more asks for page 3 again.
                pageIndex++;
                requestExperts(doctorCode, pageIndex, pageSize, searchValue, userType);

            }
        });
        ivLeftBtn.setOnClickListener(this::onLeftBtnClick);
        tvBackBg.setOnClickListener(this::onBackBgClick);
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load of the list; the result arrives through the observer that requestExperts
        // registers.
        requestExperts(doctorCode, pageIndex, pageSize, searchValue, userType);
    }

    private void initRecyclerView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpacesItemDecoration(10));
        adapter = new DistinguishedExpertsListAdapter(R.layout.item_distinguished_experts_2, expertList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onExpertClick);
    }

    private void requestExperts(String doctorCode, int pageNo, int pageSize, String searchValue, int userType) {
        HashMap params = new HashMap();
        params.put("doctorCode", doctorCode);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        params.put("searchValue", searchValue);
        params.put("userType", userType);
        // LiveData adds a new observer on each observe call, so this check registers the handler
        // once and later requests reuse it. Without the check, each response would be handled once
        // per earlier request.
        if (!viewModel.getResult().hasObservers()) {
            viewModel.getResult().observe(this, bean -> {
                handleExpertsResult(bean);
            });
        }
        // The response reaches handleExpertsResult asynchronously through the observer above.
        viewModel.loadDistinguishedExperts(params);
    }

    private void onRetryClick(View view) {
        // Retries the page the counter currently points at, with the same search text.
        requestExperts(doctorCode, pageIndex, pageSize, searchValue, userType);
    }

    private void onExpertClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes expertList, which is the same list the adapter displays, so the two
        // stay in step.
        SpecialExpertsBean.ExportListBean bean = expertList.get(position);
        NewDoctorInfoActivity.Companion.start(DistinguishedExpertsListActivity.this, bean.getExpertCode(), false);
    }

    @Override
    public void showLoading(int msgId) {

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Shows the empty state over the wrapped refresh layout, after whatever the base class
        // does.
        loadingManager.showEmpty();
    }

    private void onLeftBtnClick(View view) {
        finish();
    }

    private void onBackBgClick(View view) {
        finish();
    }

    @Override
    public void showExpertList(List<SpecialExpertsBean.ExportListBean> results) {
        // Page 1 means a refresh or a new search, so old items are dropped and the refresh
        // indicator ends; any other page ends the load-more indicator.
        if (pageIndex == 1) {
            expertList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (!ListUtils.isEmpty(results)) {
            expertList.addAll(results);
            adapter.notifyDataSetChanged();
            loadingManager.showContent();
        } else {
            // An empty first page shows the empty view. An empty later page marks the end of the
            // data so load-more stops; after two full pages and an empty third, the list keeps the
            // items of the first two.
            if (pageIndex == 1) {
                showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    private void handleExpertsResult(BaseBean base) {
        // Only resCode 1 is parsed. Any other code, or a payload that does not parse, leaves the
        // list untouched, ends the refresh or load-more and steps back to the last loaded page.
        if (base.getResCode() == 1) {
            SpecialExpertsBean bean = JsonUtils.fromJson(base.getResJsonData(), SpecialExpertsBean.class);
            if (bean != null) {
                showExpertList(bean.getExportList());
                return;
            }
        }
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            pageIndex--;
        }
    }

    private void initLoadingAndRetryManager() {
        // Wraps refreshLayout so the loading, empty and retry views take its place, and a tap on
        // retry calls onRetryClick.
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetryClick);
    }
}
