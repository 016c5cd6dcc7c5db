/*
 * Lists second-level drug label strings, writing each into the title view; setNewData refills the
 * adapter's list in place, treating null as empty, and redraws every row.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R

class DrugSecondLabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drug_second_spec_layout) {

    override fun setNewData(list: MutableList<String>?) {
        mData.clear()
        mData.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.titleTv,item)

    }
}
