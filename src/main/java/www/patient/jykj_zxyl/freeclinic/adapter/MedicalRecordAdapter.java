/*
 * Fills each medical record row from a MedicalRecordVOListBean with four labelled lines: visit
 * time, recording doctor, chief complaint and diagnosis. Taps on the row's root view go to the
 * adapter's item-child click listener rather than being handled here.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

public class MedicalRecordAdapter extends BaseQuickAdapter<AdminLogDetailsBean.MedicalRecordVOListBean, BaseViewHolder> {

    public MedicalRecordAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.MedicalRecordVOListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.MedicalRecordVOListBean item) {
        // Registering root as a child click target is what makes the owner's
        // OnItemChildClickListener fire for this view id.
        helper.addOnClickListener(R.id.root);
        TextView tvVisitTime = (TextView) helper.getView(R.id.tv_visit_time);
        TextView tvRecordDoctor = (TextView) helper.getView(R.id.tv_record_doctor);
        TextView tvChief = (TextView) helper.getView(R.id.tv_chief);
        TextView tvClinicalDiagnosis = (TextView) helper.getView(R.id.tv_clinical_diagnosis);
        // Only the visit time goes through DateUtils2.formatDate. The other three values are
        // inserted as they are, and String.format prints a null value as the text null.
        tvVisitTime.setText("就诊时间：" + DateUtils2.formatDate(item.getCreateDate()));
        tvRecordDoctor.setText(String.format("记录医生：%s", item.getDoctorName()));
        tvChief.setText(String.format("主诉：%s", item.getChiefComplaint()));
        tvClinicalDiagnosis.setText(String.format("诊断：%s", item.getDiagnosisName()));

    }
}
