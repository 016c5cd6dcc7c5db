/*
 * Lists abnormal entries, each row showing its abnormal date and time joined by one space. Tapping
 * the row root passes the entry to the listener given through setItemClickListener; with no
 * listener set, taps do nothing.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.EgcDetialListBean;

public class EgcDetialListAdapter extends BaseQuickAdapter<EgcDetialListBean, BaseViewHolder> {

    public EgcDetialListAdapter(int layoutResId, @Nullable List<EgcDetialListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EgcDetialListBean item) {
        LinearLayout llRoot = helper.getView(R.id.ll_content_root);
        TextView tvStartTime = helper.getView(R.id.tv_start_time);
        tvStartTime.setText(String.format("%s %s",item.getAbnormalDate(),item.getAbnormalTime()));
        // A fresh listener is attached on each bind, so a recycled row reports the item it
        // currently shows. The field is read at tap time, so a listener set later still takes
        // effect.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(EgcDetialListBean bean);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
