/*
 * Binds schedule entries as a vertical timeline. The first row gets a larger indicator with the
 * icon_selected image, and the first and last rows each call setVisible on their outer connector line.
 * Each row shows a title and description plus a horizontal nested list of experts. When experts
 * exist, that list replaces the description through M; otherwise the description shows and the
 * list is passed to M with false.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.ScheduleBean;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.allin.commlibrary.CollectionUtils;

/**
 * 日程adapter
 */
public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ScheduleAdapter(int layoutResId, @Nullable List<ScheduleBean> data) {
        super(layoutResId, data);
    }


    /**
     * 设置view大小
     */
    private void setIndicatorSize(View view, float w, int h) {
        // The cast requires the view's parent to be a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) view.getLayoutParams();
        // Sizes are given in dp and converted by DensityUtils.dpToPx, so 13 by 13 scales with the
        // screen density.
        layoutParams.width = DensityUtils.dpToPx(mContext, w);
        layoutParams.height = DensityUtils.dpToPx(mContext, h);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 恢复指示器的初始图片和大小
     */
    private void resetIndicator(ImageView view) {
        Object saved = view.getTag(R.id.iv_timeline_indicator);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (saved == null) {
            view.setTag(R.id.iv_timeline_indicator,
                    new Object[]{view.getDrawable(), layoutParams.width, layoutParams.height});
            return;
        }
        Object[] defaults = (Object[]) saved;
        view.setImageDrawable((Drawable) defaults[0]);
        layoutParams.width = (Integer) defaults[1];
        layoutParams.height = (Integer) defaults[2];
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        // The first row matches before the last-row check. In a one-item list, position 0 is also
        // size - 1, but only the first branch runs, so only the top line is passed to setVisible.
        helper.setVisible(R.id.tv_timeline_indicator_line_top, true);
        helper.setVisible(R.id.tv_timeline_indicator_line_down, true);
        resetIndicator((ImageView) helper.getView(R.id.iv_timeline_indicator));
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.tv_timeline_indicator_line_top, false);
            helper.setImageResource(R.id.iv_timeline_indicator, R.mipmap.icon_selected);
            View view = helper.getView(R.id.iv_timeline_indicator);
            setIndicatorSize(view, 13, 13);

        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.tv_timeline_indicator_line_down, false);
        }
        helper.setText(com.hyphenate.easeui.R.id.tv_title, item.getSignLogName());
        helper.setText(R.id.tv_content, item.getSignLogDesc());
        RecyclerView recyclerView = helper.getView(R.id.rv_schedule_specialist);
        // A new horizontal manager with auto-measure is built on every bind, so the nested row can
        // size its height to its expert items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // The branch rests on the expert list being empty or null. A non-empty list gets a new
        // ScheduleSpecialistAdapter, and the view is set VISIBLE directly, alongside the setGone call on
        // tv_content.
        if (!CollectionUtils.isEmpty(item.getSignLogExpert())){
            ScheduleSpecialistAdapter adapter = new ScheduleSpecialistAdapter(R.layout.item_schedule_special_list, item.getSignLogExpert());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_content,false);
        } else {
            helper.setGone(R.id.tv_content,true);
            helper.setGone(R.id.rv_schedule_specialist,false);
        }
    }


}
