/*
 * Lists the experts on a schedule, showing each expert's name beside a status marker.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.ScheduleBean;

public class ScheduleSpecialistAdapter extends BaseQuickAdapter<ScheduleBean.SignLogExpertDTO, BaseViewHolder> {

    public ScheduleSpecialistAdapter(int layoutResId, @Nullable List<ScheduleBean.SignLogExpertDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean.SignLogExpertDTO item) {
        // Calling equals on the literal keeps a null status from throwing. A status of exactly "0"
        // shows the oval drawable, and any other value, null included, shows the selected icon.
        if ("0".equals(item.getStatus())){
            helper.setImageResource(R.id.iv_oval,R.drawable.oval_dbdada);
        }else {
            helper.setImageResource(R.id.iv_oval,R.mipmap.icon_selected);
        }
        helper.setText(R.id.tv_name,item.getExpertName());
    }
}
