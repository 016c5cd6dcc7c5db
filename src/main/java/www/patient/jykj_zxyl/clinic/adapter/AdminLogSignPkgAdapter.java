/*
 * Shows each NomalDataBean as a tappable package label whose selected state and background follow
 * the item's choice flag; taps are reported through the adapter's child-click listener.
 */
package www.patient.jykj_zxyl.clinic.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;

public class AdminLogSignPkgAdapter extends BaseQuickAdapter<NomalDataBean, BaseViewHolder> {

    public AdminLogSignPkgAdapter(int layoutResId, @Nullable List<NomalDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NomalDataBean item) {
        TextView tvItemName = helper.addOnClickListener(R.id.tvSignPkgName).getView(R.id.tvSignPkgName);
        tvItemName.setText(item.getName());

        // Selected state and background are set on every bind, in both branches, so a recycled
        // view never keeps the previous item's highlight.
        tvItemName.setSelected(item.isChoice());
        if (item.isChoice()) {
            tvItemName.setBackgroundResource(R.drawable.gradient_6fa1f0_4386f0);
        } else {
            tvItemName.setBackgroundResource(R.drawable.bg_round_f4f5f6_5);
        }
    }
}
