/*
 * Fills one row per meal-period child bean with its record time name and its oil, salt and energy
 * totals.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthListBean;

public class FoodSecAdapter extends BaseQuickAdapter<HealthListBean.ChildBean, BaseViewHolder> {
    private int index = 0;

    public FoodSecAdapter(int layoutResId, @Nullable List<HealthListBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListBean.ChildBean item) {
        // An empty oil or salt value shows "0g"; energy gets the 千卡 suffix only when it is
        // present, so an empty energy shows a bare "0".
        helper.setText(R.id.tv_record_time, item.getRecordTimeName())
                .setText(R.id.tv_oil_num, (TextUtils.isEmpty(item.getOil()) ? "0" : item.getOil()) + "g")
                .setText(R.id.tv_salt_num, (TextUtils.isEmpty(item.getSalt()) ? "0" : item.getSalt()) + "g")
                .setText(R.id.tv_energy_num, (!TextUtils.isEmpty(item.getFoodEnergy()) ? item.getFoodEnergy() + "千卡" : "0"));
    }

}
