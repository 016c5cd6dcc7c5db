/*
 * Renders one prescription drug per list row: its name, its specification, its quantity and a
 * usage line built from route, frequency and, when present, the per-dose amount.
 */
package com.hyphenate.easeui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.entity.IMDrugData
import www.patient.jykj_zxyl.base.base_utils.StringUtils

class IMMedicineAdapter: BaseQuickAdapter<IMDrugData,BaseViewHolder>(R.layout.item_im_pres_layout){

    override fun convert(helper: BaseViewHolder, item: IMDrugData) {
        helper.setText(R.id.nameTv,item.drugName)
        // Joins spec name and unit with an asterisk, so "10mg" and "tablet" give "10mg*tablet".
        helper.setText(R.id.unitTv,"${item.specName}*${item.specUnit}")
        helper.setText(R.id.numTv,String.format("×%s",item.drugAmount))
        // Only a non-empty useNum adds the dose segment, which reuses specUnit as its unit;
        // otherwise the line shows just route and frequency.
        if(StringUtils.isNotEmpty(item.useNum)){
            helper.setText(R.id.markTv,String.format("%s,%s,一次%s%s",item.adminRoutName,item.freqName,item.useNum,item.specUnit))
        }else{
            helper.setText(R.id.markTv,String.format("%s,%s",item.adminRoutName,item.freqName))
        }
    }
}
