/*
 * Shows drink records read-only, using the same unit rule as the editable drink list: ml, or 两
 * when the type code matches.
 */
package www.patient.jykj_zxyl.health.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.TimeAndTypeBean;

public class UnHealthyDetAdapter extends BaseQuickAdapter<TimeAndTypeBean, BaseViewHolder> {
    public UnHealthyDetAdapter(int layoutResId, @Nullable List<TimeAndTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeAndTypeBean item) {
        String unit = "ml";
        if (item.getDrinkType().equals("2100001")){
            unit ="两";
        }
        // No watcher is attached here, so this adapter never writes the count back to the item.
        helper.setText(R.id.tv_time,item.getDrinkTime())
                .setText(R.id.tv_type,item.getDrinkTypeName())
                .setText(R.id.tv_type_uin,unit)
                .setText(R.id.et_num,item.getDrinkCount());
    }




}
