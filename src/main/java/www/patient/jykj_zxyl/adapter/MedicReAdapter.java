/*
 * Binds each MedicalRecordListBean to one row of a BaseQuickAdapter list, using the layout and
 * list given to the constructor. convert loads the doctor's avatar with Glide into the round image
 * view. It then writes the doctor name, hospital, the department pair and the appointment time and
 * project, each with a fixed label, into text views.
 */
package www.patient.jykj_zxyl.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.MedicalRecordListBean;
import www.patient.jykj_zxyl.util.CircleImageView;

public class MedicReAdapter extends BaseQuickAdapter<MedicalRecordListBean, BaseViewHolder> {

    public MedicReAdapter(int layoutResId, @Nullable List<MedicalRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalRecordListBean item) {
        CircleImageView mUserHead = helper.getView(R.id.userHead);
        // 请求头像
        Glide.with(mContext)
                .load(item.getDoctorLogoUrl())
                .into(mUserHead);
        // The department name and second department name are joined with a vertical bar, so "A"
        // and "B" show as "A|B". The time and project values follow fixed Chinese label prefixes.
        helper.setText(R.id.userName, item.getMainDoctorName())
                .setText(R.id.hospital, item.getDoctorHospitalName())
                .setText(R.id.userTitle, String.format("%s|%s", item.getDepartmentName(), item.getDepartmentSecondName()))
                .setText(R.id.completed_appointment, String.format("预估时间: %s", item.getReserveConfigStart()))
                .setText(R.id.completed_project, String.format("预约项目：%s", item.getReserveProjectName()));
    }
}
