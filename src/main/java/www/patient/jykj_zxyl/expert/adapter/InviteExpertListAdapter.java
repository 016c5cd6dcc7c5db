/*
 * Binds one invited-expert order per row of a BaseQuickAdapter list. convert works in a fixed
 * order: first the status label, its colour, the dot image and the payment button, taken from the
 * order and payment states; then the doctor, hospital and date texts; then the first surgery
 * doctor's avatar and details; and last the read badge. Every branch writes the same views that
 * the other branches change, so a recycled holder never keeps another order's label, button or
 * avatar.
 */
package www.patient.jykj_zxyl.expert.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.InviteListExpertBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.http.ListUtils;

public class InviteExpertListAdapter extends BaseQuickAdapter<InviteListExpertBean, BaseViewHolder> {

    /**
     * layoutResId must inflate a layout that holds every id looked up in convert. data may be
     * null, which BaseQuickAdapter treats as an empty list.
     */
    public InviteExpertListAdapter(int layoutResId, @Nullable List<InviteListExpertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteListExpertBean item) {
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        ImageView ivPayStatus = holder.getView(R.id.iv_pay_status);
        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
        TextView tvUserName = holder.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        TextView tvTitleMedical = holder.getView(R.id.tv_title_medical);
        TextView tvHospitalName = holder.getView(R.id.tv_hospital_name);
        TextView tvConsultStatus = holder.getView(R.id.tv_consult_status);
        TextView tvStartUserName = holder.getView(R.id.tv_start_user_name);
        TextView tvVisitTime = holder.getView(R.id.tv_visit_time);
        TextView tvServeHospital = holder.getView(R.id.tv_serve_hospital);
        TextView tvStartTime = holder.getView(R.id.tv_start_time);
        TextView tvPaymentBtn = holder.getView(R.id.tv_payment_btn);

        // Statuses 2 and 3 are final and decide the label on their own. Any other value, known or
        // not, falls through to the payment state below.
        int status = item.getStatus();
        // 服务订单状态：0-待支付，1-已支付，2-已完成,3-已过期

        if (status == 2 || status == 3) {
            if (status == 2) {
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_12D996));
                ivPayStatus.setImageResource(R.drawable.bg_circle_12d996);
            } else {
                tvOrderStatus.setText("已过期");
                tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                ivPayStatus.setImageResource(R.drawable.bg_circle_999999);
            }
            // Neither final state can be paid, so both hide the payment button here.
            tvPaymentBtn.setVisibility(View.GONE);
        } else {
            // Only payStatue 0 counts as unpaid. Any other value, for example 1 or 2, is shown as
            // paid, so the payment button is visible in this single case.
            int payStatue = item.getPayStatue();
            // 订单支付状态：0：未支付，1：已支付
            if (payStatue == 0) {
                ivPayStatus.setImageResource(R.drawable.bg_circle_fc6461);
                tvOrderStatus.setText("待支付");
                tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_fc6461));
                tvPaymentBtn.setVisibility(View.VISIBLE);
            } else {
                tvOrderStatus.setText("已支付");
                tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_f4b065));
                ivPayStatus.setImageResource(R.drawable.bg_circle_f4b065);
                tvPaymentBtn.setVisibility(View.GONE);
            }
        }

        tvStartUserName.setText(item.getDoctorName());
        tvServeHospital.setText(item.getHospitalName());
        // The visit label puts 出诊时间 and a space before the formatted surgery time. The start date
        // goes through a different DateUtils2 formatter.
        tvVisitTime.setText(String.format("出诊时间 %s", DateUtils2.formatDateTime(item.getSurgeryTime())));
        tvStartTime.setText(DateUtils2.formatDate(item.getStartDate()));
        List<InviteListExpertBean.SurgeryDoctorInfoListBean> beans = item.getSurgeryDoctorInfoList();
        // Only the first surgery doctor entry is shown. With a null or empty list, the head shows
        // the default picture and the name, title and hospital views are emptied for this item.
        if(!ListUtils.isEmpty(beans)){
            InviteListExpertBean.SurgeryDoctorInfoListBean bean = beans.get(0);
            // The placeholder shows while the image loads. DiskCacheStrategy.ALL keeps both the
            // source and the transformed image in Glide's disk cache.
            Glide.with(mContext).load(bean.getUserLogoUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.bg_default_pic)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(ivUserHead);
            tvUserName.setText(bean.getUserName());
            // Title and department are joined by a bar, so title A and department B give A|B.
            tvTitleMedical.setText(String.format("%s|%s",bean.getDoctorTitleName(),bean.getDepartmentName()));
            // This line repeats the order's hospital, the same value that tvServeHospital shows,
            // and does not use a field of the doctor entry.
            tvHospitalName.setText(item.getHospitalName());
        } else {
            // clear cancels any load still pending on this recycled view, so an earlier row's
            // avatar can't land after the default picture is set.
            Glide.with(mContext).clear(ivUserHead);
            ivUserHead.setImageResource(R.mipmap.bg_default_pic);
            tvUserName.setText("");
            tvTitleMedical.setText("");
            tvHospitalName.setText("");
        }
        // 患者查阅预约订单状态 0：未查阅，1：已查阅，也获取不到值 0：未查阅
        int patientIsRead = item.getPatientIsRead();
        // Any value but 1 hides the badge. Visibility is set both ways on every bind.
        if(patientIsRead == 1){
            tvConsultStatus.setVisibility(View.VISIBLE);
        }else{
            tvConsultStatus.setVisibility(View.GONE);
        }
    }
}
