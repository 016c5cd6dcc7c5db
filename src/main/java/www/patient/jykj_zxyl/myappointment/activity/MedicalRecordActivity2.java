/*
 * Loads one visit record for the order code passed in the Intent, shows it as a letter-style page
 * and lets the patient confirm it. The request goes out through MedicalRecordViewModel, and the
 * reply comes back to onRecordLoaded through an observer. onRecordLoaded parses the JSON into a
 * MedicalRecordBean and passes it to showMedicalRecord. showMedicalRecord fills the views and
 * stores the bean, the doctor fields and isConfirmed, which showPrescriptions and the click
 * handlers read later. A successful confirm runs onRecordCommitted, which reloads the record,
 * saves a local marker row, posts an event and opens a dialog with message and evaluation actions.
 * getParamsHashMap and loadRecord use application and viewModel, so initView has to run before
 * initData.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.entity.RecordBean;
import com.hyphenate.easeui.utils.RecordConfigDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.annotations.NonNull;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CommenBean;
import www.patient.jykj_zxyl.base.base_bean.MedicalRecordBean;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.MedicalOpeEntity;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.model.MedicalRecordViewModel;
import www.patient.jykj_zxyl.freeclinic.adapter.RvImageAdapter;
import www.patient.jykj_zxyl.myappointment.adapter.MedicalRecordDrugAdapter;
import www.patient.jykj_zxyl.myappointment.contract.MedicalRecordContract;
import www.patient.jykj_zxyl.netService.DownloadService;
import www.patient.jykj_zxyl.presenter.MedicalRecordPresenter;
import www.patient.jykj_zxyl.util.SpaceItemDecoration;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * Implements the contract's View2 callbacks, but the load and confirm requests shown here go
 * through MedicalRecordViewModel and its observers rather than through presenter calls.
 */
public class MedicalRecordActivity2 extends AbstractMvpBaseActivity<MedicalRecordContract.View2, MedicalRecordPresenter> implements MedicalRecordContract.View2 {

