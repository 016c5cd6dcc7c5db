/*
 * Binds one past-medical-history row: the treatment date and record type name are always shown,
 * and the record type id decides whether a doctor line and a second message line appear.
 */
package www.patient.jykj_zxyl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.CreatFileBean;

public class FilePastAdapter extends BaseQuickAdapter<CreatFileBean.PastMedicalHistoryDTO, BaseViewHolder> {


    public FilePastAdapter(int layoutResId, @Nullable List<CreatFileBean.PastMedicalHistoryDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CreatFileBean.PastMedicalHistoryDTO item) {
        helper.setText(R.id.tv_time, item.getTreatmentDate()).setText(R.id.tv_tittle_name, item.getRecordTypeName());
        // The picture marker is visible only when imgType is 1.
        helper.setGone(R.id.iv_has_pic, item.getImgType() == 1);
        // Type id "2" shows the doctor line, the chief complaint and the diagnosis. Any other id
        // hides the doctor line and the second message and shows the record name instead. equals
        // is called on the id, so a null id throws here.
        if (item.getRecordTypeId().equals("2")) {
            helper.setGone(R.id.lin_doc, true);
            helper.setGone(R.id.tv_msg_1, true);
            helper.setText(R.id.tv_doc, item.getDoctorName());
            helper.setText(R.id.tv_msg_0, item.getChiefComplaint()).setText(R.id.tv_msg_1, item.getDiagnosisName());
        } else {
            helper.setGone(R.id.lin_doc, false);
            helper.setGone(R.id.tv_msg_1, false);
            helper.setText(R.id.tv_msg_0, item.getRecordName());
        }

    }
}
