/*
 * Lists invoice titles (CompanyData) in one of two layouts chosen by the constructor flag. The
 * bottom layout offers an edit button per row. The other layout marks the chosen row with a
 * highlight and a tick.
 */
package www.patient.jykj_zxyl.invoice.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.invoice.bean.CompanyData

class InvoiceCompanyAdapter(private val bottom: Boolean = false) : BaseQuickAdapter<CompanyData, BaseViewHolder>(
    if (bottom) {
        R.layout.item_invoice_bottom_layout
    } else {
        R.layout.item_invoice_bottom_dialog_layout
    }
) {

    override fun convert(helper: BaseViewHolder, item: CompanyData?) {
        if (item != null) {
            val companyNameTv = helper.getView<AppCompatTextView>(R.id.companyNameTv)
            val companyCodeTv = helper.getView<AppCompatTextView>(R.id.companyCodeTv)
            companyNameTv.text = item.billName
            companyCodeTv.text = item.dutyParagraph

            if (!bottom) {
                companyNameTv.isSelected = item.isChoose
                companyCodeTv.isSelected = item.isChoose // 纳税人识别号
                helper.setGone(R.id.ivSelect, item.isChoose)
            } else {
                // 底部布局
                helper.setGone(R.id.editCompanyTv, bottom)
                helper.addOnClickListener(R.id.editCompanyTv)
            }

            // 只有类型为2时才显示纳税人识别号
            helper.setGone(R.id.companyCodeTv, item.billType == 2)
        }
    }

    override fun setNewData(data: MutableList<CompanyData>?) {
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        notifyDataSetChanged()
    }
}
