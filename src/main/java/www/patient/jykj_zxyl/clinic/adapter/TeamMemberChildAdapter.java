/*
 * Binds team member data to a row in the same way as TeamMemberAdapter, but with the default
 * doctor head image as placeholder and a department name shown alongside name, doctor title and
 * hospital. Both adapters take MembersBean, so the same member list can feed either one, given a
 * layout with matching ids.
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

public class TeamMemberChildAdapter extends BaseQuickAdapter<TeamMemberListBean.MembersBean, BaseViewHolder> {

    public TeamMemberChildAdapter(int layoutId, @Nullable List<TeamMemberListBean.MembersBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberListBean.MembersBean item) {
        CircleImageView headView = helper.getView(R.id.civ_user_head);
        Glide.with(mContext).load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headView);
        // As in the other member adapter, the name id is taken from the base module's R class, so
        // the row layout has to declare that id.
        helper.setText(www.patient.jykj_zxyl.base.R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_department_name, item.getDepartmentName());
        helper.setText(R.id.tv_medical_name, item.getDoctorTitleName());
        helper.setText(R.id.tv_hospital_name, item.getHospitalInfoName());
    }
}
