/*
 * Lists second-level health check types, showing each type name and a check mark when the bean's
 * isChecked flag is set. Selection is read from the beans, so the caller updates the flags and
 * refreshes the adapter to change the marks.
 */
package www.patient.jykj_zxyl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

/**
 * 健康--选择检查类型--二级
 */

public class ChooseHealthCheckTypeSecAdapter extends BaseQuickAdapter<HealthCheckTypeBean.ChecklistTypeListDTO, BaseViewHolder> {

    public ChooseHealthCheckTypeSecAdapter(int layoutResId, @Nullable List<HealthCheckTypeBean.ChecklistTypeListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthCheckTypeBean.ChecklistTypeListDTO item) {
        TextView tvDiseaseName = helper.getView(R.id.tv_disease_name);
        tvDiseaseName.setText(item.getChecklistTypeName());

        ImageView ivChecked = helper.getView(R.id.ivChecked);
        // Unchecked rows use GONE, so the mark takes no space. Both branches run so that a
        // recycled row never keeps an earlier mark.
        if (item.isChecked()) {
            ivChecked.setVisibility(View.VISIBLE);
        } else {
            ivChecked.setVisibility(View.GONE);
        }
    }


}
