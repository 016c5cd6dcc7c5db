/*
 * Binds one expert card per row: avatar, name, title and department joined by "|", hospital, and a
 * "擅长：" specialty line that falls back to "无". It also shows a consult icon only when the binding
 * status is "1", and a clinic-entry button whose text reflects whether the free clinic is closed.
 * All values are read straight from SpecialConRoomBean in convert.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.SpecialConRoomBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.util.CircleImageView;

/**
 * 专家详情
 */
public class SpecialConRoomAdapter extends BaseQuickAdapter<SpecialConRoomBean, BaseViewHolder> {
    public SpecialConRoomAdapter(int layoutResId, @Nullable List<SpecialConRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialConRoomBean item) {
        CircleImageView mCivHead = helper.getView(R.id.iv_head_view);
        TextView mTvUserName = helper.getView(www.patient.jykj_zxyl.base.R.id.tv_user_name);
        TextView mTvTitle = helper.getView(com.hyphenate.easeui.R.id.tv_title);
        TextView mTvHospital = helper.getView(R.id.tv_hospital);
        TextView mTvDesc = helper.getView(R.id.tv_desc);
        TextView mTvConsult = helper.getView(R.id.tv_consult_icon);
        TextView mTvBtn = helper.getView(R.id.tv_entry_clinic_btn);
        // Glide loads the avatar url into the circular view, with request options built from the
        // nhtx mipmap with DiskCacheStrategy.ALL.
        Glide.with(mContext)
                .load(item.getUserLogoUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mCivHead);
        mTvUserName.setText(item.getUserName());
        // Title and department are joined as "title|department", for example "主任医师|内科".
        mTvTitle.setText(String.format("%s|%s",item.getDoctorTitleName(),item.getDepartmentSecondName()));
        mTvHospital.setText(item.getHospitalName());
        String goodAtRealm = item.getGoodAtRealm();
        // An empty or null specialty still prints the prefix, giving "擅长：无".
        if (StringUtils.isNotEmpty(goodAtRealm)){
            mTvDesc.setText(String.format("擅长：%s",goodAtRealm));
        } else {
            mTvDesc.setText(String.format("擅长：%s","无"));
        }
        String bindingStatus = item.getBindingStatus();
        // Only the exact string "1" shows the consult icon; empty, null or any other value hides
        // it with GONE.
        if (StringUtils.isNotEmpty(bindingStatus) && bindingStatus.equals("1")){
            mTvConsult.setVisibility(View.VISIBLE);
        } else {
            mTvConsult.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_entry_clinic_btn);
        // Calling equals on the literal keeps a null flag from throwing, and a null flag is shown
        // as open. Only "0" gets the closed-service text.
        if ("0".equals(item.getFlagOpening())){
            mTvBtn.setText("进入诊室（义诊服务已关闭）");

        }else {
            mTvBtn.setText("进入诊室");
        }
    }
}
