/*
 * Renders payable orders for invoicing. Each row's titles and labels are chosen by orderType, and
 * a consultation tag is chosen by treatmentType. Two pieces of adapter-wide state, selectMode and
 * selectedCodes, decide whether a row shows a selection box or its invoice status. Both are
 * applied at bind time, so changes to them only appear once rows are rebound.
 */
package www.patient.jykj_zxyl.invoice.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.invoice.bean.InvoiceListData

class InvoiceListAdapter : BaseQuickAdapter<InvoiceListData, BaseViewHolder>(R.layout.item_go_invoice) {

    /** 选择模式 -1不可选择；0默认 */
    private var selectMode = 0

    /** 已选择的订单code */
    private val selectedCodes = arrayListOf<String>()

    /**
     * Does not redraw; the mode takes effect at the next bind, so callers that need an immediate
     * change use setSelectModeAndNotify.
     */
    fun setSelectMode(mode: Int) {
        selectMode = mode
    }

    /** 设置选择模式并刷新 */
    fun setSelectModeAndNotify(mode: Int) {
        selectMode = mode
        notifyDataSetChanged()
    }

    /** 设置已选择的订单codes */
    fun setSelectedCodes(codes: ArrayList<String>) {
        // Replaces the selection without notifying, so the caller must trigger a redraw for ticks
        // to update.
        selectedCodes.clear()
        if (codes.isNotEmpty()) {
            selectedCodes.addAll(codes)
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, makeInvoiceBean: InvoiceListData) {
        val rlSponsor = baseViewHolder.getView<RelativeLayout>(R.id.rl_sponsor)
        // Hidden first because row views are recycled; only orderType "4" turns the sponsor row
        // back on.
        rlSponsor.visibility = View.GONE
        baseViewHolder.setText(R.id.tv_price, String.format("￥%s", makeInvoiceBean.amount))

        val treatmentType = makeInvoiceBean.treatmentType
        if (treatmentType == null) {
            baseViewHolder.setVisible(R.id.tv_visit_type, false)
        } else if (treatmentType.isNotEmpty()) {
            baseViewHolder.setVisible(R.id.tv_visit_type, true)
            // Codes 1, 2, 3 and 5 map to bracketed consultation labels; a null or empty value
            // hides the tag.
            when (treatmentType) {
                "1" -> baseViewHolder.setText(R.id.tv_visit_type, "[图文]")
                "2" -> baseViewHolder.setText(R.id.tv_visit_type, "[音频]")
                "3" -> baseViewHolder.setText(R.id.tv_visit_type, "[视频]")
                "5" -> baseViewHolder.setText(R.id.tv_visit_type, "[电话]")
            }
        } else {
            baseViewHolder.setVisible(R.id.tv_visit_type, false)
        }

        // Each order type sets the section title, the two field labels and their values.
        when (makeInvoiceBean.orderType) {
            "1" -> {
                baseViewHolder.setText(R.id.tv_title, "预约挂号")
                baseViewHolder.setText(R.id.tv_time_title, "预约时间")
                baseViewHolder.setText(R.id.tv_type_title, "预约医生")
                baseViewHolder.setText(R.id.tv_time, makeInvoiceBean.createDate)
                baseViewHolder.setText(R.id.tv_doctor, makeInvoiceBean.doctorName)
            }
            "2" -> {
                baseViewHolder.setText(R.id.tv_title, "签约服务")
                baseViewHolder.setText(R.id.tv_time_title, "签约时间")
                baseViewHolder.setText(R.id.tv_type_title, "签约医生")
                baseViewHolder.setText(R.id.tv_time, makeInvoiceBean.createDate)
                baseViewHolder.setText(R.id.tv_doctor, makeInvoiceBean.doctorName)
                // Signing-service rows hide the consultation tag even when treatmentType set it
                // above.
                baseViewHolder.setVisible(R.id.tv_visit_type, false)
            }
            "3" -> {
                baseViewHolder.setText(R.id.tv_title, "签约就诊")
                baseViewHolder.setText(R.id.tv_time_title, "就诊时间")
                baseViewHolder.setText(R.id.tv_type_title, "就诊医生")
                baseViewHolder.setText(R.id.tv_time, makeInvoiceBean.createDate)
                baseViewHolder.setText(R.id.tv_doctor, makeInvoiceBean.doctorName)
            }
            "4" -> {
                // This type reveals the sponsor row and fills tv_time with expertName, tv_sponsor
                // with doctorName and tv_doctor with createDate.
                baseViewHolder.setText(R.id.tv_title, "专家会诊")
                baseViewHolder.setText(R.id.tv_time_title, "特邀专家")
                rlSponsor.visibility = View.VISIBLE
                baseViewHolder.setText(R.id.tv_type_title, "出诊时间")
                baseViewHolder.setText(R.id.tv_time, makeInvoiceBean.expertName)
                baseViewHolder.setText(R.id.tv_sponsor, makeInvoiceBean.doctorName)
                baseViewHolder.setText(R.id.tv_doctor, makeInvoiceBean.createDate)
                baseViewHolder.setVisible(R.id.tv_visit_type, false)
            }
        }

        // 处理选择框显示
        val selectIv = baseViewHolder.getView<ImageView>(R.id.selectIv)
        val invoiceStateTv = baseViewHolder.getView<TextView>(R.id.invoiceStateTv)
        
        // -1 swaps the selection box for the billStatus text; any other mode value shows the box.
        if (selectMode == -1) {
            // 不可选择模式，显示开票状态
            selectIv.visibility = View.GONE
            invoiceStateTv.visibility = View.VISIBLE
            invoiceStateTv.text = makeInvoiceBean.billStatus
        } else {
            // 可选择模式，显示选择框
            selectIv.visibility = View.VISIBLE
            invoiceStateTv.visibility = View.GONE
            
            // 设置选择状态
            if (selectedCodes.isNotEmpty()) {
                // A row is ticked when its orderCode is in the list. For example, with codes
                // ["A1"], a row with "A1" is ticked and a row with "B2" is not.
                selectIv.isSelected = selectedCodes.contains(makeInvoiceBean.orderCode)
            } else {
                selectIv.isSelected = false
            }
        }
    }

    override fun setNewData(data: MutableList<InvoiceListData>?) {
        this.data.clear()
        this.data.addAll(data ?: arrayListOf())
        notifyDataSetChanged()
    }
}
