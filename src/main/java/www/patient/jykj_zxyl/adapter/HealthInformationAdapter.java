/*
 * Shows a patient's health records as a timeline in a RecyclerView, one card per
 * HealthInformationBean. Pages arrive through updateData, and page 1 first puts a header
 * placeholder at index 0. getItemViewType turns each bean's numeric subType, plus recordType for
 * subType 14, into an ItemType ordinal, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then styles the timeline rail by position, fills the card by subType and sets a
 * click that opens a detail screen. Both switches read the same subType, so the holder casts in
 * onBindViewHolder hold only while the two mappings agree.
 */
package www.patient.jykj_zxyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.jyzl.PastMedicalActivity;
import www.patient.jykj_zxyl.activity.home.myself.JDDAActivity;
import www.patient.jykj_zxyl.activity.home.myself.JDDAJBJKXXActivity;
import www.patient.jykj_zxyl.activity.home.myself.activity.PersonHistoryActivity;
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity;
import www.patient.jykj_zxyl.base.base_bean.HealthInformationBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.activity.EgcExectionDetialLitActivity;
import www.patient.jykj_zxyl.health.activity.HealthNewActivity;
import www.patient.jykj_zxyl.health.activity.HealthWebActivity;
import www.patient.jykj_zxyl.health.activity.HistoryMoodActivity;
import www.patient.jykj_zxyl.health.activity.UnHealthyDetActivity;
import www.patient.jykj_zxyl.myappointment.activity.BasicHealthActivity;
import www.patient.jykj_zxyl.util.UrlUtils;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * Holders are recycled between rows, so each bind has to set every view it changes, such as
 * visibility, text and background. Otherwise a value left from an earlier row stays on screen. The
 * only row data kept is healthInfoList.
 */
