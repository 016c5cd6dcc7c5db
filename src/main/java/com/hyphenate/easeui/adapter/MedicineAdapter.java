/*
 * Binds a list of prescription entries to rows of the item_im_pres_layout layout, one
 * ImInteractOrderPrescribeVO per row, with BaseQuickAdapter calling convert for each position it
 * shows.
 */
package com.hyphenate.easeui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.entity.ImInteractOrderPrescribeVO;

import www.patient.jykj_zxyl.base.base_utils.StringUtils;

public class MedicineAdapter extends BaseQuickAdapter<ImInteractOrderPrescribeVO, BaseViewHolder> {
    public MedicineAdapter() {
        super(R.layout.item_im_pres_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ImInteractOrderPrescribeVO bean) {
        // A null item leaves the row's views as they were.
        if (bean != null){
            helper.setText(R.id.nameTv, bean.getDrugName());
            // Joins strength and unit with an asterisk, e.g. specName 10mg and specUnit tablet
            // give 10mg*tablet.
            helper.setText(R.id.unitTv, String.format("%s*%s", bean.getSpecName(), bean.getSpecUnit()));
            helper.setText(R.id.numTv, String.format("×%s", bean.getDrugAmount()));
            // The dose clause is appended only when useNum passes StringUtils.isNotEmpty;
            // otherwise the note shows route and frequency alone.
            if (StringUtils.isNotEmpty(bean.getUseNum())){
                helper.setText(R.id.markTv, String.format("%s,%s,一次%s%s", bean.getAdminRoutName(),
                        bean.getFreqName(), bean.getUseNum(), bean.getSpecUnit()));
            }else {
                helper.setText(R.id.markTv, String.format("%s,%s", bean.getAdminRoutName(), bean.getFreqName()));
            }

        }
    }
}
