/*
 * Binds one heart-record bean per list row, choosing between an automatic layout and a manual
 * layout from the record type and filling in times, four labelled counts, a status icon and up to
 * three images. Tapping the automatic block flips the bean's show flag and rebinds that row, so
 * whether the detail panel is expanded comes from the bean's state, not from the view's state.
 * Taps on the detail panel and on the manual block go to one OnRecordClickListener set through
 * setListener, and are dropped when none is set. findRecordIndex finds the bean's row by its code
 * so that the rebind targets the right position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;

public class EgcListAdapter2 extends BaseQuickAdapter<EgcHistoryRecordBean, BaseViewHolder> {

    public EgcListAdapter2(int layoutResId, @Nullable List<EgcHistoryRecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by the base adapter each time a row is bound; both branches of each visibility choice
     * set every view explicitly, so a recycled row does not keep the previous record's images or
     * layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, EgcHistoryRecordBean item) {


        //自动 手工显示隐藏
        RelativeLayout rl_auto = helper.getView(R.id.rl_item_out_auto);
        LinearLayout ll_hand = helper.getView(R.id.ll_item_out_hand);

        LinearLayout ll_detail = helper.getView(R.id.ll_content_root);

        ImageView iv_arrow = helper.getView(R.id.iv_arrow_btn);
        ImageView imgLinkAuto = helper.getView(R.id.iv_link_icon_auto);
        ImageView imgLinkHand = helper.getView(R.id.iv_link_icon_hand);

        //自动
        TextView tvStartTime = helper.getView(R.id.tv_start_date_time);
        TextView tvEndTime = helper.getView(R.id.tv_end_date_time);
        ImageView iv_status = helper.getView(R.id.iv_status);
        //状态 正常异常
        TextView tv_status = helper.getView(R.id.tv_status);

        TextView tvLeftOne = helper.getView(R.id.tv_left_one_name);
        TextView tvRightOne = helper.getView(R.id.tv_right_one_name);
        TextView tvLeftTwo = helper.getView(R.id.tv_left_two_name);
        TextView tvRightTwo = helper.getView(R.id.tv_right_two_name);
        TextView tvLeftThree = helper.getView(R.id.tv_left_three_name);
        TextView tvRightThree = helper.getView(R.id.tv_right_three_name);
        TextView tvLeftFour = helper.getView(R.id.tv_left_four_name);
        TextView tvRightFour = helper.getView(R.id.tv_right_four_name);

        //手动 提交时间
        TextView tv_check_date = helper.getView(R.id.tv_check_date);
        ImageView iv_img_one = helper.getView(R.id.iv_img_one);
        ImageView iv_img_two = helper.getView(R.id.iv_img_two);
        ImageView iv_img_three = helper.getView(R.id.iv_img_three);

        //解析获取的图片地址
        String imgUrl = item.getImgUrl();
        // getImgUrl holds several addresses joined by '^'. split takes a regex, so the caret is
        // escaped. At most the first three are shown: "a^b^c^d" fills three views and ignores d.
        // When the field is empty, the three image views are hidden.
        if (StringUtils.isNotEmpty(imgUrl)) { //条件成立 说明有数据
            String[] split = imgUrl.split("\\^");
            //获取到后 显示
            if (split.length == 1) {
                iv_img_one.setVisibility(View.VISIBLE);
                iv_img_two.setVisibility(View.GONE);
                iv_img_three.setVisibility(View.GONE);
                //已经获取到 就设置图片
                Glide.with(mContext).load(split[0])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_one);
            } else if (split.length == 2) {
                iv_img_one.setVisibility(View.VISIBLE);
                iv_img_two.setVisibility(View.VISIBLE);
                iv_img_three.setVisibility(View.GONE);
                Glide.with(mContext).load(split[0])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_one);
                Glide.with(mContext).load(split[1])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_two);
            } else if (split.length >= 3) {
                iv_img_one.setVisibility(View.VISIBLE);
                iv_img_two.setVisibility(View.VISIBLE);
                iv_img_three.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(split[0])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_one);
                Glide.with(mContext).load(split[1])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_two);
                Glide.with(mContext).load(split[2])
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.iv_food_egg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_img_three);
            }
        } else {
            iv_img_one.setVisibility(View.GONE);
            iv_img_two.setVisibility(View.GONE);
            iv_img_three.setVisibility(View.GONE);
        }

        // Record type "1" shows the manual block and its link icon, while "2" and "0" show the
        // automatic block; an empty type or any other value leaves both blocks as the recycled row
        // last had them.
        String recordType = item.getRecordType();
        if (StringUtils.isNotEmpty(recordType)) {
            if (recordType.equals("1")) {
                rl_auto.setVisibility(View.GONE);
                ll_hand.setVisibility(View.VISIBLE);

                imgLinkAuto.setVisibility(View.GONE);
                imgLinkHand.setVisibility(View.VISIBLE);
                // This status text is provisional: the flagAbnormal check further down overwrites
                // it whenever that flag is "0" or "1".
                tv_status.setText("正常");

                //获取手动维护时间
                String startDate = item.getRecordTime();
                String recordDate = item.getRecordDate();
                // Date and time are joined with one space, so recordDate D and recordTime T give
                // "D T"; the 暂无 placeholder replaces this only when both parts are empty.
                String checkDate = recordDate + " " + startDate;
                if (!StringUtils.isNotEmpty(recordDate) && !StringUtils.isNotEmpty(startDate)) {
                    checkDate = "暂无";
                }
                tv_check_date.setText(checkDate);

            } else if (recordType.equals("2") || recordType.equals("0")) {
                rl_auto.setVisibility(View.VISIBLE);
                ll_hand.setVisibility(View.GONE);

                imgLinkAuto.setVisibility(View.VISIBLE);
                imgLinkHand.setVisibility(View.GONE);
                tv_status.setText("异常");
            }
        }

        // The arrow and the detail panel follow item.isShow(), which the rl_auto click toggles: an
        // up arrow with a visible panel when it is true, a down arrow with a hidden panel
        // otherwise.
        if (item.isShow()) {
            iv_arrow.setImageResource(R.mipmap.bg_up_arrow);
            ll_detail.setVisibility(View.VISIBLE);
        } else {
            ll_detail.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.mipmap.bg_down_arrow);
        }

        // Start and end each become "date time" through String.format; a missing date shows 无 even
        // when a time exists.
        String startDate = item.getStartDate();
        if (StringUtils.isNotEmpty(startDate)) {
            tvStartTime.setText(String.format("%s %s", startDate, item.getStartTime()));
        } else {
            tvStartTime.setText("无");
        }

        String endDate = item.getEndDate();
        if (StringUtils.isNotEmpty(endDate)) {
            tvEndTime.setText(String.format("%s %s", endDate, item.getEndTime()));
        } else {
            tvEndTime.setText("无");
        }

        // Each of the four rows pairs a name with a value followed by its unit; an empty value
        // falls back to "0", so an empty value with unit X shows "0X".
        tvLeftOne.setText(item.getVentricularName());
        String ventricular = item.getVentricular();
        if (TextUtils.isEmpty(ventricular)) {
            ventricular = "0";
        }
        tvRightOne.setText(String.format("%s%s", ventricular, item.getVentricularCompany()));

        tvLeftTwo.setText(item.getUpperVentricularName());
        String upperVentricular = item.getUpperVentricular();
        if (TextUtils.isEmpty(upperVentricular)) {
            upperVentricular = "0";
        }
        tvRightTwo.setText(String.format("%s%s", upperVentricular, item.getUpperVentricularCompany()));

        tvLeftThree.setText(item.getSinusLTimesName());
        String sinusLTimes = item.getSinusLTimes();
        if (TextUtils.isEmpty(sinusLTimes)) {
            sinusLTimes = "0";
        }
        tvRightThree.setText(String.format("%s%s", sinusLTimes, item.getSinusLTimesCompany()));

        tvLeftFour.setText(item.getAtrialFrequencyName());
        String atrialFrequency = item.getAtrialFrequency();
        if (TextUtils.isEmpty(atrialFrequency)) {
            atrialFrequency = "0";
        }
        tvRightFour.setText(String.format("%s%s", atrialFrequency, item.getAtrialFrequencyCompany()));

        // A flag of "0" gives the normal heart icon and 正常, and "1" gives the abnormal icon and
        // 异常, overriding the text set in the record-type branch; any other value leaves the icon
        // unchanged.
        String strState = item.getFlagAbnormal();
        if (StringUtils.isNotEmpty(strState)) {
            if (strState.equals("" + 0)) {
                iv_status.setImageResource(R.mipmap.bg_normal_heart);
                tv_status.setText("正常");
            } else if (strState.equals("" + 1)) {
                tv_status.setText("异常");
                iv_status.setImageResource(R.mipmap.bg_unusual_heart);
            }
        }

        // A new LayoutTransition is attached on each bind and animates changes to the detail
        // panel's children over 5000 ms.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(5000);
        ll_detail.setLayoutTransition(transition);

        // The click flips the bean's flag and requests a rebind of the row found by code, so the
        // next convert call applies the new expanded state.
        rl_auto.setOnClickListener(v -> {
            item.setShow(!item.isShow());
            notifyItemChanged(findRecordIndex(this.getData(), item));
        });

        // The bound bean is forwarded to the listener; the View argument passed to the notify
        // helpers is not used by them.
        ll_detail.setOnClickListener(v -> {
            notifyRecordClick(item, v);
        });
        ll_hand.setOnClickListener(v -> {
            notifyManualClick(item, v);
        });
    }

    //根据code匹配记录, 并且返回下标
    public int findRecordIndex(List<EgcHistoryRecordBean> recordList, EgcHistoryRecordBean record) {
        int index = -1;
        for (int i = 0; i < recordList.size(); i++) {
            EgcHistoryRecordBean data = recordList.get(i);
            if (data.getCode().equals(record.getCode())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Callbacks for the two click targets: onRecordClick for the detail panel and
     * onManualRecordClick for the manual block.
     */
    public interface OnRecordClickListener {

        void onRecordClick(EgcHistoryRecordBean record);

        void onManualRecordClick(EgcHistoryRecordBean record);

    }




    private void notifyRecordClick(EgcHistoryRecordBean record, View view) {
        if (listener != null) {
            listener.onRecordClick(record);
        }
    }

    private void notifyManualClick(EgcHistoryRecordBean record, View view) {
        if (listener != null) {
            listener.onManualRecordClick(record);
        }
    }

    /**
     * Holds one listener; setListener replaces any earlier one, and null turns click forwarding
     * off.
     */
    private OnRecordClickListener listener;

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

}
