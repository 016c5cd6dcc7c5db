/*
 * Binds each signed-clinic application to one list row, showing patient name, age, formatted apply
 * time and a gender badge. Each row also gets a status line, a time row and action buttons that
 * depend on the application status. Taps on the more link, the cancel button and the
 * preliminary-data button reach the hosting screen through the adapter's item-child click
 * listener, because convert registers those ids on every bind. Each handled status sets the
 * visibility of all four status-dependent views explicitly, because rows are recycled between
 * items.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.SigningClinicBean;
import www.patient.jykj_zxyl.util.DateUtils;

/**
 * 签约门诊
 */
public class SigningClinicRvAdapter extends BaseQuickAdapter<SigningClinicBean, BaseViewHolder> {




    /**
     * The caller supplies the row layout id, so every view id used in convert must exist in that
     * layout, or the lookups and casts there fail.
     */
    public SigningClinicRvAdapter(int layoutResId, @Nullable List<SigningClinicBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, SigningClinicBean item) {
        // Registering these ids sends their taps to the item-child click listener instead of the
        // row click. It runs on every bind, so each recycled holder carries the ids.
        helper.addOnClickListener(R.id.tv_more)
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.btn_preliminary_data);
        // Appending "" turns the age into text, so setText uses the CharSequence overload rather
        // than one that would read a bare number as a string resource id.
        helper.setText(R.id.tv_name, item.getPatientName())
                .setText(R.id.tv_age, item.getAge()+"")
                .setText(R.id.tv_apply_time, DateUtils.formatTime(item.getApplyTimes()));
        // Only gender 1 gets the 2581ff badge and the man icon; every other value, unknown codes
        // included, falls through to the eb6877 badge and the women icon.
        if (item.getGender() == 1) {
            helper.getView(R.id.ll_sex_bg).setBackgroundResource(R.drawable.bg_2581ff_rad_6);
            ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(R.mipmap.icon_man);
        }else {
            helper.getView(R.id.ll_sex_bg).setBackgroundResource(R.drawable.bg_eb6877_rad_6);
            ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(R.mipmap.icon_women);
        }
        // The status code picks one of six layouts. With setGone, true means VISIBLE and false
        // means GONE. For example, status 1 shows only the active cancel button, while 7, 11, 13
        // and 15 show the end-time row and the more link, with a grey label in place of the cancel
        // button. Codes not listed here change none of these views.
        switch (item.getApplyStatus()) {
           //待确认
           case 1:
               helper.setText(R.id.tv_status, "待医生确认");
               helper.setTextColor(R.id.tv_status, Color.parseColor("#FF0000"))
                       .setGone(R.id.rl_end_time,false)
                       .setGone(R.id.tv_more, false)
                       .setGone(R.id.btn_cancel,true)
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_ffffff))
                       .setText(R.id.btn_cancel,"取消")
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_main_color_15)
                       .setGone(R.id.btn_preliminary_data,false);
               // Enabled is set again for every handled status because status 3 disables this
               // button, and a recycled holder would otherwise keep that state.
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //已完成
           case 7:
               // A completed row reuses the cancel button as a grey outlined status label and
               // shows the admission time under the 就诊时间 caption.
               helper.setText(R.id.tv_status,"")
                       .setText(R.id.btn_cancel, "已完成")
                       .setText(R.id.tv_end_time, "就诊时间")
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_999999))
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, true)
                       .setGone(R.id.btn_cancel,true)
                       .setGone(R.id.btn_preliminary_data,false)
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_999999_19_stork)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getAdmissionsTimes()));
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //已取消
           case 11:
               // Cancelled (11), timed-out (13) and rejected (15) rows differ only in the label
               // text; all three show getCancelTimes under the 取消时间 caption.
               helper.setText(R.id.tv_status,"")
                       .setText(R.id.tv_end_time, "取消时间")
                       .setText(R.id.btn_cancel, "已取消")
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_999999))
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, true)
                       .setGone(R.id.btn_cancel,true)
                       .setGone(R.id.btn_preliminary_data,false)
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_999999_19_stork)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getCancelTimes()));
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //超时取消
           case 13:
               // Same layout as status 11, labelled 超时取消.
               helper.setText(R.id.tv_status,"")
                       .setText(R.id.tv_end_time, "取消时间")
                       .setText(R.id.btn_cancel, "超时取消")
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_999999))
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, true)
                       .setGone(R.id.btn_cancel,true)
                       .setGone(R.id.btn_preliminary_data,false)
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_999999_19_stork)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getCancelTimes()));
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //已拒绝
           case 15:
               // Same layout as status 11, labelled 已拒绝.
               helper.setText(R.id.tv_status,"")
                       .setText(R.id.tv_end_time, "取消时间")
                       .setText(R.id.btn_cancel, "已拒绝")
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_999999))
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, true)
                       .setGone(R.id.btn_cancel,true)
                       .setGone(R.id.btn_preliminary_data,false)
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_999999_19_stork)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getCancelTimes()));
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //就诊中
           case 5:
               // The 咨询 action reuses btn_cancel, so its tap arrives under the same child id as a
               // cancel tap, and only the item's status tells them apart.
               helper.setText(R.id.tv_status,"就诊中")
                       .setTextColor(R.id.tv_status, Color.parseColor("#12D996"))
                       .setText(R.id.btn_cancel, "咨询")
                       .setTextColor(R.id.btn_cancel, mContext.getResources().getColor(R.color.color_ffffff))
                       .setText(R.id.tv_end_time, "就诊时间")
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, false)
                       .setGone(R.id.btn_cancel,true)
                       .setGone(R.id.btn_preliminary_data,false)
                       .setBackgroundRes(R.id.btn_cancel,R.drawable.bg_round_main_color_15)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getAdmissionsTimes()));
               helper.getView(R.id.btn_cancel).setEnabled(true);
               break;
           //延期接诊
           case 3:
               // For a postponed visit, the cancel button is hidden and the preliminary-data
               // button is the only action shown, next to the admission time.
               helper.setText(R.id.tv_status,"延期接诊")
                       .setText(R.id.tv_end_time, "就诊时间")
                       .setTextColor(R.id.tv_status, Color.parseColor("#FF0000"))
                       .setGone(R.id.rl_end_time,true)
                       .setGone(R.id.tv_more, false)
                       .setGone(R.id.btn_cancel,false)
                       .setGone(R.id.btn_preliminary_data,true)
                       .setText(R.id.tv_see_doctor_time, DateUtils.formatTime(item.getAdmissionsTimes()));
               // Disabled as well as hidden; the other handled statuses re-enable it.
               helper.getView(R.id.btn_cancel).setEnabled(false);
               break;

       }

    }
}
