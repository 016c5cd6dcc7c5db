/*
 * Renders the timeline of an admin log list, where each entry is an AdminLogBean drawn with one of
 * three layouts. These are a health log with vital signs (plus an orthopaedic variant), a
 * therapeutic guidance entry that may carry a prescription, and a prescription entry. convert
 * first sizes the timeline marker by row position and writes the date, then switches on the layout
 * chosen by the item type resolver. Each layout sets a click listener that opens
 * AdminLogDetailsActivity or PrescriptionDetActivity with extras taken from the bean, plus the
 * doctor code kept as adapter state. The helper methods put bold or bold black spans on label
 * prefixes and set view sizes in dp.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allin.commonadapter.ViewHolder;
import com.allin.commonadapter.recyclerview.MultiItemRecycleViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;
import www.patient.jykj_zxyl.util.UrlUtils;

/**
 * 日常管理详情列表
 */
public class AdminLogRvAdapter extends MultiItemRecycleViewAdapter<MultiItemEntity> {
    /**
     * Not part of the beans: both health-log click handlers read it at click time and pass it to
     * AdminLogDetailsActivity, so the extra is null unless setDoctorCode ran first.
     */
    private String doctorCode;

    public AdminLogRvAdapter(Context context, List<MultiItemEntity> data) {
        // The resolver decides the layout of each item. convert handles only the three layout ids
        // in its switch, and any other layout gets only the timeline marker and the date.
        super(context, data, new LogDetailsItemTypeResolver());
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    @Override
    public void convert(ViewHolder helper, final MultiItemEntity item, int position) {
        // Every item must be an AdminLogBean; any other MultiItemEntity fails this cast with a
        // ClassCastException.
        AdminLogBean bean = (AdminLogBean) item;
        // The first row shows a 13 dp dot with its upper connector hidden, and later rows an 8 dp
        // dot under a visible 25 dp connector. Both branches set size and visibility because
        // holders are recycled between positions.
        if (helper.getAdapterPosition() == 0) {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 23);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.INVISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 13, 13);
        } else {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 25);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.VISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 8, 8);
        }
        helper.setText(R.id.tv_timeline_time, DateUtils2.formatDate(bean.getCreateDate()));
        switch (helper.getLayoutId()) {
            case R.layout.item_health_log:
                //体温
                String readingUnit = "--";
                //脉搏
                String pulse = "--";
                //血压
                String bloodPressure = "--";
                //脸图标
                ImageView ivMood = helper.getView(R.id.iv_mood);

                TextView tvSignPackageName = helper.getView(R.id.tv_sign_package_name);

                //骨科专区的
                TextView painStatus = helper.getView(R.id.tv_pain_status);
                TextView edemaStatus = helper.getView(R.id.tv_edema_status);
                TextView cyanStatus = helper.getView(R.id.tv_cyan_status);
                TextView jointStatus = helper.getView(R.id.tv_joint_status);
                TextView distalPulse = helper.getView(R.id.tv_distal_pulse);//远端脉率
                TextView temperature2 = helper.getView(R.id.tv_temperature_2);//体温
                LinearLayout llInternalMedicine = helper.getView(R.id.ll_internal_medicine);//内科
                LinearLayout llBoneMedicine = helper.getView(R.id.ll_bone_medicine);//骨科
                String templateType = bean.getTemplateType();
                // Template type "50" selects the orthopaedic block and hides the internal medicine
                // block; any other value shows the internal medicine block instead.
                if (StringUtils.isNotEmpty(templateType) && templateType.equals("50")) {//骨科
                    llInternalMedicine.setVisibility(View.GONE);
                    llBoneMedicine.setVisibility(View.VISIBLE);
                    String painType = bean.getLcoalPainCondition();//疼痛，1 没变化；2减轻；3加重
                    if (StringUtils.isNotEmpty(painType)) {
                        // Codes 1 to 3 map to unchanged, eased and worse; any other code sets no
                        // text, so the view keeps what it last showed. The three switches below
                        // use the same mapping.
                        switch (painType) {
                            case "1":
                                painStatus.setText("没变化");
                                break;
                            case "2":
                                painStatus.setText("减轻");
                                break;
                            case "3":
                                painStatus.setText("加重");
                                break;
                        }
                    } else {
                        painStatus.setText("--");
                    }

                    String cyanType = bean.getLocalCyanCondition();//青紫，1 没变化；2减轻；3加重
                    if (StringUtils.isNotEmpty(cyanType)) {
                        switch (cyanType) {
                            case "1":
                                cyanStatus.setText("没变化");
                                break;
                            case "2":
                                cyanStatus.setText("减轻");
                                break;
                            case "3":
                                cyanStatus.setText("加重");
                                break;
                        }
                    } else {
                        cyanStatus.setText("--");
                    }

                    String edemaType = bean.getLcoalSwellingCondition();//水肿;1 没变化;2减轻;3加重
                    if (StringUtils.isNotEmpty(edemaType)) {
                        switch (edemaType) {
                            case "1":
                                edemaStatus.setText("没变化");
                                break;
                            case "2":
                                edemaStatus.setText("减轻");
                                break;
                            case "3":
                                edemaStatus.setText("加重");
                                break;
                        }
                    } else {
                        edemaStatus.setText("--");
                    }

                    String activityCondition = bean.getLocalLimitedActivityCondition();//活动受限;1 没变化；2减轻；3加重
                    if (StringUtils.isNotEmpty(activityCondition)) {
                        switch (activityCondition) {
                            case "1":
                                jointStatus.setText("没变化");
                                break;
                            case "2":
                                jointStatus.setText("减轻");
                                break;
                            case "3":
                                jointStatus.setText("加重");
                                break;
                        }
                    } else {
                        jointStatus.setText("--");
                    }
                    //远端脉率
                    distalPulse.setText(bean.getUpPulseRateNum() == 0 ? "--" : bean.getUpPulseRateNum() + "次/分钟");
                    //体温
                    temperature2.setText(bean.getUpTemperatureNum() == 0 ? "--" : bean.getUpTemperatureNum()+"℃");
                    //问题
                    if (TextUtils.isEmpty(bean.getEnquire())) {
                        // The range 0 to 5 covers the four-character label plus its full-width
                        // colon in "患者提问：", so only the question text stays regular.
                        setBoldSpan(helper.getView(R.id.tv_question_2), 0, 5, "患者提问：--");
                    } else {
                        setBoldSpan(helper.getView(R.id.tv_question_2), 0, 5, "患者提问：" + bean.getEnquire());
                    }

                } else {//内科
                    llInternalMedicine.setVisibility(View.VISIBLE);
                    llBoneMedicine.setVisibility(View.GONE);
                }


                String signPackageName = bean.getSignPackageName();//包名称
                // The name is shown after a leading " | " separator, e.g. "基础包" becomes " | 基础包".
                if (StringUtils.isNotEmpty(signPackageName)) {
                    // With an empty package name the text is cleared.
                    tvSignPackageName.setText(String.format(" | %s", signPackageName));
                } else {
                    tvSignPackageName.setText("");
                }
                String moodType = bean.getMoodType();//心情类型
                if (StringUtils.isNotEmpty(moodType)) {
                    // Mood codes 6600001 to 6600006 each pick one face image. An unknown code sets
                    // no image and leaves the previous one, while an empty code clears the view
                    // with resource 0.
                    switch (moodType) {
                        case "6600001"://开心
                            ivMood.setImageResource(R.mipmap.bg_mood_happy);
                            break;
                        case "6600002"://生气
                            ivMood.setImageResource(R.mipmap.bg_mood_anger);
                            break;
                        case "6600003"://伤心
                            ivMood.setImageResource(R.mipmap.bg_mood_sadness);
                            break;
                        case "6600004"://兴奋
                            ivMood.setImageResource(R.mipmap.bg_mood_excited);
                            break;
                        case "6600005"://烦躁
                            ivMood.setImageResource(R.mipmap.bg_mood_impatience);
                            break;
                        case "6600006"://恐惧
                            ivMood.setImageResource(R.mipmap.bg_mood_fear);
                            break;

                    }
                } else {
                    ivMood.setImageResource(0);
                }

                // Only the high reading decides whether data is missing. High 120 with low 80
                // gives "高压120mmHg 低压80mmHg", high 120 with low 0 prints "低压0mmHg", and high 0
                // gives "--" whatever the low value is.
                if (bean.getUpHighPressureNum() == 0) {
                    bloodPressure = "--";
                } else {
                    bloodPressure = "高压" + bean.getUpHighPressureNum() + "mmHg 低压" + bean.getUpLowPressureNum() + "mmHg";
                }

                // The range 0 to 2 bolds only "血压"; the colon and value stay regular, unlike the
                // question lines, which bold five characters.
                setBoldSpan(helper.getView(R.id.tv_blood_pressure), 0, 2, "血压：" + bloodPressure);

                // Both question views are filled for every health log; which one is seen depends
                // on the block made visible above.
                if (TextUtils.isEmpty(bean.getEnquire())) {
                    setBoldSpan(helper.getView(R.id.tv_question), 0, 5, "患者提问：--");
                } else {
                    setBoldSpan(helper.getView(R.id.tv_question), 0, 5, "患者提问：" + bean.getEnquire());
                }


                if (bean.getUpPulseRateNum() == 0) {
                    pulse = "--";
                } else {
                    pulse = bean.getUpPulseRateNum() + "次/分钟";
                }
                setBoldSpan(helper.getView(R.id.tv_pulse), 0, 2, "脉搏：" + pulse);
                if (bean.getUpTemperatureNum() == 0) {
                    readingUnit = "--";
                } else {
                    readingUnit = bean.getUpTemperatureNum() + "℃";
                }
                setBoldSpan(helper.getView(R.id.tv_temperature), 0, 2, "体温：" + readingUnit);
                // Tapping the row opens the detail screen, and this handler also sends doctorName,
                // which the therapeutic handler leaves out.
                helper.getView(R.id.root).setOnClickListener(v -> openHealthLogDetail(bean, v));
                // Flag 1 shows the recorded values; any other value hides them and shows the
                // no-data text instead.
                if (bean.getFlagPatientHaveData() == 1) {
                    helper.setVisible(R.id.ll_is_or_not_record, true);
                    helper.setVisible(R.id.tv_no_data, false);
                } else {
                    helper.setVisible(R.id.ll_is_or_not_record, false);
                    helper.setVisible(R.id.tv_no_data, true);
                }
                break;
            case R.layout.item_therapeutic_schedule:

                // Same " | " prefix rule as the health log, written inline; an empty package name
                // gives an empty string.
                helper.setText(R.id.tv_contract_packaget, TextUtils.isEmpty(bean.getSignPackageName()) ? "" : " | " + bean.getSignPackageName());
                String doctorName2 = TextUtils.isEmpty(bean.getDoctorName()) ? "--" : bean.getDoctorName();
                // The range 0 to 5 covers the four-character label and the ASCII colon of "签约医生:
                // ", leaving the space and name unstyled; "内容: " below uses 3 for the same reason.
                setBoldColorSpan(helper.getView(R.id.tv_doctor_name), 0, 5, "签约医生: " + doctorName2);
                String expertDoctors = TextUtils.isEmpty(bean.getExpertDoctors()) ? "--" : bean.getExpertDoctors();
                setBoldColorSpan(helper.getView(R.id.tv_specially_invite_doctor), 0, 5, "特聘专家: " + expertDoctors);
                String assistantDoctors = TextUtils.isEmpty(bean.getAssistantDoctors()) ? "--" : bean.getAssistantDoctors();
                setBoldColorSpan(helper.getView(R.id.tv_doctor_assistant), 0, 5, "医护助理: " + assistantDoctors);
                String guidanceContent = TextUtils.isEmpty(bean.getGuidanceContent()) ? "--" : bean.getGuidanceContent();
                setBoldColorSpan(helper.getView(R.id.tv_content), 0, 3, "内容: " + guidanceContent);
                helper.getView(R.id.root).setOnClickListener(v -> openHealthLogDetailBasic(bean, v));
                // Log type 4 adds the prescription block; other types hide it, so a recycled row
                // drops an earlier prescription.
                if (bean.getTimeLogType() == 4) {
                    helper.setVisible(R.id.ll_prescription, true);
                    String drugContent = "--";
                    if (!TextUtils.isEmpty(bean.getDrugContent())) {
                        drugContent = bean.getDrugContent();
                    }
                    setBoldColorSpan(helper.getView(R.id.tv_drug), 0, 3, "药品：" + drugContent);
                    boolean IsVideo;
                    // Whether an image exists is decided by the length of UrlUtils.toSafeString's
                    // result, so only a non-empty result starts a Glide load.
                    String IsVideoUrl = UrlUtils.toSafeString(bean.getPrescribeDefaultImage());
                    IsVideo = IsVideoUrl.length() > 0;
                    if (IsVideo) {
                        Glide.with(mContext)
                                .load(bean.getPrescribeDefaultImage())
                                .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into((ImageView) helper.getView(R.id.iv_preliminary_data));
                    } else {
                        // Clearing cancels any pending load and drops the image that a recycled
                        // row may still hold from an earlier bean.
                        Glide.with(mContext).clear((View) helper.getView(R.id.iv_preliminary_data));
                    }
                    // Tapping the prescription image opens its detail screen with the order code
                    // and the patient's name and code.
                    helper.getView(R.id.iv_preliminary_data).setOnClickListener(v -> openPrescriptionDetailWithPatient(bean, v));
                } else {
                    helper.setVisible(R.id.ll_prescription, false);
                }
                break;
            case R.layout.item_prescription_admin_log:
                helper.setText(R.id.title_content, bean.getPatientName());
                String drugContent = "--";
                if (!TextUtils.isEmpty(bean.getDrugContent())) {
                    drugContent = bean.getDrugContent();
                }
                setBoldColorSpan(helper.getView(R.id.tv_drug), 0, 3, "药品：" + drugContent);
                boolean IsVideo;
                // Same image check as the therapeutic entry; here an empty result starts no load
                // and leaves the view as it is.
                String IsVideoUrl = UrlUtils.toSafeString(bean.getPrescribeDefaultImage());
                IsVideo = IsVideoUrl.length() > 0;
                if (IsVideo) {
                    Glide.with(mContext)
                            .load(bean.getPrescribeDefaultImage())
                            .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into((ImageView) helper.getView(R.id.iv_preliminary_data));
                }
                // The row opens the prescription detail with only the order code, unlike the image
                // tap in the therapeutic layout.
                helper.getView(R.id.root).setOnClickListener(v -> openPrescriptionDetail(bean, v));
                break;
        }

    }

    /**
     * Used by therapeutic entries. It sends the same extras as openHealthLogDetail except
     * doctorName, and String.valueOf turns the log type into a string.
     */
    private void openHealthLogDetailBasic(AdminLogBean bean, View v) {
        Intent intent = new Intent(mContext, AdminLogDetailsActivity.class);
        intent.putExtra("healthLogCode", bean.getCode());
        intent.putExtra("doctorCode", doctorCode);
        intent.putExtra("patientCode", bean.getPatientCode());
        intent.putExtra("patientName", bean.getPatientName());
        intent.putExtra("signCode", bean.getSignCode());
        intent.putExtra("signPackageName", bean.getSignPackageName());
        intent.putExtra("signPackageCode", bean.getSignPackageCode());
        intent.putExtra("timeLogTypes", String.valueOf(bean.getTimeLogType()));
        mContext.startActivity(intent);
    }

    private void openPrescriptionDetailWithPatient(AdminLogBean bean, View v) {
        Intent intent = new Intent(mContext, PrescriptionDetActivity.class);
        intent.putExtra("recordCode", bean.getOrderCode());
        intent.putExtra("patientName", bean.getPatientName());
        intent.putExtra("patientCode", bean.getPatientCode());
        mContext.startActivity(intent);
    }

    /**
     * Sends the log, patient and sign package identifiers plus the adapter's doctorCode;
     * timeLogTypes goes as a string, e.g. type 4 becomes "4".
     */
    private void openHealthLogDetail(AdminLogBean bean, View v) {
        Intent intent = new Intent(mContext, AdminLogDetailsActivity.class);
        intent.putExtra("healthLogCode", bean.getCode());
        intent.putExtra("doctorCode", doctorCode);
        intent.putExtra("doctorName", bean.getDoctorName());
        intent.putExtra("patientCode", bean.getPatientCode());
        intent.putExtra("patientName", bean.getPatientName());
        intent.putExtra("signCode", bean.getSignCode());
        intent.putExtra("signPackageName", bean.getSignPackageName());
        intent.putExtra("signPackageCode", bean.getSignPackageCode());
        intent.putExtra("timeLogTypes", bean.getTimeLogType() + "");
        mContext.startActivity(intent);
    }

    private void openPrescriptionDetail(AdminLogBean bean, View v) {
        Intent intent = new Intent(mContext, PrescriptionDetActivity.class);
        intent.putExtra("recordCode", bean.getOrderCode());
        mContext.startActivity(intent);
    }

    /**
     * end must not exceed the content's length, or setSpan throws an IndexOutOfBoundsException;
     * every caller passes a label at least as long as its end.
     */
    private void setBoldSpan(TextView view, int start, int end, String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Works like setBoldSpan but also paints the range black. A fresh builder is made on each
     * call, and setText replaces the old text, so no span carries over between binds.
     */
    private void setBoldColorSpan(TextView view, int start, int end, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(builder);
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, so the view needs a LinearLayout
     * parent. Width and height are dp values that DensityUtils.dp2px converts to pixels, and the
     * width is a float so that values such as 1.5 can be passed.
     */
    private void setViewSize(View view, float width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dp2px(mContext, width);
        params.height = DensityUtils.dp2px(mContext, height);
        view.setLayoutParams(params);
    }
}
