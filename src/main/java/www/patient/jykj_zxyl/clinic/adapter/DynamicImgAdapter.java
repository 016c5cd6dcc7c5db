/*
 * Loads each image URL of a post into the grid cell's ImageView with Glide, showing a placeholder
 * until the image arrives and caching it on disk. The constructor also records the device's screen
 * width in pixels from the given context.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;

/**
 * 动态图片列表 Adapter
 */
public class DynamicImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    int screenWidth;
    public DynamicImgAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // The width is read once, when the adapter is created, from the display metrics of the
        // context passed in.
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        screenWidth=dm.widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_dynamic);
        Glide.with(mContext).load(item).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

}
