/*
 * Binds each region to a single text row, writing its region name into tv_disease_name.
 * BaseQuickAdapter inflates the given layout and calls convert for each row shown.
 */
package www.patient.jykj_zxyl.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;

/**
 * 地区选择——市
 */
public class ChooseCityAdapter extends BaseQuickAdapter<ProvideBasicsRegion, BaseViewHolder> {


    public ChooseCityAdapter(int layoutResId, @Nullable List<ProvideBasicsRegion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvideBasicsRegion item) {
        TextView tvDiseaseName = helper.getView(R.id.tv_disease_name);
        tvDiseaseName.setText(item.getRegion_name());
    }


}
