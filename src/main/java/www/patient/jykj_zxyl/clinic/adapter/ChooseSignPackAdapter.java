/*
 * Lists NomalDataBean names for picking a sign package and marks the chosen one with an indicator
 * view; the marker follows only the item's choice flag at bind time, so it moves only when the
 * rows are bound again.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

public class ChooseSignPackAdapter extends BaseQuickAdapter<NomalDataBean, BaseViewHolder> {

    public ChooseSignPackAdapter(int layoutResId, @Nullable List<NomalDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NomalDataBean item) {

        TextView tvItemName = helper.getView(R.id.tv_item_name);
        TextView tvCurrentChoose = helper.getView(R.id.tv_current_choose);

        tvItemName.setText(item.getName());
        // Both branches set visibility so a recycled row drops a stale marker; GONE also frees the
        // marker's space.
        if (item.isChoice()) {
            tvCurrentChoose.setVisibility(View.VISIBLE);
        } else {
            tvCurrentChoose.setVisibility(View.GONE);
        }
    }
}
