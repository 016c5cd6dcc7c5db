package www.patient.jykj_zxyl.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;

/**
 * Read-only photo grid. Each item is an image URL or path loaded with Glide.
 */
public class NomalPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NomalPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_itempublishActivity_addPicture);
        ImageView delete = holder.getView(R.id.iv_delete);
        // The delete button is hidden on every bind, so photos cannot be removed from this list.
        delete.setVisibility(View.GONE);
        Glide.with(mContext).load(item).into(imageView);
        holder.addOnClickListener(R.id.iv_itempublishActivity_addPicture);
    }
}
