/*
 * Lists exercise types, showing each type's name and, when its input type is 1, its calories and
 * minutes. For example, 120 and 30 become "120千卡30分钟".
 */
package www.patient.jykj_zxyl.health.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.MovementTypeBean;

public class MovementTypeAdapter extends BaseQuickAdapter<MovementTypeBean, BaseViewHolder> {


    public MovementTypeAdapter(int layoutResId, @Nullable List<MovementTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovementTypeBean item) {
        helper.setText(R.id.tv_type_name,item.getMotionTypeName());
        TextView tvTypeData=helper.getView(R.id.tv_type_data);
        // Any other input type hides the text with setVisible false, which leaves it INVISIBLE, so
        // the row keeps its space.
        if (item.getInputType()==1) {
            tvTypeData.setText(String.format("%s千卡%s分钟",item.getMotionTypeKcalValue(),item.getMotionMinute()));
            helper.setVisible(R.id.tv_type_data,true);
        }else {
            helper.setVisible(R.id.tv_type_data,false);
        }
    }
}
