/*
 * Renders food records as a three-level expandable list of date rows (FoodUnBean.ListBean),
 * meal-period rows (ChildBean) and food detail rows (FoodArrayBean), each with its own layout.
 * convert casts each entity according to the holder's view type, so every entity's item type must
 * match the class registered for it. Tapping a date or period row expands or collapses it through
 * the base adapter's expand and collapse, which insert or remove that item's sub-items below it.
 * Taps on the delete icon of a date row are reported through the base adapter's child-click
 * listener and are not handled here.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.health.bean.FoodUnBean;

public class FootAbnomalAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type codes; the entities' item types must use these same numbers.
     */
    public final static int TYPE_DATE = 0;
    public final static int TYPE_PERIOD = 1;
    public final static int TYPE_DETAIL = 2;

    public FootAbnomalAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each type is bound to the layout whose view ids its branch in convert reads.
        addItemType(TYPE_DATE, R.layout.item_date_food);
        addItemType(TYPE_PERIOD, R.layout.item_period_food);
        addItemType(TYPE_DETAIL, R.layout.item_det_food);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_DATE:
                LogUtils.d("xxxx   TYPE_LEVEL_0 ");
                FoodUnBean.ListBean dateBean = (FoodUnBean.ListBean) item;

                // Registers iv_del so that its clicks reach the adapter's item-child click
                // listener, which receives the row position.
                holder.addOnClickListener(R.id.iv_del);
                holder.setText(R.id.tv_date, dateBean.getRecordDate())
                        .setText(R.id.tv_oil_num, (TextUtils.isEmpty(dateBean.getOil()) ? "0" : dateBean.getOil()) + "g")
                        .setText(R.id.tv_salt_num, (TextUtils.isEmpty(dateBean.getSalt()) ? "0" : dateBean.getSalt()) + "g")
                        .setText(R.id.tv_energy_num, (!TextUtils.isEmpty(dateBean.getFoodEnergy()) ? dateBean.getFoodEnergy() : "0") + "千卡")

                        .setText(R.id.tv_oil_un, dateBean.getOilAbnormalText())
                        .setText(R.id.tv_salt_un, dateBean.getSaltAbnormalText())
                        .setText(R.id.tv_energy_un, dateBean.getFoodEnergyAbnormalText());

                // Each state icon starts blue and becomes green for flag 0 or red for flag 1, and
                // any other flag keeps it blue; for example, oilFlagAbnormal 1 gives iv_oil_red.
                int oilId = R.mipmap.iv_oil_blue;
                int oilFlagAbnormal = dateBean.getOilFlagAbnormal();
                switch (oilFlagAbnormal) {
                    case 0:
                        oilId = R.mipmap.iv_oil_green;
                        break;
                    case 1:
                        oilId = R.mipmap.iv_oil_red;
                        break;
                }

                int energyId = R.mipmap.iv_energy_blue;
                int energyFlagAbnormal = dateBean.getEnergyFlagAbnormal();
                switch (energyFlagAbnormal) {
                    case 0:
                        energyId = R.mipmap.iv_energy_green;
                        break;
                    case 1:
                        energyId = R.mipmap.iv_energy_red;
                        break;
                }
                int saltId = R.mipmap.iv_salt_blue;
                int saltFlagAbnormal = dateBean.getSaltFlagAbnormal();
                switch (saltFlagAbnormal) {
                    case 0:
                        saltId = R.mipmap.iv_salt_green;
                        break;
                    case 1:
                        saltId = R.mipmap.iv_salt_red;
                        break;
                }
                holder.setImageResource(R.id.iv_oil_state, oilId)
                        .setImageResource(R.id.iv_salt_state, saltId)
                        .setImageResource(R.id.iv_energy_state, energyId);

                // Only the lin_part_1 area toggles a date row, so a tap on the delete icon does
                // not expand or collapse it.
                holder.getView(R.id.lin_part_1).setOnClickListener(v -> {
                    // 控制展开或折叠

                    toggleDateExpanded(holder, dateBean, v);
                });

                break;
            case TYPE_PERIOD:
                FoodUnBean.ListBean.ChildBean child = (FoodUnBean.ListBean.ChildBean) item;

                holder.setText(R.id.tv_fast_type, child.getRecordTimeName())
                        .setText(R.id.tv_oil, (TextUtils.isEmpty(child.getOil()) ? "0" : child.getOil()) + "g")
                        .setText(R.id.tv_salt, (TextUtils.isEmpty(child.getSalt()) ? "0" : child.getSalt()) + "g")
                        .setText(R.id.tv_energy, (!TextUtils.isEmpty(child.getFoodEnergy()) ? child.getFoodEnergy() : "0") + "千卡");

                // A tap anywhere on a period row shows or hides its food detail rows.
                holder.itemView.setOnClickListener(v -> {
                    // 控制展开或折叠
                    togglePeriodExpanded(holder, child, v);
                });
                break;
            case TYPE_DETAIL:
                FoodUnBean.ListBean.ChildBean.FoodArrayBean foodBean = (FoodUnBean.ListBean.ChildBean.FoodArrayBean) item;


                ImageView iv_food = holder.getView(R.id.iv_food);
                Glide.with(mContext).load(foodBean.getImgUrl()).into(iv_food);

                // The amount text is the number and the unit joined with no space between them.
                holder.setText(R.id.tv_food_name, foodBean.getDietMenuName())
                        .setText(R.id.tv_food_num, foodBean.getNumber() + foodBean.getFoodUnitName())
                        .setText(R.id.tv_food_energy, (!TextUtils.isEmpty(foodBean.getFoodEnergy()) ? foodBean.getFoodEnergy() : "0") + "千卡");

                break;
        }
    }


    //生成 食物记录日期部分布局内容的展开关闭
    private void toggleDateExpanded(BaseViewHolder holder, FoodUnBean.ListBean dateBean, View v) {
        int position = holder.getAdapterPosition();
        if (dateBean.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    //生成 食物记录快捷类型的展开关闭
    private void togglePeriodExpanded(BaseViewHolder holder, FoodUnBean.ListBean.ChildBean child, View v) {
        int position = holder.getAdapterPosition();
        if (child.isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }
}
