/*
 * Renders each reservation group as a title over a two-column grid of time slots, with a fresh
 * ScientificReservationItemAdapter built on every bind. A tap on a slot clears the selected slot
 * in whichever group holds it, marks the tapped slot and passes it with its group to
 * onItemSelected. Overdue groups ignore taps and show items() in place of itemTimes.
 */
package www.patient.jykj_zxyl.activity.scientific.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager
import www.patient.jykj_zxyl.bean.ScientificReservationData
import www.patient.jykj_zxyl.bean.ScientificReservationItemData

class ScientificReservationAdapter(private val onItemSelected: ((item: ScientificReservationItemData, parent: ScientificReservationData) -> Unit)) :
    BaseQuickAdapter<ScientificReservationData, BaseViewHolder>(R.layout.item_reservation) {

    override fun convert(holder: BaseViewHolder, parent: ScientificReservationData) {
        holder.setText(R.id.item_title, parent.title())
        val recyclerView = holder.getView<RecyclerView>(R.id.item_rv)
        val adapter = ScientificReservationItemAdapter(parent.isOverdue())
        recyclerView.layoutManager = CurGridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.also { item ->
                if (parent.isOverdue()) return@also
                // Tapping the slot that is already selected returns at once, so nothing is
                // cleared, redrawn or reported.
                if (item.isSelect) return@also
                // Deselect the previously selected time and refresh the group that held it
                data.singleOrNull { group ->
                    val selected = group.itemTimes?.singleOrNull { it.isSelect }
                    selected?.isSelect = false
                    // A group counts as a match only when exactly one of its slots was selected
                    // and is now cleared. If more than one group matches, singleOrNull gives null
                    // and no group is refreshed, even though their slots were still cleared.
                    selected != null
                }?.let { notifyItemChanged(data.indexOf(it)) }
                item.isSelect = true
                adapter.notifyItemChanged(position)
                // The flag is set before the callback runs, so the listener already sees the new
                // selection in the shared data.
                onItemSelected.invoke(item, parent)
            }
        }
        if (parent.isOverdue()) {
            // The inner adapter was built with overdue true, so these items also show their
            // numTitle line.
            adapter.setNewData(parent.items())
        } else {
            adapter.setNewData(parent.itemTimes)
        }
    }

}
