/*
 * Renders a patient's past medical records, one row each: treatment date, hospital, the disease
 * names joined into one line and the record text, plus an image marker. Taps on the "more" view
 * and on the whole row are reported as child clicks for the host to handle.
 */
package www.patient.jykj_zxyl.activity.home.myself.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.patientInfo.ProvidePatientConditionDiseaseRecord;
import www.patient.jykj_zxyl.util.BasicDataLoader;

public class PersonHistoryAdapter extends BaseQuickAdapter<ProvidePatientConditionDiseaseRecord, BaseViewHolder> {

    public PersonHistoryAdapter(int layoutResId, @Nullable List<ProvidePatientConditionDiseaseRecord> data) {
        super(layoutResId, data);
    }

    /**
     * Joins the disease names with commas and no trailing separator, so names A, B, C give
     * "A,B,C". A null or empty list gives "", and a null name shows as the text "null" because of
     * the string concatenation.
     */
    private String ParseDiseaseName(List<ProvidePatientConditionDiseaseRecord.DiseaseListDTO> imgUrl) {
        StringBuilder builder = new StringBuilder();
        if (imgUrl != null && !imgUrl.isEmpty()) {
            for (int i = 0; i < imgUrl.size(); i++) {
                String tmpUrl = "" + imgUrl.get(i).getDiseaseName();
                if (i == imgUrl.size() - 1) {
                    builder.append(tmpUrl);
                } else {
                    builder.append(tmpUrl).append(",");
                }
            }
        }
        return builder.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvidePatientConditionDiseaseRecord item) {
        // setGone shows the view when its flag is true and sets it to GONE otherwise, so the
        // marker appears only for a non-empty image URL.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            helper.setGone(R.id.ivHaveImg, true);
        } else {
            helper.setGone(R.id.ivHaveImg, false);
        }
        helper.setText(R.id.tvTime, BasicDataLoader.formatDate(item.getTreatmentDate()))  //时间
                .setText(R.id.tvHospitalName, item.getHospitalName())
                .setText(R.id.tvIllnessName, ParseDiseaseName(item.getDiseaseList()))
                .setText(R.id.tvIllnessHistory, item.getRecordContent());
        helper.addOnClickListener(R.id.tvMore).addOnClickListener(R.id.root);
    }
}
