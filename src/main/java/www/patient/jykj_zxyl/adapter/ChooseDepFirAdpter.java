/*
 * Lists first-level departments for selection and writes each department name into
 * tv_disease_name. Each bean's isClick flag sets the row's text colour, background and marker.
 * Selection state lives on the beans, so the caller must change isClick and refresh the adapter to
 * move the highlight.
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
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

/**
 * 选择科室一级
 */


public class ChooseDepFirAdpter extends BaseQuickAdapter<DepartmentListBean, BaseViewHolder> {


    public ChooseDepFirAdpter(int layoutResId, @Nullable List<DepartmentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListBean item) {
        helper.setText(R.id.tv_disease_name, item.getDepartmentName());
        // A selected row gets color_799dfe text, a white background and a visible marker. An
        // unselected one gets black text, a color_ededed background and an INVISIBLE marker, which
        // keeps its space so the row layout does not shift.
        helper.setTextColor(R.id.tv_disease_name, item.isClick() ? ContextCompat.getColor(mContext, R.color.color_799dfe) : ContextCompat.getColor(mContext, R.color.color_000000));
        helper.setBackgroundColor(R.id.ll_content_root, item.isClick() ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_ededed));
        ImageView ivState = helper.getView(R.id.iv_state);
        ivState.setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
    }


}
