/*
 * Binds one medication-taking log per row. The drug name, with its spec name in parentheses when
 * present, goes into tv_content, and a taken, expired or not-taken label goes into tv_status
 * according to the taking flag.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;

/**
 * 药品列表
 */
public class MedicineNameTypeAdapter extends BaseQuickAdapter<AdminLogDetailsBean.TakingGroupListDTO.TakingLogListDTO, BaseViewHolder> {
    public MedicineNameTypeAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.TakingGroupListDTO.TakingLogListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminLogDetailsBean.TakingGroupListDTO.TakingLogListDTO item) {
        // An empty or null spec name shows the bare drug name. Otherwise a drug "X" with spec "Y"
        // shows as "X(Y)".
        if(TextUtils.isEmpty(item.getSpecName())){
            helper.setText(R.id.tv_content,item.getDrugName());
        }else {
            helper.setText(R.id.tv_content,item.getDrugName() + "("+item.getSpecName() +")");
        }
        if (item.getFlagTakingMedicine() == 3) {  //(2 操作过期 3 已服用)
            helper.setText(R.id.tv_status,"已服用").setTextColor(R.id.tv_status,Color.parseColor("#00DECA"));

        } else if (item.getFlagTakingMedicine() == 2) {
            helper.setText(R.id.tv_status,"操作过期").setTextColor(R.id.tv_status,Color.parseColor("#FF5B00"));

        } else {
            // Every flag other than 3 and 2, including 0 and 1, falls here and shows "未服用" with
            // its own color passed to setTextColor.
            helper.setText(R.id.tv_status,"未服用").setTextColor(R.id.tv_status,Color.parseColor("#FF6008"));

        }
    }
}
