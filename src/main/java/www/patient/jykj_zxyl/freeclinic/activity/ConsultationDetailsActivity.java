/*
 * Shows one consultation's details to the patient and lets them reply to it or end it. It also
 * reloads the details on pull-down. initView builds the view model, dialogs, list and loading
 * layer. initData then requests the details with the inquiryCode read from the launch extras. Each
 * request observes a LiveData, and its BaseBean result goes to a handler: loaded details fill a
 * single-item list, a successful reply reloads them, and a successful end sets a result and closes
 * the page. The details field is set on each successful load; the patient-data and check-data
 * listeners read it and do nothing while it is null.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.bean.PostBarData;
import www.patient.jykj_zxyl.freeclinic.adapter.PatientConsultDetailsAdapter;
import www.patient.jykj_zxyl.freeclinic.contract.ConsultationDetailsContract;
import www.patient.jykj_zxyl.freeclinic.contract.ConsultationDetailsPresenter;
import www.patient.jykj_zxyl.freeclinic.dialog.CheckDataDialog;
import www.patient.jykj_zxyl.freeclinic.dialog.ConsultationDataDialog;
import www.patient.jykj_zxyl.freeclinic.dialog.ReplayInputDialog;
import www.patient.jykj_zxyl.myappointment.model.ConsultationDetailsFragViewModel;

/**
 * Implements View2 so a presenter can call the show and result callbacks; the LiveData handlers in
 * this class also call them directly.
 */
