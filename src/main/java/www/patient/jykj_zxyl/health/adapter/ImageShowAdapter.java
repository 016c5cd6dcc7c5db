/*
 * Shows a list of image URL strings in a BaseQuickAdapter, loading each into the row's image view
 * with Glide. Each image shows the docter_heard placeholder while loading and is fully
 * disk-cached. The first constructor argument is the row layout, which must contain
 * iv_itempublishActivity_addPicture.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;

public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public ImageShowAdapter(int i, @Nullable List<String> list, Context context) {
        super(i, list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoView = helper.getView(R.id.iv_itempublishActivity_addPicture);
        // Glide is tied to the context passed in, not to the row view's own context.
        Glide.with(context)
                .load(item)
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).
                into(photoView);
    }
}