public class HealthInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TakeMedicineAdapter takeMedicineAdapter;
    private SleepConditionAdapter sleepConditionAdapter, twoSleepConditionAdapter;
    /**
     * Scratch list of image entries for the report cards (subTypes 14 with recordType "1", 15, 16,
     * 17 and 19). Each of those binds clears it, refills it from the bean's '^'-separated string
     * and hands it to that row's ReportBasicAdapter.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Replaced by a new ReportBasicAdapter on every bind of a report card. Each nested image
     * RecyclerView gets its own instance, and this field only refers to the most recently bound
     * one.
     */
    private ReportBasicAdapter reportAdapter;
    /**
     * Backing list for every callback, indexed by adapter position. After a page-1 load, index 0
     * holds the placeholder bean with subType "0", and server records start at index 1.
     */
    private List<HealthInformationBean> healthInfoList = new ArrayList<>();
    /**
     * Used to inflate layouts, resolve colors and start every detail screen. The intents set no
     * FLAG_ACTIVITY_NEW_TASK, and Android accepts that from an Activity context.
     */
    private Context context;

    /**
     * Only ordinal() values are used as RecyclerView view types, on both the creating side and the
     * returning side. Reordering the constants changes the numbers but keeps the two sides
     * consistent, because neither side stores them.
     */
    public enum ItemType {
        ITEM_ADD, ITEM_MOOD, ITEM_HEALTH_BASIC_INFORMATION, ITEM_RECORD_LABEL, ITEM_BLOOD_PRESSURE_PULSE, ITEM_TAKE_MEDICINE, ITEM_ELECTROCARDIOGRAM_DATA, ITEM_SLEEP_CONDITION, ITEM_FOOD, ITEM_BONE
    }

    public HealthInformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * A pageNum of 1 replaces the whole list. Any other value appends to it. For example, page 1
     * with 10 beans gives 11 items (placeholder plus 10), and page 2 with 10 more gives 21. The
     * data list is added as given, without duplicate checks.
     */
    public void updateData(int pageNum, List<HealthInformationBean> data) {
        if (pageNum == 1) {
            healthInfoList.clear();
            // The placeholder goes in before the page data so that it sits at position 0, where
            // onBindViewHolder draws the header with its two entry buttons.
            addPlaceholderItem();
        }
        healthInfoList.addAll(data);
        // A full refresh rebinds every visible row. That refresh also renews the position captured
        // by each click listener, so listeners always match the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder row whenever page 1 has been loaded.
        return healthInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A subType of null or a non-numeric subType makes Integer.parseInt throw
        // NumberFormatException. Only the values listed below pick a specific card type.
        switch (Integer.parseInt(healthInfoList.get(position).getSubType())) {
            case 0:
                return ItemType.ITEM_ADD.ordinal();
            case 1:
                return ItemType.ITEM_MOOD.ordinal();
            case 2://血压
            case 3://脉搏
            case 5://血脂
            case 6://体重
            case 7://运动
            case 8://饮食
            case 9://不健康习惯
            case 10://睡眠
            case 11://血糖
            case 12://尿糖
            case 13://体温
            case 21://血氧饱和度
            case 22://尿酸
                // Thirteen subTypes share the one measurement layout. onBindViewHolder then sets
                // its titles, labels and visible lines per subType.
                return ItemType.ITEM_BLOOD_PRESSURE_PULSE.ordinal();
            case 4://用药
                return ItemType.ITEM_TAKE_MEDICINE.ordinal();
            case 14://心电图
                // For the same subType, recordType "1" gives a report card with an image strip.
                // Any other recordType gives the ECG-statistics card. onBindViewHolder tests
                // recordType the same way, so the cast there matches.
                if ("1".equals(healthInfoList.get(position).getRecordType())) {
                    return ItemType.ITEM_HEALTH_BASIC_INFORMATION.ordinal();
                } else {
                    return ItemType.ITEM_ELECTROCARDIOGRAM_DATA.ordinal();
                }
            case 15:
            case 16:
            case 17:
            case 19:
                // Kidney, other tests, archive and past history all use the report-image layout.
                return ItemType.ITEM_HEALTH_BASIC_INFORMATION.ordinal();
            case 23:
                return ItemType.ITEM_BONE.ordinal();
        }
        // Unlisted values such as 18 or 20, and 0 itself, get the plain timeline layout.
        // onBindViewHolder has no case for 18 or 20, so those rows show only the rail.
        return ItemType.ITEM_ADD.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every holder class extends TimelineViewHolder, so the cast to TimelineViewHolder works
        // at any position whatever the view type. Position 0 is the header: the top line, the
        // indicator and the bottom line are all hidden, and the buttons are wired.
        if (position == 0) {
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            timelineViewHolder.tvLineTop.setVisibility(View.GONE);
            timelineViewHolder.ivIndicator.setVisibility(View.GONE);
            timelineViewHolder.tvLineDown.setVisibility(View.GONE);
            setItemSize(timelineViewHolder.tvLineTop, 1.5f, 23);
            timelineViewHolder.tvLineTop.setVisibility(View.GONE);
            setItemSize(timelineViewHolder.ivIndicator, 13, 13);
            // The header's two buttons open the new-report screen and the personal archive screen.
            // Neither passes extras.
            timelineViewHolder.llWantToReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HealthNewActivity.class);
                    context.startActivity(intent);
                }
            });
            timelineViewHolder.llMyAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JDDAActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (position == 1) {
            // Position 1, the first real record, keeps space for the top line but leaves it
            // invisible. The rail therefore starts at this row's 13×13 indicator rather than above
            // it.
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            setItemSize(timelineViewHolder.tvLineTop, 1.5f, 23);
            timelineViewHolder.tvLineTop.setVisibility(View.INVISIBLE);
            setItemSize(timelineViewHolder.ivIndicator, 13, 13);
        } else {
            // From position 2 on, rows use a longer visible top line and a smaller 8×8 indicator,
            // so the rail appears to join the entries.
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            setItemSize(timelineViewHolder.tvLineTop, 1.5f, 25);
            timelineViewHolder.tvLineTop.setVisibility(View.VISIBLE);
            setItemSize(timelineViewHolder.ivIndicator, 8, 8);
            // tvTimelineTime and each card holder's tvRecordTime look up the same
            // R.id.tv_timeline_time. The per-case setText on tvRecordTime below writes this same
            // view again.
            timelineViewHolder.tvTimelineTime.setText(healthInfoList.get(position).getCreateDate());

        }
        // Diet hides tvBloodResult, so it is shown again for every row bound on this holder type.
        if (holder instanceof BloodPressurePulseViewHolder) {
            ((BloodPressurePulseViewHolder) holder).tvBloodResult.setVisibility(View.VISIBLE);
        }
        // The subType is parsed again here. Each case casts to the holder that getItemViewType
        // chose for that subType, so a change to one switch must be made in the other as well.
        switch (Integer.parseInt(healthInfoList.get(position).getSubType())) {
            case 0://添加项
                break;
            case 1://心理
                // Mood card: record time, patient name, a "心情：" label, the lifestyle text from
                // getName and a mood icon. Tapping the card opens the mood history for this
                // patient.
                MoodViewHolder moodViewHolder = (MoodViewHolder) holder;
                moodViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                moodViewHolder.tvTitleType.setText("心理健康情况");
                moodViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                // Each end index equals the length of the label before the data. "心情：" has 3
                // characters and "生活方式：" has 5, so only the labels are bold.
                setBoldSpan(moodViewHolder.tvBloodTitle, 0, 3, "心情：");
                setBoldSpan(moodViewHolder.tvBloodResult, 0, 5, "生活方式：" + healthInfoList.get(position).getName());
                // An unknown or empty mood code leaves the ImageView as it was, which on a
                // recycled holder is the previous row's icon.
                setMoodImage(moodViewHolder.ivBoldType, healthInfoList.get(position).getMoodType());
                moodViewHolder.llContentRoot.setOnClickListener(v -> openMoodRecord(position, v));
                break;
            case 2://血压
                // Blood pressure card. The value comes from getCore and is joined to the label
                // with string concatenation, so a null core shows as the text "null".
                BloodPressurePulseViewHolder bloodPressureViewHolder = (BloodPressurePulseViewHolder) holder;
                bloodPressureViewHolder.tvTitleType.setText("血压");
                bloodPressureViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                bloodPressureViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(bloodPressureViewHolder.tvBloodTitle, 0, 3, "血压：" + healthInfoList.get(position).getCore());
                setBoldSpan(bloodPressureViewHolder.tvBloodResult, 0, 5, "测量结果：");
                // The result text and its colors come from getAbnormalText and getFlagAbnormal
                // through setResultTextStyle: "0" and "-1" have their own styles, and every other
                // value shares one fallback style.
                setResultTextStyle(bloodPressureViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                // Only blood sugar and urine sugar show the time-period line. Every other
                // measurement case hides it, because a recycled holder may still show the line
                // from one of those rows.
                bloodPressureViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                // The listener reads healthInfoList.get(position) when tapped, using the position
                // captured at bind time. This matches the list because updateData always triggers
                // a full rebind.
                bloodPressureViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        // The detail page address is the bean's link with the object value
                        // appended as a query. For example, link "L" and object value "42" give
                        // "L?code=42".
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 3://脉搏
                // Pulse card. It follows the blood-pressure steps exactly, with "脉搏：" as the label
                // and the same web detail click.
                BloodPressurePulseViewHolder pulseViewHolder = (BloodPressurePulseViewHolder) holder;
                pulseViewHolder.tvTitleType.setText("脉搏");
                pulseViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                pulseViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(pulseViewHolder.tvBloodTitle, 0, 3, "脉搏：" + healthInfoList.get(position).getCore());
                setBoldSpan(pulseViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(pulseViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                pulseViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                pulseViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 4://用药
                // Medication card, on its own layout. It shows the patient name, the record time,
                // the first medicine and an optional abnormal badge.
                TakeMedicineViewHolder takeMedicineViewHolder = (TakeMedicineViewHolder) holder;
                takeMedicineViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                takeMedicineViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                // Only the first entry of takeMedicineList is shown. The three medicine fields are
                // written only when CollectionUtils.isEmpty returns false for the list; otherwise they are
                // emptied.
                if (!CollectionUtils.isEmpty(healthInfoList.get(position).getTakeMedicineList())) {
                    takeMedicineViewHolder.tvMedicineName.setText(healthInfoList.get(position).getTakeMedicineList().get(0).getDrugName());
                    // The frequency is plain concatenation, so a use number of "2" and a unit of
                    // "片" show as "2片/天".
                    takeMedicineViewHolder.tvMedicineFrequency.setText(healthInfoList.get(position).getTakeMedicineList().get(0).getUseNum() + healthInfoList.get(position).getTakeMedicineList().get(0).getUseUnit() + "/天");
                    takeMedicineViewHolder.tvMedicineTime.setText("用药时间：" + healthInfoList.get(position).getTakeMedicineList().get(0).getTakingMedicineTime());
                } else {
                    takeMedicineViewHolder.tvMedicineName.setText("");
                    takeMedicineViewHolder.tvMedicineFrequency.setText("");
                    takeMedicineViewHolder.tvMedicineTime.setText("");
                }
                // The badge is applied only when TextUtils.isEmpty reports both the text and the
                // flag as non-empty. Otherwise tvResult keeps whatever text and background it
                // already had.
                if (!TextUtils.isEmpty(healthInfoList.get(position).getAbnormalText()) && !TextUtils.isEmpty(healthInfoList.get(position).getFlagAbnormal())) {
                    setAbnormalBadge(takeMedicineViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                }
                takeMedicineViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The medication screen receives the patient code and name through a
                        // Bundle and the trend chart address as a separate "charturl" extra.
                        // putExtras merges the bundle into the extras already set.
                        Intent intent = new Intent(context, MedicationRecordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("patientCode", healthInfoList.get(position).getPatientCode());
                        bundle.putString("patientName", healthInfoList.get(position).getUserName());
                        intent.putExtra("charturl", healthInfoList.get(position).getHealthTrendChartUrl());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case 5://血脂
                // Blood lipid card. It uses the same layout and steps as blood pressure, with
                // "血脂：" as the label.
                BloodPressurePulseViewHolder bloodLipidsViewHolder = (BloodPressurePulseViewHolder) holder;
                bloodLipidsViewHolder.tvTitleType.setText("血脂");
                bloodLipidsViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                bloodLipidsViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(bloodLipidsViewHolder.tvBloodTitle, 0, 3, "血脂：" + healthInfoList.get(position).getCore());
                setBoldSpan(bloodLipidsViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(bloodLipidsViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                bloodLipidsViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                bloodLipidsViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 6://体重
                // The weight card uses setLevelTextStyle, which knows flags "0" to "5" and "-1",
                // instead of the normal/low/other styling used by most measurements.
                BloodPressurePulseViewHolder weightViewHolder = (BloodPressurePulseViewHolder) holder;
                weightViewHolder.tvTitleType.setText("体重");
                weightViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                weightViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(weightViewHolder.tvBloodTitle, 0, 3, "体重：" + healthInfoList.get(position).getCore());
                setBoldSpan(weightViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setLevelTextStyle(weightViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                weightViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                weightViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                // openHealthWeb builds the same intent that the inline listeners of the other
                // measurement cases build.
                weightViewHolder.llContentRoot.setOnClickListener(v -> openHealthWeb(position, v));

                break;
            case 7://运动
                // Exercise shows getSumMetValue with the unit 大卡 in place of getCore. The
                // 3-character bold span covers "热量：".
                BloodPressurePulseViewHolder exerciseViewHolder = (BloodPressurePulseViewHolder) holder;
                exerciseViewHolder.tvTitleType.setText("运动");
                exerciseViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                exerciseViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(exerciseViewHolder.tvBloodTitle, 0, 3, "热量：" + healthInfoList.get(position).getSumMetValue() + "大卡");
                setBoldSpan(exerciseViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(exerciseViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                exerciseViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                exerciseViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 8://饮食
                // Diet shows calories in 千卡. It hides the result line and empties tvResult, so no
                // result badge appears on this card.
                BloodPressurePulseViewHolder diningViewHolder = (BloodPressurePulseViewHolder) holder;
                diningViewHolder.tvTitleType.setText("饮食");
                diningViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                diningViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(diningViewHolder.tvBloodTitle, 0, 3, "热量：" + healthInfoList.get(position).getSumMetValue() + "千卡");
                // The span text set right after this goes into a view that is hidden here. The
                // comment above the instanceof check explains how the next bind on this holder
                // shows the view again.
                diningViewHolder.tvBloodResult.setVisibility(View.GONE);
                setBoldSpan(diningViewHolder.tvBloodResult, 0, 6, "记录时间段：" + "");
                diningViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                diningViewHolder.tvResult.setText("");
                diningViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 9://不健康习惯
                // Unhealthy habits uses a 6-character bold span, because "不健康习惯：" has six
                // characters.
                BloodPressurePulseViewHolder bloodGlucoseViewHolder = (BloodPressurePulseViewHolder) holder;
                bloodGlucoseViewHolder.tvTitleType.setText("不健康习惯");
                bloodGlucoseViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                bloodGlucoseViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(bloodGlucoseViewHolder.tvBloodTitle, 0, 6, "不健康习惯：" + healthInfoList.get(position).getCore());
                setBoldSpan(bloodGlucoseViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(bloodGlucoseViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                bloodGlucoseViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                bloodGlucoseViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This card opens a native detail screen instead of the web page. The
                        // screen receives the record id (object value) and the patient code as
                        // "userCode".
                        Intent intent = new Intent(context, UnHealthyDetActivity.class);
                        intent.putExtra("id", healthInfoList.get(position).getObjectValue());
                        intent.putExtra("userCode", healthInfoList.get(position).getPatientCode());
                        context.startActivity(intent);
                    }
                });
                break;
            case 10://睡眠
                // Sleep shows getSumMins after "时长：". Its click opens the same native screen with
                // the same two extras as the unhealthy-habit card.
                BloodPressurePulseViewHolder sleepViewHolder = (BloodPressurePulseViewHolder) holder;
                sleepViewHolder.tvTitleType.setText("睡眠");
                sleepViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                sleepViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(sleepViewHolder.tvBloodTitle, 0, 3, "时长：" + healthInfoList.get(position).getSumMins());
                setBoldSpan(sleepViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(sleepViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                sleepViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                sleepViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UnHealthyDetActivity.class);
                        intent.putExtra("id", healthInfoList.get(position).getObjectValue());
                        intent.putExtra("userCode", healthInfoList.get(position).getPatientCode());
                        context.startActivity(intent);
                    }
                });
                break;
            case 11://血糖
                // Blood sugar is one of the two cases that show tvBloodGlucose. The label "测量时间段："
                // has 6 characters, so it ends the bold span, and the period name follows in
                // normal weight.
                BloodPressurePulseViewHolder bloodSugarViewHolder = (BloodPressurePulseViewHolder) holder;
                bloodSugarViewHolder.tvTitleType.setText("血糖");
                bloodSugarViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                bloodSugarViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(bloodSugarViewHolder.tvBloodTitle, 0, 3, "血糖：" + healthInfoList.get(position).getCore());
                bloodSugarViewHolder.tvBloodGlucose.setVisibility(View.VISIBLE);
                setBoldSpan(bloodSugarViewHolder.tvBloodGlucose, 0, 6, "测量时间段：" + healthInfoList.get(position).getRecordTimeTypeName());
                setBoldSpan(bloodSugarViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(bloodSugarViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                bloodSugarViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 12://尿糖
                // Urine sugar also shows the time-period line. The result label also carries a
                // sign taken from the abnormal flag.
                BloodPressurePulseViewHolder urineSugarViewHolder = (BloodPressurePulseViewHolder) holder;
                urineSugarViewHolder.tvTitleType.setText("尿糖");
                urineSugarViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                urineSugarViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(urineSugarViewHolder.tvBloodTitle, 0, 3, "尿糖：" + healthInfoList.get(position).getCore());
                urineSugarViewHolder.tvBloodGlucose.setVisibility(View.VISIBLE);
                setBoldSpan(urineSugarViewHolder.tvBloodGlucose, 0, 6, "测量时间段：" + healthInfoList.get(position).getRecordTimeTypeName());
                // For example, flag "3" gives "测量结果：++". The bold span stops at index 5, so the
                // sign stays in normal weight. An unknown flag adds nothing.
                setBoldSpan(urineSugarViewHolder.tvBloodResult, 0, 5, "测量结果："
                        + getAbnormalSymbol(healthInfoList.get(position).getFlagAbnormal()));
                setResultTextStyle(urineSugarViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                urineSugarViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 13://体温
                // Temperature card. It uses the same steps as blood pressure, with "体温：" and
                // getCore.
                BloodPressurePulseViewHolder temperatureViewHolder = (BloodPressurePulseViewHolder) holder;
                temperatureViewHolder.tvTitleType.setText("体温");
                temperatureViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                temperatureViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(temperatureViewHolder.tvBloodTitle, 0, 3, "体温：" + healthInfoList.get(position).getCore());
                setBoldSpan(temperatureViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(temperatureViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                temperatureViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                temperatureViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 14://电子健康档案：心电图报告
                // ECG uploaded as a report, with recordType "1". It is drawn like the other report
                // cards, from getImgUrl, with no subtitle.
                if ("1".equals(healthInfoList.get(position).getRecordType())) {
                    BasicHealthViewHolder basicHealthViewHolder = (BasicHealthViewHolder) holder;
                    basicHealthViewHolder.tvTitleType.setText("心电图");
                    basicHealthViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                    basicHealthViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                    basicHealthViewHolder.tvBasicTitle.setVisibility(View.GONE);
                    // The shared scratch list is emptied before it is refilled, so entries from
                    // the previously bound report card are not carried over.
                    imageList.clear();
                    if (UrlUtils.toSafeString(healthInfoList.get(position).getImgUrl()).length() > 0) {
                        // "^" is a regex anchor, so it is escaped. "a.jpg^b.jpg" gives two
                        // entries. String.split drops trailing empty strings, so "a^b^" also gives
                        // two, while a leading "^" produces an empty first entry.
                        String[] imgList = healthInfoList.get(position).getImgUrl().split("\\^");
                        for (int i = 0; i < imgList.length; i++) {
                            imageList.add(imgList[i]);
                        }
                    }
                    // A fresh horizontal LinearLayoutManager and adapter are attached to the
                    // nested list on every bind. The view therefore never keeps the previous row's
                    // images or scroll state.
                    reportAdapter = new ReportBasicAdapter(context, "");
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    basicHealthViewHolder.rvBasicImage.setLayoutManager(linearLayoutManager2);
                    basicHealthViewHolder.rvBasicImage.setAdapter(reportAdapter);
                    reportAdapter.setData(imageList);
                    basicHealthViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HealthWebActivity.class);
                            intent.putExtra("singleType", 1);
                            intent.putExtra("type", healthInfoList.get(position).getType());
                            intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() +
                                    "?code=" + healthInfoList.get(position).getObjectValue());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // ECG statistics card. Four counts are shown after their labels, and the
                    // labels are tinted with color_010101.
                    ElectrocardiogramViewHolder electrocardiogramViewHolder = (ElectrocardiogramViewHolder) holder;
                    // The end indexes match the label lengths: "室早：" has 3, "室上速：" 4, "窦性心动过缓：" 7
                    // and "房颤/扑：" 5.
                    setColoredSpan(electrocardiogramViewHolder.tvPvcData, 0, 3, "室早：" + healthInfoList.get(position).getVentricular(), ContextCompat.getColor(context, R.color.color_010101));
                    setColoredSpan(electrocardiogramViewHolder.tvSvtData, 0, 4, "室上速：" + healthInfoList.get(position).getUpperVentricular(), ContextCompat.getColor(context, R.color.color_010101));
                    setColoredSpan(electrocardiogramViewHolder.tvSinusBradycardiaData, 0, 7, "窦性心动过缓：" + healthInfoList.get(position).getSinusLTimes(), ContextCompat.getColor(context, R.color.color_010101));
                    setColoredSpan(electrocardiogramViewHolder.tvAtrialFibrillationData, 0, 5, "房颤/扑：" + healthInfoList.get(position).getAtrialFrequency(), ContextCompat.getColor(context, R.color.color_010101));
                    electrocardiogramViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ECG detail screen receives the record id and the abnormal flag
                            // as Bundle strings.
                            HealthInformationBean healthInformationBean = healthInfoList.get(position);
                            Intent intent = new Intent(context, EgcExectionDetialLitActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", healthInformationBean.getObjectValue());
                            bundle.putString("flagAbnormal", healthInformationBean.getFlagAbnormal());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 15://肾功能
                // Kidney function reads its images from getUrl, while the ECG report reads
                // getImgUrl. The subtitle is hidden.
                BasicHealthViewHolder basicHealthViewHolder2 = (BasicHealthViewHolder) holder;
                basicHealthViewHolder2.tvTitleType.setText("肾功能");
                basicHealthViewHolder2.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                basicHealthViewHolder2.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                basicHealthViewHolder2.tvBasicTitle.setVisibility(View.GONE);
                imageList.clear();
                if (UrlUtils.toSafeString(healthInfoList.get(position).getUrl()).length() > 0) {
                    String[] imgList = healthInfoList.get(position).getUrl().split("\\^");
                    for (int i = 0; i < imgList.length; i++) {
                        imageList.add(imgList[i]);
                    }
                }
                reportAdapter = new ReportBasicAdapter(context, "");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                basicHealthViewHolder2.rvBasicImage.setLayoutManager(linearLayoutManager);
                basicHealthViewHolder2.rvBasicImage.setAdapter(reportAdapter);
                reportAdapter.setData(imageList);
                basicHealthViewHolder2.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() +
                                "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 16://其他检验
                // The bean is read once into a local for the subtitle checks. The other lines
                // still index the list directly.
                HealthInformationBean healthInformationBean = healthInfoList.get(position);
                BasicHealthViewHolder basicHealthViewHolder3 = (BasicHealthViewHolder) holder;
                basicHealthViewHolder3.tvTitleType.setText("其他检验单");
                basicHealthViewHolder3.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                basicHealthViewHolder3.tvTitleContent.setText(healthInformationBean.getUserName());
                basicHealthViewHolder3.tvBasicTitle.setVisibility(View.VISIBLE);
                // The subtitle is "first/second" only when both type names count as non-empty. For
                // example, "A" and "B" show "A/B". In every other case the default title "其他检验单"
                // is shown.
                if (StringUtils.isNotEmpty(healthInformationBean.getChecklistTypeName())) {
                    if (StringUtils.isNotEmpty(healthInformationBean.getChecklistTypeSecondName())) {
                        setTextValue(basicHealthViewHolder3.tvBasicTitle,
                                healthInformationBean.getChecklistTypeName() + "/" + healthInformationBean.getChecklistTypeSecondName());
                    } else {
                        setTextValue(basicHealthViewHolder3.tvBasicTitle, "其他检验单");
                    }
                } else {
                    setTextValue(basicHealthViewHolder3.tvBasicTitle, "其他检验单");
                }
                imageList.clear();
                if (UrlUtils.toSafeString(healthInfoList.get(position).getUrl()).length() > 0) {
                    String[] imgList = healthInfoList.get(position).getUrl().split("\\^");
                    for (int i = 0; i < imgList.length; i++) {
                        imageList.add(imgList[i]);
                    }
                }
                reportAdapter = new ReportBasicAdapter(context, "");
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
                linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                basicHealthViewHolder3.rvBasicImage.setLayoutManager(linearLayoutManager3);
                basicHealthViewHolder3.rvBasicImage.setAdapter(reportAdapter);
                reportAdapter.setData(imageList);
                // openHealthWebReport builds the same web-detail intent as openHealthWeb.
                basicHealthViewHolder3.llContentRoot.setOnClickListener(v -> openHealthWebReport(position, v));
                break;
            case 17://建档
                // Archive card. It has the fixed subtitle "基本健康信息" and an image strip whose
                // adapter is built with the label "基本信息".
                BasicHealthViewHolder basicHealthViewHolder4 = (BasicHealthViewHolder) holder;
                basicHealthViewHolder4.tvTitleType.setText("建档档案");
                basicHealthViewHolder4.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                basicHealthViewHolder4.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setTextValue(basicHealthViewHolder4.tvBasicTitle, "基本健康信息");
                basicHealthViewHolder4.tvBasicTitle.setVisibility(View.VISIBLE);
                imageList.clear();
                if (UrlUtils.toSafeString(healthInfoList.get(position).getUrl()).length() > 0) {
                    String[] imgList = healthInfoList.get(position).getUrl().split("\\^");
                    for (int i = 0; i < imgList.length; i++) {
                        imageList.add(imgList[i]);
                    }
                }
                reportAdapter = new ReportBasicAdapter(context, "基本信息");
                LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
                linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                basicHealthViewHolder4.rvBasicImage.setLayoutManager(linearLayoutManager4);
                basicHealthViewHolder4.rvBasicImage.setAdapter(reportAdapter);
                reportAdapter.setData(imageList);
                // "More" opens BasicHealthActivity for this record's patient by code and name.
                // Tapping the card itself goes through ActivityUtils.startActivity with an intent that has no extras.
                reportAdapter.setOnMoreClickListener(new ReportBasicAdapter.OnMoreClickListener() {
                    @Override
                    public void onMoreClick() {
                        // The "more" callback reads the patient code and name when it fires. It
                        // uses the position captured by this bind.
                        String patientCode = healthInfoList.get(position).getPatientCode();
                        String username = healthInfoList.get(position).getUserName();
                        Bundle bundle = new Bundle();
                        bundle.putString("patientName", username);
                        bundle.putString("patientCode", patientCode);
                        //基本档案查看
                        Intent intent = new Intent(context, BasicHealthActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Tapping the card starts JDDAJBJKXXActivity through ActivityUtils with no extras.
                // That leaves only the "more" action carrying this record's patient.
                basicHealthViewHolder4.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(new Intent(context, JDDAJBJKXXActivity.class));
                    }
                });

                break;
            case 19://既往病史
                // Past medical history. The subtitle text is set and then hidden. The images come
                // from getUrl, and the strip adapter is labelled "既往病史".
                BasicHealthViewHolder pastMedicalHolder = (BasicHealthViewHolder) holder;
                pastMedicalHolder.tvTitleType.setText("既往病史");
                pastMedicalHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setTextValue(pastMedicalHolder.tvBasicTitle, "既往病史");
                pastMedicalHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                pastMedicalHolder.tvBasicTitle.setVisibility(View.GONE);
                if (UrlUtils.toSafeString(healthInfoList.get(position).getUrl()).length() > 0) {
                    String[] imgList = healthInfoList.get(position).getUrl().split("\\^");
                    for (int i = 0; i < imgList.length; i++) {
                    }
                }
                // The list is filled by the second split of the same getUrl value. The split just
                // above adds nothing to the list.
                imageList.clear();
                if (UrlUtils.toSafeString(healthInfoList.get(position).getUrl()).length() > 0) {
                    String[] imgList = healthInfoList.get(position).getUrl().split("\\^");
                    for (int i = 0; i < imgList.length; i++) {
                        imageList.add(imgList[i]);
                    }
                }
                reportAdapter = new ReportBasicAdapter(context, "既往病史");
                LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(context);
                linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                pastMedicalHolder.rvBasicImage.setLayoutManager(linearLayoutManager5);
                pastMedicalHolder.rvBasicImage.setAdapter(reportAdapter);
                reportAdapter.setData(imageList);
                reportAdapter.setOnMoreClickListener(new ReportBasicAdapter.OnMoreClickListener() {
                    @Override
                    public void onMoreClick() {
                        // "More" opens the past-medical screen, with the record's object value as
                        // the "id" extra, through ActivityUtils.
                        String mainId = healthInfoList.get(position).getObjectValue();
                        Intent mIntent = new Intent(context, PastMedicalActivity.class);
                        mIntent.putExtra("id", mainId);
                        ActivityUtils.startActivity(mIntent);
                    }
                });
                pastMedicalHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the card itself goes through ActivityUtils.startActivity with PersonHistoryActivity
                        // and null.
                        ActivityUtils.startActivity(PersonHistoryActivity.class, null);
                    }
                });

                break;
            case 21://血氧饱和度
                // Blood oxygen shows getSaturability after a 6-character bold label, because
                // "血氧饱和度：" has six characters.
                BloodPressurePulseViewHolder bloodOxygenSaturationViewHolder = (BloodPressurePulseViewHolder) holder;
                bloodOxygenSaturationViewHolder.tvTitleType.setText("血氧饱和度");
                bloodOxygenSaturationViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                bloodOxygenSaturationViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(bloodOxygenSaturationViewHolder.tvBloodTitle, 0, 6, "血氧饱和度：" + healthInfoList.get(position).getSaturability());
                setBoldSpan(bloodOxygenSaturationViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(bloodOxygenSaturationViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                bloodOxygenSaturationViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                bloodOxygenSaturationViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 22://尿酸
                // Uric acid shows getUricAcidNum, not getCore. Otherwise it follows the
                // blood-pressure steps.
                BloodPressurePulseViewHolder uricAcidViewHolder = (BloodPressurePulseViewHolder) holder;
                uricAcidViewHolder.tvTitleType.setText("尿酸");
                uricAcidViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                uricAcidViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(uricAcidViewHolder.tvBloodTitle, 0, 3, "尿酸：" + healthInfoList.get(position).getUricAcidNum());
                setBoldSpan(uricAcidViewHolder.tvBloodResult, 0, 5, "测量结果：");
                setResultTextStyle(uricAcidViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                uricAcidViewHolder.tvBloodGlucose.setVisibility(View.GONE);
                uricAcidViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
            case 23://骨折恢复
                // Fracture recovery card. It shows four local-condition texts, each after a bold
                // label, and uses the graded level style for the result.
                BoneViewHolder boneViewHolder = (BoneViewHolder) holder;
                boneViewHolder.tvTitleType.setText("骨折恢复");
                boneViewHolder.tvRecordTime.setText(healthInfoList.get(position).getCreateDate());
                boneViewHolder.tvTitleContent.setText(healthInfoList.get(position).getUserName());
                setBoldSpan(boneViewHolder.tvPainTitle, 0, 3, "疼痛：" + healthInfoList.get(position).getLcoalPainConditionText());
                setBoldSpan(boneViewHolder.tvColorTitle, 0, 3, "青紫：" + healthInfoList.get(position).getLocalCyanConditionText());
                setBoldSpan(boneViewHolder.tvTurgescenceTitle, 0, 5, "水肿肿胀：" + healthInfoList.get(position).getLcoalSwellingConditionText());
                setBoldSpan(boneViewHolder.tvActiveTitle, 0, 5, "关节活动受限："
                        + healthInfoList.get(position).getLocalLimitedActivityConditionText());
                setBoldSpan(boneViewHolder.tvBloodResult, 0, 5, "测量结果：");
                // Like weight, the bone result uses setLevelTextStyle. An unlisted flag here
                // leaves the badge colors from whichever row last used this holder.
                setLevelTextStyle(boneViewHolder.tvResult, healthInfoList.get(position).getAbnormalText(), healthInfoList.get(position).getFlagAbnormal());
                boneViewHolder.llContentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthWebActivity.class);
                        intent.putExtra("singleType", 1);
                        intent.putExtra("type", healthInfoList.get(position).getType());
                        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() + "?code=" + healthInfoList.get(position).getObjectValue());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each supported ordinal inflates its layout with attachToRoot false, as RecyclerView
        // requires. The parent is passed so that the layout params resolve against the list.
        if (viewType == ItemType.ITEM_ADD.ordinal()) {
            return new TimelineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_information_one_layout, parent, false));
        } else if (viewType == ItemType.ITEM_HEALTH_BASIC_INFORMATION.ordinal()) {
            return new BasicHealthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_basic_health_information_layout, parent, false));
        } else if (viewType == ItemType.ITEM_MOOD.ordinal()) {
            return new MoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mood_layout, parent, false));
        } else if (viewType == ItemType.ITEM_RECORD_LABEL.ordinal()) {
            return new RecordLabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_label_layout, parent, false));
        } else if (viewType == ItemType.ITEM_BLOOD_PRESSURE_PULSE.ordinal()) {
            return new BloodPressurePulseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bold_pressure_pulse_layout, parent, false));
        } else if (viewType == ItemType.ITEM_BONE.ordinal()) {
            return new BoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bone_layout, parent, false));
        } else if (viewType == ItemType.ITEM_TAKE_MEDICINE.ordinal()) {
            return new TakeMedicineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_medicine_layout, parent, false));
        } else if (viewType == ItemType.ITEM_ELECTROCARDIOGRAM_DATA.ordinal()) {
            return new ElectrocardiogramViewHolder(LayoutInflater.from(context).inflate(R.layout.item_electrocardiogram_data_layout, parent, false));
        } else if (viewType == ItemType.ITEM_SLEEP_CONDITION.ordinal()) {
            return new SleepConditionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sleep_condition_layout, parent, false));
        } else if (viewType == ItemType.ITEM_FOOD.ordinal()) {
            return new FoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_layout, parent, false));
        }
        return null;
    }

    /**
     * Base holder for every row type. Because each layout is found through these ids, every card
     * also carries the timeline rail that onBindViewHolder sizes and shows by position.
     */
    class TimelineViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLineTop, tvLineDown;
        private ImageView ivIndicator;
        private TextView tvTimelineTime;
        private LinearLayout llWantToReport, llMyAdd;

        public TimelineViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null when a layout lacks an id. The header buttons are used
            // only at position 0, where the placeholder row provides the header layout.
            tvLineTop = itemView.findViewById(R.id.tv_timeline_indicator_line_top);
            tvLineDown = itemView.findViewById(R.id.tv_timeline_indicator_line_down);
            ivIndicator = itemView.findViewById(R.id.iv_timeline_indicator);
            tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
            llWantToReport = itemView.findViewById(R.id.ll_want_to_report);
            llMyAdd = itemView.findViewById(R.id.ll_my_add);
        }
    }

    /**
     * Label-record holder. It also builds on the timeline rail fields.
     */
    class RecordLabelViewHolder extends TimelineViewHolder {
        private TextView tvTitleContent, tvName, tvTime, tvLabelName;
        private ImageView ivLabel;
        private LinearLayout llRootContent;

        public RecordLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLabelName = itemView.findViewById(R.id.tv_label_name);
            ivLabel = itemView.findViewById(R.id.iv_label);
            llRootContent = itemView.findViewById(R.id.ll_root_content);
        }
    }

    /**
     * Fracture-recovery holder. It has four condition lines plus the shared result label and
     * result badge.
     */
    class BoneViewHolder extends TimelineViewHolder {
        private TextView tvTitleType,
                tvTitleContent, tvPainTitle,
                tvRecordTime,//时间
                tvColorTitle, tvTurgescenceTitle, tvActiveTitle, tvBloodResult, tvResult;
        private LinearLayout llContentRoot;

        public BoneViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitleType = itemView.findViewById(R.id.tv_title_type);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            tvPainTitle = itemView.findViewById(R.id.tv_pain_title);
            // This is the same id the base class uses for tvTimelineTime, so both fields refer to
            // one TextView.
            tvRecordTime = itemView.findViewById(R.id.tv_timeline_time);
            tvColorTitle = itemView.findViewById(R.id.tv_color_title);
            tvTurgescenceTitle = itemView.findViewById(R.id.tv_turgescence_title);
            tvActiveTitle = itemView.findViewById(R.id.tv_active_title);
            tvBloodResult = itemView.findViewById(R.id.tv_blood_result);
            tvResult = itemView.findViewById(R.id.tv_result);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    /**
     * Holder shared by all thirteen measurement subTypes. tvBloodGlucose and tvBloodResult are
     * shown or hidden per case, because different subTypes need different lines.
     */
    class BloodPressurePulseViewHolder extends TimelineViewHolder {
        private TextView tvBloodTitle, tvBloodResult, tvBloodGlucose;
        private TextView tvTitleType, tvTitleContent, tvResult, tvRecordTime;
        private LinearLayout llContentRoot;

        public BloodPressurePulseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBloodTitle = itemView.findViewById(R.id.tv_blood_title);
            tvBloodResult = itemView.findViewById(R.id.tv_blood_result);
            tvBloodGlucose = itemView.findViewById(R.id.tv_blood_glucose);
            tvTitleType = itemView.findViewById(R.id.tv_title_type);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvRecordTime = itemView.findViewById(R.id.tv_timeline_time);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    /**
     * Mood holder. ivBoldType receives the mood icon chosen in setMoodImage.
     */
    class MoodViewHolder extends TimelineViewHolder {
        private TextView tvBloodTitle, tvBloodResult, tvTitleType, tvTitleContent, tvRecordTime;
        private ImageView ivBoldType;
        private LinearLayout llContentRoot;

        public MoodViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBloodTitle = itemView.findViewById(R.id.tv_blood_title);
            tvBloodResult = itemView.findViewById(R.id.tv_blood_result);
            tvTitleType = itemView.findViewById(R.id.tv_title_type);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            ivBoldType = itemView.findViewById(R.id.iv_bold_type);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
            tvRecordTime = itemView.findViewById(R.id.tv_timeline_time);
        }
    }

    /**
     * Report holder. rvBasicImage is a nested list that gets a new horizontal adapter on each
     * bind.
     */
    class BasicHealthViewHolder extends TimelineViewHolder {
        private TextView tvTitleType, tvBasicTitle, tvRecordTime, tvTitleContent;
        private RecyclerView rvBasicImage;
        private LinearLayout llContentRoot;

        public BasicHealthViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitleType = itemView.findViewById(R.id.tv_title_type);
            tvBasicTitle = itemView.findViewById(R.id.tv_basic_title);
            rvBasicImage = itemView.findViewById(R.id.rv_basic_image);
            tvRecordTime = itemView.findViewById(R.id.tv_timeline_time);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    /**
     * ECG-statistics holder, with four count lines and a clickable root. It has no record-time
     * field.
     */
    class ElectrocardiogramViewHolder extends TimelineViewHolder {
        private TextView tvPvcData,
                tvSvtData,
                tvSinusBradycardiaData, tvAtrialFibrillationData, tvTitleContent;
        private LinearLayout llContentRoot;

        public ElectrocardiogramViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPvcData = itemView.findViewById(R.id.tv_pvc_data);
            tvSvtData = itemView.findViewById(R.id.tv_svt_data);
            tvSinusBradycardiaData = itemView.findViewById(R.id.tv_sinus_brdycrdi_data);
            tvAtrialFibrillationData = itemView.findViewById(R.id.tv_atrial_fibrillation_data);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    class FoodViewHolder extends TimelineViewHolder {
        private TextView tvFood, tvBreakfast, tvLunch, tvDinner, tvAddFood, tvFoodResult, tvOil, tvSalt, tvHot, tvTitleContent;
        private ImageView ivOil, ivSalt, ivHot;
        private LinearLayout llContentRoot;

        public FoodViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFood = itemView.findViewById(R.id.tv_food);
            tvBreakfast = itemView.findViewById(R.id.tv_breakfast);
            tvLunch = itemView.findViewById(R.id.tv_lunch);
            tvDinner = itemView.findViewById(R.id.tv_dinner);
            tvAddFood = itemView.findViewById(R.id.tv_add_food);
            tvFoodResult = itemView.findViewById(R.id.tv_food_result);
            tvOil = itemView.findViewById(R.id.tv_oil);
            tvSalt = itemView.findViewById(R.id.tv_salt);
            tvHot = itemView.findViewById(R.id.tv_hot);
            ivOil = itemView.findViewById(R.id.iv_oil);
            ivSalt = itemView.findViewById(R.id.iv_salt);
            ivHot = itemView.findViewById(R.id.iv_hot);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    /**
     * Medication holder. The bind code fills the three text fields from the first medicine entry.
     */
    class TakeMedicineViewHolder extends TimelineViewHolder {
        private RecyclerView rvTakeMedicine;
        private TextView tvTitleContent, tvMedicineName, tvMedicineFrequency, tvMedicineTime, tvResult, tvRecordTime;
        private LinearLayout llContentRoot;

        public TakeMedicineViewHolder(@NonNull View itemView) {
            super(itemView);
            rvTakeMedicine = itemView.findViewById(R.id.rv_take_medicine);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            tvMedicineName = itemView.findViewById(R.id.tv_medicine_name);
            tvMedicineFrequency = itemView.findViewById(R.id.tv_medicine_frequency);
            tvMedicineTime = itemView.findViewById(R.id.tv_medicine_time);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvRecordTime = itemView.findViewById(R.id.tv_timeline_time);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    class SleepConditionViewHolder extends TimelineViewHolder {
        private RecyclerView rvSleepCondition;
        private TextView tvSleepCondition, tvSleepResult, tvTitleContent;
        private ImageView ivPlayType;
        private LinearLayout llContentRoot;

        public SleepConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            rvSleepCondition = itemView.findViewById(R.id.rv_sleep_condition);
            tvSleepCondition = itemView.findViewById(R.id.tv_sleep_condition);
            tvSleepResult = itemView.findViewById(R.id.tv_sleep_result);
            tvTitleContent = itemView.findViewById(R.id.title_content);
            ivPlayType = itemView.findViewById(R.id.iv_play_type);
            llContentRoot = itemView.findViewById(R.id.ll_content_root);
        }
    }

    /**
     * 打开心情记录界面
     */
    private void openMoodRecord(int position, View view) {
        // The patient code is put under both "userCode" and "signPackageCode". The view parameter
        // is not read.
        Bundle bundle = new Bundle();
        bundle.putString("userCode", healthInfoList.get(position).getPatientCode());
        bundle.putString("signPackageCode", healthInfoList.get(position).getPatientCode());
        Intent intent = new Intent(context, HistoryMoodActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开H5界面
     */
    private void openHealthWeb(int position, View view) {
        // Opens the web detail page with "singleType" 1, the bean's type and the link plus
        // "?code=" and the object value.
        Intent intent = new Intent(context, HealthWebActivity.class);
        intent.putExtra("singleType", 1);
        intent.putExtra("type", healthInfoList.get(position).getType());
        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() +
                "?code=" + healthInfoList.get(position).getObjectValue());
        context.startActivity(intent);
    }

    /**
     * 打开H5界面
     */
    private void openHealthWebReport(int position, View view) {
        // Builds the same intent as openHealthWeb, including the same extras and the same address.
        Intent intent = new Intent(context, HealthWebActivity.class);
        intent.putExtra("singleType", 1);
        intent.putExtra("type", healthInfoList.get(position).getType());
        intent.putExtra("url", healthInfoList.get(position).getEntryPageLinkDetails() +
                "?code=" + healthInfoList.get(position).getObjectValue());
        context.startActivity(intent);
    }

    /**
     * 设置纯文本值
     */
    private void setTextValue(TextView tv, String content) {
        tv.setText(content);
    }

    /**
     * 设置检查结果样式
     */
    private void setResultTextStyle(TextView tv, String result, String abnormalFlag) {
        // Sets the text first and then the colors. Flag "0" and flag "-1" each have their own
        // color and background. Any other flag, empty included, takes the same baseColorHint text
        // on the ff6008 background.
        tv.setText(result);
        if (StringUtils.isNotEmpty(abnormalFlag)) {
            switch (abnormalFlag) {
                case "0":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_12d996));
                    tv.setBackgroundResource(R.drawable.bg_12d996_5_1a);

                    break;
                case "-1":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_1BE0D2));
                    tv.setBackgroundResource(R.drawable.bg_1ae0d1_5_1a);
                    break;
                default:
                    tv.setTextColor(ContextCompat.getColor(context, R.color.baseColorHint));
                    tv.setBackgroundResource(R.drawable.bg_ff6008_5_1a);
                    break;
            }
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.baseColorHint));
            tv.setBackgroundResource(R.drawable.bg_ff6008_5_1a);
        }
    }

    /**
     * 设置程度等级样式
     */
    private void setLevelTextStyle(TextView tv, String result, String abnormalFlag) {
        // Graded style for flags "0" to "5" and "-1", each with its own color and matching
        // background drawable. The text is always set.
        tv.setText(result);
        if (StringUtils.isNotEmpty(abnormalFlag)) {
            switch (abnormalFlag) {
                case "0":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_12d996));
                    tv.setBackgroundResource(R.drawable.bg_12d996_5_1a);
                    break;
                case "1":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.baseColorHint));
                    tv.setBackgroundResource(R.drawable.bg_ff6008_5_1a);
                    break;
                case "2":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_F04C13));
                    tv.setBackgroundResource(R.drawable.bg_f04c13_5_1a);
                    break;
                case "3":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_F0373F));
                    tv.setBackgroundResource(R.drawable.bg_f0373f_5_1a);
                    break;
                case "4":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_E80000));
                    tv.setBackgroundResource(R.drawable.bg_e80000_5_1a);
                    break;
                case "5":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_B90202));
                    tv.setBackgroundResource(R.drawable.bg_b90202_5_1a);

                    break;
                case "-1":
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_1BE0D2));
                    tv.setBackgroundResource(R.drawable.bg_1ae0d1_5_1a);
                    break;
                // An unlisted or empty flag changes neither color nor background.
                default:
                    break;
            }
        }
    }

    /**
     * 设置异常标识
     */
    private void setAbnormalBadge(TextView tv, String result, String abnormalFlag) {
        // Only the background changes, depending on the flag: "0" and "1" each pick their own
        // drawable. The text color is left alone.
        tv.setText(result);
        if (StringUtils.isNotEmpty(abnormalFlag)) {
            switch (abnormalFlag) {
                case "0":
                    tv.setBackgroundResource(R.drawable.bg_ff6008_rad_5);
                    break;
                case "1":
                    tv.setBackgroundResource(R.drawable.bg_12d96_rad_5);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置心情图标
     */
    private void setMoodImage(ImageView iv, String moodType) {
        // Each of six fixed codes picks one mipmap. Any other value, or an empty one, leaves the
        // image unchanged.
        if (StringUtils.isNotEmpty(moodType)) {
            switch (moodType) {
                case "6600001":
                    iv.setImageResource(R.mipmap.bg_happy);
                    break;
                case "6600002":
                    iv.setImageResource(R.mipmap.bg_anger);
                    break;
                case "6600003":
                    iv.setImageResource(R.mipmap.bg_sad);
                    break;
                case "6600004":
                    iv.setImageResource(R.mipmap.bg_excitement);
                    break;
                case "6600005":
                    iv.setImageResource(R.mipmap.bg_anxious);
                    break;
                case "6600006":
                    iv.setImageResource(R.mipmap.bg_fear);
                    break;
            }
        }
    }

    /**
     * 设置加粗
     */
    private void setBoldSpan(TextView tv, int startIndex, int endIndex, String contentType) {
        // The span runs from startIndex up to, but not including, endIndex. An endIndex greater
        // than the text length makes setSpan throw IndexOutOfBoundsException, so the length of
        // each label must be at least the index passed with it.
        SpannableString spannableString = new SpannableString(contentType);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 设置字体颜色
     */
    private void setColoredSpan(TextView tv, int startIndex, int endIndex, String contentType, int color) {
        // Same span rules as setBoldSpan. The span sets a foreground color instead of bold weight.
        SpannableString spannableString = new SpannableString(contentType);
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 设置吸烟
     */
    private void setSmokingImage(ImageView iv, String imageId) {
        // Flag "0" and flags "1"/"2" pick two different icons. Other values leave the image
        // unchanged.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_smork_nomal);
                    break;
                case "1":
                case "2":
                    iv.setImageResource(R.mipmap.iv_smork_un);
                    break;
            }
        }
    }

    /**
     * 获取异常程度符号
     */
    private String getAbnormalSymbol(String value) {
        // Maps a level to a sign, from "0" → "-" up to "5" → "++++". An empty or unknown value
        // returns "", so the caller's text just ends after its label.
        if (StringUtils.isNotEmpty(value)) {
            switch (value) {
                case "0":
                    return "-";
                case "1":
                    return "±";
                case "2":
                    return "+";
                case "3":
                    return "++";
                case "4":
                    return "+++";
                case "5":
                    return "++++";
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * 设置尿液样本图标
     */
    private void setUrinationImage(ImageView iv, String imageId) {
        // Levels "0" to "3" and "-1" each select one of five icons. Other values leave the icon
        // unchanged.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_pee1);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.iv_pee2);
                    break;
                case "2":
                    iv.setImageResource(R.mipmap.iv_pee3);
                    break;
                case "3":
                    iv.setImageResource(R.mipmap.iv_pee4);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.iv_pee0);
                    break;
            }
        }
    }

    /**
     * 设置睡眠
     */
    private void setSleepImage(ImageView iv, String imageId) {
        // Three values each pick an icon: "0", "1" and "-1". Anything else is ignored.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_sm_zc);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.iv_sm_gd);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.iv_sm_bz);
                    break;
            }
        }
    }

    /**
     * 设置体温
     */
    private void setTemperatureImage(ImageView iv, String imageId) {
        // Levels "0" to "4" and "-1" each pick a distinct icon. Other values are ignored.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_tw_zc);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.iv_tw_dr);
                    break;
                case "2":
                    iv.setImageResource(R.mipmap.iv_tw_zr);
                    break;
                case "3":
                    iv.setImageResource(R.mipmap.iv_tw_gr);
                    break;
                case "4":
                    iv.setImageResource(R.mipmap.iv_tw_cgr);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.iv_tw_pd);
                    break;
            }
        }
    }

    /**
     * 运动
     */
    private void setExerciseImage(ImageView iv, String imageId) {
        // Three values ("0", "1", "-1") each pick an icon. Other values are ignored.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_yd_db);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.iv_yd_cfh);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.iv_yd_bdb);
                    break;
            }
        }
    }

    /**
     * 饮食 油
     */
    private void setOilImage(ImageView iv, String imageId) {
        // "0", "1" and "-1" pick the normal, high or low oil icon. Other values leave the icon as
        // it was.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.ic_oil_nomal);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.ic_oil_high);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.ic_oil_low);
                    break;
            }
        }
    }

    /**
     * 饮食 盐
     */
    private void setSaltImage(ImageView iv, String imageId) {
        // Same three-way mapping as the oil icon, using the salt icons.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.ic_salt_nomal);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.ic_salt_high);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.ic_salt_low);
                    break;
            }
        }
    }

    /**
     * 饮食 热量
     */
    private void setEnergyImage(ImageView iv, String imageId) {
        // Same three-way mapping as the oil icon, using the energy icons.
        if (StringUtils.isNotEmpty(imageId)) {
            switch (imageId) {
                case "0":
                    iv.setImageResource(R.mipmap.ic_energy_nomal);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.ic_energy_high);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.ic_energy_low);
                    break;
            }
        }
    }

    /**
     * 血压脉搏
     */
    private void setBloodPressurePulseImage(ImageView iv, String imageType, String abnormalFlag) {
        // The first argument chooses normal, high or low, and the second chooses an icon family.
        // Codes "1", "3" and "5" have their own families, and every other code, such as "11", uses
        // the iv_tz_* icons. Cases that end in return have already set their icon. Cases that
        // break fall through to the "high" block below.
        if (StringUtils.isNotEmpty(imageType)) {
            switch (imageType) {
                case "0"://正常
                    if ("1".equals(abnormalFlag)) {//血压
                        iv.setImageResource(R.mipmap.iv_blood_green);
                    } else if ("3".equals(abnormalFlag)) {//脉搏
                        iv.setImageResource(R.mipmap.iv_maibo_nomal);
                    } else if ("5".equals(abnormalFlag)) {//血脂
                        iv.setImageResource(R.mipmap.iv_lipids_nomal);
                    } else {
                        iv.setImageResource(R.mipmap.iv_tz_zc);
                    }
                    return;
                // Traced example: type "1" with code "3" matches neither check here, falls into
                // "2", fails the "11" check, breaks and ends on the high pulse icon. Type "1" with
                // code "11" returns early with the iv_tz_gz icon.
                case "1":
                    if ("5".equals(abnormalFlag)) {//血脂
                        iv.setImageResource(R.mipmap.iv_lipids_zero);
                        return;
                    }
                    if ("11".equals(abnormalFlag)) {//血糖
                        iv.setImageResource(R.mipmap.iv_tz_gz);
                        return;
                    }
                    // 其余类型继续按 "2" 处理
                case "2":
                    if ("11".equals(abnormalFlag)) {//血糖
                        iv.setImageResource(R.mipmap.iv_tz_mfp);
                        return;
                    }
                    break;
                // Types "3" and "4" go straight to the high icons.
                case "3":
                case "4":
                    break;
                case "-1":
                    if ("1".equals(abnormalFlag)) {//血压
                        iv.setImageResource(R.mipmap.iv_blood_blue);
                    } else if ("3".equals(abnormalFlag)) {//脉搏
                        iv.setImageResource(R.mipmap.iv_maibo_low);
                    } else if ("5".equals(abnormalFlag)) {//血脂
                        iv.setImageResource(R.mipmap.iv_lipids_low);
                    } else {
                        iv.setImageResource(R.mipmap.iv_tz_gq);
                    }
                    return;
                // An unknown type sets nothing. An empty type skips the whole switch.
                default:
                    return;
            }
            // 偏高图标
            if ("1".equals(abnormalFlag)) {//血压
                iv.setImageResource(R.mipmap.iv_blood_red);
            } else if ("3".equals(abnormalFlag)) {//脉搏
                iv.setImageResource(R.mipmap.iv_maibo_high);
            } else if ("5".equals(abnormalFlag)) {//血脂
                iv.setImageResource(R.mipmap.iv_lipids_high);
            } else {
                iv.setImageResource(R.mipmap.iv_tz_zfp);
            }
        }
    }


    /**
     * 设置等级图标
     */
    private void setSloganImage(ImageView iv, String typeName) {
        // Levels "0" to "4" and "-1" each select one icon. Other values leave the image unchanged.
        if (StringUtils.isNotEmpty(typeName)) {
            switch (typeName) {
                case "0":
                    iv.setImageResource(R.mipmap.iv_slog_nom);
                    break;
                case "1":
                    iv.setImageResource(R.mipmap.iv_slog_good);
                    break;
                case "2":
                    iv.setImageResource(R.mipmap.iv_slog_sm);
                    break;
                case "3":
                    iv.setImageResource(R.mipmap.iv_slog_bl);
                    break;
                case "4":
                    iv.setImageResource(R.mipmap.iv_slog_jjbl);
                    break;
                case "-1":
                    iv.setImageResource(R.mipmap.iv_slog_low);
                    break;
            }
        }
    }

    /**
     * 设置控件宽高
     */
    private void setItemSize(View view, float width, int height) {
        // The cast requires the view's parent to be a LinearLayout. Any other parent makes it
        // throw ClassCastException. Both sizes go through DensityUtils.dp2px, and the width takes
        // a float so that values such as 1.5 can be passed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dp2px(context, width);
        params.height = DensityUtils.dp2px(context, height);
        view.setLayoutParams(params);
    }

    //占位填充
    private void addPlaceholderItem() {
        // A bean with only subType "0" is enough, because getItemViewType maps 0 to ITEM_ADD and
        // the subType switch in onBindViewHolder does nothing for it.
        HealthInformationBean bean = new HealthInformationBean();
        bean.setSubType("0");
        healthInfoList.add(bean);
    }


}
