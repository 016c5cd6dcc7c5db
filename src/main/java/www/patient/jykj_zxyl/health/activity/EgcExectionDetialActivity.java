/*
 * Shows the detail values of one record, one value per TextView. onBeforeSetContentLayout reads
 * the record id and abnormal flag from the launching intent, and initData passes them to the
 * presenter. The presenter answers through showEgcDetail, showEmpty or showRetry. Each of these
 * switches the same LoadingLayoutManager that wraps the scroll view. Its retry listener resends
 * the identical request, so recordId and abnormalFlag act as fixed inputs for the life of the
 * screen.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.bean.EgcDetialBean;
import www.patient.jykj_zxyl.health.contract.EgcDetialContract;
import www.patient.jykj_zxyl.health.contract.EgcDetialPresenter;

/**
 * 心电详情
 */
public class EgcExectionDetialActivity extends AbstractMvpBaseActivity<EgcDetialContract.EgcDetialView, EgcDetialPresenter>
        implements EgcDetialContract.EgcDetialView {

    /**
     * Each annotated field is assigned from the layout id in its annotation when views are bound,
     * and is set back to null on unbind.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.tv_heart_beats)
    TextView tvHeartBeats;
    @BindView(R.id.tv_ventricular)
    TextView tvVentricular;
    @BindView(R.id.tv_asystole_1)
    TextView tvAsystole1;
    @BindView(R.id.tv_long_rr_1)
    TextView tvLongRR1;
    @BindView(R.id.tv_atrial_frequency)
    TextView tvAtrialFrequency;
    @BindView(R.id.tv_min_heart_rate)
    TextView tvMinHeartRate;
    @BindView(R.id.tv_max_heart_rate)
    TextView tvMaxHeartRate;
    @BindView(R.id.tv_sinus_min_heart_rate)
    TextView tvSinusMinHeartRate;
    @BindView(R.id.tv_sinus_max_heart_rate)
    TextView tvSinusMaxHeartRate;
    @BindView(R.id.tv_upper_ventricular_1)
    TextView tvUpperVentricular1;
    @BindView(R.id.tv_sinus_lt_times)
    TextView tvSinusltTimes;
    @BindView(R.id.tv_sinus_h_times)
    TextView tvSinusHTimes;


    /**
     * The LoadingLayoutManager wraps this view, so the values stay hidden while the loading, empty
     * or retry state is shown.
     */
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    //加载布局管理器
    private LoadingLayoutManager loadingManager;

    /**
     * 心电图记录id
     */
    private String recordId;

    /**
     * 正常异常标识
     */
    private String abnormalFlag;

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_egc_exection_detial;
    }


    /**
     * Success callback from the presenter. The views are filled before showContent, so the
     * placeholder is removed only once the values are in place. It uses loadingManager, which
     * initView creates.
     */
    @Override
    public void showEgcDetail(EgcDetialBean bean) {
        fillDetail(bean);
        loadingManager.showContent();
    }

    /**
     * Copies getter results one to one into the views. Two pairings differ in name:
     * getUpperVentricular fills tvUpperVentricular1, and getSinusLTimes fills tvSinusltTimes.
     */
    private void fillDetail(EgcDetialBean bean) {
        tvBpm.setText(bean.getBpm());
        tvHeartBeats.setText(bean.getHeartbeats());
        tvVentricular.setText(bean.getVentricular());
        tvAsystole1.setText(bean.getAsystole1());
        tvLongRR1.setText(bean.getLongRr1());
        tvAtrialFrequency.setText(bean.getAtrialFrequency());
        tvMinHeartRate.setText(bean.getMinHeartRate());
        tvMaxHeartRate.setText(bean.getMaxHeartRate());
        tvSinusMinHeartRate.setText(bean.getSinusMinHeartRate());
        tvSinusMaxHeartRate.setText(bean.getSinusMaxHeartRate());

        tvUpperVentricular1.setText(bean.getUpperVentricular());
        tvSinusltTimes.setText(bean.getSinusLTimes());
        tvSinusHTimes.setText(bean.getSinusHTimes());

    }


    /**
     * Closes the dialog opened by showLoading. It does not touch the loadingManager placeholder.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the values read in onBeforeSetContentLayout. If the intent carried no extras, both
        // arguments are null.
        mPresenter.sendEgcDetialRequest(recordId, abnormalFlag);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        initLoadingAndRetryManager();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // The keys "id" and "flagAbnormal" must match the ones the caller puts into the Bundle, as
        // the list screen does for each tapped entry.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recordId = bundle.getString("id");
            abnormalFlag = bundle.getString("flagAbnormal");
        }
    }

    /**
     * 初始化加载与重试布局
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(this.scrollView);
        //重试
        loadingManager.setRetryListener(view -> {
            loadingManager.showLoading();
            mPresenter.sendEgcDetialRequest(recordId, abnormalFlag);
        });
        // The screen starts in the loading state and stays there until a presenter callback
        // switches it.
        loadingManager.showLoading();
    }

    private void setToolBar() {
        toolbar.setMainTitle("详情");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(view -> finish());
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        loadingManager.showEmpty();
    }

    /**
     * whichRequest is ignored. Every request opens the dialog, independent of the placeholder
     * state.
     */
    @Override
    public void showLoading(int whichRequest) {
        showDialogLoading();
    }

    @Override
    public void showRetry() {
        // Hands the failure to the base class first, then shows the placeholder's retry view,
        // whose listener is set in initLoadingAndRetryManager.
        super.showRetry();
        loadingManager.showRetry();
    }

}
