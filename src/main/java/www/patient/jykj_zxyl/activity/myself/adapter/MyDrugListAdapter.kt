/*
 * Drag-capable adapter over drug name strings, built on the library's draggable base with an empty
 * starting list; setNewData refills that list in place, null meaning empty.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R

class MyDrugListAdapter() : BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_drug_list_layout, mutableListOf()) {

    override fun setNewData(list: MutableList<String>?) {
        mData.clear()
        mData.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
