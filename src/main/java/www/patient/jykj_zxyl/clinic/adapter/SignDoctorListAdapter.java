/*
 * Binds each signed doctor or team to a row. Glide loads the avatar, the name and a
 * title|department line are set, and a type badge is styled by whether the item has a team code.
 * With a team code, the row shows the orange team badge and the team name. Without one, it shows
 * the green individual badge and hides the team name. The first row in the layout also shows the
 * current clinic marker.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meg7.widget.CircleImageView;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;

public class SignDoctorListAdapter extends BaseQuickAdapter<DoctorSignListBean, BaseViewHolder> {

    public SignDoctorListAdapter(int layoutId, @Nullable List<DoctorSignListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorSignListBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_user_head);
        Glide.with(mContext).load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.tx_nh).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        // The name view id comes from the base module's R class, not this module's, so the row
        // layout must declare that id.
        TextView tvUserName = helper.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        tvUserName.setText(item.getUserName());

        TextView tvDesc = helper.getView(R.id.tv_user_desc);
        TextView tvCurrentClinic = helper.getView(R.id.tv_current_clinic);
        TextView tvUserType = helper.getView(R.id.tv_user_type);

        // Any non-empty team code counts as a team, even when the team name itself is empty.
        if(StringUtils.isNotEmpty(item.getTeamCode())){
            tvUserType.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff5e06));
            tvUserType.setBackgroundResource(R.drawable.bg_oval_ff5e06_3);
            tvUserType.setText("团队");
            helper.setGone(R.id.tv_team_name,true);
        }else {
            tvUserType.setTextColor(ContextCompat.getColor(mContext,R.color.color_12d996));
            tvUserType.setBackgroundResource(R.drawable.bg_oval_12d996_3);
            tvUserType.setText("个人");
            helper.setGone(R.id.tv_team_name,false);
        }
        // The team name text is set in both branches; for individual rows the setGone call above
        // has already hidden it.
        helper.setText(R.id.tv_team_name,item.getTeamName());


        // A null title or department is formatted as the text "null", e.g. "null|Cardiology".
        tvDesc.setText(String.format("%s|%s",item.getDoctorTitleName(), item.getDepartmentSecondName()));

        // Both branches set visibility, so a recycled first-row view does not carry the marker
        // onto later rows.
        if (helper.getLayoutPosition() == 0) {
            tvCurrentClinic.setVisibility(View.VISIBLE);
        } else {
            tvCurrentClinic.setVisibility(View.GONE);
        }
    }
}
