/*
 * Binds history records into expandable rows whose open or closed state lives on each record's
 * show flag, so it survives view recycling. Tapping the header block or the auto-record bar flips
 * that flag and refreshes only that row, found by indexOfRecord through its code. Long presses and
 * the delete area report the holder's adapter position to the action listener. Taps on the
 * expanded content pass the record to the detail listener. Either listener may be null, and its
 * calls are then skipped.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.animation.LayoutTransition;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;

public class EgcExectionListAdapter extends BaseQuickAdapter<EgcHistoryRecordBean, BaseViewHolder> {

    public EgcExectionListAdapter(int layoutResId, @Nullable List<EgcHistoryRecordBean> data) {
        super(layoutResId, data);
    }

    //切换展开状态并刷新该条目
    private void toggleShow(EgcHistoryRecordBean bean, View view) {
        // Performs the same toggle as the header click; the position comes from matching codes
        // rather than from a holder, since only the record is passed in.
        bean.setShow(!bean.isShow());
        notifyItemChanged(indexOfRecord(getData(), bean));
    }

    private void notifyDetailClick(EgcHistoryRecordBean bean, View view) {
        if (detailClickListener != null) {
            detailClickListener.onDetailClick(bean);
        }
    }

    /**
     * Views are looked up on every bind, and each listener is set again so that it closes over the
     * record bound now.
     */
    @Override
    protected void convert(final BaseViewHolder holder, EgcHistoryRecordBean bean) {
        //底部自动关联布局
        RelativeLayout rl_item_auto = holder.getView(R.id.rl_item_out_auto);
        //最外层内容布局
        LinearLayout ll_item_content = holder.getView(R.id.ll_content_root);
        //显示隐藏箭头
        ImageView iv_arrow_btn = holder.getView(R.id.iv_arrow_btn);
        //底部自动标志
        ImageView iv_link_icon_auto = holder.getView(R.id.iv_link_icon_auto);
        //顶部手动标志
        ImageView iv_link_icon_hand = holder.getView(R.id.iv_link_icon_hand);
        //开始时间
        TextView tv_start_date_time = holder.getView(R.id.tv_start_date_time);
        //结束时间
        TextView tv_end_date_time = holder.getView(R.id.tv_end_date_time);
        //结果图标
        ImageView iv_status = holder.getView(R.id.iv_status);
        //结果提示语
        TextView tv_status = holder.getView(R.id.tv_status);

        TextView tv_left_one_name = holder.getView(R.id.tv_left_one_name);
        TextView tv_right_one_name = holder.getView(R.id.tv_right_one_name);

        TextView tv_left_two_name = holder.getView(R.id.tv_left_two_name);
        TextView tv_right_two_name = holder.getView(R.id.tv_right_two_name);

        TextView tv_left_three_name = holder.getView(R.id.tv_left_three_name);
        TextView tv_right_three_name = holder.getView(R.id.tv_right_three_name);

        TextView tv_left_four_name = holder.getView(R.id.tv_left_four_name);
        TextView tv_right_four_name = holder.getView(R.id.tv_right_four_name);

        /** 长按事件 */
        holder.getView(R.id.lin_part_0).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout.
                    actionListener.onLongClick(holder.getAdapterPosition());
                }
                // Consuming the long press keeps the click listener from firing, so a long press
                // does not toggle the row.
                return true;
            }
        });
        holder.getView(R.id.lin_part_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setShow(!bean.isShow());
                // indexOfRecord returns -1 if no record in the data has this code.
                int index = indexOfRecord(getData(), bean);
                notifyItemChanged(index);
            }
        });

        // Deletion is left to the listener; this adapter removes nothing itself.
        holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelete(holder.getAdapterPosition());
                }
            }
        });

        String recordType = bean.getRecordType();
        if (StringUtils.isNotEmpty(recordType)) {
            // Type 1 hides the auto bar and shows the hand icon, and type 2 does the reverse. An
            // empty or other value leaves these three views as the last bind set them.
            if (recordType.equals("1")) {
                rl_item_auto.setVisibility(View.GONE);
                iv_link_icon_auto.setVisibility(View.GONE);
                iv_link_icon_hand.setVisibility(View.VISIBLE);
            } else if (recordType.equals("2")) {
                rl_item_auto.setVisibility(View.VISIBLE);
                iv_link_icon_auto.setVisibility(View.VISIBLE);
                iv_link_icon_hand.setVisibility(View.GONE);
            }
        }

        //开始时间
        String startDate = bean.getStartDate();
        // Date and time are joined by a space, and a missing date shows 无 whatever the time holds.
        if (StringUtils.isNotEmpty(startDate)) {
            tv_start_date_time.setText(String.format("%s %s", startDate, bean.getStartTime()));
        } else {
            tv_start_date_time.setText("无");
        }
        //结束时间
        String endDate = bean.getEndDate();
        if (StringUtils.isNotEmpty(endDate)) {
            tv_end_date_time.setText(String.format("%s %s", endDate, bean.getEndTime()));
        } else {
            tv_end_date_time.setText("无");
        }
        tv_left_one_name.setText(bean.getVentricularName());
        String ventricular = bean.getVentricular();
        // Value and unit are joined with nothing between, and an empty value is shown as 0.
        // Ventricular 72 with unit bpm gives 72bpm, and an empty value gives 0bpm.
        tv_right_one_name.setText(String.format("%s%s", TextUtils.isEmpty(ventricular) ? "0" : ventricular, bean.getVentricularCompany()));

        tv_left_two_name.setText(bean.getUpperVentricularName());
        String upperVentricular = bean.getUpperVentricular();
        tv_right_two_name.setText(String.format("%s%s", TextUtils.isEmpty(upperVentricular) ? "0" : upperVentricular, bean.getUpperVentricularCompany()));

        tv_left_three_name.setText(bean.getSinusLTimesName());
        String sinusLTimes = bean.getSinusLTimes();
        sinusLTimes = TextUtils.isEmpty(sinusLTimes) ? "0" : sinusLTimes;
        tv_right_three_name.setText(String.format("%s%s", TextUtils.isEmpty(sinusLTimes) ? "0" : sinusLTimes, bean.getSinusLTimesCompany()));

        tv_left_four_name.setText(bean.getAtrialFrequencyName());
        String atrialFrequency = bean.getAtrialFrequency();
        tv_right_four_name.setText(String.format("%s%s", TextUtils.isEmpty(atrialFrequency) ? "0" : atrialFrequency, bean.getAtrialFrequencyCompany()));
        String flagAbnormal = bean.getFlagAbnormal();
        // Flag 0 shows the normal heart icon and text, and flag 1 the abnormal ones. Other values
        // keep the previous bind's icon and text.
        if (StringUtils.isNotEmpty(flagAbnormal)) {
            if (flagAbnormal.equals("0")) {
                tv_status.setText("正常");
                iv_status.setImageResource(R.mipmap.bg_normal_heart);
            } else if (flagAbnormal.equals("1")) {
                iv_status.setImageResource(R.mipmap.bg_unusual_heart);
                tv_status.setText("异常");
            }
        }

        // The show flag alone decides visibility, so after notifyItemChanged the row redraws open
        // with the up arrow or closed with the down arrow.
        if (bean.isShow()) {
            iv_arrow_btn.setImageResource(R.mipmap.bg_up_arrow);
            ll_item_content.setVisibility(View.VISIBLE);
        } else {
            ll_item_content.setVisibility(View.GONE);
            iv_arrow_btn.setImageResource(R.mipmap.bg_down_arrow);
        }

        //控制展开闭合的动画
        LayoutTransition transition = new LayoutTransition();
        // Each bind installs a new transition on the content block, so changes among its children
        // animate over 5000 ms.
        transition.setDuration(5000);
        ll_item_content.setLayoutTransition(transition);

        // The auto-record bar and the header flip the same flag, so either one opens or closes the
        // row.
        rl_item_auto.setOnClickListener(v -> toggleShow(bean, v));

        ll_item_content.setOnClickListener(v -> notifyDetailClick(bean, v));
    }

    //返回item所处的位置，在notify的使用
    public int indexOfRecord(List<EgcHistoryRecordBean> list, EgcHistoryRecordBean data) {
        // Scans the whole list and keeps the last index whose code equals the record's, or -1 if
        // none. Every record in the list needs a non-null code.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            EgcHistoryRecordBean d = list.get(i);
            if (d.getCode().equals(data.getCode())) {
                position = i;
            }
        }
        return position;
    }


    /**
     * Receives a record when its expanded content is tapped.
     */
    private OnDetailClickListener detailClickListener;

    public interface OnDetailClickListener {
        void onDetailClick(EgcHistoryRecordBean bean);
    }

    public void setDetailClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /** 长按和删除事件 */

    public OnRecordActionListener actionListener;

    /**
     * Implemented by the owner of the list; positions refer to the adapter's data at the time of
     * the gesture.
     */
    public interface OnRecordActionListener {
        void onDelete(int position);

        void onLongClick(int position);
    }

    public void setActionListener(OnRecordActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
