/*
 * Shows a timeline for one consultation, identified by a patient code and a surgery code taken
 * from the launching intent's extras. initView reads both codes, and initData sends them to the
 * presenter, which answers through showTimeAxis. That callback replaces the whole list, stops the
 * spinners and shows the content. Pull-to-refresh and the retry action repeat the same request.
 * Load-more is switched off, and the request takes no page arguments.
 */
package www.patient.jykj_zxyl.expert;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.InviteTimeAxisBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.expert.adapter.ScheduleTimeAxisAdapter;
import www.patient.jykj_zxyl.expert.contract.InviteTimeAxisContract;
import www.patient.jykj_zxyl.expert.contract.InviteTimeAxisPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class InviteTimeAxisActivity extends AbstractMvpBaseActivity<InviteTimeAxisContract.View2, InviteTimeAxisPresenter> implements InviteTimeAxisContract.View2 {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_schedule_list)
    RecyclerView rvScheduleList;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LoadingLayoutManager loadingManager;
    private String surgeryCode;
    private String patientCode;
    private ScheduleTimeAxisAdapter timeAxisAdapter;
    /**
     * Shared with timeAxisAdapter by reference and refilled in place by showTimeAxis.
     */
    private List<InviteTimeAxisBean> timeAxisList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_schedule_2;

    }

    @Override
    protected void initData() {
        super.initData();
        // Uses patientCode and surgeryCode set in initView. If initView has not run yet or the
        // extras lacked them, both are sent as null.
        mPresenter.sendGetPatientLineInfoRequest(patientCode, surgeryCode);
    }

    @Override
    protected void initView() {
        super.initView();
        timeAxisList = new ArrayList<>();
        // init data
        Bundle bundle = getIntent().getExtras();
        // Without extras both codes stay null.
        if (bundle != null) {
            patientCode = bundle.getString("patientCode");
            surgeryCode = bundle.getString("surgeryCode");
        }
        setToolBar();
        initAdapter();
        initLoadingAndRetryManager();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showTimeAxis(List<InviteTimeAxisBean> data) {
        // Clearing first makes each answer replace the timeline instead of adding to it.
        timeAxisList.clear();
        timeAxisList.addAll(data);
        timeAxisAdapter.notifyDataSetChanged();

        loadingManager.showContent();
        // Both finish calls run no matter whether the first load, a refresh or a retry started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading(int loadState) {

    }

    private void initAdapter() {
        timeAxisAdapter = new ScheduleTimeAxisAdapter(R.layout.item_schedule_list_2, timeAxisList);
        rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        rvScheduleList.setAdapter(timeAxisAdapter);
    }

    private void initRefresh(){
        // Load-more is turned off, so pull-to-refresh is the only gesture this listener acts on,
        // and onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //请求刷新
                mPresenter.sendGetPatientLineInfoRequest(patientCode, surgeryCode);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Retry handler for the loading layout. It repeats the timeline request and ignores the
     * clicked view.
     */
    private void loadData(View v) {
        mPresenter.sendGetPatientLineInfoRequest(patientCode, surgeryCode);
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::loadData);
        loadingManager.showLoading();
    }

    private void goBack(View v) {
        finish();
    }

    private void setToolBar() {
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("详细信息");

        toolbar.setLeftTitleClickListener(this::goBack);

        // Hides the toolbar's search button on this screen.
        toolbar.setRightTitleSearchBtnVisible(false);
    }

}
