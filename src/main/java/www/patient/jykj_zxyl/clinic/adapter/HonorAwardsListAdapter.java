/*
 * Binds each honor or award image of a doctor's detail to a list row: Glide loads the image URL
 * into the row's picture and the image name goes into the caption. The picture is registered as a
 * child click target, so taps on it reach the adapter's item-child click listener instead of the
 * row click.
 */
package www.patient.jykj_zxyl.clinic.adapter;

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
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;

public class HonorAwardsListAdapter extends BaseQuickAdapter<DoctorExeDetailBean.HonorImgBean, BaseViewHolder> {

    public HonorAwardsListAdapter(int layoutId, @Nullable List<DoctorExeDetailBean.HonorImgBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorExeDetailBean.HonorImgBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tvText = helper.getView(R.id.tv_text);
        // The default image fills the view until the download finishes, and DiskCacheStrategy.ALL
        // keeps both the source and the resized copy on disk for later binds.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        tvText.setText(item.getImgName());
        helper.addOnClickListener(R.id.iv_image);
    }
}
