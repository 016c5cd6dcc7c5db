/*
 * Binds one pulse log entry per row. Each row shows the record time, the rate followed by "次/分钟"
 * (72 gives "72次/分钟"), and a status label picked from the entry's status code.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

public class HealthLogDetailsPulseItemAdapter extends BaseQuickAdapter<AdminLogDetailsBean.PulseLogListDTO, BaseViewHolder> {
    public HealthLogDetailsPulseItemAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.PulseLogListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.PulseLogListDTO item) {
        helper
                .setText(R.id.tv_time, item.getRecordTimeStr())
                .setText(R.id.tv_content, item.getPulseRateNum() + "次/分钟");
        // Status 1 labels the day's highest rate and -1 the lowest, each with its own parsed color
        // passed to setTextColor. Status 0 empties the label. Other codes hit no case, so tv_status keeps
        // whatever this call found there.
        switch (item.getStatus()) {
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
