/*
 * Lists the second-level child departments of a department, writing each child's department name
 * into tv_disease_name. These rows carry no selection styling of their own; BaseQuickAdapter
 * inflates the layout and calls convert for each row shown.
 */
package www.patient.jykj_zxyl.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;

/**
 * 选择科室--二级
 */

public class ChooseDepSecAdapter extends BaseQuickAdapter<DepartmentListBean.ChildrenDTO, BaseViewHolder> {

    public ChooseDepSecAdapter(int layoutResId, @Nullable List<DepartmentListBean.ChildrenDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListBean.ChildrenDTO item) {
        TextView tvDiseaseName = helper.getView(R.id.tv_disease_name);
        tvDiseaseName.setText(item.getDepartmentName());
    }


}
