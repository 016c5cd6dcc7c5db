/*
 * Binds a chosen food bean to a row showing its name, amount with unit, energy in 千卡 and a
 * Glide-loaded image, then writes parsed numeric copies of the amount and energy back into the
 * same bean.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;

public class FoodDetAdapter extends BaseQuickAdapter<ChooseFoodBean, BaseViewHolder> {
    private Context context;

    public FoodDetAdapter(int layoutResId, @Nullable List<ChooseFoodBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseFoodBean item) {


        // A null number becomes an empty string before the unit is appended, and an empty energy
        // shows as "0千卡".
        helper.setText(R.id.tv_food_name, item.getDietMenuName())
                .setText(R.id.tv_food_num, (item.getNumber() == null ? "" : item.getNumber()) + item.getFoodUnitName())
                .setText(R.id.tv_food_energy, ((TextUtils.isEmpty(item.getFoodEnergy()) ? "0" : item.getFoodEnergy()) + "千卡"));


        ImageView imageView = helper.getView(R.id.iv_food);

        Glide.with(context)
                .load(item.getImgUrl())
                .into(imageView);

        // Binding changes the bean: non-empty number and energy strings are parsed to doubles, so
        // they must be numeric or Double.parseDouble throws NumberFormatException; empty values
        // leave those fields untouched.
        if (item.getNumber() != null && !TextUtils.isEmpty(item.getNumber())) {
            item.setDietMenuNumber(Double.parseDouble(item.getNumber()));
        }
        if (item.getFoodEnergy() != null && !TextUtils.isEmpty(item.getFoodEnergy())) {
            item.setChooseEnergy(Double.parseDouble(item.getFoodEnergy()));
            item.setFoodAmount(item.getFoodEnergy());
        }
    }
}
