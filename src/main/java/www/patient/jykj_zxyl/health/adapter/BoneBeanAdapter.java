/*
 * Binds bone-condition records as expandable cards. Each card has a title row with date, time,
 * status icon and text, and a content block that shows four local conditions as 没变化, 减轻 or 加重. The
 * expanded state lives on each bean through isShow. Tapping the title flips that flag, finds the
 * row again by code and rebinds just that row. A single showMoreButton flag shows or hides the
 * more button on every row, and taps on that button go to the adapter's child-click listener.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.animation.LayoutTransition;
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
import www.patient.jykj_zxyl.base.base_bean.BoneRecordBean;

public class BoneBeanAdapter extends BaseQuickAdapter<BoneRecordBean.ListBean, BaseViewHolder> {


    /**
     * Applies to all rows. setShowMoreButton does not notify the adapter, so rows already on
     * screen keep their old visibility until they are bound again.
     */
    private boolean showMoreButton;


    public BoneBeanAdapter(int layoutResId, @Nullable List<BoneRecordBean.ListBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, BoneRecordBean.ListBean item) {
        RelativeLayout rl_title_root = helper.getView(R.id.rl_title_root);
        LinearLayout ll_content_root = helper.getView(R.id.ll_content_root);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        //是否展开
        if (item.isShow()) {
            iv_arrow.setImageResource(R.mipmap.bg_up_arrow);
            ll_content_root.setVisibility(View.VISIBLE);
        } else {
            ll_content_root.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.mipmap.bg_down_arrow);
        }

        //更多按钮点击
        helper.addOnClickListener(R.id.iv_more_btn);

        TextView tv_data = helper.getView(R.id.tv_data);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(item.getRecordTime());

        ImageView iv_status = helper.getView(R.id.iv_status);
        //是否异常
        if (item.getFlagAbnormal() == 0) {
            iv_status.setImageResource(R.mipmap.bg_bone_abnormal);
        } else {
            iv_status.setImageResource(R.mipmap.bg_bone_normal);
        }
        TextView tv_status = helper.getView(R.id.tv_status);
        tv_data.setText(item.getRecordDate());

        ImageView iv_more_btn = helper.getView(R.id.iv_more_btn);
        //是否显示更多按钮
        if (showMoreButton) {
            iv_more_btn.setVisibility(View.VISIBLE);
        } else {
            iv_more_btn.setVisibility(View.GONE);
        }

        tv_status.setText(item.getAbnormalText());

        //疼痛、发绀、肿胀、活动受限
        TextView tv_pain_status = helper.getView(R.id.tv_pain_status);
        TextView tv_cyan_status = helper.getView(R.id.tv_cyan_status);
        TextView tv_edema_status = helper.getView(R.id.tv_edema_status);
        TextView tv_lamit_status = helper.getView(R.id.tv_lamit_status);

        //疼痛状况局部 1没变化 2 减轻 3 加重
        int lcoalPainCondition = item.getLcoalPainCondition();
        // Clearing all four texts first stops a recycled holder from keeping the previous record's
        // text when a condition value is outside 1 to 3.
        tv_pain_status.setText("");
        tv_cyan_status.setText("");
        tv_edema_status.setText("");
        tv_lamit_status.setText("");
        // Values outside 1 to 3 set no text, so the view stays empty. The same
        // holds for the three switches below.
        switch (lcoalPainCondition) {
            case 1:
                tv_pain_status.setText("没变化");
                break;
            case 2:
                tv_pain_status.setText("减轻");
                break;
            case 3:
                tv_pain_status.setText("加重");

                break;
        }
        //发绀状况局部 1没变化 2 减轻 3 加重
        int localCyanCondition = item.getLocalCyanCondition();
        switch (localCyanCondition) {
            case 1:
                tv_cyan_status.setText("没变化");
                break;
            case 2:
                tv_cyan_status.setText("减轻");
                break;
            case 3:
                tv_cyan_status.setText("加重");
                break;
        }
        //肿胀状况局部 1没变化 2 减轻 3 加重
        int lcoalSwellingCondition = item.getLcoalSwellingCondition();
        switch (lcoalSwellingCondition) {
            case 1:
                tv_edema_status.setText("没变化");
                break;
            case 2:
                tv_edema_status.setText("减轻");
                break;
            case 3:
                tv_edema_status.setText("加重");
                break;
        }
        //活动受限状况局部 1没变化 2 减轻 3 加重
        int localLimitedActivityCondition = item.getLocalLimitedActivityCondition();
        switch (localLimitedActivityCondition) {
            case 1:
                tv_lamit_status.setText("没变化");
                break;
            case 2:
                tv_lamit_status.setText("减轻");
                break;
            case 3:
                tv_lamit_status.setText("加重");
                break;
        }


        //加载一个默认的平移动画效果
        LayoutTransition transitioner = new LayoutTransition();
        // A new transition with a 5000 ms duration is attached to the content block on each bind,
        // so layout changes inside it are animated.
        transitioner.setDuration(5000);

        ll_content_root.setLayoutTransition(transitioner);
        //内容是否展开


        rl_title_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is written to the bean first, so the rebind from notifyItemChanged
                // reads the new state in the visibility check at the top of convert.
                item.setShow(!item.isShow());
                // The position is looked up by code at click time, not taken from when the row was
                // bound.
                int position = findPositionByCode(getData(), item);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Scans the whole list and keeps the last index whose code equals the bean's code, so with
     * duplicate codes the later row wins. No match returns -1.
     */
    public int findPositionByCode(List<BoneRecordBean.ListBean> list, BoneRecordBean.ListBean bean) {
        int num = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(bean.getCode())) {
                num = i;
            }
        }
        return num;
    }

    public void setShowMoreButton(boolean show) {
        showMoreButton = show;
    }
}
