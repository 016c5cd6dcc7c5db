/*
 * Binds one body temperature log entry per row. Each row shows the record time, the value with "℃"
 * appended (36.8 gives "36.8℃"), and a status label derived from the entry's status code.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

public class HealthLogDetailsTemperatureItemAdapter extends BaseQuickAdapter<AdminLogDetailsBean.TemperatureLogListDTO, BaseViewHolder> {
    public HealthLogDetailsTemperatureItemAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.TemperatureLogListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.TemperatureLogListDTO item) {
        helper
                .setText(R.id.tv_time, item.getRecordTimeStr())
                .setText(R.id.tv_content, item.getTemperatureNum() + "℃");
        // Codes 1 and -1 write the day's highest and lowest labels and hand setTextColor their parsed
        // colors. Code 0 blanks the label. Any unlisted code skips the switch entirely and leaves
        // tv_status untouched by this call.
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
