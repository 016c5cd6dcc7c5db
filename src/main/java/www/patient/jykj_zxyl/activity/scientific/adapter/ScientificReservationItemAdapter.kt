/*
 * Draws one time slot with its hoursMins text, plus a numTitle line only when the adapter was
 * built with overdue set. The slot's isSelect flag picks a filled background with white text or a
 * plain one with black text.
 */
package www.patient.jykj_zxyl.activity.scientific.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.bean.ScientificReservationItemData

class ScientificReservationItemAdapter(private val overdue:Boolean) : BaseQuickAdapter<ScientificReservationItemData, BaseViewHolder>(R.layout.item_reservation_rv) {

    override fun convert(holder: BaseViewHolder, item: ScientificReservationItemData) {
        holder.setText(R.id.item_time ,item.hoursMins)
        // setGone shows item_number when overdue is true and removes it from layout otherwise.
        holder.setGone(R.id.item_number ,overdue)
        if (overdue) {
            holder.setText(R.id.item_number ,item.numTitle())
        }

        if (item.isSelect) {
            holder.setBackgroundRes(R.id.item_lin, R.drawable.background_main_color_rad5)
            holder.setTextColor(R.id.item_time, Color.parseColor("#ffffff"))
            // Both colour branches set both text views, so a recycled holder never keeps the
            // colours of its earlier slot.
            holder.setTextColor(R.id.item_number, Color.parseColor("#ffffff"))
        } else {
            holder.setBackgroundRes(R.id.item_lin, R.drawable.bg_round_f4f5f6_5)
            holder.setTextColor(R.id.item_time, Color.parseColor("#000000"))
            holder.setTextColor(R.id.item_number, Color.parseColor("#000000"))
        }
    }

}