    @BindView(R.id.iv_doctor_sign_icon)
    ImageView ivDoctorSignIcon;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.ll_wait_confirm)
    LinearLayout llWaitConfirm;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.tv_inspection_content)
    TextView tvInspectionContent;
    @BindView(R.id.tv_medication)
    TextView medicationTv;
    @BindView(R.id.tv_offline_visit_status)
    TextView offlineVisitStatusTv;
    @BindView(R.id.tv_input_durg)
    TextView tvInputDurg;
    @BindView(R.id.tv_clinical_diagnosis)
    TextView tvClinicalDiagnosis;
    @BindView(R.id.ll_check_inspection)
    LinearLayout inspectionLayout;
    @BindView(R.id.tv_has_allergy)
    TextView tvHasAllergy;
    @BindView(R.id.tv_medical_history_btn)
    TextView tvMedicalHistoryBtn;
    @BindView(R.id.tv_history_btn)
    TextView tvHistoryBtn;
    @BindView(R.id.tv_chief_btn)
    TextView tvChiefBtn;
    @BindView(R.id.tv_examination_btn)
    TextView tvExaminationBtn;
    @BindView(R.id.tv_treatment_btn)
    TextView tvTreatmentBtn;
    @BindView(R.id.tv_reception_time)
    TextView tvReceptionTime;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_medical_record_number)
    TextView tvMedicalRecordNumber;
    @BindView(R.id.tv_allergic_history_btn)
    TextView tvAllergicHistoryBtn;
    @BindView(R.id.tv_doctor_sign_text)
    TextView tvDoctorSignText;

    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_hosptial_name)
    TextView tvHosptialName;

    @BindView(R.id.imageRecyclerView)
    RecyclerView imageRecyclerView;

    @BindView(www.patient.jykj_zxyl.base.R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Supplies the user info and loginPatientPosition placed in every request map, so it must be
     * set before any request is built.
     */
    private JYKJApplication application;
    private MedicalRecordViewModel viewModel;

    private String orderCode;//订单编号
    /**
     * Read from the "reserveCode" extra. It is sent as "orderCode" in every request and reused as
     * the local message id and as the key for the detail pages.
     */
    private String reserveCode;
    private String doctorName;
    /**
     * Seeded from the "doctorCode" extra for the first request. showMedicalRecord then replaces it
     * with the doctor code from the loaded record.
     */
    private String doctorCode;
    /**
     * Last record passed to showMedicalRecord; showPrescriptions reads its prescription list and
     * assumes it is non-null.
     */
    private MedicalRecordBean medicalRecord;


    /**
     * 就诊人性别
     */
    private String genderText;

    //0 未确认 1已确认
    private boolean isConfirmed = false;

    /**
     * Row tags for MedicalRecordDrugAdapter. Within one prescription group the first row gets
     * FIRST, the last gets LAST and the others MIDDLE, and a group of one row is tagged MIDDLE.
     */
    private static final int ITEM_TYPE_MIDDLE = 0;
    private static final int ITEM_TYPE_FIRST = 1;
    private static final int ITEM_TYPE_LAST = 2;

    @Override
    protected boolean isEnableSettingFontSize() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_medical_reocrd_preview2;
    }

    @Override
    protected void initData() {
        // Shows the app name as the page logo text.
        tvLogo.setText(AppInfoUtils2.getAppName());

        Intent intent = getIntent();
        // Extras are optional. A missing key leaves the field null, and the null is then put into
        // the request map as is.
        if (intent.hasExtra("reserveCode")) {
            reserveCode = intent.getStringExtra("reserveCode");
            LogUtils.e("xxx  code  " + reserveCode);
        }

        if (intent.hasExtra("doctorCode")) {
            doctorCode = intent.getStringExtra("doctorCode");
        }
        if (intent.hasExtra("type")) {
            intent.getStringExtra("type");
        }

        // Type 0 builds only the base request fields for the first load.
        loadRecord(getParamsHashMap(0));
    }

    @Override
    protected void initView() {
        super.initView();
        // One typeface instance loaded from the bundled asset is shared by every record field
        // below, so the record text renders in that font.
        Typeface kaiti = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");
        tvMedicalRecordNumber.setTypeface(kaiti);
        tvUserName.setTypeface(kaiti);
        tvGender.setTypeface(kaiti);
        tvAge.setTypeface(kaiti);
        tvReceptionTime.setTypeface(kaiti);
        tvDepartmentName.setTypeface(kaiti);
        tvClinicalDiagnosis.setTypeface(kaiti);

        tvChiefBtn.setTypeface(kaiti);
        tvHistoryBtn.setTypeface(kaiti);
        tvMedicalHistoryBtn.setTypeface(kaiti);
        tvExaminationBtn.setTypeface(kaiti);
        tvInspectionContent.setTypeface(kaiti);

        tvTreatmentBtn.setTypeface(kaiti);
        tvDoctorSignText.setTypeface(kaiti);
        tvAllergicHistoryBtn.setTypeface(kaiti);
        medicationTv.setTypeface(kaiti);
        offlineVisitStatusTv.setTypeface(kaiti);


        // The view model is created here and not in initData, because every later request goes
        // through it.
        application = (JYKJApplication) getApplication();
        viewModel = new MedicalRecordViewModel(application);
        setToolBar();
    }

    /**
     * 拼接检查项目
     *
     * @param inspectionList 检查项目集合
     * @return 检查项目名称
     */
    private String joinInspectionNames(List<MedicalRecordBean.InteractOrderInspectionListDTO> inspectionList) {
        // With an empty list the result is "", which the caller turns into 无. A null list would
        // throw at size(), so the caller must pass a non-null list.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inspectionList.size(); ++i) {
            // Six spaces go only between names, never after the last one; for example
            // ["Blood","X-ray"] gives "Blood      X-ray".
            if (i == inspectionList.size() - 1) {
                sb.append(inspectionList.get(i).getInspectionName());
            } else {
                sb.append(inspectionList.get(i).getInspectionName());
                sb.append("      ");
            }
        }
        return sb.toString();
    }

    /**
     * Can run more than once, once per load, including the reload after confirmation. It
     * overwrites doctorCode and doctorName from the record, so later requests use the record's
     * doctor rather than the intent value.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void showMedicalRecord(MedicalRecordBean medicalRecord) {
        this.medicalRecord = medicalRecord;
        doctorCode = medicalRecord.getDoctorCode();
        doctorName = medicalRecord.getDoctorName();
        //0 未确认 1已确认
        isConfirmed = medicalRecord.getFlagConfirmState() != 0;

        //病历号
        tvMedicalRecordNumber.setText(medicalRecord.getTreatmentCardNum());
        tvUserName.setText(medicalRecord.getPatientName());
        //性别
        int gender = medicalRecord.getPatientGender();
        // Gender values 0 and 1 both show 男 and 2 shows 女. Any other value leaves genderText at
        // its previous value, which is null on the first load.
        if (gender == 0 || gender == 1) {
            genderText = "男";
        } else if (gender == 2) {
            genderText = "女";
        }
        tvDepartmentName.setText(medicalRecord.getDepartmentSecondName());
        tvGender.setText(genderText);
        tvAge.setText(String.format("%d岁", medicalRecord.getPatientAge()));
        // The record's creation date is shown as the visit time.
        tvReceptionTime.setText(DateUtils2.formatDate(medicalRecord.getCreateDate()));
        tvDoctorName.setText(medicalRecord.getDoctorName());

        List<String> diagnosisNameList = new ArrayList<>();
        String diagDiseaseName1 = medicalRecord.getDiagDiseaseName1();
        String diagDiseaseName2 = medicalRecord.getDiagDiseaseName2();
        String diagDiseaseName3 = medicalRecord.getDiagDiseaseName3();
        boolean isShowInspection = medicalRecord.getFlagInteractOrderInspection();
        //检查
        if (isShowInspection) {
            inspectionLayout.setVisibility(View.VISIBLE);
        } else {
            inspectionLayout.setVisibility(View.GONE);
        }
        //用药方法
        medicationTv.setText(medicalRecord.getDrugUsage());
        //线下就诊情况
        offlineVisitStatusTv.setText(medicalRecord.getOfflineHospitalDiagnosis());

        //图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MedicalRecordActivity2.this, 3);
        // The spacing decoration is added only once, because the method reruns on reload; each
        // extra decoration would add more spacing between images.
        if (imageRecyclerView.getItemDecorationCount() == 0) {
            imageRecyclerView.addItemDecoration(new SpaceItemDecoration(MedicalRecordActivity2.this).setSpacing(10));
        }
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        List<String> list = new ArrayList<>();
        String fileUri = medicalRecord.getImgUrl();
        if (StringUtils.isNotEmpty(fileUri)) {
            // Image URLs are joined by '^', which is escaped because it is a regex anchor. For
            // example "a.jpg^b.jpg" becomes two grid items. With no URLs no adapter is set here.
            String[] imagesUri = fileUri.split("\\^");
            list.addAll(Arrays.asList(imagesUri));
            RvImageAdapter rvImageAdapter = new RvImageAdapter(R.layout.item_rv_image, list);
            imageRecyclerView.setAdapter(rvImageAdapter);
            rvImageAdapter.notifyDataSetChanged();
            // The click handler captures the full URL list so the large-image viewer can page
            // through all images starting at the tapped one.
            rvImageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(list, adapter, view, position));
        }

        // Non-empty diagnosis names are collected in order, so the list holds zero to three
        // entries. With zero entries the diagnosis text is left unchanged.
        if (StringUtils.isNotEmpty(diagDiseaseName1)) {
            diagnosisNameList.add(diagDiseaseName1);
        }
        if (StringUtils.isNotEmpty(diagDiseaseName2)) {
            diagnosisNameList.add(diagDiseaseName2);
        }
        if (StringUtils.isNotEmpty(diagDiseaseName3)) {
            diagnosisNameList.add(diagDiseaseName3);
        }

        // Each name is colored with one color and the alias after it with the other. An empty
        // alias becomes a single space. For example, name "Flu" with alias "Cold" gives "Flu
        // (Cold) ", with the name color on 0..3 and the alias color on 3..11.
        if (diagnosisNameList.size() == 1) {
            String aliasName1 = medicalRecord.getDiagDiseaseNameAlias1();
            if (StringUtils.isNotEmpty(aliasName1)) {
                aliasName1 = " (" + aliasName1 + ") ";
            } else {
                aliasName1 = " ";
            }
            SpannableString spannableString = new SpannableString(diagnosisNameList.get(0) + aliasName1);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(colorSpan, 0, diagnosisNameList.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorFirstSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(colorFirstSpan, diagnosisNameList.get(0).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClinicalDiagnosis.setText(spannableString);
        } else if (diagnosisNameList.size() == 2) {
            String aliasName1 = medicalRecord.getDiagDiseaseNameAlias1();
            String aliasName2 = medicalRecord.getDiagDiseaseNameAlias2();

            if (StringUtils.isNotEmpty(aliasName1)) {
                aliasName1 = " (" + aliasName1 + ") ";
            } else {
                aliasName1 = " ";
            }

            if (StringUtils.isNotEmpty(aliasName2)) {
                aliasName2 = " (" + aliasName2 + ") ";
            } else {
                aliasName2 = " ";
            }

            SpannableString spannableString = new SpannableString(diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1) + aliasName2);
            ForegroundColorSpan color0Span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(color0Span, 0, diagnosisNameList.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color0ASpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(color0ASpan, diagnosisNameList.get(0).length(), (diagnosisNameList.get(0) + aliasName1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color1Span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(color1Span, (diagnosisNameList.get(0) + aliasName1).length(), (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color1ASpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(color1ASpan, (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClinicalDiagnosis.setText(spannableString);
        } else if (diagnosisNameList.size() == 3) {
            String aliasName1 = medicalRecord.getDiagDiseaseNameAlias1();
            String aliasName2 = medicalRecord.getDiagDiseaseNameAlias2();
            String aliasName3 = medicalRecord.getDiagDiseaseNameAlias3();

            if (StringUtils.isNotEmpty(aliasName1)) {
                aliasName1 = " (" + aliasName1 + ") ";
            } else {
                aliasName1 = " ";
            }

            if (StringUtils.isNotEmpty(aliasName2)) {
                aliasName2 = " (" + aliasName2 + ") ";
            } else {
                aliasName2 = " ";
            }

            if (StringUtils.isNotEmpty(aliasName3)) {
                aliasName3 = " (" + aliasName3 + ") ";
            } else {
                aliasName3 = " ";
            }

            SpannableString spannableString = new SpannableString(diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1) + aliasName2 + diagnosisNameList.get(2) + aliasName3);
            ForegroundColorSpan color0Span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(color0Span, 0, diagnosisNameList.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color0ASpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(color0ASpan, diagnosisNameList.get(0).length(), (diagnosisNameList.get(0) + aliasName1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color1Span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(color1Span, (diagnosisNameList.get(0) + aliasName1).length(), (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color1ASpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(color1ASpan, (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color2Span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0c3cbe));
            spannableString.setSpan(color2Span, (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1) + aliasName2).length(), (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1) + aliasName2 + diagnosisNameList.get(2)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color2ASpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_8c8c8c));
            spannableString.setSpan(color2ASpan, (diagnosisNameList.get(0) + aliasName1 + diagnosisNameList.get(1) + aliasName2 + diagnosisNameList.get(2)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClinicalDiagnosis.setText(spannableString);
        }
        //XXX病历
        tvHosptialName.setText(String.format("%s病历", AppInfoUtils2.getAppName()));
        //检查
        String inspectionContent = joinInspectionNames(medicalRecord.getInteractOrderInspectionList());
        tvInspectionContent.setText(StringUtils.isNotEmpty(inspectionContent) ? inspectionContent : "无");
        String signTextUrl = medicalRecord.getSignTextUrl();
        // With a signature URL the image is shown and the text hidden. Without one, the doctor's
        // name is shown as text instead.
        if (StringUtils.isNotEmpty(signTextUrl)) {
            ivDoctorSignIcon.setVisibility(View.VISIBLE);
            tvDoctorSignText.setVisibility(View.GONE);
            // Glide shows the placeholder while loading and caches both the original and the
            // resized image on disk.
            Glide.with(this).load(signTextUrl).apply(RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivDoctorSignIcon);
        } else {
            ivDoctorSignIcon.setVisibility(View.GONE);
            tvDoctorSignText.setVisibility(View.VISIBLE);
            tvDoctorSignText.setText(medicalRecord.getDoctorName());
        }

        // A non-zero write-drug flag means the record has a drug section. Only an examine result
        // of 1 shows the prescription list and enables confirm.
        if (medicalRecord.getFlagWriteDrug() != 0) {
            if (medicalRecord.getRpExamineResult() == 1) {
                if (!isConfirmed) {
                    llWaitConfirm.setVisibility(View.GONE);
                    llShare.setVisibility(View.GONE);
                } else {
                    llWaitConfirm.setVisibility(View.GONE);
                    llShare.setVisibility(View.GONE);
                }

                rvList.setVisibility(View.VISIBLE);
                btnConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_799dfe));
                btnConfirm.setEnabled(true);
                showPrescriptions();
            } else {
                rvList.setVisibility(View.GONE);
                tvWait.setVisibility(View.VISIBLE);
                tvWait.setText(medicalRecord.getExamineResultHint());
                btnConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_DDDDDD));
                btnConfirm.setEnabled(false);
                tvInputDurg.setVisibility(View.GONE);
            }
        } else {
            // Records without a drug section can always be confirmed.
            if (!isConfirmed) {
                llWaitConfirm.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
            } else {
                llWaitConfirm.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
            }
            btnConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_799def));
            btnConfirm.setEnabled(true);
        }
        //主诉
        String chiefContent = medicalRecord.getChiefComplaint();
        tvChiefBtn.setText(StringUtils.isNotEmpty(chiefContent) ? chiefContent : "无");
        //现病史
        String nowIllHistoryContent = medicalRecord.getHistoryNew();
        tvHistoryBtn.setText(StringUtils.isNotEmpty(nowIllHistoryContent) ? nowIllHistoryContent : "无");
        //既往史
        String pastIllHistoryContent = medicalRecord.getHistoryPast();
        tvMedicalHistoryBtn.setText(StringUtils.isNotEmpty(pastIllHistoryContent) ? pastIllHistoryContent : "无");
        //检查及体征
        String medicalExamination = medicalRecord.getMedicalExamination();
        tvExaminationBtn.setText(StringUtils.isNotEmpty(medicalExamination) ? medicalExamination : "无");
        //治疗方案
        String treatmentContent = medicalRecord.getTreatmentProposal();
        tvTreatmentBtn.setText(StringUtils.isNotEmpty(treatmentContent) ? treatmentContent : "无");

        String historyAllergyContent = medicalRecord.getHistoryAllergy();
        tvAllergicHistoryBtn.setText(StringUtils.isNotEmpty(historyAllergyContent) ? historyAllergyContent : "无");

        String allergyIsTrue = medicalRecord.getFlagHistoryAllergy();
        // The allergy flag string is shown exactly as the server sends it, with no mapping.
        tvHasAllergy.setText(allergyIsTrue);
    }

    /**
     * 点击图片显示大图
     *
     * @param list          图片列表
     * @param adapter       适配器
     * @param view          控件
     * @param position      索引值
     */
    private void onImageItemClick(List<String> list, BaseQuickAdapter adapter, View view, int position) {
        showBigImage(position, list);
    }

    private void loadRecord(HashMap<String, Object> params) {
        // The request starts before the observer is attached, which still works because LiveData
        // hands a new observer the latest value. Removing old observers first stops onRecordLoaded
        // from running twice after the reload that follows a confirm.
        viewModel.loadHistory(params);
        viewModel.getGetHistoryResult().removeObservers(this);
        viewModel.getGetHistoryResult().observe(this, this::onRecordLoaded);
    }

    private void onRecordLoaded(BaseBean baseBean) {
        // Only result code 1 is success. Success with empty data does nothing, and any other code
        // shows the server message.
        if (baseBean.getResCode() == 1) {//病历加载成功
            String data = baseBean.getResJsonData();
            if (StringUtils.isNotEmpty(data)) {//数据不为空时
                MedicalRecordBean medicalRecordBean = JsonUtils.fromJson(data, MedicalRecordBean.class);
                showMedicalRecord(medicalRecordBean);
            }
        } else {
            showToast(baseBean.getResMsg());
        }
    }

    /**
     * 显示处方信息
     */
    private void showPrescriptions() {
        // With no prescriptions it returns before touching rvList, so any adapter set earlier
        // stays in place.
        if (ListUtils.isEmpty(medicalRecord.getInteractOrderPrescribeList())) {
            return;
        }
        List<MedicalRecordBean.InteractOrderPrescribeListDTO> prescribeList = medicalRecord.getInteractOrderPrescribeList();
        List<MedicalRecordBean.InteractOrderPrescribeListDTO.PrescribeInfoDTO> drugList = new ArrayList<>();
        for (int i = 0; i < prescribeList.size(); ++i) {
            List<MedicalRecordBean.InteractOrderPrescribeListDTO.PrescribeInfoDTO> prescribeInfoDTOList = prescribeList.get(i).getPrescribeInfo();
            if (!ListUtils.isEmpty(prescribeInfoDTOList) && prescribeInfoDTOList.size() > 1) {
                //多个处方
                for (int j = 0; j < prescribeInfoDTOList.size(); ++j) {
                    if (j == 0) {
                        //第一个
                        prescribeInfoDTOList.get(j).setType(ITEM_TYPE_FIRST);
                    } else if (j == prescribeInfoDTOList.size() - 1) {
                        //最后一个
                        prescribeInfoDTOList.get(j).setType(ITEM_TYPE_LAST);
                    } else {
                        prescribeInfoDTOList.get(j).setType(ITEM_TYPE_MIDDLE);
                    }
                }
            } else if (!ListUtils.isEmpty(prescribeInfoDTOList)) {
                //只有一个处方
                prescribeInfoDTOList.get(0).setType(ITEM_TYPE_MIDDLE);
            }

            if (!ListUtils.isEmpty(prescribeInfoDTOList)) {
                drugList.addAll(prescribeInfoDTOList);
            }
        }

        // The empty-drug notice shows only when no group had any rows.
        if (!ListUtils.isEmpty(drugList)) {
            tvInputDurg.setVisibility(View.GONE);
        } else {
            tvInputDurg.setVisibility(View.VISIBLE);
        }
        // Vertical scrolling is turned off so the list does not scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        MedicalRecordDrugAdapter adapter = new MedicalRecordDrugAdapter(R.layout.item_record_drug, this, drugList);
        adapter.setOnPrescribeClickListener(new MedicalRecordDrugAdapter.OnPrescribeClickListener() {
            @Override
            public void onPrescribeClick() {
                // The prescription detail opens only after the record is confirmed, keyed by
                // reserveCode under "recordCode".
                if (isConfirmed) {
                    //跳转到处方详情页面
                    Intent intent = new Intent(MedicalRecordActivity2.this, PrescriptionDetActivity.class);
                    intent.putExtra("recordCode", reserveCode);
                    startActivity(intent);
                }
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
    }

    private void showSuccessDialog() {
        // A new dialog is built on every call. Its three views are looked up after show() and
        // wired to the handlers below, each of which receives this dialog.
        RecordConfigDialog dialog;
        dialog = new RecordConfigDialog(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        View llMessage = dialog.findViewById(R.id.lin_message);
        View llComment = dialog.findViewById(R.id.lin_comment);
        View close = dialog.findViewById(R.id.iv_close);

        llMessage.setOnClickListener(v -> onMessageClick(dialog, v));
        llComment.setOnClickListener(v -> onCommentClick(dialog, v));
        close.setOnClickListener(v -> onCloseClick(dialog, v));
    }

    /**
     * 显示大图
     */
    private void showBigImage(int position, List<String> ImagePath) {
        // The viewer reads the start index from "pos" and the URL list from "urls". The cast
        // assumes a serializable list, such as the ArrayList built in showMedicalRecord.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("urls", (Serializable) ImagePath);
        Intent intent = new Intent(this, ShowBigImageActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.ll_check_inspection, R.id.btn_confirm, R.id.tv_user_agreement})
    public void onClick(View view) {
        int id = view.getId();
        // Confirm uses the view model's record request and result, which are separate from the
        // history request used for display. Old observers are removed first so each press fires
        // onConfirmResult once.
        if (id == R.id.btn_confirm) {
            viewModel.getGetRecordResult().removeObservers(this);
            viewModel.loadRecord(getParamsHashMap(0));
            viewModel.getGetRecordResult().observe(this, this::onConfirmResult);
        } else if (id == R.id.ll_check_inspection) {
            // Inspection details open only for a confirmed record.
            if (isConfirmed) {
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", reserveCode);
                bundle.putString("patientCode", application.getUserInfo().getPatientCode());
                startActivity(InspectionDetailActivity.class, bundle);
            }
        }
    }

    private void onConfirmResult(BaseBean baseBean) {
        // Result code 1 triggers the post-confirm steps; any other code only shows the server
        // message.
        if (baseBean.getResCode() == 1) {
            onRecordCommitted();
        } else {
            showToast(baseBean.getResMsg());
        }
    }

    @NonNull
    private HashMap<String, Object> getParamsHashMap(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginPatientPosition", application.loginPatientPosition);
        params.put("requestClientType", "1");
        params.put("doctorCode", doctorCode);
        params.put("operPatientCode", application.getUserInfo().getPatientCode());
        params.put("operPatientName", application.getUserInfo().getUserName());
        params.put("orderCode", reserveCode);
        if (type == 1) {
            params.put("mainPatientCode", application.getUserInfo().getPatientCode());
            params.put("mainPatientName", application.getUserInfo().getUserName());
            params.put("mainDoctorCode", doctorCode);
            params.put("mainDoctorName", doctorName);
        }
        return params;
    }

    private void setToolBar() {
        toolbar.setMainTitle("病历");
        // The left toolbar title acts as the back button and closes the page.
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    public void showToast(String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void showLoading(int code) {
        // The code argument is ignored; every loading request shows the same dialog.
        showDialogLoading();
    }

    @Override
    public void showRecordCommitted(String doctorCode, String userName, String reserveCode) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", userName);
        intent.putExtra("name", reserveCode);
        intent.putExtra("base", doctorCode);
        startService(intent);
    }

    /** Offers the record's share link to the apps that take text. */
    @Override
    public void showMedShareUrl(String shareUrl) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl), "分享"));
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onRecordCommitted() {
        loadRecord(getParamsHashMap(0));
        //0 未确认 1已确认
        isConfirmed = true;
        MedicalOpeEntity medicalOpeEntity = new MedicalOpeEntity();
        medicalOpeEntity.setMessageId(reserveCode);
        medicalOpeEntity.setMessageType(1);
        medicalOpeEntity.setMessageOpe(1);
        // insertOrReplace keys the local marker on reserveCode, so confirming the same record
        // again overwrites the row instead of adding one.
        DbManager.getInstance().getDaoSession().insertOrReplace(medicalOpeEntity);
        // Other listeners are told, with this doctor code, that a record was confirmed.
        EventBus.getDefault().post(new RecordBean(doctorCode));
        showSuccessDialog();
    }

    /**
     * 留言
     */
    private void onMessageClick(RecordConfigDialog dialog, View v) {
        // Opens the message page by its implicit action string and passes the order and
        // main-doctor fields, then closes the dialog.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", reserveCode);
        bundle.putString("mainDoctorName", doctorName);
        bundle.putString("mainDoctorCode", doctorCode);
        intent.setAction("android.intent.action.messageactivity");
        intent.putExtras(bundle);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * 评价
     */
    private void onCommentClick(RecordConfigDialog dialog, View v) {
        // Fetches the order detail before opening the evaluation page. The dialog stays open until
        // a successful result dismisses it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", reserveCode);
        viewModel.getGetDetailResult().removeObservers(this);
        viewModel.loadDetail(params);
        viewModel.getGetDetailResult().observe(this, baseBean -> onCommentResult(dialog, baseBean));
    }

    /**
     * 评论返回结果
     */
    private void onCommentResult(RecordConfigDialog dialog, BaseBean baseBean) {
        // Non-success codes are ignored here with no message. A success whose data parses to null
        // shows 获取信息失败.
        if (baseBean.getResCode() == 1) {
            CommenBean data = JsonUtils.fromJson(baseBean.getResJsonData(), CommenBean.class);
            if (data != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The evaluation page gets the order code from the detail response under
                // "ordercode", not the local reserveCode.
                bundle.putString("ordercode", data.getOrderCode());
                bundle.putString("doccode", doctorCode);
                intent.setAction("android.intent.action.EvaluationActivity");
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            } else {
                ToastUtils2.show("获取信息失败");
            }
        }
    }

    /**
     * Static because it needs no activity state; it only closes the dialog it is given.
     */
    private static void onCloseClick(RecordConfigDialog dialog, View v) {
        dialog.dismiss();
    }

}
