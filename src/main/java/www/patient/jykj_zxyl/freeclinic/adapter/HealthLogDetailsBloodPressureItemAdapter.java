/*
 * Binds one blood pressure log entry per row. Each row shows the record time and a reading built
 * as high, slash, low and "mmHg", so 130 and 85 give "130/85mmHg". A status label is then chosen
 * from the entry's status code.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

public class HealthLogDetailsBloodPressureItemAdapter extends BaseQuickAdapter<AdminLogDetailsBean.BloodPressureLogsListDTO, BaseViewHolder> {
    public HealthLogDetailsBloodPressureItemAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.BloodPressureLogsListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.BloodPressureLogsListDTO item) {
        helper
                .setText(R.id.tv_time, item.getRecordTimeStr())
                .setText(R.id.tv_content, item.getHighPressureNum() + "/" + item.getLowPressureNum() + "mmHg");
        // Status 1 marks the day's highest reading and -1 the lowest, and each also passes a
        // parsed color to setTextColor. Status 0 clears the label. Any other code matches no case and leaves
        // tv_status as this call found it.
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.tv_status, "当日最高")
                        .setTextColor(R.id.tv_status, Color.parseColor("#FF6008"));
                break;

            case -1:
                helper.setText(R.id.tv_status, "当日最低")
                        .setTextColor(R.id.tv_status, Color.parseColor("#00DECA"));
                break;
            case 0:
                helper.setText(R.id.tv_status, "");
                break;
        }

    }
}
