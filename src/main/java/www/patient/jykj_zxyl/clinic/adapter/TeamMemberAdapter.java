/*
 * Binds each team member to a row with a round avatar loaded by Glide, plus the member's name,
 * doctor title and hospital name. The three setText calls are chained because
 * BaseViewHolder.setText returns the holder.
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
import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberListBean.MembersBean, BaseViewHolder> {


    public TeamMemberAdapter(int layoutId, @Nullable List<TeamMemberListBean.MembersBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberListBean.MembersBean item) {
        CircleImageView headView = helper.getView(R.id.civ_user_head);
        Glide.with(mContext).load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.tx_nh).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headView);
        // The name id comes from the base module's R class, while the title and hospital ids come
        // from this module's, so the layout needs ids from both.
        helper.setText(www.patient.jykj_zxyl.base.R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_title, item.getDoctorTitleName())
                .setText(R.id.tv_hospital_name, item.getHospitalInfoName());
    }
}
