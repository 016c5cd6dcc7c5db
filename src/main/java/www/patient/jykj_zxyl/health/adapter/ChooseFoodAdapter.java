/*
 * Renders each chosen food as a list row. Each row has a Glide-loaded picture with a placeholder,
 * the dish name, an energy-per-portion line, an oil and salt line, and a delete area whose clicks
 * go to the adapter's child-click listener. The showDelete flag is fixed at construction, so all
 * rows of one adapter either show or hide the delete area.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;

/**
 * [已选饮食列表 Adapter]
 */
public class ChooseFoodAdapter extends BaseQuickAdapter<ChooseFoodBean, BaseViewHolder> {
    private Context context;
    private boolean showDelete;

    public ChooseFoodAdapter(int layoutResId, @Nullable List<ChooseFoodBean> data, Context context, boolean showDelete) {
        super(layoutResId, data);
        this.context = context;
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseFoodBean item) {
        ImageView iv_food = helper.getView(R.id.iv_food);
        Glide.with(context).load(item.getImgUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.iv_food_egg).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_food);
        helper.setText(R.id.tv_food_name, item.getDietMenuName());
        // Energy, amount and unit are joined, so energy 120, amount 100 and unit g give
        // 120千卡/100g.
        helper.setText(R.id.tv_engery, item.getFoodEnergy() + "千卡" + "/" + item.getFoodAmount() + item.getFoodUnitName());
        helper.setGone(R.id.rl_del,showDelete);
        helper.addOnClickListener(R.id.rl_del);
        // An empty or null oil or salt value is shown as 0, so an empty oil with salt 2 gives 0g油
        // 2g盐.
        helper.setText(R.id.tv_oil_salt,(TextUtils.isEmpty(item.getOil())?"0" :item.getOil()) +"g油  "+ (TextUtils.isEmpty(item.getSalt()) ?"0":item.getSalt())+"g盐");
    }

}
