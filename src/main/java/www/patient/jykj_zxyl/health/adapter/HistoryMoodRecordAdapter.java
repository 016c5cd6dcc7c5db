/*
 * Binds one mood record per row of a vertical timeline, through BaseQuickAdapter's convert. Each
 * row shows the doctor, service package and hospital text, shows the lifestyle block only when a
 * name is present, and sizes the timeline node by whether the row is first. It then writes the
 * date with a weekday label, picks a mood icon from the mood code, and bolds the three-character
 * labels in front of the mood text and the question. Taps on iv_more_btn go to the adapter's
 * child-click listener, which is registered with addOnClickListener.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class HistoryMoodRecordAdapter extends BaseQuickAdapter<HistoryRecordMoodBean.PatientMoodListBean.WeekPatientMoodListBean, BaseViewHolder> {

    public HistoryMoodRecordAdapter(int layoutResId, @Nullable List<HistoryRecordMoodBean.PatientMoodListBean.WeekPatientMoodListBean> data) {
        super(layoutResId, data);
    }

    /**
     * dp values become pixels through DensityUtils; the view's parent must be a LinearLayout, or
     * the cast throws ClassCastException.
     */
    private void setViewSize(View view, float widthDp, int heightDp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dp2px(mContext, widthDp);
        params.height = DensityUtils.dp2px(mContext, heightDp);
        view.setLayoutParams(params);
    }

    /**
     * Bolds characters from start up to but not including end. With 0 and 3 that is the three-character
     * label such as "症状：".
     */
    private void setBoldSpan(TextView tvMoodQuestion, int start, int end, String text) {
        SpannableString boldText = new SpannableString(text);
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range from turning
        // bold.
        boldText.setSpan(boldStyle,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoodQuestion.setText(boldText);
    }


    /**
     * Suppresses the lint warning for String.format called without an explicit locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder holder, HistoryRecordMoodBean.PatientMoodListBean.WeekPatientMoodListBean item) {
        TextView tvTimeLineNode = holder.getView(R.id.tv_timeline_indicator_line_top);
        ImageView ivTimeLineNode = holder.getView(R.id.iv_timeline_indicator);

        LinearLayout llLifeModel = holder.getView(R.id.llLifeModel);
        ImageView ivMood = holder.getView(R.id.iv_mood);
        TextView tvMoodDesc = holder.getView(R.id.tv_mood_desc);
        TextView tvDateTime = holder.getView(R.id.tv_date_time);
        TextView tvMoodQuestion = holder.getView(R.id.tv_mood_question);
        TextView tvLifeModel = holder.getView(R.id.tvLifeModel);
        // Registers iv_more_btn for BaseQuickAdapter's child-click callback instead of setting a
        // listener here.
        holder.addOnClickListener(R.id.iv_more_btn);
        TextView tvServicePackageName = holder.getView(R.id.tv_service_package_name);
        // This id comes from the base module's R class, not from the app's R.
        TextView tvUserName = holder.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        TextView tvInstitution = holder.getView(R.id.tv_institution);
        LinearLayout llSignRoot = holder.getView(R.id.ll_sign_root);

        tvServicePackageName.setText(item.getSignPackageName());
        tvUserName.setText(item.getMainDoctorName());
        String name = item.getName();
        if (StringUtils.isNotEmpty(name)) {
            llLifeModel.setVisibility(View.VISIBLE);
            tvLifeModel.setText(name);
        } else {
            llLifeModel.setVisibility(View.GONE);
        }

        // A null hospital name shows as "(null)" through string concatenation.
        tvInstitution.setText("("+item.getHospitalName()+")");
        // llSignRoot ends up GONE whichever branch runs.
        if (StringUtils.isNotEmpty(item.getSignPackageCode())) {
            llSignRoot.setVisibility(View.GONE);
        } else {
            llSignRoot.setVisibility(View.GONE);
        }

        if (holder.getLayoutPosition() == 0) {
            setViewSize(tvTimeLineNode, 1.5f, 23);
            tvTimeLineNode.setVisibility(View.INVISIBLE);
            setViewSize(ivTimeLineNode, 13, 13);
        } else {
            setViewSize(tvTimeLineNode, 1.5f, 25);
            tvTimeLineNode.setVisibility(View.VISIBLE);
            setViewSize(ivTimeLineNode, 8, 8);
        }

        String weekStr = null;
        String week = item.getWeek();
        if (StringUtils.isNotEmpty(week)) {
            // Only "1" to "7" map to a weekday label; any other value leaves weekStr null, which
            // String.format prints as "null".
            switch (week) {
                case "1":
                    weekStr = "周一";
                    break;
                case "2":
                    weekStr = "周二";
                    break;
                case "3":
                    weekStr = "周三";
                    break;
                case "4":
                    weekStr = "周四";
                    break;
                case "5":
                    weekStr = "周五";
                    break;
                case "6":
                    weekStr = "周六";
                    break;
                case "7":
                    weekStr = "周天";
                    break;
            }
            // Two spaces separate the formatted date and the weekday; nothing is written when week
            // is empty.
            tvDateTime.setText(String.format("%s  %s", DateUtils2.formatDate(item.getCreateDate()), weekStr));
        }

        // Appending "" turns the code into a string whatever the getter returns; a null becomes
        // "null" and matches no case.
        String moodType = item.getMoodType() + "";
        // Codes 6600001 to 6600006 each select one icon; any other code sets no image.
        switch (moodType) {
            case "6600001":
                ivMood.setImageResource(R.mipmap.icon_happy);
                break;
            case "6600002":
                ivMood.setImageResource(R.mipmap.icon_rage);
                break;
            case "6600003":
                ivMood.setImageResource(R.mipmap.icon_sad);
                break;
            case "6600004":
                ivMood.setImageResource(R.mipmap.icon_excite);
                break;
            case "6600005":
                ivMood.setImageResource(R.mipmap.icon_impatient);
                break;
            case "6600006":
                ivMood.setImageResource(R.mipmap.icon_peaceful);
                break;
        }
        // The first three characters, "症状：", are bolded; a null mood content prints as "null".
        setBoldSpan(tvMoodDesc, 0, 3, "症状：" + item.getMoodContent());
        String enquire = item.getEnquire();
        if (!TextUtils.isEmpty(enquire)) {
            // A non-empty question is shown with a bold "提问：" prefix.
            setBoldSpan(tvMoodQuestion, 0, 3, "提问：" + enquire);
            tvMoodQuestion.setVisibility(View.VISIBLE);
        } else {
            // An empty question still gets placeholder text, but the view is hidden.
            setBoldSpan(tvMoodQuestion, 0, 3, "提问：--");
            tvMoodQuestion.setVisibility(View.GONE);
        }
    }
}
