/*
 * Binds each consult entry to a timeline row. The indicator line and dot are resized by position,
 * patient and doctor text fields are filled, and the gender badge is chosen from the gender code.
 * The doctor answer block is shown only when a first reply exists. Clicks on the details button
 * are registered so the adapter's child click listener receives them.
 */
package www.patient.jykj_zxyl.fragment.readreport.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class PostBarConsultRvAdapter extends BaseQuickAdapter<ConsultBean, BaseViewHolder> {

    public PostBarConsultRvAdapter(int layoutResId, @Nullable List<ConsultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultBean item) {

        // Row 0 gets a 1.5×23 dp top line made invisible and a 13×13 dp dot, so no line shows
        // above the first entry. Every later row gets a visible 1.5×25 dp line and an 8×8 dp dot.
        // Both branches set size and visibility, because a recycled row keeps the values of its
        // previous binding.
        if (helper.getAdapterPosition() == 0) {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 23);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.INVISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 13, 13);
        } else {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 25);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.VISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 8, 8);
        }
        LinearLayout ll_sex_bg = helper.getView(R.id.ll_sex_bg);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        LinearLayout ll_doctor_answer = helper.getView(R.id.ll_doctor_answer);
        helper.setText(R.id.tv_patient_name, item.getPatientName())
                .setText(R.id.tv_patient_age, item.getAge())
                .setText(R.id.tv_timeline_time, item.getSubmitTime())
                .setText(R.id.tv_question_title, item.getInquiryTitle())
                .setText(R.id.tv_doctor_name, item.getDoctorName())
                .setText(R.id.tv_doctor_title, item.getDoctorTitleName() + " | " + item.getDepartmentSecondName())
                .setText(R.id.tv_doctor_time, item.getFristReplayTime())
                .setText(R.id.tv_answer_title, item.getFristReplyContent())
                .addOnClickListener(R.id.btn_details);
        // Only the string "1" selects the first background and the man icon; any other value,
        // including null, selects the other pair.
        if ("1".equals(item.getGender())) {
            ll_sex_bg.setBackgroundResource(R.drawable.bg_2581ff_rad_8);
            iv_sex.setImageResource(R.mipmap.icon_man);
        } else {
            ll_sex_bg.setBackgroundResource(R.drawable.bg_eb6877_rad_8);
            iv_sex.setImageResource(R.mipmap.icon_women);
        }

        // Empty or null reply content hides the answer block with GONE, so it takes no space in
        // the row.
        if (TextUtils.isEmpty(item.getFristReplyContent())) {
            ll_doctor_answer.setVisibility(View.GONE);
        } else {
            ll_doctor_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts w and h from dp to pixels and writes them into the view's layout params. The cast
     * needs the view's parent to be a LinearLayout; otherwise it throws ClassCastException.
     */
    private void setViewSize(View view, float w, int h) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = DensityUtils.dp2px(mContext, w);
        lp.height = DensityUtils.dp2px(mContext, h);
        view.setLayoutParams(lp);
    }
}
