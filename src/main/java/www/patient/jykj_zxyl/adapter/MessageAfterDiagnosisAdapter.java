/*
 * Lists doctor replies from ViewInteractPatientMessageBean. Each row shows the doctor's name, the
 * reply date formatted by DateUtils2, and the reply content in a typeface loaded from the app's
 * assets. A type label gets its text and color from the reply-type flag. BaseQuickAdapter calls
 * convert once for each visible item.
 */
package www.patient.jykj_zxyl.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.myappointment.bean.ViewInteractPatientMessageBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

public class MessageAfterDiagnosisAdapter extends BaseQuickAdapter<ViewInteractPatientMessageBean.InteractPatientMessageActiveListBean, BaseViewHolder> {
    /**
     * Built once in the constructor and shared by every row, so the font file is read only once
     * for each adapter.
     */
    private Typeface typeface;

    public MessageAfterDiagnosisAdapter(int layoutResId, Context context, @Nullable List<ViewInteractPatientMessageBean.InteractPatientMessageActiveListBean> data) {
        super(layoutResId, data);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.ttc");
    }

    @Override
    protected void convert(BaseViewHolder holder, ViewInteractPatientMessageBean.InteractPatientMessageActiveListBean item) {
        TextView tvReplyDoctor = holder.getView(R.id.tv_replay_doctor);
        TextView tvDate = holder.getView(R.id.tv_replay_date);
        TextView tvType = holder.getView(R.id.tv_message_type);
        TextView tvContent = holder.getView(R.id.tv_message_content);
        tvReplyDoctor.setText(item.getDoctorName());
        // The reply date value is turned into a Long and handed to DateUtils2.formatDate for
        // display.
        tvDate.setText(DateUtils2.formatDate(Long.valueOf(item.getDoctorReplyDate())));
        tvContent.setTypeface(typeface);
        // Flag values 1 to 4 set a label and a color, from grey through green and orange to dark
        // red. Any other value sets neither, so the view keeps whatever text and color it already
        // had.
        switch (item.getFlagDoctorReplyType()) {
            case 1:
                tvType.setText("正常");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                break;
            case 2:
                tvType.setText("一般");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_00C017));
                break;
            case 3:
                tvType.setText("紧急");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6600));
                break;
            case 4:
                tvType.setText("重大紧急");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_D70000));
                break;
        }
        tvContent.setText(item.getDoctorReplyContent());
    }
}
