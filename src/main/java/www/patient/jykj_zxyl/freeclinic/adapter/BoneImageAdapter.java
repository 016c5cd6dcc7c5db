/*
 * Shows a grid of orthopaedic images or videos from URL strings, each loaded through Glide into a
 * rounded tile, and a .mp4 URL also shows a video badge. The caller sets the total image count
 * separately through setImageCount. When that total is above three, the third tile carries a "共N张"
 * total label.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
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

public class BoneImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The total count comes from the caller and may differ from the list size; it stays 0, so no
     * label shows, until setImageCount runs.
     */
    int imageCount;

    /**
     * Only stores the value: rows already bound keep their label until they are bound again.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * @param layoutResId ：xml布局的Id
     */
    public BoneImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedRectangleImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(mContext)
                .load(item)
                .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        TextView tv_total_count = helper.getView(R.id.tv_total_count);
        ImageView ivVideoLogo = helper.getView(R.id.iv_video_logo);
         // The suffix test is case-sensitive, so only URLs ending in lowercase .mp4 get the video
         // badge.
         if (item.endsWith(".mp4")){//视频
             ivVideoLogo.setVisibility(View.VISIBLE);
         }else {
             ivVideoLogo.setVisibility(View.GONE);
         }
        if (imageCount > 3) {
            // Layout position 2 is the third tile: with imageCount 7 it shows "共7张", while every
            // other tile hides the label.
            if (helper.getLayoutPosition() == 2) {
                tv_total_count.setVisibility(View.VISIBLE);
            } else {
                tv_total_count.setVisibility(View.GONE);
            }
            // The text is written on every tile in this branch, but only position 2 makes it
            // visible.
            tv_total_count.setText(String.format("共%d张", imageCount));
        } else {
            tv_total_count.setVisibility(View.GONE);
        }
    }

}
