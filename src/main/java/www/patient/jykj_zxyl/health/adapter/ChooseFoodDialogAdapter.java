/*
 * Binds each food picked in the selection dialog to a row with a Glide-loaded picture, the dish
 * name, the chosen quantity with its unit, and the energy in kilocalories. Clicks on the delete
 * icon reach the adapter's child-click listener.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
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
 * [ 选择食物对话框 Adapter]
 */
public class ChooseFoodDialogAdapter extends BaseQuickAdapter<ChooseFoodBean, BaseViewHolder> {
    private Context context;

    public ChooseFoodDialogAdapter(int layoutResId, @Nullable List<ChooseFoodBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseFoodBean item) {
        helper.addOnClickListener(R.id.iv_del);


        ImageView iv_food = helper.getView(R.id.iv_food);
        Glide.with(context).load(item.getImgUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.iv_food_egg).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_food);

        // The chosen count becomes text and is followed directly by the unit, so a count of 2 with
        // unit 个 reads 2个. The energy gets the 千卡 suffix.
        String num_p = item.getChooseNum() + "";
        helper.setText(R.id.tv_name, item.getDietMenuName())
                .setText(R.id.tv_food_num, num_p + item.getFoodUnitName())
                .setText(R.id.tv_energy, item.getFoodEnergy() + "千卡");
    }


}
