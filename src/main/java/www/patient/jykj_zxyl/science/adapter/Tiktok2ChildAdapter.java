/*
 * Binds a course-ware playlist whose items can be any of three EducationListBean types:
 * UpDataBean, CurrentDataBean or DownDataBean. Each type is filled the same way, with a serial
 * number, title, watch count and duration. The item marked as playing gets grey text and every
 * other item gets black. Items of any other type are skipped, leaving the views as last bound.
 */
package www.patient.jykj_zxyl.science.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.util.TimeUtils;

/**
 * The item type is Object so one list can mix the three bean types; convert tells them apart with
 * instanceof.
 */
public class Tiktok2ChildAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public Tiktok2ChildAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView tvSerialNumber = helper.getView(R.id.tv_serial_number);
        TextView tvCourseWareName = helper.getView(R.id.tv_course_ware_name);
        TextView tvPlayNum = helper.getView(R.id.tv_play_num);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        if (item instanceof EducationListBean.UpDataBean) {
            EducationListBean.UpDataBean itemBean = (EducationListBean.UpDataBean) item;
            // The serial number is the 1-based layout position, so the first row reads "1"
            // whatever the bean holds.
            tvSerialNumber.setText(String.format("%d", helper.getLayoutPosition() + 1));
            tvCourseWareName.setText(itemBean.getTitle());
            tvPlayNum.setText(String.format("%d", itemBean.getShowWatchNum()));
            int duration = itemBean.getDuraTion();
            // A zero duration is written as 00:00 directly instead of going through
            // TimeUtils.formatDuration.
            if (duration == 0) {
                tvDuration.setText("00:00");
            } else {
                tvDuration.setText(TimeUtils.formatDuration(duration));
            }
            // Grey marks the item now playing. The else branch sets black explicitly because a
            // recycled row could otherwise keep grey from an earlier item.
            if (itemBean.isPlaying()) {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
            }
        } else if (item instanceof EducationListBean.CurrentDataBean) {
            EducationListBean.CurrentDataBean itemBean = (EducationListBean.CurrentDataBean) item;
            // Same binding as the UpDataBean branch: position plus one, title, watch count, then
            // duration and colour.
            tvSerialNumber.setText(String.format("%d", helper.getLayoutPosition() + 1));
            tvCourseWareName.setText(itemBean.getTitle());
            tvPlayNum.setText(String.format("%d", itemBean.getShowWatchNum()));
            int duration = itemBean.getDuraTion();
            // A zero duration shows 00:00; any other value goes through TimeUtils.formatDuration.
            if (duration == 0) {
                tvDuration.setText("00:00");
            } else {
                tvDuration.setText(TimeUtils.formatDuration(duration));
            }
            // Playing items get color_999999 text and the rest color_000000, so recycled rows lose
            // any earlier grey.
            if (itemBean.isPlaying()) {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
            }
        } else if (item instanceof EducationListBean.DownDataBean) {
            EducationListBean.DownDataBean itemBean = (EducationListBean.DownDataBean) item;
            // Same binding again for DownDataBean items, numbered by their position in the whole
            // list.
            tvSerialNumber.setText(String.format("%d", helper.getLayoutPosition() + 1));
            tvCourseWareName.setText(itemBean.getTitle());
            tvPlayNum.setText(String.format("%d", itemBean.getShowWatchNum()));
            int duration = itemBean.getDuraTion();
            // As above, a zero duration shows 00:00 and any other value is formatted by TimeUtils.
            if (duration == 0) {
                tvDuration.setText("00:00");
            } else {
                tvDuration.setText(TimeUtils.formatDuration(duration));
            }
            // Same colour rule: grey while playing, black otherwise, applied to both the serial
            // number and the title.
            if (itemBean.isPlaying()) {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvSerialNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
                tvCourseWareName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
            }
        }
    }
}
