/*
 * Shows the symptom and illness summary of one patient, fetched from the server and laid out in
 * fixed text views. onBeforeSetContentLayout reads optional patient code and name extras. initView
 * sets the font, wraps zoomLayout in a LoadingLayoutManager in its loading state, and wires the
 * toolbar. initData stores the application and starts loadPatientSymptoms. The response callbacks
 * switch loadingManager between content, empty and retry, so initLoadingAndRetryManager must have
 * run before a response arrives; a retry tap shows loading again and repeats the same request.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;
import com.xuliwen.zoom.ZoomLayout;

import java.util.HashMap;
import java.util.Map;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.mySelf.ProvideViewPatientHealthyAndBasics;

/**
 *
 * @ClassName: SymptomActivity
 * @Description: 病症
 */
public class SymptomActivity extends BaseActivity {

    @BindView(www.patient.jykj_zxyl.base.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_chief_btn)
    TextView tvChief;
    @BindView(R.id.tv_history_btn)
    TextView tvNow;
    @BindView(R.id.tv_medical_history_btn)
    TextView tvConcurr;
    @BindView(R.id.tv_examination_btn)
    TextView tvMerge;
    @BindView(R.id.tv_treatment_btn)
    TextView tvCase;
    @BindView(R.id.tv_inspection_content)
    TextView tvDes;
    @BindView(R.id.zoom_layout)
    ZoomLayout zoomLayout;
    /**
     * Wraps zoomLayout and swaps it for loading, content, empty or retry views; it is created in
     * initLoadingAndRetryManager.
     */
    private LoadingLayoutManager loadingManager;
    /**
     * Null until initData runs; it supplies the login position and the logged-in user's info used
     * as fallbacks.
     */
    private JYKJApplication application;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    /**
     * Taken from the intent extras; when empty, the logged-in user's code and name are sent
     * instead.
     */
    private String patientCode;
    private String patientName;
    @BindView(R.id.tv_logo)
    TextView tvLogo;

    /**
     * 获取当前就诊人病历信息
     */
    private void loadPatientSymptoms() {
        // The map is turned into the request body, so its keys are the field names the server
        // reads.
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("loginPatientPosition", application.loginPatientPosition);
        mapRequest.put("requestClientType", "1");
        // Example: opened with no extras, patientCode is null, so the logged-in user's patient
        // code is sent; a non-empty extra wins over it.
        mapRequest.put("operPatientCode", StringUtils.isNotEmpty(patientCode) ? patientCode : application.getUserInfo().getPatientCode());
        mapRequest.put("operPatientName", StringUtils.isNotEmpty(patientName) ? patientName : application.getUserInfo().getUserName());
        // The loading dialog is shown and dismissed around the request through the
        // ILoadingView. This is separate from the loadingManager states.
        ApiClient.getApi().getPatientHealthyAndBasics(RequestBodyUtils.toRequestBody(mapRequest))
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        showDialogLoading();
                    }

                    @Override
                    public void hideLoadingView() {
                        dismissLoading();
                    }
                })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String msg) {
                super.onError(msg);
                // A failed call leaves the retry view up, and its listener calls this method
                // again.
                loadingManager.showRetry();
            }

            @Override
            protected void onSuccessResult(BaseBean mBaseBean) {
                // Only resCode 1 is treated as success; any other code shows the server message as
                // a toast and switches to the empty view.
                if (mBaseBean.getResCode() == 1){
                    LogUtils.d("xxx   症状信息"+mBaseBean.getResJsonData());
                    // resJsonData is parsed with fastjson; a null result is handled like a failure
                    // and shows retry rather than empty content.
                    ProvideViewPatientHealthyAndBasics vb = JSON.parseObject(mBaseBean.getResJsonData(), ProvideViewPatientHealthyAndBasics.class);
                    if (vb != null){
                        showSymptoms(vb);
                        loadingManager.showContent();
                    } else {
                        loadingManager.showRetry();
                    }
                }else {
                    ToastUtils2.show(mBaseBean.getResMsg());
                    loadingManager.showEmpty();
                }
            }
        });
    }

    /**
     * Name and gender come from the logged-in user, not from the fetched record; gender 1 gives
     * "男" and any other value gives "女". Each symptom field that is null or empty is shown as "无".
     */
    private void showSymptoms(ProvideViewPatientHealthyAndBasics vb) {
        // 就诊人姓名
        tvUserName.setText(application.getUserInfo().getUserName());
        // 就诊人性别
        tvGender.setText(application.getUserInfo().getGender() == 1 ? "男" : "女");
        if (vb != null) {
            tvChief.setText(TextUtils.isEmpty(vb.getOnsetSymptomsName()) ? "无" : vb.getOnsetSymptomsName());
            tvNow.setText(TextUtils.isEmpty(vb.getCurrentSymptomsName()) ? "无" :vb.getCurrentSymptomsName());
            tvConcurr.setText(TextUtils.isEmpty(vb.getComplicationName()) ? "无" :vb.getComplicationName());
            tvMerge.setText(TextUtils.isEmpty(vb.getCombinedDiseaseName()) ? "无" :vb.getCombinedDiseaseName());
            tvCase.setText(TextUtils.isEmpty(vb.getCurrentTreatmentPlanName()) ? "无" :vb.getCurrentTreatmentPlanName());
            // The condition is written the other way round, but the result is the same: the state
            // text if present, otherwise "无".
            tvDes.setText(!TextUtils.isEmpty(vb.getStateOfIllness()) ? vb.getStateOfIllness() :"无");
        }
    }

    /**
     * 初始化加载管理器
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(zoomLayout);
        // The view is put back into its loading state before the request is repeated, so the retry
        // view is not left visible while waiting.
        loadingManager.setRetryListener(v -> {
            loadingManager.showLoading();
            loadPatientSymptoms();
        });
        // Loading stays visible until the first response picks content, empty or retry.
        loadingManager.showLoading();
    }

    /**
     * @Description: 初始化头标题
     */
    private void setToolBar() {
        // The left title closes this screen.
        toolbar.setLeftTitleClickListener(v -> {
            finish();
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and dropped below the search image button.
                MoreMenuPopup moreMenuPopup = new MoreMenuPopup(SymptomActivity.this);
                moreMenuPopup.setActivity(SymptomActivity.this);
                if (!moreMenuPopup.isShowing()) {
                    moreMenuPopup.showAsDropDown(imageButtonE, 0, 0);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_symptom;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Intent intent = getIntent();
        // Extras may be missing; then bundle is null, both fields stay null, and the request falls
        // back to the logged-in user.
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            patientCode = bundle.getString("patientCode");
            patientName = bundle.getString("patientName");
        }
    }

    @Override
    protected void initData() {
        tvLogo.setText(AppInfoUtils2.getLogoText());
        // Assigned before loadPatientSymptoms because that request reads loginPatientPosition and
        // user info from it.
        application = (JYKJApplication) getApplication();
        loadPatientSymptoms();
    }

    @Override
    protected void initView() {
        super.initView();
        // The font is loaded from assets on each initView and set on the name, gender and six
        // symptom views; tvAge and tvLogo keep their own font.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");
        tvUserName.setTypeface(typeFace);
        tvGender.setTypeface(typeFace);
        tvChief.setTypeface(typeFace);
        tvNow.setTypeface(typeFace);
        tvConcurr.setTypeface(typeFace);
        tvMerge.setTypeface(typeFace);
        tvCase.setTypeface(typeFace);
        tvDes.setTypeface(typeFace);

        // Must run before any response reaches the callbacks that use loadingManager.
        initLoadingAndRetryManager();
        setToolBar();
    }

}
