/*
 * Binds each consultation question to a row showing the patient's name, age, submit time and
 * question title, together with the doctor's name, title, department, first reply time and first
 * reply content. The doctor reply block is shown only when the interrogation status is "2";
 * otherwise it is removed from the layout and the details button says no reply has arrived. A red
 * dot follows getFlagPatientRead, and details taps reach the host through the item-child click
 * listener.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;

/**
 * 开始问医生问题列表
 */
public class StartConsultRvAdapter extends BaseQuickAdapter<ConsultBean, BaseViewHolder> {



    public StartConsultRvAdapter(int layoutResId, @Nullable List<ConsultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultBean item) {
        ConstraintLayout ll_bg = helper.getView(R.id.ll_sex_bg);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        LinearLayout ll_doctor_answer = helper.getView(R.id.ll_doctor_answer);

        // Age and times are set as received, with no formatting. Title and department are joined
        // with " | ", so a null part appears as the text null.
        helper.setText(R.id.tv_patient_name,item.getPatientName())
            .setText(R.id.tv_patient_age,item.getAge())
            .setText(R.id.tv_patient_time,item.getSubmitTime())
            .setText(R.id.tv_question_title,item.getInquiryTitle())

            .setText(R.id.tv_doctor_name,item.getDoctorName())
            .setText(R.id.tv_professional_departments,
                        item.getDoctorTitleName() + " | " + item.getDepartmentSecondName())
            .setText(R.id.tv_doctor_time,item.getFristReplayTime())
            .setText(R.id.tv_answer_title,item.getFristReplyContent())
            .addOnClickListener(R.id.btn_details);

        // Gender is compared as a string, so only "1" selects the man icon; null or any other
        // value gives the women icon.
        if ("1".equals(item.getGender())) {
            ll_bg.setBackgroundResource(R.drawable.bg_round_2581ff_9);
            iv_sex.setImageResource(R.mipmap.icon_man);
        } else {
            ll_bg.setBackgroundResource(R.drawable.bg_round_eb6877_9);
            iv_sex.setImageResource(R.mipmap.icon_women);

        }

        //2：已回复
        helper.setVisible(R.id.tv_red_point,item.getFlagPatientRead());
        // GONE rather than INVISIBLE, so a row without a reply collapses to the question part
        // alone.
        if ("2".equals(item.getInterrogationStatus())) {
            helper.setText(R.id.btn_details, "查看详情");
            ll_doctor_answer.setVisibility(View.VISIBLE);
        } else {
            helper.setText( R.id.btn_details,  "暂未收到回复");
            ll_doctor_answer.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.btn_details);
    }
}
