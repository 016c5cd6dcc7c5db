/*
 * Lists String items in the given row layout. Its convert changes nothing, so every row shows the
 * layout as inflated, whatever the string.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HealthLogAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
