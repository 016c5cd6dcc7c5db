/*
 * Fills each disease history row from a DiseaseRecordVOListBean with four labelled lines:
 * diagnosis time, hospital, diagnosed disease and creation time. Each bind only sets text on the
 * four TextViews, so a recycled row always shows the latest item bound to it.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

public class PersonalHistoryAdapter extends BaseQuickAdapter<AdminLogDetailsBean.DiseaseRecordVOListBean, BaseViewHolder> {

    public PersonalHistoryAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.DiseaseRecordVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.DiseaseRecordVOListBean item) {
        TextView tvDiagnosisTime = (TextView) helper.getView(R.id.tv_diagnosis_time);
        TextView tvVisitHospital = (TextView) helper.getView(R.id.tv_visit_hospital);
        TextView tvDiagnosisDisease = (TextView) helper.getView(R.id.tv_diagnosis_disease);
        TextView tvCreateTime = (TextView) helper.getView(R.id.tv_create_time);

        // Both dates are inserted through %s without formatting, so they appear exactly as the
        // bean returns them. A null getter result is shown as the text null.
        tvDiagnosisTime.setText(String.format("诊断时间：%s", item.getTreatmentDate()));
        tvVisitHospital.setText(String.format("就诊医院：%s", item.getHospitalName()));
        tvDiagnosisDisease.setText(String.format("诊断疾病：%s", item.getRecordName()));
        tvCreateTime.setText(String.format("创建时间：%s", item.getCreateDate()));
    }
}
