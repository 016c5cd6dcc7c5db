/*
 * Fills a grid of image cells from URL strings, loading each image with rounded corners and a
 * launcher-icon placeholder. The third cell is labelled with the record's total image count.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2;

public class HealthLogDetailsItemImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /** The record's image count, of which the grid shows the first three. */
    private final int total;

    public HealthLogDetailsItemImageAdapter(int layoutResId, @Nullable List<String> data, int total) {
        super(layoutResId, data);
        this.total = total;
    }

    @Override
    protected void convert(BaseViewHolder helper, String imageUrl) {
        // The dimension is resolved to whole pixels and passed in as the corner radius.
        int cornerRadiusDp = mContext.getResources().getDimensionPixelOffset(R.dimen.size_5);
        ImageView mHeadIconIv = helper.getView(R.id.iv_image);
        ImageLoader2.INSTANCE.loadRoundImage(mContext, mHeadIconIv, imageUrl, R.mipmap.ic_launcher, cornerRadiusDp);



        // Only position 2 shows the count, so a total of 7 gives 共7张. Other cells hide the label,
        // which also clears it on reused holders.
        if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.tv_num,true);
            helper.setText(R.id.tv_num,String.format("共%s张",total));
        }else {
            helper.setVisible(R.id.tv_num,false);
        }

        helper.addOnClickListener(R.id.root);

    }

}
