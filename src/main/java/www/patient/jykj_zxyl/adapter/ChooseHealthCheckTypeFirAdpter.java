/*
 * Lists first-level health check types for selection and writes each type name into
 * tv_disease_name. Each bean's isChecked flag decides the row's text colour, background and
 * marker. Selection is read from the beans, so the caller must update isChecked and refresh the
 * adapter to move the highlight.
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
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

/**
 * 健康--选择检查类型--一级
 */


public class ChooseHealthCheckTypeFirAdpter extends BaseQuickAdapter<HealthCheckTypeBean, BaseViewHolder> {


    public ChooseHealthCheckTypeFirAdpter(int layoutResId, @Nullable List<HealthCheckTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthCheckTypeBean item) {
        helper.setText(R.id.tv_disease_name, item.getChecklistTypeName());
        // Checked rows get color_799dfe text, a white background and a visible marker. Unchecked
        // rows get black text, a color_ededed background and an INVISIBLE marker that still holds
        // its space.
        helper.setTextColor(R.id.tv_disease_name, item.isChecked() ? ContextCompat.getColor(mContext, R.color.color_799dfe) : ContextCompat.getColor(mContext, R.color.color_000000));
        helper.setBackgroundColor(R.id.ll_content_root, item.isChecked() ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_ededed));
        ImageView ivState = helper.getView(R.id.iv_state);
        ivState.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }


}
