/*
 * Builds a two-column grid of DropDialogData options and reports picks through callback.
 * createView wires the grid, the reset and confirm bar and the item-click rules, and setData fills
 * the adapter. chooseList mirrors the items whose isChoose flag is set. In multi-select mode
 * createView forces bottomVisible to true, and setData reads that flag, so calling createView
 * first decides whether the first item gets preselected.
 */
package www.patient.jykj_zxyl.invoice.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager
import www.patient.jykj_zxyl.invoice.adapter.DropAdapter
import www.patient.jykj_zxyl.invoice.bean.DropDialogData
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class DropDialog(
    private val context: Context,
    private val multiSelect: Boolean = false,
    private var bottomVisible: Boolean = true,
    // Called with 0 after a reset and with 1 when a selection is confirmed
    private val callback: (Int, ArrayList<DropDialogData>) -> Unit
) {

    /**
     * Inflated once on first use; the view lookups below all go through it.
     */
    private val contentView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(context).inflate(R.layout.drop_dialog_layout, null)
    }

    private val recyclerView: RecyclerView by lazy(LazyThreadSafetyMode.NONE) {
        contentView.findViewById<RecyclerView>(R.id.singtype_recycleview)
    }

    private val dropAdapter by lazy(LazyThreadSafetyMode.NONE) { DropAdapter() }
    private val resetTv: TextView by lazy(LazyThreadSafetyMode.NONE) { contentView.findViewById<TextView>(R.id.tv_reset_btn) }
    private val confirmTv: TextView by lazy(LazyThreadSafetyMode.NONE) { contentView.findViewById<TextView>(R.id.tv_confirm_btn) }
    private val bottomLayout: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { contentView.findViewById<LinearLayout>(R.id.lin_bottom) }
    /**
     * The same list instance is passed to callback every time, so a receiver that keeps it sees
     * later taps and resets change it.
     */
    private val chooseList: ArrayList<DropDialogData> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    fun createView(): View {
        recyclerView.layoutManager = CurGridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = dropAdapter
        if (multiSelect) {
            bottomVisible = true
        }
        bottomLayout.visibility = if (bottomVisible) View.VISIBLE else View.GONE
        // Reset unflags every adapter item, empties chooseList and reports code 0 with that now
        // empty list.
        resetTv.setOnClickListener {
            clearChoose(dropAdapter.data as ArrayList<DropDialogData>)
            chooseList.clear()
            callback.invoke(0, chooseList)
        }
        confirmTv.setOnClickListener {
            // Confirming with nothing chosen only shows a toast, and callback is not invoked.
            if (chooseList.isEmpty()) {
                ToastUtils2.show("请选择查询条件")
            } else {
                callback.invoke(1, chooseList)
            }
        }
        dropAdapter.setOnItemClickListener { adapter, view, position ->
            val item: DropDialogData = adapter.data[position] as DropDialogData
            if (multiSelect) {
                if (item.isChoose) {
                    item.isChoose = false
                    chooseList.remove(item)
                    dropAdapter.notifyItemChanged(position)
                } else {
                    // Caps multi-select at three items: with three already chosen, tapping a
                    // fourth unchosen one only shows a toast and changes nothing.
                    if (chooseList.size >= 3) {
                        ToastUtils2.show("最多选择三项")
                    } else {
                        chooseList.add(item)
                        item.isChoose = true
                        dropAdapter.notifyItemChanged(position)
                    }
                }
            } else {
                // Tapping the item that is already chosen does nothing. Otherwise every other flag
                // is cleared so exactly one item stays chosen, and with the bottom bar hidden the
                // pick is reported at once.
                if (!item.isChoose) {
                    chooseList.clear()
                    (adapter.data as ArrayList<DropDialogData>).forEach {
                        if (it.isChoose) {
                            it.isChoose = false
                        }
                    }
                    item.isChoose = true
                    chooseList.add(item)
                    dropAdapter.notifyDataSetChanged()
                    if (!bottomVisible) {
                        callback.invoke(1, chooseList)
                    }
                }
            }
        }
        return contentView
    }

    fun setData(list: ArrayList<DropDialogData>) {
        if (!bottomVisible) {
            // Without the bottom bar the first entry starts chosen, but only its flag is set.
            // chooseList stays empty until a tap, and a tap on that same entry is then ignored by
            // the single-select rule.
            list[0].isChoose = true
        }
        dropAdapter.setNewData(list)
    }

    private fun clearChoose(list: ArrayList<DropDialogData>) {
        list.forEach {
            it.isChoose = false
        }
        dropAdapter.notifyDataSetChanged()
    }
}
