/*
 * Shows one row per health entry with its title and an icon that Glide loads from the entry's icon
 * URL using the Context passed to the constructor; the adapter adds no click handling of its own
 * beyond what the base adapter provides.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;

public class HealthNewAdapter extends BaseQuickAdapter<HealthNewBean, BaseViewHolder> {
    private Context context;

    public HealthNewAdapter(int layoutResId, @Nullable List<HealthNewBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthNewBean item) {
        ImageView imageView = helper.getView(R.id.item_health_image);
        Glide.with(context).load(item.getIconUrl()).into(imageView);

        helper.setText(R.id.item_health_name, item.getTitle());

    }

}
