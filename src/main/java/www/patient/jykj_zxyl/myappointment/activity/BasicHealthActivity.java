/*
 * Shows a read-only profile of a patient's basic and health information. onBeforeSetContentLayout
 * reads an optional patient code and name from the launching intent. initData then builds the view
 * model and requests the file info, which falls back to the logged-in user when those extras are
 * absent. When the result arrives it is parsed with fastjson and written field by field into the
 * labels. Fields that are null, empty or zero keep the layout's own text, apart from two history
 * fields that show "无". The toolbar offers back and a more-menu popup, and one text button opens
 * the symptom record screen.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.EstablishmentFileViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.IdCardUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.mySelf.ProvideViewPatientHealthyAndBasics;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.UrlUtils;

/**
 * 问诊资料
 */
public class BasicHealthActivity extends BaseActivity {

    /**
     * This id comes from the base module's R, while every other binding uses the app's R. The
     * binding class looks it up the same way.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    /**
     * Bound to the view id tv_reception_time, but showBasicHealth writes the formatted ID number
     * into it.
     */
    @BindView(R.id.tv_reception_time)
    TextView tvIdCard;
    /**
     * Bound to the view id tv_department_name, but it receives the URL-decoded nation.
     */
    @BindView(R.id.tv_department_name)
    TextView tvNation;
    @BindView(R.id.tv_char)
    TextView tvChar;
    @BindView(R.id.tv_home_town)
    TextView tvHomeTown;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_wais)
    TextView tvWais;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_smoking)
    TextView tvSmoking;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_config)
    TextView tvConfig;
    @BindView(R.id.tv_has_hyper)
    TextView tvHasHyper;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_chief_btn)
    TextView tvChief;
    @BindView(R.id.tv_history_btn)
    TextView tvHis;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    /**
     * Set in initData and read later by loadFileInfo for the login position and the fallback user
     * details.
     */
    private JYKJApplication application;
    private EstablishmentFileViewModel viewModel;

    /**
     * Both are null when the intent carries no extras, and loadFileInfo then uses the logged-in
     * user's code and name.
     */
    private String patientCode;
    private String patientName;

    /**
     * 初始化跳转传值
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            patientCode = extras.getString("patientCode");
            patientName = extras.getString("patientName");
        }
    }


    /**
     * 加载布局
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_basichealth;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        tvLogo.setText(AppInfoUtils2.getLogoText());
        // Must be assigned before the view model is built and before loadFileInfo reads
        // loginPatientPosition and getUserInfo() from it.
        application = (JYKJApplication) getApplication();
        viewModel = new EstablishmentFileViewModel(application);
        loadFileInfo();
    }

    /**
     * 加载fileInfo
     */
    private void loadFileInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginPatientPosition", application.loginPatientPosition);
        params.put("requestClientType", "1");
        // Example: opened without a patientCode extra, the request uses the logged-in user's
        // patient code, so the screen shows the user's own profile. The name falls back the same
        // way, each field checked on its own.
        params.put("operPatientCode", StringUtils.isNotEmpty(patientCode) ? patientCode : application.getUserInfo().getPatientCode());
        params.put("operPatientName", StringUtils.isNotEmpty(patientName) ? patientName : application.getUserInfo().getUserName());
        viewModel.getFileInfoRequest(params);
        // The observer is tied to this activity's lifecycle and sends every delivered result to
        // handleFileInfoResult.
        viewModel.getGetFileInfo().observe(this, baseBean -> {
            handleFileInfoResult(baseBean);
        });
    }

    /**
     * 处理fileInfo
     */
    private void handleFileInfoResult(BaseBean baseBean) {
        // resCode 1 with empty JSON leaves every label untouched. Any other code only shows the
        // server's message in a toast.
        if (baseBean.getResCode() == 1) {
            if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                LogUtils.e("基本信息  " + baseBean.getResJsonData());
                ProvideViewPatientHealthyAndBasics fileInfo = JSON.parseObject(baseBean.getResJsonData(), ProvideViewPatientHealthyAndBasics.class);
                showBasicHealth(fileInfo);
            }
        } else {
            ToastUtils2.show(baseBean.getResMsg());
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // The font is loaded from assets once and applied to the value labels. The name, gender
        // and age labels keep their default typeface.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");
        tvIdCard.setTypeface(fontFace);
        tvNation.setTypeface(fontFace);
        tvChar.setTypeface(fontFace);
        tvHomeTown.setTypeface(fontFace);
        tvHeight.setTypeface(fontFace);
        tvWais.setTypeface(fontFace);
        tvWeight.setTypeface(fontFace);
        tvSmoking.setTypeface(fontFace);
        tvDrink.setTypeface(fontFace);
        tvSleep.setTypeface(fontFace);
        tvLastTime.setTypeface(fontFace);
        tvConfig.setTypeface(fontFace);
        tvHasHyper.setTypeface(fontFace);
        tvHistory.setTypeface(fontFace);
        tvChief.setTypeface(fontFace);
        tvHis.setTypeface(fontFace);
        // Called last in initView, once the bound views exist.
        setToolBar();
    }

    /**
     * 跳转症状记录
     */
    @OnClick({R.id.tv_see_chief_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_chief_btn:
                // Opens the symptom screen without passing the patient code or name along.
                startActivity(new Intent(this, SymptomActivity.class));
                break;
        }
    }

    private void showMoreMenu(View view) {
        // A new popup is built on every tap and anchored below the toolbar's right image button.
        MoreMenuPopup morePopup = new MoreMenuPopup(this);
        morePopup.setActivity(this);
        if (!morePopup.isShowing()) {
            morePopup.showAsDropDown(imageButtonE, 0, 0);
        }
    }

    /**
     * 设置基本信息
     */
    private void showBasicHealth(ProvideViewPatientHealthyAndBasics fileInfo) {
        tvUserName.setText(fileInfo.getUserName());
        // Only gender 1 shows "男". Any other value, including 0, shows "女".
        tvGender.setText(fileInfo.getGender() == 1 ? "男" : "女");
        // The age label shows the birthday value exactly as the server returns it.
        tvAge.setText(fileInfo.getBirthday());
        tvIdCard.setText(IdCardUtils.formatIdNumber(fileInfo.getIdNumber()));
        if (fileInfo.getNation() != null) {
            // Nation and native place arrive URL-encoded and are decoded before display. When
            // null, the layout text stays.
            tvNation.setText(UrlUtils.decode(fileInfo.getNation()));
        }
        // characterType 1 shows "内向", and every other value shows "外向".
        tvChar.setText(fileInfo.getCharacterType() == 1 ? "内向" : "外向");
        if (fileInfo.getNativePlace() != null) {
            tvHomeTown.setText(UrlUtils.decode(fileInfo.getNativePlace()));
        }
        // The numbers are joined directly with their units. For example, height 170 becomes
        // "170cm" and weight 65 becomes "65kg".
        tvHeight.setText(fileInfo.getHeight() + "cm");
        tvWais.setText(fileInfo.getWaistline() + "cm");
        tvWeight.setText(fileInfo.getWeight() + "kg");
        // The smoking, drinking, late-night and both hypertension flags are strings. "1" shows
        // "是", any other non-empty value shows "否", and null or empty leaves the label unchanged.
        if (!TextUtils.isEmpty(fileInfo.getFlagSmoking())) {
            tvSmoking.setText(fileInfo.getFlagSmoking().equals("1") ? "是" : "否");
        }
        if (!TextUtils.isEmpty(fileInfo.getFlagAlcoholism())) {
            tvDrink.setText(fileInfo.getFlagAlcoholism().equals("1") ? "是" : "否");
        }
        if (!TextUtils.isEmpty(fileInfo.getFlagStayUpLate())) {
            tvSleep.setText(fileInfo.getFlagStayUpLate().equals("1") ? "是" : "否");
        }
        // A value of 0 means no abnormal blood-pressure date, so the label is left unchanged. Any
        // other value is formatted by DateUtils2.
        if (fileInfo.getBloodPressureAbnormalDate() != 0) {
            tvLastTime.setText(DateUtils2.formatDate(fileInfo.getBloodPressureAbnormalDate()));
        }
        if (fileInfo.getConfirmedYear() != null) {
            // The value is followed by the suffix "年". For example, 5 becomes "5年".
            tvConfig.setText(fileInfo.getConfirmedYear() + "年");
        }
        if (!TextUtils.isEmpty(fileInfo.getFlagHtnHistory())) {
            tvHasHyper.setText(fileInfo.getFlagHtnHistory().equals("1") ? "是" : "否");
        }
        if (!TextUtils.isEmpty(fileInfo.getFlagFamilyHtn())) {
            tvHistory.setText(fileInfo.getFlagFamilyHtn().equals("1") ? "是" : "否");
        }
        // Unlike the flag fields, the two history texts never keep the layout text: empty or null
        // shows "无".
        if (!TextUtils.isEmpty(fileInfo.getHtnHistory())) {
            tvChief.setText(fileInfo.getHtnHistory());
        } else {
            tvChief.setText("无");
        }
        String his = fileInfo.getHistoryAllergy();
        if (!TextUtils.isEmpty(his)) {
            tvHis.setText(his);
        } else {
            tvHis.setText("无");
        }

    }

    /**
     * toolbar
     */
    private void setToolBar() {
        // The right button is made visible here, and its click opens the more-menu popup.
        toolbar.setMainTitle("问诊资料");
        toolbar.setRightTitleSearchBtnVisible(true);
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleClickListener(this::showMoreMenu);
    }
}
