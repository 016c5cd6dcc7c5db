/*
 * Lists prescription drugs in a caller-supplied layout, showing name, spec, amount and usage for
 * each. Row taps go through the single OnPrescribeClickListener, if one is set.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MedicalRecordBean.InteractOrderPrescribeListDTO.PrescribeInfoDTO;

/**
 * The drugs of a record's prescriptions, one row each; a tap on a row asks for the prescription.
 */
public class MedicalRecordDrugAdapter extends BaseQuickAdapter<PrescribeInfoDTO, BaseViewHolder> {

    public interface OnPrescribeClickListener {
        void onPrescribeClick();
    }

    private OnPrescribeClickListener onPrescribeClickListener;

    public MedicalRecordDrugAdapter(int layoutResId, Context context, List<PrescribeInfoDTO> data) {
        super(layoutResId, data);
        // The click handler is installed once here and reads the field at tap time, so a listener
        // set later still takes effect and taps before that do nothing. The row position is not
        // passed on, so every row gives the same callback.
        setOnItemClickListener((adapter, view, position) -> {
            if (onPrescribeClickListener != null) {
                onPrescribeClickListener.onPrescribeClick();
            }
        });
    }

    public void setOnPrescribeClickListener(OnPrescribeClickListener listener) {
        onPrescribeClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeInfoDTO item) {
        helper.setText(R.id.tv_drug_name, item.getDrugName())
                .setText(R.id.tv_drug_spec, item.getSpecName())
                .setText(R.id.tv_drug_amount, "×" + item.getDrugAmount())
                .setText(R.id.tv_drug_usage, item.getDrugUsageDesc());
    }
}
