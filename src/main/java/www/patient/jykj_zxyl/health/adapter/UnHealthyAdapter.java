/*
 * Shows one row per record: the date, yes/no text for the smoke and drink flags, and a
 * normal/abnormal label with a matching icon.
 */
package www.patient.jykj_zxyl.health.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.UnHealthyListBean;

public class UnHealthyAdapter extends BaseQuickAdapter<UnHealthyListBean.ListBean, BaseViewHolder> {
    public UnHealthyAdapter(int layoutResId, @Nullable List<UnHealthyListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnHealthyListBean.ListBean item) {




        // Only "1" counts as yes for smoking and drinking, and only "0" counts as normal; any
        // other value, such as "2", shows 否 or 异常 and the abnormal icon.
        helper.setText(R.id.item_tv_date,item.getRecordDate())
                .setText(R.id.item_tv_smork,item.getFlagSmoke().equals("1") ? "是" : "否")
                .setText(R.id.item_tv_data,item.getFlagDrink().equals("1") ? "是" : "否")
                .setText(R.id.item_tv_time,item.getFlagAbnormal().equals("0") ? "正常" : "异常")
                .setImageResource(R.id.iv_state,item.getFlagAbnormal().equals("0") ? R.mipmap.iv_smork_nomal : R.mipmap.iv_smork_un
        );
    }
}
