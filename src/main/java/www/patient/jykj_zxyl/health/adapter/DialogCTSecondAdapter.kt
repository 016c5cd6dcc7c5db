/*
 * Right-hand list of the check-type dialog: shows each subtype's name and shows its check mark
 * only while isChecked is true.
 */
package www.patient.jykj_zxyl.health.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean

/**
 * <pre>
 *     desc   : 弹框右侧 adapter
 * </pre>
 */
class DialogCTSecondAdapter :
    BaseQuickAdapter<HealthCheckTypeBean.ChecklistTypeListDTO,
            BaseViewHolder>(R.layout.item_dialog_ct_second_adapter) {
    override fun convert(
        holder: BaseViewHolder?, item: HealthCheckTypeBean.ChecklistTypeListDTO?,
    ) {
        holder?.setText(R.id.tvName, item?.checklistTypeName)
        // With a null item the check mark's visibility is not touched, so the row keeps whatever
        // its recycled view had.
        item?.apply {
            holder?.setVisible(R.id.ivChecked, isChecked)
        }
    }
}
