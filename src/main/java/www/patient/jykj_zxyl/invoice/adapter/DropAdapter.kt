/*
 * Binds DropDialogData rows into a selectable text list, where the title and a tick mark reflect
 * each item's isChoose flag.
 */
package www.patient.jykj_zxyl.invoice.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.invoice.bean.DropDialogData

class DropAdapter : BaseQuickAdapter<DropDialogData, BaseViewHolder>(R.layout.item_invoice_search_layout) {

    override fun convert(helper: BaseViewHolder, item: DropDialogData?) {
        if (item != null) {
            val titleTv = helper.getView<AppCompatTextView>(R.id.titleTv)
            titleTv.isSelected = item.isChoose
            titleTv.text = item.title
            // BaseViewHolder.setGone shows the tick only for chosen items and removes it from the
            // layout otherwise.
            helper.setGone(R.id.ivSelect, item.isChoose)
        }
    }

    /**
     * A null list clears the rows instead of failing.
     */
    override fun setNewData(data: MutableList<DropDialogData>?) {
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        notifyDataSetChanged()
    }
}
