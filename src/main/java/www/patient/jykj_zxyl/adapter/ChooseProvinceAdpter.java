/*
 * Lists provinces for region selection, showing each region name in tv_disease_name. Each bean's
 * isClick flag sets the row's text colour, background and marker. The selected state lives on the
 * beans, so the caller toggles isClick and refreshes the adapter to move the highlight.
 */
package www.patient.jykj_zxyl.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;

/**
 * 地区选择——省
 */


public class ChooseProvinceAdpter extends BaseQuickAdapter<ProvideBasicsRegion, BaseViewHolder> {


    public ChooseProvinceAdpter(int layoutResId, @Nullable List<ProvideBasicsRegion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvideBasicsRegion item) {
        helper.setText(R.id.tv_disease_name, item.getRegion_name());
        // A selected row gets color_799dfe text, a white background and a visible marker. Other
        // rows get black text, a color_ededed background and an INVISIBLE marker that keeps the
        // layout steady.
        helper.setTextColor(R.id.tv_disease_name, item.isClick() ? ContextCompat.getColor(mContext, R.color.color_799dfe) : ContextCompat.getColor(mContext, R.color.color_000000));
        helper.setBackgroundColor(R.id.ll_content_root, item.isClick() ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_ededed));
        ImageView ivState = helper.getView(R.id.iv_state);
        ivState.setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
    }


}
