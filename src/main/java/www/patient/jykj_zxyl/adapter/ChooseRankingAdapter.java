/*
 * Shows the sorting options as rows of name and check box. The row's checked look comes from each
 * bean's isCheck flag. Only the final row gets a background with rounded bottom corners, and taps
 * on each row root are reported as child clicks.
 */
package www.patient.jykj_zxyl.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.bean.RankingBean;

/**
 * 排序方式选择
 */
public class ChooseRankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    public ChooseRankingAdapter(int layoutResId, @Nullable List<RankingBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RankingBean item) {
        helper.setText(R.id.tv_rank, item.getRankName());
        // The layout position is compared with the data size. With three options, position 2 gets
        // the rounded bottom background, while positions 0 and 1 get plain writeColor.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.bg_round_ffffff_bottomleftright_10);
        } else {
            helper.setBackgroundRes(R.id.rl_root, R.color.writeColor);
        }

            // Registers rl_root so taps on it are delivered through BaseQuickAdapter's item-child
            // click callback.
            helper.addOnClickListener(R.id.rl_root);

        // The check box and the label colour both follow isCheck, and both branches set them so
        // that recycled rows are reset.
        if(item.isCheck()){
            CheckBox checkBox = helper.getView(R.id.cb_rank);
            checkBox.setChecked(true);
            helper.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.color_799dfe));
        }else{
            CheckBox checkBox = helper.getView(R.id.cb_rank);
            checkBox.setChecked(false);
            helper.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.black));
        }
    }
}
