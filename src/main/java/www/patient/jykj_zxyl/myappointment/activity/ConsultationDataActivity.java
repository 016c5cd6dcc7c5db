/*
 * Shows the consultation record of one online-clinic order, read-only. The order code comes from
 * the launching intent's extras before the layout is set. initView loads the kaiti.ttc font, sets
 * up the toolbar and wraps the zoom container in a loading manager, and initData then asks the
 * presenter for the record. The presenter answers through showConsultationData, which fills every
 * field and the image grid and then switches to content, or through showNoConsultationData, which
 * shows the empty state. The retry listener repeats the same request with the stored order code,
 * and tapping an image opens a full-screen viewer at that position.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuliwen.zoom.ZoomLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.ImageViewRecycleAdapter;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.IdCardUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.GridDividerItemDecoration;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;
import www.patient.jykj_zxyl.myappointment.bean.InquiryBean;
import www.patient.jykj_zxyl.myappointment.contract.ConsultationDataContract;
import www.patient.jykj_zxyl.myappointment.contract.ConsultationDataPresenter;

// 在线门诊 问诊资料
public class ConsultationDataActivity extends AbstractMvpBaseActivity<ConsultationDataContract.View2, ConsultationDataPresenter> implements ConsultationDataContract.View2 {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * The id comes from the base module's R class rather than this app's R, so the view must carry
     * that id in the inflated layout.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.tv_user_name)
    TextView tvUserName;            // 姓名
    @BindView(R.id.tv_gender)
    TextView tvGender;              // 性别
    @BindView(R.id.tv_age)
    TextView tvAge;                 // 年龄
    @BindView(R.id.tv_telephone_number)
    TextView tvTelePhoneNumber;     // 联系电话
    @BindView(R.id.tv_abnormal_time)
    TextView tvAbnormalTime;        // 测量时间
    @BindView(R.id.tv_measure_instrument)
    TextView tvMeasureInstrument;   // 测量仪器
    @BindView(R.id.tv_measure_position)
    TextView tvMeasurePosition;     // 测量部位
    @BindView(R.id.tv_has_medical_history)
    TextView tvHasMedicalHistory;   // 本人高血压病史
    @BindView(R.id.tv_low_pressure)
    TextView tvLowPressure;         // 舒张压
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;           // 心率
    @BindView(R.id.tv_high_pressure)
    TextView tvHighPressure;        // 收缩压
    @BindView(R.id.tv_chief_complaint)
    TextView tvChiefComplaint;      // 主诉
    @BindView(R.id.tv_chief_complaint_process)
    TextView tvChiefComplaintProcess;   // 主诉过程
    @BindView(R.id.tv_other_disease)
    TextView tvOtherDisease;        // 其他病
    @BindView(R.id.tv_other_allergic_history)
    TextView tvOtherAllergicHistory;// 其他过敏史
    @BindView(R.id.tv_has_family_history)
    TextView tvHasFamilyHistory;    // 直系亲属是否有高血压
    @BindView(R.id.rv_imageView)
    RecyclerView recyclerView;
    /**
     * The loading manager wraps this container, so its content is swapped with the loading, empty
     * or retry views until showContent runs.
     */
    @BindView(R.id.zoom_layout)
    ZoomLayout zoomLayout;
    /**
     * Label above the image grid; it is shown only when at least one URL was parsed from the
     * record's image string.
     */
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;           // 上传的图片
    @BindView(R.id.tv_state_of_illness)
    TextView tvStateOfIllness;      // 患者自述
    @BindView(R.id.tv_offline_hospital_diagnosis)
    TextView tvOfflineHospitalDiagnosis;            // 线下医院诊断
    @BindView(R.id.tv_allergic_history)
    TextView tvAllergicHistory;     // 过敏史
    @BindView(R.id.tv_allergic_history_details)
    TextView tvAllergicHistoryDetails;  // 过敏史详情
    @BindView(R.id.tv_surgery_history)
    TextView tvSurgeryHistory;      // 手术史
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;       // 家族史
    @BindView(R.id.inquiryFlowTv)
    TextView inquiryFlowTv;      // 问诊流程
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_present_illness)
    TextView tvPresentIllness;      // 现病史
    @BindView(R.id.tv_past_history)
    TextView tvPastHistory;         // 既往史
    @BindView(R.id.tv_visit_prostitutes)
    TextView tvVisitProstitutes;    // 嫖娼史
    @BindView(R.id.tv_epidemiological_history)
    TextView tvEpidemiologicalHistory;          // 流行病史
    @BindView(R.id.tv_medication_situation)
    TextView tvMedicationSituation; // 用药情况

    /**
     * Created in initView and used by both presenter callbacks and by onRetry, so it must exist
     * before any request result arrives.
     */
    private LoadingLayoutManager loadingManager;        // 加载页面管理

    /**
     * Stays null if the activity was started without extras; it is passed as-is to the presenter
     * both on first load and on retry.
     */
    private String orderCode;       // 订单编号

    /**
     * Loaded once in initView and applied to the field views each time a record is shown.
     */
    private Typeface typeface;

    /**
     * Runs before the layout is set, so orderCode is already in place when initData sends the
     * first request.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();

        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to read, and orderCode keeps its null default.
        if (null != extras) {
            // 接收订单编号
            orderCode = extras.getString("orderCode");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consultation_data;
    }

    /**
     * The loading manager is built here, before initData fires the request, so the result
     * callbacks always find it set.
     */
    @Override
    protected void initView() {
        super.initView();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttc");

        // init toolbar
        setToolBar();

        // init loading
        initLoadingAndRetryManager();
    }

    /**
     * This is the only automatic request; later ones come from the retry listener, and the reply
     * arrives through showConsultationData or showNoConsultationData.
     */
    @Override
    protected void initData() {
        super.initData();
        tvLogo.setText(AppInfoUtils2.getAppName());
        // 请求服务器
        mPresenter.searchPatientMedicalRecordInterrogation(orderCode, this);
    }

    /**
     * The request code is ignored; every request shows the same progress dialog.
     */
    @Override
    public void showLoading(int code) {
        // 网络请求，展示progressDialog
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 用页面展示问诊信息
     */
    @Override
    public void showConsultationData(InquiryBean inquiryBean) {
        // Gender codes map as follows: 0 and 1 both give 男, 2 gives 女, and any other value leaves
        // the gender text empty.
        String genderStr = "";
        int gender = inquiryBean.getGender();
        if (gender == 0 || gender == 1) {
            genderStr = "男";
        } else if (gender == 2) {
            genderStr = "女";
        }
        // Applies the font loaded in initView to the field views before their text is set.
        tvUserName.setTypeface(typeface);
        tvGender.setTypeface(typeface);
        tvAge.setTypeface(typeface);
        tvTelePhoneNumber.setTypeface(typeface);
        tvAbnormalTime.setTypeface(typeface);
        tvMeasureInstrument.setTypeface(typeface);
        tvHasMedicalHistory.setTypeface(typeface);
        tvLowPressure.setTypeface(typeface);
        tvHighPressure.setTypeface(typeface);
        tvHeartRate.setTypeface(typeface);
        tvChiefComplaint.setTypeface(typeface);
        tvChiefComplaintProcess.setTypeface(typeface);
        tvOtherDisease.setTypeface(typeface);
        tvOtherAllergicHistory.setTypeface(typeface);
        tvHasFamilyHistory.setTypeface(typeface);
        tvStateOfIllness.setTypeface(typeface);
        tvOfflineHospitalDiagnosis.setTypeface(typeface);
        tvAllergicHistory.setTypeface(typeface);
        tvSurgeryHistory.setTypeface(typeface);
        tvFamilyHistory.setTypeface(typeface);
        tvPresentIllness.setTypeface(typeface);
        tvPastHistory.setTypeface(typeface);
        tvVisitProstitutes.setTypeface(typeface);
        tvEpidemiologicalHistory.setTypeface(typeface);
        tvMedicationSituation.setTypeface(typeface);
        // 设置姓名性别
        tvUserName.setText(inquiryBean.getPatientName());
        tvGender.setText(genderStr);
        tvAge.setText(String.format("%s岁", inquiryBean.getBirthday()));
       // 联系电话
        String patientLinkPhone = inquiryBean.getPatientLinkPhone();
        // A non-empty phone number is shown masked by IdCardUtils.maskPhone, while an empty or
        // null one shows "--".
        if (StringUtils.isNotEmpty(patientLinkPhone)) {
            tvTelePhoneNumber.setText(IdCardUtils.maskPhone(patientLinkPhone));
        } else {
            tvTelePhoneNumber.setText("--");
        }
        // 测量时间、仪器、部位
        if (inquiryBean.getBloodPressureAbnormalDate() == 0) {
            tvAbnormalTime.setText("\t\t\t\t--");
        } else {
            tvAbnormalTime.setText(String.format("\t\t\t\t%s", DateUtils2.formatDate(inquiryBean.getBloodPressureAbnormalDate())));
        }
        tvMeasureInstrument.setText(TextUtils.isEmpty(inquiryBean.getMeasureInstrumentName()) ? "--" : inquiryBean.getMeasureInstrumentName());
        tvMeasurePosition.setText(TextUtils.isEmpty(inquiryBean.getMeasureModeName()) ? "--" : inquiryBean.getMeasureModeName());
        // 本人高血压病史
        if (TextUtils.isEmpty(inquiryBean.getFlagHtnHistory())) {
            tvHasFamilyHistory.setText("--");
            tvHasMedicalHistory.setText("");
        } else {
            // 判断 直系亲属是否有高血压
            tvHasFamilyHistory.setText(TextUtils.isEmpty(inquiryBean.getFlagFamilyHtn()) ? "--" : "0".equals(inquiryBean.getFlagFamilyHtn()) ? "\t\t\t\t否" : "\t\t\t\t是");
            // 判断本人是否有病史
            tvHasMedicalHistory.setText("0".equals(inquiryBean.getFlagHtnHistory()) ? "\t\t\t\t否" : "\t\t\t\t是");
        }
        //问诊流程
        inquiryFlowTv.setText(inquiryBean.getStateOfIllnesLabelName());
        // 舒张压、心率、收缩压
        tvLowPressure.setText(inquiryBean.getLowPressureNum()==0? "\t\t\t\t--":"\t\t\t\t"+inquiryBean.getLowPressureNum());
        tvHighPressure.setText(inquiryBean.getHighPressureNum()==0? "\t\t\t\t--":"\t\t\t\t"+inquiryBean.getHighPressureNum());
        tvHeartRate.setText(inquiryBean.getHeartRateNum()==0? "\t\t\t\t--":"\t\t\t\t"+inquiryBean.getHeartRateNum());
        // 主诉、过程
        tvChiefComplaint.setText(TextUtils.isEmpty(inquiryBean.getChiefComplaint()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getChiefComplaint());
        // historyNew also fills tvPresentIllness further down, and historyPast below fills both
        // tvOtherDisease and tvPastHistory, so these pairs always show the same text.
        tvChiefComplaintProcess.setText(TextUtils.isEmpty(inquiryBean.getHistoryNew()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryNew());
        // 其他病
        tvOtherDisease.setText(TextUtils.isEmpty(inquiryBean.getHistoryPast()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryPast());
        // 其他过往过敏史
        tvOtherAllergicHistory.setText(TextUtils.isEmpty(inquiryBean.getHistoryAllergy()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryAllergy());

        // 患者自述
        tvStateOfIllness.setText(TextUtils.isEmpty(inquiryBean.getStateOfIllness()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getStateOfIllness());
        // 诊断信息
        tvOfflineHospitalDiagnosis.setText(TextUtils.isEmpty(inquiryBean.getOfflineHospitalDiagnosis()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getOfflineHospitalDiagnosis());
        // 过敏史
        String allergicHistoryName = TextUtils.isEmpty(inquiryBean.getAllergicHistoryName()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getAllergicHistoryName();
        // Only the allergy code "9" adds a detail: the description is appended in parentheses
        // after the name, or "--" is used when the description is empty.
        String allergicHistoryCode = inquiryBean.getAllergicHistoryCode();
        if (StringUtils.isNotEmpty(allergicHistoryCode) && allergicHistoryCode.equals("9")) {
            String allergicHistoryDescribe = TextUtils.isEmpty(inquiryBean.getAllergicHistoryDescribe()) ? "--" : "\t\t\t\t" + inquiryBean.getAllergicHistoryDescribe();
            tvAllergicHistory.setText(String.format("%s(%s)", allergicHistoryName, allergicHistoryDescribe));
        } else {
            // This branch shows the name built above, including its "--" fallback.
            tvAllergicHistory.setText(allergicHistoryName);
        }
        // 手术史
        tvSurgeryHistory.setText(TextUtils.isEmpty(inquiryBean.getSurgicalHistory()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getSurgicalHistory());
        // 家族史
        tvFamilyHistory.setText(TextUtils.isEmpty(inquiryBean.getFamilyHistory()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getFamilyHistory());
        // 现病史 既往史 嫖娼史 流行病史
        tvPresentIllness.setText(TextUtils.isEmpty(inquiryBean.getHistoryNew()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryNew());
        tvPastHistory.setText(TextUtils.isEmpty(inquiryBean.getHistoryPast()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryPast());
        tvVisitProstitutes.setText(TextUtils.isEmpty(inquiryBean.getHistoryProstitution()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryProstitution());
        tvEpidemiologicalHistory.setText(TextUtils.isEmpty(inquiryBean.getHistoryEpidemiology()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getHistoryEpidemiology());
        tvMedicationSituation.setText(TextUtils.isEmpty(inquiryBean.getDrugUsage()) ? "\t\t\t\t--" : "\t\t\t\t" + inquiryBean.getDrugUsage());
        // 设置图片 接口返回的图片地址以^分隔，解析为图片集合
        String urls = inquiryBean.getImgUrl();
        List<Photo_Info> list = new ArrayList<>();
        if (StringUtils.isNotEmpty(urls)) {
            String split = "\\^";
            String[] urlStr = urls.split(split);
            for (String url : urlStr) {
                Photo_Info photo_info = new Photo_Info();
                photo_info.setPhotoUrl(url);
                list.add(photo_info);
            }
        }
        // An empty or missing URL string leaves the list empty, which hides the image label; the
        // grid is still rebuilt with no items.
        if (!CollectionUtils.isEmpty(list)) {
            tvUploadImg.setVisibility(View.VISIBLE);
        } else {
            tvUploadImg.setVisibility(View.GONE);
        }
        showImages(list);
        // 隐藏loading
        loadingManager.showContent();
    }

    /**
     * 设置图片
     */
    private void showImages(List<Photo_Info> list) {
        // Builds a vertical grid of four columns. The adapter gets item type 2, the image-list
        // layout, and a 20-unit white divider is added between cells.
        CurGridLayoutManager gridLayoutManager = new CurGridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ImageViewRecycleAdapter imageAdapter = new ImageViewRecycleAdapter(list, null);
        imageAdapter.setData(list);
        /**2. 图片列表类型*/
        imageAdapter.setItemType(2);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF"));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setImageClickListener(new ImageViewRecycleAdapter.ImageClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转图片浏览界面
                List<String> photoList = photoListToUrls(list);
                Bundle bundle = new Bundle();
                bundle.putSerializable("urls", (Serializable) photoList);
                // ShowBigImageActivity receives the URL list under "urls" and the starting index
                // under "pos".
                bundle.putInt("pos", position);
                Intent intent = new Intent(ConsultationDataActivity.this, ShowBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * 图片列表转图片地址列表
     */
    private List<String> photoListToUrls(List<Photo_Info> photoInfos) {
        // A null or empty input gives an empty list. Otherwise the URLs keep the order of the
        // photos, duplicates included.
        List<String> urls = new ArrayList<>();
        if (!CollectionUtils.isEmpty(photoInfos)) {
            for (Photo_Info photo : photoInfos) {
                urls.add(photo.getPhotoUrl());
            }
        }
        return urls;
    }

    /**
     * 没有问诊资料
     */
    @Override
    public void showNoConsultationData() {
        // Replaces the wrapped content with the loading manager's empty view; showContent is not
        // called in this path.
        loadingManager.showEmpty();
    }

    /**
     * 初始化 请求的界面
     */
    private void initLoadingAndRetryManager() {
        // Wraps the zoom container so the manager can swap it with its state views; its retry
        // action is routed to onRetry.
        loadingManager = LoadingLayoutManager.wrap(zoomLayout);
        loadingManager.setRetryListener(view -> onRetry(view));
    }

    /**
     * 重试：重新请求问诊资料
     */
    private void onRetry(View view) {
        // Puts the page back into the loading state first, so the next presenter callback can
        // switch it to content or to empty.
        loadingManager.showLoading();
        mPresenter.searchPatientMedicalRecordInterrogation(orderCode, this);
    }

    /**
     * Sets the 问诊资料 title and makes the left toolbar action close the page.
     */
    private void setToolBar() {
        toolbar.setMainTitle("问诊资料");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Closing the activity is the whole back action; no result is set for the caller.
     */
    private void onBackClick(View v) {
        finish();
    }
}
