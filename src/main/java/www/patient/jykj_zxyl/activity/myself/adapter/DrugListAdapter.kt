/*
 * Shows drug rows inside a swipe menu that reveals a delete area. Tapping that area reports an
 * item-child click for the row to the adapter's listener and then closes the menu.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.base_utils.SwipeMenu

/**
 * swipeEnabled decides whether convert switches swiping on for each bound row.
 */
class DrugListAdapter(private val swipeEnabled: Boolean = false) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drug_list_layout) {

    override fun setNewData(list: MutableList<String>?) {
        mData.clear()
        mData.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val delLayout = helper.getView<LinearLayout>(R.id.delLayout)
        val swipe = helper.getView<SwipeMenu>(R.id.swipe)
        if (swipeEnabled)
            swipe.setSwipeEnabled(true)
        setOnClickNoRepeat(delLayout) {
            // layoutPosition is read when the tap happens, so the index reflects where the row
            // sits at that moment.
            onItemChildClickListener?.onItemChildClick(this, delLayout, helper.layoutPosition)
            swipe.close()
        }
    }
}