public class ConsultationDetailsActivity extends AbstractMvpBaseActivity<ConsultationDetailsContract.View2, ConsultationDetailsPresenter>
                                             implements ConsultationDetailsContract.View2{

    @BindView(R.id.toolbar)BaseToolBar toolbar;
    @BindView(R.id.rv_list)RecyclerView rvList;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_patient_data) LinearLayout llPatientData;
    @BindView(R.id.tv_end_consultation_btn)TextView tvEndConsultationBtn;
    @BindView(R.id.tv_replay_btn)TextView tvReplayBtn;
    @BindView(R.id.ll_buttom_root)LinearLayout llButtomRoot;
    @BindView(R.id.ll_content_root)LinearLayout llContentRoot;
    /**
     * Issues all three requests in this class; each request call is followed by observing the
     * matching LiveData getter.
     */
    private ConsultationDetailsFragViewModel viewModel;
    private PatientConsultDetailsAdapter adapter;
    /**
     * Backing list shared with the adapter; after each successful load it holds exactly one bean,
     * because showConsultationDetails clears it before adding.
     */
    private List<PatientConsultDetailsBean> detailsList;
    /**
     * 咨询编码，用于查询详情
     */
    private String inquiryCode;
    /**
     * Read from the "isHistory" extra and stays false when there are no extras; when true,
     * initView hides the bottom button row.
     */
    private boolean history;

    /**
     * Latest loaded details, null until the first successful load; the dialog listeners skip their
     * action while it is null.
     */
    private PatientConsultDetailsBean details;
    private ConsultationDataDialog consultationDataDialog;
    /**
     * 结束问诊弹出框
     */
    private CommonConfirmDialog confirmDialog;
    /***
     * 回复弹出框
     */
    private ReplayInputDialog replayDialog;
    private CheckDataDialog checkDataDialog;
    /**
     * Wraps llContentRoot and switches it between the loading, content, empty and retry views.
     */
    private LoadingLayoutManager loadingManager;
    /**
     * Supplies the patient code and user name sent with the reply and end requests.
     */
    private JYKJApplication application;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consultation_detial;
    }

    /**
     * 插入数据
     */
    @Override
    public void showConsultationDetails(PatientConsultDetailsBean detailsBean) {
        // Stored first so the dialogs can read it. Then the list is replaced with this one bean
        // and the adapter redraws it. finishRefresh stops the pull-down spinner if a refresh
        // started this load, and showContent replaces the loading, empty or retry view.
        this.details = detailsBean;
        mRefreshLayout.finishRefresh();
        detailsList.clear();
        detailsList.add(detailsBean);
        adapter.notifyDataSetChanged();
        loadingManager.showContent();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Both this and showRetry finish any running pull-down refresh, so the header does not
        // keep spinning after a failed load.
        mRefreshLayout.finishRefresh();
        loadingManager.showEmpty();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        mRefreshLayout.finishRefresh();
        loadingManager.showRetry();
    }

    @Override
    public void showLoading(int type) {
        // Only types 101 and 102 show the blocking loading dialog; any other type leaves the
        // screen unchanged.
        if (type == 101
                || type == 102){
            showDialogLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having created viewModel and loadingManager, which the request and
        // its result handler use.
        loadDetails(inquiryCode,"6");
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new ConsultationDetailsFragViewModel(application);
        detailsList = new ArrayList<>();
        // Dialogs must exist before addListener sets their listeners, and detailsList must exist
        // before initRecyclerView hands it to the adapter.
        confirmDialog = new CommonConfirmDialog(this);
        checkDataDialog = new CheckDataDialog(this);
        replayDialog = new ReplayInputDialog(this);
        consultationDataDialog = new ConsultationDataDialog(this);
        addListener();
        initRecyclerView();
        setToolBar();
        initLoadingAndRetryManager();
        if (history){//历史状态下当前不可发起回复和结束问诊
            // history is only meaningful here if onBeforeSetContentLayout has already read it;
            // pull-to-refresh and the patient-data row stay usable.
            llButtomRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // With no extras, inquiryCode stays null and is still sent as is by loadDetails.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            inquiryCode = bundle.getString("inquiryCode");
            history = bundle.getBoolean("isHistory");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化加载视图
      */
    private void initLoadingAndRetryManager(){
        loadingManager = LoadingLayoutManager.wrap(llContentRoot);
        loadingManager.setRetryListener(this::onRetry);
        // Starts in the loading state; tapping the retry view runs onRetry.
        loadingManager.showLoading();
    }

    /**
     * 设置toolBar
     */
    private void setToolBar() {
        toolbar.setMainTitle("\u54a8\u8be2\u8be6\u60c5");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    private void addListener(){
        llPatientData.setOnClickListener(v -> {
            if (details != null) {
                // Shown before bindData, so the dialog's views are available when the details are
                // bound.
                consultationDataDialog.show();
                consultationDataDialog.bindData(details);
            }
        });
        tvEndConsultationBtn.setOnClickListener(v -> {
            // The end button only opens the confirmation; the request is sent by endConsultation
            // when the user confirms.
            confirmDialog.show();
            confirmDialog.setMessage("\u60a8\u786e\u8ba4\u7ed3\u675f\u54a8\u8be2\uff1f");
        });
        tvReplayBtn.setOnClickListener(v -> replayDialog.show());
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-down refresh only; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        confirmDialog.setConfirmListener(ConsultationDetailsActivity.this::endConsultation);
        replayDialog.setListener(ConsultationDetailsActivity.this::sendReply);
        checkDataDialog.setListener(new CheckDataDialog.CheckDataListener() {
            @Override
            public void onHealthChartClick() {
                if (details != null) {
                    H5WebActivity.Companion.startUrl(ConsultationDetailsActivity.this,
                            details.getHealthyUrl(),"");
                }
            }

            @Override
            public void onConsultationDataClick() {
                if (details != null) {
                    consultationDataDialog.show();
                    consultationDataDialog.bindData(details);
                }
            }
        });
    }

    /**
     * 加载咨询详情
     * @param inquiryCode 询问编码
     * @param userUseType 用户使用类型
     */
    private void loadDetails(String inquiryCode, String userUseType) {
        // RequestParams.create supplies the base map, and the two keys are added to it.
        HashMap<String,Object> params = RequestParams.create();
        params.put("inquiryCode",inquiryCode);
        params.put("userUseType",userUseType);
        viewModel.loadConsultationStatus(params);
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // activity is active.
        viewModel.getDetailLiveData().observe(this, this::onDetailsLoaded);
    }

    /**
     * 接口返回处理方法
     */
    private void onDetailsLoaded(BaseBean result) {
        // A resCode of 1 parses resJsonData into the bean and shows it; any other code, for
        // example 0, shows the empty view rather than the retry view.
        if (result.getResCode() == 1){
            String json = result.getResJsonData();
            PatientConsultDetailsBean bean = JsonUtils.fromJson(json, PatientConsultDetailsBean.class);
            showConsultationDetails(bean);
        }else {
            showEmpty();
        }
    }

    /**
     * 关闭当前页面
      */
    private void onBackClick(View view){
     finish();
    }

    /**
     * 重试，重新加载数据
     */
    private void onRetry(View view){
        // Switches back to the loading view first, so the retry view is gone while the same
        // details request with "6" is repeated.
        loadingManager.showLoading();
        loadDetails(inquiryCode,"6");
    }

    /**
     * 结束问诊结果处理方法
     */
    private void onEndConsultationResult(BaseBean result){
        // success means resCode == 1. PostBarData(true) is posted after the result is handled,
        // whatever the outcome.
        onOperOverInterrogationResult(result.getResCode() == 1,result.getResMsg());
        EventBus.getDefault().post(new PostBarData(true));
    }

    @Override
    public void onOperOverInterrogationResult(boolean success, String msg) {
        if (success){
            // On success, result code 1001 is returned to the caller before the page closes; on
            // failure, the server message is toasted and the page stays open.
            setResult(1001);
            finish();
        }else {
            ToastUtils2.show(msg);
        }
    }

    /**
     * 结束问诊
     */
    private void endConsultation() {
        HashMap<String,Object> params = RequestParams.create();
        params.put("inquiryCode",inquiryCode);
        // Reads the logged-in patient's code from the application; the outcome arrives through
        // getListLiveData in onEndConsultationResult.
        params.put("mainUserCode",application.getUserInfo().getPatientCode());
        viewModel.loadConsultationDetails(params);
        viewModel.getListLiveData().observe(this, this::onEndConsultationResult);
    }

    /**
     * 回复结果处理方法
     */
    private void onReplyResult(BaseBean result){
        int resCode = result.getResCode();
        // Posted before the result is checked, so subscribers get the event on both success and
        // failure.
        EventBus.getDefault().post(new PostBarData(true));
        onOperReplyInterrogationResult(resCode == 1,result.getResMsg());
    }

    @Override
    public void onOperReplyInterrogationResult(boolean success, String msg) {
        if (success){
            // Reloads the details so the new reply appears; the loading layer is not switched back
            // to loading for this reload.
            loadDetails(inquiryCode,"6");
        }else {
            ToastUtils2.show(msg);
        }
    }

    /**
     * 发送回复
     */
    private void sendReply(String replayCentent){
        // The dialog closes before the request is sent, so it is gone even if the reply fails; the
        // typed text goes out as replyContent with the patient's code and name.
        replayDialog.dismiss();
        HashMap<String,Object> params = RequestParams.create();
        params.put("inquiryCode",inquiryCode);
        params.put("mainUserCode",application.getUserInfo().getPatientCode());
        params.put("mainUserName",application.getUserInfo().getUserName());
        params.put("userUseType","6");
        params.put("replyContent",replayCentent);
        viewModel.loadConsultationList(params);
        viewModel.getStatusLiveData().observe(this, this::onReplyResult);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout){
        // Same request as initData; showConsultationDetails or showEmpty then finishes the
        // refresh.
        loadDetails(inquiryCode,"6");
    }

    private void initRecyclerView() {
        // The adapter reads detailsList directly, so content changes only through the clear, add
        // and notifyDataSetChanged steps in showConsultationDetails.
        adapter = new PatientConsultDetailsAdapter(R.layout.item_replay,detailsList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }


}
