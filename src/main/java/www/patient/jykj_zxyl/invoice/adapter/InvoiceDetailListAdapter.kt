/*
 * Binds invoice lines (content, recipient, amount) from InvoiceOrderListData into a plain,
 * non-interactive list.
 */
package www.patient.jykj_zxyl.invoice.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.invoice.bean.InvoiceOrderListData

class InvoiceDetailListAdapter : BaseQuickAdapter<InvoiceOrderListData, BaseViewHolder>(R.layout.item_invoice_detail_layout) {

    override fun convert(baseViewHolder: BaseViewHolder, item: InvoiceOrderListData) {
        baseViewHolder.setText(R.id.invoiceContentTv, item.billContent)
        baseViewHolder.setText(R.id.invoicePartyTv, item.billDirection)
        baseViewHolder.setText(R.id.invoiceMoneyTv, item.amount)
    }

    /**
     * The adapter keeps its own copy of the rows, and a null argument just empties the list.
     */
    override fun setNewData(data: MutableList<InvoiceOrderListData>?) {
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        notifyDataSetChanged()
    }
}
