/*
 * Shows the orders inside one invoice using the same row layout as the selectable order list,
 * filling title, amount, time and doctor from InvoiceOrderData. Selection and status views are
 * always turned off.
 */
package www.patient.jykj_zxyl.invoice.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.invoice.bean.InvoiceOrderData

class InvoiceOrderListAdapter : BaseQuickAdapter<InvoiceOrderData, BaseViewHolder>(R.layout.item_go_invoice) {

    override fun convert(baseViewHolder: BaseViewHolder, makeInvoiceBean: InvoiceOrderData) {
        baseViewHolder.setText(R.id.tv_price, String.format("￥%s", makeInvoiceBean.amount))
        baseViewHolder.setText(R.id.tv_time, makeInvoiceBean.applyTime)
        baseViewHolder.setText(R.id.tv_doctor, makeInvoiceBean.doctorName)
        baseViewHolder.setText(R.id.tv_title, makeInvoiceBean.orderName)

        // 问诊类型
        val treatmentName = makeInvoiceBean.treatmentName
        // The tag shows "[name]" only when treatmentName is non-empty; null and empty both hide
        // it.
        if (treatmentName == null) {
            baseViewHolder.setVisible(R.id.tv_visit_type, false)
        } else if (treatmentName.isNotEmpty()) {
            baseViewHolder.setText(R.id.tv_visit_type, "[${treatmentName}]")
            baseViewHolder.setVisible(R.id.tv_visit_type, true)
        } else {
            baseViewHolder.setVisible(R.id.tv_visit_type, false)
        }

        // 隐藏选择框和状态
        baseViewHolder.setGone(R.id.selectIv, false)
        // The selection box is removed from the layout, while the status text is made invisible
        // but keeps its space.
        baseViewHolder.setVisible(R.id.invoiceStateTv, false)
    }

    /**
     * Copies the given list into the adapter's own data, so later changes to the caller's list do
     * not reach the rows until this is called again.
     */
    override fun setNewData(data: MutableList<InvoiceOrderData>?) {
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        notifyDataSetChanged()
    }
}
