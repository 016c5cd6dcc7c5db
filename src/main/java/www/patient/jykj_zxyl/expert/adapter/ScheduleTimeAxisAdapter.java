/*
 * Draws a vertical timeline with one row per InviteTimeAxisBean, showing its title and remark.
 * convert hides the connector above the first row and the one below the last row, and gives the
 * first row the selected icon at 13 by 13 dp.
 */
package www.patient.jykj_zxyl.expert.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.InviteTimeAxisBean;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class ScheduleTimeAxisAdapter extends BaseQuickAdapter<InviteTimeAxisBean, BaseViewHolder> {

    /**
     * 构造一个recyclerview的适配器
     *
     * @param layoutResId 布局文件的id
     * @param data        接收的数据
     */
    public ScheduleTimeAxisAdapter(int layoutResId,
                           @Nullable List<InviteTimeAxisBean> data) {
        super(layoutResId, data);
    }


    /**
     * Width and height are given in dp and converted to pixels. The view's layout params are cast
     * to LinearLayout.LayoutParams, so its parent must be a LinearLayout or the cast throws.
     */
    private void setIndicatorSize(View view, float indicatorWidth,int indicatorHeight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(mContext, indicatorWidth);
        layoutParams.height = DensityUtils.dp2px(mContext, indicatorHeight);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteTimeAxisBean detailBean) {
        int position = helper.getLayoutPosition();
        // Line visibility is set on every bind, so recycled rows and a single-item list show the right ends.
        helper.setVisible(R.id.tv_timeline_indicator_line_top,position != 0);
        helper.setVisible(R.id.tv_timeline_indicator_line_down,position != getData().size() - 1);
        // A one-item list enters only this first branch. Its bottom line is already hidden by the
        // check above, because position 0 is also the last position.
        if (position == 0) {
            helper.setVisible(R.id.tv_timeline_indicator_line_top,false);
            helper.setImageResource(R.id.iv_timeline_indicator,R.mipmap.icon_selected);
            //设置图标大小
            setIndicatorSize(helper.getView(R.id.iv_timeline_indicator),13,13);
        }else if (position == getData().size() - 1) {
            helper.setVisible(R.id.tv_timeline_indicator_line_down,false);
        }
        helper.setText(com.hyphenate.easeui.R.id.tv_title,detailBean.getTitle());
        helper.setText(com.hyphenate.easeui.R.id.tv_content,detailBean.getRemark());
    }
}
