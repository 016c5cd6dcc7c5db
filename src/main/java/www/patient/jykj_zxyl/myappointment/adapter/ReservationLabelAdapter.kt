/*
 * Binds ReservationLabelData rows into a list. Each row shows its name, takes its selected state
 * and one of two rounded backgrounds from isChoice, and shows the iv_state view only while isNew
 * is true. setNewData refills the adapter's own list and redraws every row.
 */
package www.patient.jykj_zxyl.myappointment.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.myappointment.bean.ReservationLabelData

class ReservationLabelAdapter : BaseQuickAdapter<ReservationLabelData, BaseViewHolder>(R.layout.item_reservation_text_layout) {


    override fun convert(holder: BaseViewHolder, item: ReservationLabelData?) {
        // Null items are skipped, and the holder's views are left as they are.
        if (item != null) {
            val textTv: AppCompatTextView = holder.getView(R.id.textTv)
            val rootView: ConstraintLayout = holder.getView(R.id.rootView)
            textTv.text = item.name
            textTv.isSelected = item.isChoice
            if (item.isChoice) {
                rootView.setBackgroundResource(R.drawable.bg_round_main_color_5_10)
            } else {
                rootView.setBackgroundResource(R.drawable.bg_round_f4f5f6_5)
            }
            holder.setVisible(R.id.iv_state, item.isNew)
        }
    }

    override fun setNewData(list: MutableList<ReservationLabelData>?) {
        // Clears and refills the existing data list instead of swapping in the caller's list; a
        // null argument leaves the adapter empty.
        data.clear()
        data.addAll(list ?: arrayListOf())
        notifyDataSetChanged()
    }
}
