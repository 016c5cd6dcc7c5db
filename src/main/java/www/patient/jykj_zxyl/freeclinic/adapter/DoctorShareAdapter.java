/*
 * Shows a doctor's shared items as a vertical timeline, one row per DoctorShare. Each bind sizes
 * the marker views first. It then picks the corner label from the state, lets the type override
 * that label and the duration visibility, and loads the cover with Glide. The doctor name is held
 * once in the adapter and shown on every row. Clicks on the cover and on the row root go to the
 * adapter's child-click listener.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.RoundedRectangleImageView;
import www.patient.jykj_zxyl.freeclinic.bean.DoctorShare;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class DoctorShareAdapter extends BaseQuickAdapter<DoctorShare, BaseViewHolder> {


    /**
     * Shared by all rows. It stays null until setDoctorName runs.
     */
    private String doctorName;

    public DoctorShareAdapter(int layoutResId, @Nullable List<DoctorShare> data) {
        super(layoutResId, data);
    }

    /**
     * 设置时间线view宽高
     */
    private void setViewSize(final View view, float widthDp, int heightDp) {
        // Casts to LinearLayout.LayoutParams, so the view must sit inside a LinearLayout or this
        // throws ClassCastException. The dp sizes are converted to pixels for the screen density.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearParams.width = DensityUtils.dp2px(mContext, widthDp);
        linearParams.height = DensityUtils.dp2px(mContext, heightDp);
        view.setLayoutParams(linearParams);
    }


    private void setBoldText(TextView textView, int start, int end, String content) {
        SpannableString spannableString = new SpannableString(content);
        // Bolds the characters from start up to, but not including, end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    @Override
    protected void convert(BaseViewHolder helper, DoctorShare item) {

        // The first row hides the line above its marker so the timeline starts at the first dot.
        // INVISIBLE keeps the line's 20dp height, so markers stay aligned with later rows. Both
        // branches reset the same sizes and the visibility because holders are reused.
        if (helper.getLayoutPosition() == 0) {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 20);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.INVISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 13, 13);
        } else {
            setViewSize(helper.getView(R.id.tv_timeline_indicator_line_top), 1.5f, 20);
            helper.getView(R.id.tv_timeline_indicator_line_top).setVisibility(View.VISIBLE);
            setViewSize(helper.getView(R.id.iv_timeline_indicator), 13, 13);
        }

        ImageView iv_icon = helper.getView(R.id.iv_content_label);
        // States 1, 2, 3, 5 and 6 pick a corner label; any other state clears it.
        helper.setVisible(R.id.tv_time, true);
        switch (item.getState()) {
            case 1:
                iv_icon.setImageResource(R.mipmap.bg_notice_label);
                    helper.setVisible(R.id.tv_time, false);
                break;
            case 2:
                iv_icon.setImageResource(R.mipmap.bg_hot_seed);
                break;
            case 3:
                iv_icon.setImageResource(R.mipmap.bg_special);
                break;
            case 5:
            case 6:
                iv_icon.setImageResource(R.mipmap.bg_course_icon);
                break;
            default:
                iv_icon.setImageDrawable(null);
                break;

        }

        helper.setText(R.id.tv_timeline_time, item.getPushDate());
        helper.setText(R.id.tv_doctor_name, doctorName);

        // Runs after the state switch, so types 3 and 4 clear any corner label that switch set.
        // For example, state 2 with type 3 ends with no label and no duration.
        switch (item.getType()) {
                //1-视频 2-音频 3-图文
            case 1:
                helper.setText(R.id.tv_title_type, "视频科普");
                helper.setVisible(R.id.iv_play_icon, true);
                helper.setImageResource(R.id.iv_play_icon, R.mipmap.bg_player_icon);
                break;
            case 2:
                helper.setText(R.id.tv_title_type, "音频科普");
                helper.setVisible(R.id.iv_play_icon,  true);
                helper.setImageResource(R.id.iv_play_icon, R.mipmap.iv_shouye_music);
                break;
            case 3:
                helper.setText(R.id.tv_title_type, "图文科普");
                helper.setVisible(R.id.iv_play_icon, false);
                iv_icon.setImageResource(0);
                helper.setVisible(R.id.tv_time, false);
                break;

            case 4:
                helper.setText(R.id.tv_title_type, "课件");
                helper.setVisible(R.id.iv_play_icon, false);
                iv_icon.setImageResource(0);
                helper.setVisible(R.id.tv_time, false);
                break;
        }

        // Duration text is set for every row. Whether it shows was already settled by the two
        // switches.
        helper.setText(R.id.tv_time, item.getDuraTion());

        RoundedRectangleImageView iv_health_education_icon = helper.getView(R.id.iv_health_education_icon);
        Glide.with(mContext)
                .load(item.getCoverImgUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_health_education_icon);
        TextView tv_headline = helper.getView(R.id.tv_headline);

        // The prefix 标题： is three characters long, so the span from 0 to 3 bolds exactly the
        // prefix and leaves the title plain.
        setBoldText(tv_headline, 0, 3, "标题：" + item.getTitle());
        helper.addOnClickListener(R.id.iv_health_education_icon);
        helper.addOnClickListener(R.id.root_view);

    }

    /**
     * 设置姓名
     */
    public void setDoctorName(String name) {
        this.doctorName = name;
        // Every row displays the name, so the whole list is rebound.
        notifyDataSetChanged();
    }


}
