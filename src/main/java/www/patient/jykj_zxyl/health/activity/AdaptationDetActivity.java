/*
 * Shows the details of one recorded health measurement and lets the user delete it or open it for
 * editing. initData reads the measurement type, condition code, user code and an optional
 * bound-device bean from the launching Intent. onResume sends those values to the presenter
 * through getDet. The loaded detail arrives in showDetail, which stores it and fills the layout
 * through showDetData, one branch per type. The commit button opens OperDialog: its confirm path
 * sends the same parameters to delDet, and its action path starts AdaptationInputActivity with the
 * stored detail so the record can be edited.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.TextViewHelper;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.wdzs.ProvideBasicsImg;
import www.patient.jykj_zxyl.health.adapter.ImageShowAdapter;
import www.patient.jykj_zxyl.health.bean.HealthDetBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.contract.AdaptationDetContract;
import www.patient.jykj_zxyl.health.contract.AdaptationDetPresenter;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.util.PhotoDialog;

public class AdaptationDetActivity extends AbstractMvpBaseActivity<AdaptationDetContract.View2, AdaptationDetPresenter> implements AdaptationDetContract.View2 {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.lin_top_0)
    LinearLayout linTop0;
    @BindView(R.id.lin_type_7)
    LinearLayout linType7;
    @BindView(R.id.li_type_6)
    LinearLayout linType6;
    @BindView(R.id.lin_period)
    LinearLayout linPeriod;
    @BindView(R.id.lin_blood_pressure)
    LinearLayout linBloodPressure;
    @BindView(R.id.lin_blood_sugar)
    LinearLayout linBloodSugar;
    @BindView(R.id.lin_remark_type)
    LinearLayout linRemark;
    @BindView(R.id.lin_list)
    LinearLayout linList;
    @BindView(R.id.lin_blood_niao)
    LinearLayout linNiao;
    @BindView(R.id.tv_type_0)
    TextView tvHighPress;
    @BindView(R.id.tv_type_1)
    TextView tvLowPress;
    @BindView(R.id.tv_type_6)
    TextView tvTypeNomal;
    @BindView(R.id.rv_img)
    RecyclerView myRecycleview;
    @BindView(R.id.tv_type_6_msg)
    TextView tvTypeMsg;
    @BindView(R.id.tv_type_7_msg)
    TextView tvType7Msg;
    @BindView(R.id.tv_bmi_msg)
    TextView tvBmiMsg;
    @BindView(R.id.tv_top_0)
    TextView tvTop0;
    @BindView(R.id.tv_voice_msg)
    TextView tvUintTop;
    @BindView(R.id.tv_intelligent)
    TextView tvValue;
    @BindView(R.id.tv_source_line)
    TextView tvSourceLine;
    @BindView(R.id.tv_type_7)
    TextView tvNomal;
    @BindView(R.id.tv_type_11)
    TextView tvNiaoLeave;
    @BindView(R.id.tv_type_4)
    TextView tvPer;
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remark)
    TextView tvRemark;
    @BindView(R.id.tv_input_type)
    TextView tvInputType;
    /**
     * Null until showDetail runs. showDetData's image branches read the image URLs from this
     * field, and the edit screen receives it.
     */
    private HealthDetBean detBean;
    /**
     * Set only when the launching Intent carries "devData", and passed on to the edit screen only
     * when non-null.
     */
    private HealthNewBean.BindingPeripheralBean devBean;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    /**
     * Comes from the "type" extra and defaults to 0 when absent. It picks the branch in
     * showDetData and is sent as "linkType". A value with no matching case leaves every
     * type-specific view as the layout defines it.
     */
    private int detType;//种类
    /**
     * Identifies the record on the server side. buildParams sends it for both fetch and delete,
     * and it goes to the edit screen under the key "code".
     */
    private String conditionCode;
    private String userCode;
    /**
     * Read in initView and used only to forward the "msg" extra unchanged to the edit screen.
     */
    private String msg;
    /**
     * Forwarded unchanged to the edit screen as "flagIntelligentVoice".
     */
    private String intelligentVoiceFlag;
    @BindView(R.id.top_dev)
    RelativeLayout tvTopDev;
    @BindView(R.id.li_type_11)
    LinearLayout imageEmptylin;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.tv_type_time)
    TextView tvTypeTime;
    @BindView(R.id.tv_type_date)
    TextView tvTypeDate;
    ///////////////指标详情/////////////////////////
    private OperDialog operDialog;
    @BindView(R.id.lin_sleep)
    LinearLayout linSleep;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.tv_sleep_quality)
    TextView tvSleepQuality;
    @BindView(R.id.lin_movement_input)
    LinearLayout linMovement;
    @BindView(R.id.lin_body)
    LinearLayout linBody;
    @BindView(R.id.li_time)
    LinearLayout linTime;
    @BindView(R.id.empty_time)
    TextView emptyTime;
    @BindView(R.id.lin_data)
    LinearLayout linData;
    @BindView(R.id.tv_movement_time_choose)
    TextView tvMovement;
    @BindView(R.id.tv_body_choose)
    TextView tvBody;
    @BindView(R.id.tv_movement_choose)
    TextView tvMomenetChoose;
    @BindView(R.id.lin_movement_dur)
    LinearLayout linMovementDur;
    @BindView(R.id.tv_metabolism)
    TextView tvMetabolism;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.lin_weight_input)
    LinearLayout linWeight;
    @BindView(R.id.tv_weight_choose)
    TextView tvWeight;
    @BindView(R.id.tv_height_choose)
    TextView tvHeight;
    @BindView(R.id.lin_fat_rate)
    LinearLayout linFatRate;
    @BindView(R.id.tv_empty_fat)
    TextView tvEmtyFat;
    @BindView(R.id.tv_fat_rate_choose)
    TextView tvFat;
    @BindView(R.id.li_low_lipoprotein_cholesterol_root)
    LinearLayout llLowLipoproteinCholesterolRoot;
    @BindView(R.id.tv_low_lipoprotein_cholesterol_value)
    TextView tvLowLipoproteinCholesterolValue;
    @BindView(R.id.li_high_lipoprotein_cholesterol_root)
    LinearLayout llHighLipoproteinCholesterolRoot;
    @BindView(R.id.tv_high_lipoprotein_cholesterol_value)
    TextView tvHighLipoproteinCholesterolValue;
    @BindView(R.id.li_triglycerides_root)
    LinearLayout llTriglyCeridesRoot;
    @BindView(R.id.tv_triglycerides_value)
    TextView tvTriglyCeridesValue;
    @BindView(R.id.llConsumeRoot)
    LinearLayout llConsumeRoot;
    @BindView(R.id.tvConsumeRoot)
    TextView tvConsumeRoot;
    @BindView(R.id.ll_device_type)
    LinearLayout llDeviceType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_adaotation_det;
    }

    @Override
    protected void initData() {
        super.initData();
        // getIntExtra returns 0 when "type" is missing. That value matches no case in showDetData.
        detType = getIntent().getIntExtra("type", 0);
        conditionCode = getIntent().getStringExtra("conditionCode");
        intelligentVoiceFlag = getIntent().getStringExtra("flagIntelligentVoice");
        userCode = getIntent().getStringExtra("userCode");
        // The hasExtra guard keeps devBean null when no device was passed, which is the null check
        // onAction relies on.
        if (getIntent().hasExtra("devData")) {
            devBean = (HealthNewBean.BindingPeripheralBean) getIntent().getSerializableExtra("devData");
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Read here, not in initData, and only needed later when the edit screen is launched.
        msg = getIntent().getStringExtra("msg");
        toolbar.setMainTitle("记录详情");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(true);
        // Each tap builds a new MoreMenuPopup bound to this activity and drops it under the search
        // image button.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreMenuPopup menuPopup = new MoreMenuPopup(AdaptationDetActivity.this);
                menuPopup.setActivity(AdaptationDetActivity.this);
                if (!menuPopup.isShowing()) {
                    menuPopup.showAsDropDown(imageButtonE, 0, 0);
                }
            }
        });
        // Together with the helper call below, this lets a long remark scroll inside its own
        // TextView instead of growing the row.
        tvRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextViewHelper.enableInnerScroll(tvRemark);
    }


    @OnClick(R.id.tv_commit)
    public void onClick(View view) {
        // The annotation binds only tv_commit, so this id check always passes for taps delivered
        // by ButterKnife.
        if (view.getId() == R.id.tv_commit) {
            showOperDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not just once. Coming back from the edit screen
        // therefore reloads the record and shows the updated values.
        mPresenter.getDet(buildParams());
    }

    /**
     * Builds the single request body used for both getDet and delDet, so a fetched record and a
     * deleted record are always addressed by the same linkType, conditionCode and userCode. Extras
     * missing from the Intent go into the map as null (or 0 for the type).
     */
    private RequestBody buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("linkType", detType);
        map.put("conditionCode", conditionCode);
        map.put("userCode", userCode);
        return RequestBodyUtils.toRequestBody(map);
    }

    @Override
    public void showDetail(HealthDetBean detail) {
        // The bean must be stored before showDetData runs, because initImageList reads detBean
        // rather than the parameter.
        this.detBean = detail;
        showDetData(detail);
    }

    /**
     * Called only when the image URL is non-empty. Each call installs a fresh horizontal layout
     * manager and adapter, replacing any previous ones. Tapping an item opens the full-screen
     * viewer at that position.
     */
    private void initImageList() {
        ArrayList<String> imgList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleview.setLayoutManager(linearLayoutManager);
        String listPs = detBean.getImgUrl();
        // several image urls are joined with '^'
        if (listPs.contains("^")) {
            // The caret is escaped because split takes a regular expression, where an unescaped
            // "^" is an anchor. For example, "a.jpg^b.jpg" gives two items, "a.jpg" then "b.jpg".
            imgList.addAll(Arrays.asList(listPs.split("\\^")));
        } else imgList.add(listPs);
        ImageShowAdapter showAdapter = new ImageShowAdapter(R.layout.item_image_list, imgList, this);
        myRecycleview.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passing the tapped position lets the viewer open on the image the user touched,
                // within the same captured list.
                showPhotoDialog(position, imgList);
            }
        });
    }

    /**
     * Wraps each URL in a ProvideBasicsImg, keeping the list order, because that is the form
     * PhotoDialog.setup takes. An empty list gives an empty result.
     */
    public static List<ProvideBasicsImg> toProvideImgs(List<String> urls) {
        List<ProvideBasicsImg> basicsImgs = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ProvideBasicsImg basicsImg = new ProvideBasicsImg();
            basicsImg.setImgUrl(urls.get(i));
            basicsImgs.add(basicsImg);
        }
        return basicsImgs;
    }

    /**
     * Builds a new PhotoDialog with the PhotoDialog style on every tap. It passes null as the
     * second setup argument and opens the viewer at index p.
     */
    private void showPhotoDialog(int p, ArrayList<String> urls) {
        PhotoDialog photoView = new PhotoDialog(this, R.style.PhotoDialog);
        photoView.setup(this, null, toProvideImgs(urls), p);
        photoView.show();

    }

    /**
     * Types handled are 1 blood pressure, 3 pulse, 4 blood sugar, 5 cholesterol, 6 urine sugar, 9
     * sleep, 10 temperature, 11 weight and body fat, and 12 exercise. Each branch changes only the
     * views it names; every other view keeps the visibility set in the layout. tvValue is the
     * large headline number and tvUintTop is the caption under it, which some branches fill with
     * abnormal text instead of a unit.
     */
    private void showDetData(HealthDetBean bean) {
        switch (detType) {
            case 1:// 血压
                tvTypeMsg.setText("血压");
                linBloodPressure.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.GONE);
                linTop0.setVisibility(View.VISIBLE);
                llDeviceType.setVisibility(View.VISIBLE);
                tvTopDev.setVisibility(View.VISIBLE);
                // For a 120/80 reading, the rows show "120mmHg" and "80mmHg", tvValue shows "120",
                // tvTop0 shows "80", and the caption reads "高压" (high pressure).
                tvHighPress.setText(bean.getHighPressureNum() + "mmHg");
                tvLowPress.setText(bean.getLowPressureNum() + "mmHg");
                tvValue.setText(bean.getHighPressureNum());
                tvTop0.setText(bean.getLowPressureNum());
                tvBmiMsg.setVisibility(View.VISIBLE);
                tvBmiMsg.setText("高压");
                tvUintTop.setText("mm/Hg");
                tvDeviceType.setText(bean.getCollectDeviceTypeName());
                break;
            case 3: //脉搏
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.GONE);
                linType7.setVisibility(View.VISIBLE);
                tvType7Msg.setText("脉搏");
                String shuzhi = bean.getPulseRateNum();
                tvValue.setText(shuzhi);
                // The same pulse string feeds both the headline and the detail row, the row with a
                // "次/分钟" (beats per minute) suffix.
                tvNomal.setText(shuzhi + "次/分钟");
                tvUintTop.setText("次/分钟");
                break;
            case 4:
                tvTypeMsg.setText("血糖");

                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.VISIBLE);
                llDeviceType.setVisibility(View.VISIBLE);
                tvPer.setText(bean.getRecordTimeTypeName());
                String shuzhiSugar = bean.getBloodGlucoseNum();
                tvTypeNomal.setText(String.format("%s%s", shuzhiSugar, "mmol/L"));
                tvValue.setText(shuzhiSugar);
                tvUintTop.setText("mmol/L");
                // The image list and the "no image" row are mutually exclusive. Exactly one of
                // them is made visible, depending on whether an image URL came back.
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    linList.setVisibility(View.VISIBLE);
                    imageEmptylin.setVisibility(View.GONE);
                    initImageList();
                } else {
                    linList.setVisibility(View.GONE);
                    imageEmptylin.setVisibility(View.VISIBLE);
                }
                tvDeviceType.setText(bean.getCollectDeviceTypeName());

                break;
            case 5:
                tvTypeMsg.setText("总胆固醇");
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.VISIBLE);
                llTriglyCeridesRoot.setVisibility(View.VISIBLE);
                llHighLipoproteinCholesterolRoot.setVisibility(View.VISIBLE);
                llLowLipoproteinCholesterolRoot.setVisibility(View.VISIBLE);
                tvPer.setText(bean.getRecordTimeTypeName());

                String triglycerides = bean.getTriglycerides();//三酰甘油
                String highLipoproteinCholesterol = bean.getHighLipoproteinCholesterol();//高密度脂蛋白
                String lowLipoproteinCholesterol = bean.getLowLipoproteinCholesterol();//低密度脂蛋白胆固醇
                String totalCholesterol = bean.getTotalCholesterol();//总胆固醇
                tvTypeNomal.setText(String.format("%s%s", totalCholesterol, "mmol/L"));
                // Each lipid sub-value falls back to "--" when empty. For example, an empty
                // triglycerides value renders as "--mmol/L" instead of just the unit.
                tvTriglyCeridesValue.setText(String.format("%s%s", !StringUtils.isNotEmpty(triglycerides) ? "--" : triglycerides, "mmol/L"));
                tvHighLipoproteinCholesterolValue.setText(String.format("%s%s", !StringUtils.isNotEmpty(highLipoproteinCholesterol) ? "--" : highLipoproteinCholesterol, "mmol/L"));
                tvLowLipoproteinCholesterolValue.setText(String.format("%s%s", !StringUtils.isNotEmpty(lowLipoproteinCholesterol) ? "--" : lowLipoproteinCholesterol, "mmol/L"));
                tvValue.setText(totalCholesterol);
                tvUintTop.setText("mmol/L");
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    linList.setVisibility(View.VISIBLE);
                    imageEmptylin.setVisibility(View.GONE);
                    initImageList();
                } else {
                    linList.setVisibility(View.GONE);
                    imageEmptylin.setVisibility(View.VISIBLE);
                }

                break;
            case 6:
                tvTypeMsg.setText("尿糖");
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.VISIBLE);
                String quantity = bean.getGlycosuriaNum();
                tvTypeNomal.setText(quantity + "mg/dl");
                // For urine sugar the headline shows the level name rather than the number, and
                // the caption is replaced by "糖尿病等级" (diabetes level).
                tvUintTop.setText("糖尿病等级");
                tvPer.setText(bean.getRecordTimeTypeName());
                linNiao.setVisibility(View.VISIBLE);
                tvNiaoLeave.setText(bean.getGlycosuriaLevelName());
                // The numeric row is hidden only when the number is null; an empty string keeps it
                // visible.
                linType6.setVisibility(bean.getGlycosuriaNum() == null ? View.GONE : View.VISIBLE);
                tvValue.setText(bean.getGlycosuriaLevelName());
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    linList.setVisibility(View.VISIBLE);
                    // The empty-image row is reset to GONE when images exist, as in cases 4 and 5.
                    imageEmptylin.setVisibility(View.GONE);
                    initImageList();
                } else {
                    linList.setVisibility(View.GONE);
                    imageEmptylin.setVisibility(View.VISIBLE);
                }
                break;
            // Sleep relabels the time rows and fills tvDate and tvTime from its own start date and
            // time. That is why the shared date block below skips type 9.
            case 9:
                linType6.setVisibility(View.GONE);
                linSleep.setVisibility(View.VISIBLE);
                linTime.setVisibility(View.GONE);
                tvTypeTime.setText("开始时间");
                tvTypeDate.setText("记录日期");
                linBloodSugar.setVisibility(View.GONE);


                String sleepTime = bean.getSleepTime();
                String abnoman = bean.getAbnormalText();
                tvValue.setText(sleepTime);
                tvUintTop.setText(abnoman);
                tvDate.setText(bean.getSleepStartDate());
                tvTime.setText(bean.getSleepStartTime());
                tvSleepTime.setText(bean.getSleepTime());
                tvSleepQuality.setText(bean.getSleepTypeSecondName());
                break;
            case 10:
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.GONE);
                linType7.setVisibility(View.VISIBLE);
                tvType7Msg.setText("体温");
                String tiwen = bean.getTemperatureNum();
                String abnormalText = bean.getAbnormalText();
                tvValue.setText(tiwen + "℃");
                tvUintTop.setText(abnormalText);
                tvNomal.setText(tiwen + "℃");
                break;
            case 11:
                linWeight.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.GONE);
                tvBmiMsg.setVisibility(View.VISIBLE);
                tvWeight.setText(bean.getWeightNum() + "Kg");
                tvHeight.setText(bean.getHeightNum() + "cm");

                // The fat-rate row and its companion view are hidden when the rate is null. In
                // that case tvFat is still set, to "null%", inside the hidden row.
                linFatRate.setVisibility(bean.getBodyFatRate() == null ? View.GONE : View.VISIBLE);
                tvEmtyFat.setVisibility(bean.getBodyFatRate() == null ? View.GONE : View.VISIBLE);
                tvFat.setText(bean.getBodyFatRate() + "%");
                String fatRate = bean.getBodyFatRate();
                String weightAbnormalText = bean.getAbnormalText();
                tvValue.setText(fatRate);
                tvUintTop.setText(weightAbnormalText);
                break;

            // The exercise headline shows the MET value with the caption "千步当量" (thousand-step
            // equivalent). tvBmiMsg gets the text "MET" but stays hidden.
            case 12:
                emptyTime.setVisibility(View.GONE);
                linMovement.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.GONE);
                tvBmiMsg.setText("MET");
                tvBmiMsg.setVisibility(View.GONE);
                String metValue = bean.getMontionMetValue();
                String mAbnoman = bean.getAbnormalText();
                linTime.setVisibility(View.GONE);
                linBody.setVisibility(View.GONE);
                tvValue.setText(metValue);
                tvUintTop.setText("千步当量");
                linData.setVisibility(View.VISIBLE);
                tvMomenetChoose.setText(bean.getMotionTypeName());
                // The branch compares against the motion type name just placed in the view. The
                // type "其他" (other) hides the duration and data rows and shows the kcal row; every
                // other type does the reverse.
                if (tvMomenetChoose.getText().toString().equals("其他")) {
                    linMovementDur.setVisibility(View.GONE);
                    linData.setVisibility(View.GONE);
                    llConsumeRoot.setVisibility(View.VISIBLE);
                } else {
                    linMovementDur.setVisibility(View.VISIBLE);
                    linData.setVisibility(View.VISIBLE);
                    llConsumeRoot.setVisibility(View.GONE);
                }
                tvConsumeRoot.setText(bean.getMotionTypeKcalValue() + "Kcal");
                tvMovement.setText(bean.getMontionTime() + "分钟");
                tvBody.setText(bean.getWeightNum() + "kg");
                // For example, type "Running", time 30 and kcal 200 produce
                // "Running30分钟,消耗约200大卡".
                tvEnergy.setText(String.format("%s%s分钟,消耗约%s大卡", bean.getMotionTypeName(), bean.getMontionTime(), bean.getMotionTypeKcalValue()));
                tvMetabolism.setText(String.format("相当于%s千步当量", bean.getMontionMetValue()));
                break;
        }
        // Every type except sleep uses the generic record date and time; sleep already filled
        // these two views in its branch.
        if (detType != 9) {
            tvDate.setText(bean.getRecordDate());
            tvTime.setText(bean.getRecordTime());
        }
        // The remark row and the source line are shown together, only when the remark is
        // non-empty. TextUtils.isEmpty also covers null.
        linRemark.setVisibility((bean.getRemark() == null || TextUtils.isEmpty(bean.getRemark())) ? View.GONE : View.VISIBLE);
        tvRemark.setText(bean.getRemark());
        tvSourceLine.setVisibility((bean.getRemark() != null && !TextUtils.isEmpty(bean.getRemark())) ? View.VISIBLE : View.GONE);
        // Record type 0 shows "未分类" (unclassified), 1 "手动输入" (manual entry) and 2 "设备采集" (device
        // collected). Any other value leaves the label unchanged.
        switch (bean.getRecordType()) {
            case 0:
                tvInputType.setText("未分类");
                break;
            case 1:
                tvInputType.setText("手动输入");
                break;
            case 2:
                tvInputType.setText("设备采集");
                break;
        }
    }

    @Override
    public void showErrorMessage(String text) {
        // Presenter errors are shown as a toast.
        ToastUtils2.showToast(text);
    }

    /**
     * Intentionally empty, so no loading indicator appears while the detail or delete request
     * runs.
     */
    @Override
    public void showLoading(int resId) {

    }

    /**
     * After a successful delete the screen closes, since the record it shows no longer exists.
     */
    @Override
    public void onDeleteSuccess() {
        ToastUtils2.showToast("删除成功");
        finish();
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * The listener is set again on each call, so the callbacks always use the current detBean and
     * parameters. Cancel does nothing.
     */
    private void showOperDialog() {
        if (operDialog == null) {
            operDialog = new OperDialog(this);
        }
        operDialog.show();
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onConfirm() {
                // Deletion reuses buildParams, so it targets exactly the record that onResume
                // fetched.
                mPresenter.delDet(buildParams());
            }

            @Override
            public void onAction() {
                // Opens the input screen in update mode with "operating" set to "updata", carrying
                // the loaded bean, the type and the forwarded extras. detBean is whatever
                // showDetail last stored, or null if no detail has arrived.
                Intent intent = new Intent(AdaptationDetActivity.this, AdaptationInputActivity.class);
                intent.putExtra("detbean", detBean);
                intent.putExtra("type", detType);
                intent.putExtra("msg", msg);
                intent.putExtra("flagIntelligentVoice", intelligentVoiceFlag);
                intent.putExtra("operating", "updata");
                intent.putExtra("code", conditionCode);
                if (devBean != null)
                    intent.putExtra("devData", devBean);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Returns true, turning on the base activity's font-size setting for this screen.
     */
    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }
}
