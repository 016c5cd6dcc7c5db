/*
 * Shows a list of images, one per string, by loading each string with Glide into the row's
 * ImageView.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;

public class RvImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RvImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the image is first cropped to fill the view and
     * the corners are then rounded on the cropped result. DiskCacheStrategy.ALL keeps both the
     * source data and the transformed result on disk, so a recycled row can reload from cache.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // placeholder image, cached load, two transformations with a radius of 20
        Glide.with(mContext)
                .load(item)
                .apply(RequestOptions.placeholderOf(R.mipmap.bg_default_pic).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new CenterCrop(), new RoundedCorners(20))
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
