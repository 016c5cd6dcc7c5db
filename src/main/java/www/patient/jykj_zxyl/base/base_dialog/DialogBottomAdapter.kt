/*
 * Binds PayNewData rows to list items, each with an icon, a name and a selection mark shown
 * according to isChoose.
 */
package www.patient.jykj_zxyl.base.base_dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.PayNewData

class DialogBottomAdapter:
    BaseQuickAdapter<PayNewData, BaseViewHolder>(R.layout.item_dialog_pay_new_layout) {
    override fun convert(holder: BaseViewHolder, data: PayNewData) {
        holder.setImageResource(R.id.ivIcon, data.icon)
        holder.setText(R.id.itemTitleTv, data.name)
        holder.setVisible(R.id.selectIv, data.isChoose)
        // The flag is true on every row except the last, so the divider's state differs only on
        // the final item.
        holder.setGone(R.id.viewLine, holder.layoutPosition != getData().size - 1)
    }

    override fun setNewData(newLst: MutableList<PayNewData>?) {
        // This clears and refills the adapter's own list instead of replacing it, so a null
        // argument leaves zero rows before every row is rebound.
        data.clear()
        data.addAll(newLst?: mutableListOf())
        notifyDataSetChanged()
    }
}
