/*
 * Fills each expert row of the clinic detail with the expert's logo, loaded by Glide into a round
 * image view, and the expert's name; no child view is registered for clicks.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorClinicDetailBean;

public class HonorListAdapter extends BaseQuickAdapter<DoctorClinicDetailBean.DoctorRoomExpertsBean, BaseViewHolder> {

    public HonorListAdapter(int layoutId, @Nullable List<DoctorClinicDetailBean.DoctorRoomExpertsBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorClinicDetailBean.DoctorRoomExpertsBean item) {
        CircleImageView headView = helper.getView(R.id.civ_user_head);
        // The default doctor head image fills the circle until the logo arrives, and
        // DiskCacheStrategy.ALL caches both source and resized copies on disk.
        Glide.with(mContext).load(item.getExportLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headView);
        helper.setText(R.id.tv_text,item.getExpertName());
    }
}
