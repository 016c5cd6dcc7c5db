/*
 * Binds each reply in a consultation thread to a row with a role badge, a name, the reply time,
 * the reply content and an age. The userUseType value picks the row style. "5" fills the doctor
 * fields, shows a title line and hides the age and gender chip. "6" fills the patient fields and
 * shows the chip, coloured by gender. A divider below each row is hidden only on the last row.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;

public class ConsultReplayAdapter extends BaseQuickAdapter<PatientConsultDetailsBean.ReplayBean, BaseViewHolder> {

    public ConsultReplayAdapter(int layoutResId, @Nullable List<PatientConsultDetailsBean.ReplayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientConsultDetailsBean.ReplayBean item) {
        View viewBottomLine = helper.getView(R.id.view_bottom_line);
        TextView tv_user_role = helper.getView(R.id.tv_user_role);
        TextView tv_user_name = helper.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        TextView tv_title_name = helper.getView(R.id.tv_title_name);
        TextView tv_replay_date = helper.getView(R.id.tv_replay_date);
        TextView tv_answer_desc = helper.getView(R.id.tv_answer_desc);
        ConstraintLayout rl_age_and_gendar_root = helper.getView(R.id.rl_age_and_gendar_root);
        ImageView iv_gender_icon = helper.getView(R.id.iv_gender_icon);
        TextView tv_age_num = helper.getView(R.id.tv_age_num);

        // Hides the divider on the last row. With 4 items, positions 0 to 2 show it and position 3
        // does not. Visibility is set on both paths because holders are reused.
        if(helper.getLayoutPosition() != getItemCount() -1){
            viewBottomLine.setVisibility(View.VISIBLE);
        }else {
            viewBottomLine.setVisibility(View.GONE);
        }
        String userUseType = item.getUserUseType();
        // A null or empty userUseType, or any value other than "5" or "6", skips all of the role
        // styling below.
        if (StringUtils.isNotEmpty(userUseType)) {
            if (userUseType.equals("5")){
                rl_age_and_gendar_root.setVisibility(View.GONE);
                tv_user_role.setBackgroundResource(R.drawable.bg_round_79adfe_3);
                tv_user_role.setText("医");
                tv_user_name.setText(item.getDoctorName());
                tv_title_name.setVisibility(View.VISIBLE);
                // Joins the title and the second-level department with a bar, so title "A" and
                // department "B" give "A|B".
                tv_title_name.setText(String.format("%s|%s",item.getDoctorTitleName(),item.getDepartmentSecondName()));
            }else if (userUseType.equals("6")){
                rl_age_and_gendar_root.setVisibility(View.VISIBLE);
                tv_title_name.setVisibility(View.GONE);
                tv_user_role.setBackgroundResource(R.drawable.bg_round_ff6008_3);
                tv_user_role.setText("患");
                tv_user_name.setText(item.getPatientName());
                String gender = item.getGender();
                // Gender "1" gets the blue chip and the man icon, and "2" gets the red chip and
                // the other icon. Any other value sets neither.
                if (StringUtils.isNotEmpty(gender)) {
                    if (gender.equals("1")) {
                        rl_age_and_gendar_root.setBackgroundResource(R.drawable.bg_round_2581ff_9);
                        iv_gender_icon.setImageResource(R.mipmap.icon_man);
                    } else if (gender.equals("2")) {
                        rl_age_and_gendar_root.setBackgroundResource(R.drawable.bg_round_eb6877_9);
                        iv_gender_icon.setImageResource(R.mipmap.bg_gender_icon);
                    }
                }
            }
        }
        // Time, content and age are set for every row whatever the role. The age text goes into
        // the chip, which the doctor branch hides.
        tv_replay_date.setText(item.getReplyTime());
        tv_answer_desc.setText(item.getReplyContent());
        tv_age_num.setText(item.getAge());
    }
}
