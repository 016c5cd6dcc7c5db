/*
 * Shows the inspection and check request forms of one order as swipeable pages.
 * onBeforeSetContentLayout reads the order codes from the intent extras. initView loads the font,
 * toolbar and loading wrapper, and initData sends the request through the presenter with the
 * logged-in user's patient code. When showInspectionDetial is called, setupInspectionPager builds
 * one page per inspection item with createInspectionPage, all sharing the same patient record, and
 * the loading wrapper switches to content. showEmpty and showRetry move the wrapper to its other
 * states, and a retry resends the same request.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.InspectionDetialBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.hospital.adapter.ViewPageAdapter;
import www.patient.jykj_zxyl.myappointment.contract.InspectionDetialContract;
import www.patient.jykj_zxyl.myappointment.contract.InspectionDetialPresenter;

/**
 * Acts as the View2 of InspectionDetialContract; mPresenter, inherited from the base class,
 * carries the request.
 */
public class InspectionDetailActivity extends AbstractMvpBaseActivity<InspectionDetialContract.View2, InspectionDetialPresenter> implements InspectionDetialContract.View2 {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_current_page_number)
    TextView tvCurrentPageNumber;
    @BindView(R.id.tv_count_page_number)
    TextView tvCountPageNumber;
    @BindView(R.id.ll_content_root)
    LinearLayout llContentRoot;
    /**
     * Read from the launching intent's extras; stays null when that extra or the whole bundle is
     * absent, and is sent as is in every request.
     */
    private String orderCode;
    private String patientCode;
    private String inspectionOrderCode;

    /**
     * Wraps llContentRoot and switches it between loading, content, empty and retry states; it is
     * created in initView, so it must exist before any show method runs.
     */
    private LoadingLayoutManager loadingManager;

    /**
     * Loaded once in initView and applied to the value fields of every page, so it must be set
     * before createInspectionPage runs.
     */
    private Typeface typeface;

    /**
     * Application object, read for the logged-in user's patient code each time a request is sent.
     */
    private JYKJApplication app;

    /**
     * Inflates a fresh item layout for one inspection item and fills it from that item and the
     * shared patient; the view is inflated with no parent and returned for the pager adapter to
     * hold.
     */
    @SuppressLint("SetTextI18n")
    private View createInspectionPage(InspectionDetialBean.InspectionInfoBean inspectionInfo, InspectionDetialBean.PatientBean patientInfo) {
        View inflate = View.inflate(this, R.layout.item_inspection_details, null);
        final TextView tvHospitalName = (TextView) inflate.findViewById(R.id.tv_hospital_name),
                tvInspectionTitle = (TextView) inflate.findViewById(R.id.tv_inspection_title),
                tvDoctorSignText = (TextView) inflate.findViewById(R.id.tv_doctor_sign_text),
                toolbarUser = (TextView) inflate.findViewById(R.id.tv_logo),
                tvProcessDepartment = (inflate.findViewById(R.id.tv_process_department)),
                tvAmount = (inflate.findViewById(R.id.tv_amount)),
                tvOutpatientNumber = (inflate.findViewById(R.id.tv_outpatient_number)),
                tvApplyTime = (inflate.findViewById(R.id.tv_apply_time)),
                tvFullName = (inflate.findViewById(R.id.tv_full_name)),
                tvGender = (inflate.findViewById(R.id.tv_gender)),
                tvAge = (inflate.findViewById(R.id.tv_age)),
                tvClinicalDiagnosis = (inflate.findViewById(R.id.tv_clinical_diagnosis)),
                tvChiefComplaint = (inflate.findViewById(R.id.tv_chief_complaint)),
                tvMedicalHistory = (inflate.findViewById(R.id.tv_medical_history)),
                tvPhysicalExamination = (inflate.findViewById(R.id.tv_physical_examination)),
                tvInspectionItem = (inflate.findViewById(R.id.tv_inspection_item)),
                tvInspectionPosition = (inflate.findViewById(R.id.tv_inspection_position)),
                tvInspectionObjective = (inflate.findViewById(R.id.tv_inspection_objective)),
                tvInspectionSpecimen = (inflate.findViewById(R.id.tv_inspection_specimen)),
                tvCheckItem = (inflate.findViewById(R.id.tv_check_item)),
                tvCheckObjective = (inflate.findViewById(R.id.tv_check_objective)),
                tvApplyDepartment = (inflate.findViewById(R.id.tv_apply_department));
        toolbarUser.setText(AppInfoUtils2.getLogoText());
        // Every value field gets the loaded typeface, while the hospital name, title and logo text
        // keep the layout's font.
        tvDoctorSignText.setTypeface(typeface);
        tvProcessDepartment.setTypeface(typeface);
        tvAmount.setTypeface(typeface);
        tvOutpatientNumber.setTypeface(typeface);
        tvApplyTime.setTypeface(typeface);
        tvFullName.setTypeface(typeface);
        tvGender.setTypeface(typeface);
        tvAge.setTypeface(typeface);
        tvClinicalDiagnosis.setTypeface(typeface);
        tvChiefComplaint.setTypeface(typeface);
        tvMedicalHistory.setTypeface(typeface);
        tvPhysicalExamination.setTypeface(typeface);
        tvInspectionItem.setTypeface(typeface);
        tvInspectionPosition.setTypeface(typeface);
        tvInspectionObjective.setTypeface(typeface);
        tvInspectionSpecimen.setTypeface(typeface);
        tvCheckItem.setTypeface(typeface);
        tvCheckObjective.setTypeface(typeface);
        tvApplyDepartment.setTypeface(typeface);
        final ImageView ivDoctorSignIcon = (ImageView) inflate.findViewById(R.id.iv_doctor_sign_icon);
        LinearLayout llCheckRoot = (LinearLayout) inflate.findViewById(R.id.ll_check_root);
        LinearLayout llInspectionRoot = (LinearLayout) inflate.findViewById(R.id.ll_inspection_root);
        final LinearLayout llTipRoot = (LinearLayout) inflate.findViewById(R.id.ll_tip_root);

        final TextView tvTip = (TextView) inflate.findViewById(www.patient.jykj_zxyl.user.R.id.tv_tip);
        // Type "10" selects the check form: the check section and tip are shown and the inspection
        // section is hidden. Any other type shows the inspection form and hides the tip. A null
        // type throws here, since equals is called on it.
        if (inspectionInfo.getInspectionType().equals("10")) {
            //检查申请单
            llCheckRoot.setVisibility(View.VISIBLE);
            llInspectionRoot.setVisibility(View.GONE);
            llTipRoot.setVisibility(View.VISIBLE);
            tvInspectionTitle.setText(String.format("%s  检查申请单", inspectionInfo.getInspectionName()));
        } else {
            //检验申请单
            llCheckRoot.setVisibility(View.GONE);
            llInspectionRoot.setVisibility(View.VISIBLE);
            llTipRoot.setVisibility(View.GONE);
            tvInspectionTitle.setText(String.format("%s  检验申请单", inspectionInfo.getInspectionName()));
        }

        tvHospitalName.setText(inspectionInfo.getHospitalInfoName());
        tvProcessDepartment.setText(inspectionInfo.getExecutionDepartment());
        tvAmount.setText(inspectionInfo.getMoneys());
        String signTextUrl = inspectionInfo.getSignTextUrl();
        // With a signature image URL, the image view loads it through Glide with a placeholder and
        // full disk caching, and the text is hidden; otherwise the doctor's name is shown as text
        // instead.
        if (StringUtils.isNotEmpty(signTextUrl)) {
            ivDoctorSignIcon.setVisibility(View.VISIBLE);
            tvDoctorSignText.setVisibility(View.GONE);
            Glide.with(this).load(signTextUrl).apply(RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivDoctorSignIcon);
        } else {
            ivDoctorSignIcon.setVisibility(View.GONE);
            tvDoctorSignText.setVisibility(View.VISIBLE);
            tvDoctorSignText.setText(inspectionInfo.getDoctorName());
        }

        tvApplyTime.setText(inspectionInfo.getCreateDate());
        tvFullName.setText(patientInfo.getPatientName());
        String patientGender = patientInfo.getPatientGender();
        String gender = "";
        // Codes "0" and "1" both map to 男 and "2" maps to 女; any other code leaves the gender
        // blank. A null code throws, because switch on a null String does.
        switch (patientGender) {
            case "0":
            case "1":
                gender = "男";
                break;
            case "2":
                gender = "女";
                break;
        }
        tvGender.setText(gender);
        // An age of 35 reads "35岁"; a null age would read "null岁", since %s formats null as that
        // word.
        tvAge.setText(String.format("%s岁", patientInfo.getPatientAge()));
        String inspectionOrderCode = inspectionInfo.getInspectionOrderCode();
        // An order code that isNotEmpty rejects is shown as "-" instead of a blank field.
        if (!StringUtils.isNotEmpty(inspectionOrderCode))
            inspectionOrderCode = "-";
        tvOutpatientNumber.setText(inspectionOrderCode);

        tvChiefComplaint.setText(inspectionInfo.getChiefComplaint());
        tvMedicalHistory.setText(inspectionInfo.getHistoryPast());
        // Attention matters and warm reminder are joined by a line break; either part that is null
        // prints as "null" through string concatenation.
        tvTip.setText(inspectionInfo.getAttentionMatters() + "\n" + inspectionInfo.getWarmReminder());
        tvPhysicalExamination.setText(inspectionInfo.getMedicalExamination());
        // Specimen, item and target are also written to the inspection-section views further down,
        // so both sections are filled and only the visible one is seen.
        tvInspectionSpecimen.setText(inspectionInfo.getSampleOrLocationName());
        tvCheckItem.setText(inspectionInfo.getInspectionName());
        tvCheckObjective.setText(inspectionInfo.getInspectionTarget());
        // Diagnosis names come comma-separated and up to three are styled. Each name gets
        // color_0c3cbe and the text after it gets color_8c8c8c, with the alias written as "
        // (alias) " or as a single space when the alias is empty.
        String diagnosisName = inspectionInfo.getDiagnosisName();
        if (StringUtils.isNotEmpty(diagnosisName)) {
            String[] split = diagnosisName.split(",");
            if (split.length == 1) {
                String diagDiseaseNameAlias1 = inspectionInfo.getDiagDiseaseNameAlias1();
                String name1 = " ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias1))
                    name1 = " (" + diagDiseaseNameAlias1 + ") ";
                // For name "A" with alias "x", the text is "A (x) " (length 6): color_0c3cbe
                // covers [0,1) and color_8c8c8c covers [1,6).
                SpannableString ss = new SpannableString(split[0] + name1);
                ForegroundColorSpan fos = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                ss.setSpan(fosBlack, split[0].length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvClinicalDiagnosis.setText(ss);
            } else if (split.length == 2) {
                String diagDiseaseNameAlias1 = inspectionInfo.getDiagDiseaseNameAlias1();
                String diagDiseaseNameAlias2 = inspectionInfo.getDiagDiseaseNameAlias2();
                String name1 = " ";
                String name2 = " ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias1))
                    name1 = " (" + diagDiseaseNameAlias1 + ") ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias2))
                    name2 = " (" + diagDiseaseNameAlias2 + ") ";
                SpannableString ss = new SpannableString(split[0] + name1 + split[1] + name2);
                ForegroundColorSpan fos = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                // For "A,B" with alias1 "x" and no alias2, the text is "A (x) B " (length 8):
                // color_0c3cbe covers [0,1) and [6,7), and color_8c8c8c covers [1,6) and [7,8).
                // Offsets are the lengths of re-concatenated prefixes, so they match the built
                // text exactly.
                ss.setSpan(fosBlack, split[0].length(), (split[0] + name1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan fos1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos1, (split[0] + name1).length(), (split[0] + name1 + split[1]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                ss.setSpan(fosBlack2, (split[0] + name1 + split[1]).length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvClinicalDiagnosis.setText(ss);
            } else if (split.length == 3) {
                String diagDiseaseNameAlias1 = inspectionInfo.getDiagDiseaseNameAlias1();
                String diagDiseaseNameAlias2 = inspectionInfo.getDiagDiseaseNameAlias2();
                String diagDiseaseNameAlias3 = inspectionInfo.getDiagDiseaseNameAlias3();
                String name1 = " ";
                String name2 = " ";
                String name3 = " ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias1))
                    name1 = " (" + diagDiseaseNameAlias1 + ") ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias2))
                    name2 = " (" + diagDiseaseNameAlias2 + ") ";
                if (StringUtils.isNotEmpty(diagDiseaseNameAlias3))
                    name3 = " (" + diagDiseaseNameAlias3 + ") ";
                // Same pattern for three names: each span starts and ends at the length of the
                // prefix before it.
                SpannableString ss = new SpannableString(split[0] + name1 + split[1] + name2 + split[2] + name3);
                ForegroundColorSpan fos = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos, 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                ss.setSpan(fosBlack, split[0].length(), (split[0] + name1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                ForegroundColorSpan fos1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos1, (split[0] + name1).length(), (split[0] + name1 + split[1]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                ss.setSpan(fosBlack2, (split[0] + name1 + split[1]).length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan fos2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
                ss.setSpan(fos2, (split[0] + name1 + split[1] + name2).length(), (split[0] + name1 + split[1] + name2 + split[2]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fosBlack3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
                ss.setSpan(fosBlack3, (split[0] + name1 + split[1] + name2 + split[2]).length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                tvClinicalDiagnosis.setText(ss);
            }
        } else {
            // Reached when isNotEmpty rejects the name; the value is set unchanged.
            tvClinicalDiagnosis.setText(diagnosisName);
        }
        tvApplyDepartment.setText(inspectionInfo.getDepartmentName());
        tvInspectionItem.setText(inspectionInfo.getInspectionName());
        tvInspectionPosition.setText(inspectionInfo.getSampleOrLocationName());
        tvInspectionObjective.setText(inspectionInfo.getInspectionTarget());
        return inflate;
    }

    @SuppressLint("DefaultLocale")
    private void setupInspectionPager(InspectionDetialBean detail) {
        List<View> viewList = new ArrayList<View>();
        List<InspectionDetialBean.InspectionInfoBean> inspectionInfo = detail.getInspectionInfo();
        tvCountPageNumber.setText(String.format("/%d", inspectionInfo.size()));
        InspectionDetialBean.PatientBean patient = detail.getPatient();
        if (!ListUtils.isEmpty(inspectionInfo)) {
            for (InspectionDetialBean.InspectionInfoBean inspectionInfoBean : inspectionInfo) {
                viewList.add(createInspectionPage(inspectionInfoBean, patient));
            }
        }
        viewPager.setAdapter(new ViewPageAdapter(viewList));
        // The current-page label changes only on page selection, as position + 1, so the second
        // page shows "2"; this code does not set it before the first change. Each call adds
        // another listener to the same pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentPageNumber.setText(String.format("%d", position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLoadingAndRetryManager() {
        // Wraps the content root and starts in the loading state, which stays until a show method
        // switches it.
        loadingManager = LoadingLayoutManager.wrap(llContentRoot);
        // The lambda reads app when it runs, not when it is created, so app being assigned after
        // this call in initView does not affect it.
        loadingManager.setRetryListener(v -> {
            loadingManager.showLoading();
            // Retry sends the current user's patient code, the same as initData.
            mPresenter.sendMedicalRecordsByOrderCodeRequest(orderCode, app.getUserInfo().getPatientCode(), inspectionOrderCode);
        });
        loadingManager.showLoading();
    }

    private void setToolBar() {
        // Title is fixed to 病历, and tapping the left title closes the screen.
        toolbar.setMainTitle("病历");
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void showInspectionDetial(InspectionDetialBean detail) {
        // Pages are built first, then the wrapper switches from loading to content.
        setupInspectionPager(detail);
        loadingManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        // orderCode and inspectionOrderCode come from the extras and may be null; the patient code
        // is taken from the logged-in user.
        mPresenter.sendMedicalRecordsByOrderCodeRequest(orderCode, app.getUserInfo().getPatientCode(), inspectionOrderCode);
    }

    @Override
    protected void initView() {
        super.initView();
        // The font is read from assets and must be loaded before any page is built;
        // initLoadingAndRetryManager then puts the content root into its loading state.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");
        setToolBar();
        initLoadingAndRetryManager();
        app = (JYKJApplication) getApplication();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle extras = getIntent().getExtras();
        // With no extras bundle, all three codes stay null and are sent as null.
        if (null != extras) {
            orderCode = extras.getString("orderCode");
            patientCode = extras.getString("patientCode");
            inspectionOrderCode = extras.getString("inspectionOrderCode");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        // Layout id handed to the base class; it must contain the five ids bound in
        // InspectionDetailActivity_ViewBinding, because findRequiredViewAsType fails when one is
        // missing.
        return R.layout.activity_inspection_details;
    }

    @Override
    public void showEmpty() {
        // Empty and retry states are delegated to the loading wrapper; the retry state's listener
        // resends the request.
        loadingManager.showEmpty();
    }

    @Override
    public void showRetry() {
        loadingManager.showRetry();
    }

    @Override
    public void showLoading(int code) {

    }
}
