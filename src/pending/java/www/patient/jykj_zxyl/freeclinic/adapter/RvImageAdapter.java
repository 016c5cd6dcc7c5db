package www.patient.jykj_zxyl.freeclinic.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;

/**
 * Grid cell for one image URL from a consultation, three cells per row in
 * PatientConsultDetailsAdapter.
 */
public class RvImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RvImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // placeholder image, cached load, two transformations with a radius of 20
        ((g_2) Glide.E(mContext)
                .q(item)
                .b(com.bumptech.glide.request.h_2.w2(R.mipmap.bg_default_pic).u(com.bumptech.glide.load.engine.h_2.a))
                .P1(new com.bumptech.glide.load.resource.bitmap.l_2(), new b0_2(20)))
                .x2((ImageView) helper.D(R.id.iv_image));
    }
}
