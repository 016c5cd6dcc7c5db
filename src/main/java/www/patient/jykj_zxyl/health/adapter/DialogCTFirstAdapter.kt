/*
 * Left category column of the check-type dialog. The checked row gets a white background, blue
 * text and a visible start line; every other row gets grey, black and a hidden line. Both branches
 * set all three properties, so a recycled row never keeps another row's highlight.
 */
package www.patient.jykj_zxyl.health.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean

/**
 * <pre>
 *     desc   : 弹框 左侧分类 adapter
 * </pre>
 */
class DialogCTFirstAdapter
    : BaseQuickAdapter<HealthCheckTypeBean,
        BaseViewHolder>(R.layout.item_dialog_ct_first_adapter) {
    override fun convert(holder: BaseViewHolder?, item: HealthCheckTypeBean?) {
        holder?.setText(R.id.tvName, item?.checklistTypeName)
        // A null item, or one with isChecked false, is drawn as unchecked.
        if (item?.isChecked == true) {
            holder?.setBackgroundColor(R.id.root, Color.parseColor("#FFFFFF"))
            holder?.setTextColor(R.id.tvName, Color.parseColor("#799DFE"))
            holder?.setVisible(R.id.lineStart, true)
        } else {
            holder?.setBackgroundColor(R.id.root, Color.parseColor("#F3F3F3"))
            holder?.setTextColor(R.id.tvName, Color.parseColor("#000000"))
            holder?.setVisible(R.id.lineStart, false)
        }
    }
}
