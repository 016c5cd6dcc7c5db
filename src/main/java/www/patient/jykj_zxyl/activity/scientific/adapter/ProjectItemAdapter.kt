/*
 * Binds each Record to a project row with its project name, a principal line built from
 * principalName and a fixed join label, and setNewData swaps in a whole new list.
 */
package www.patient.jykj_zxyl.activity.scientific.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.bean.Record

class ProjectItemAdapter(
) : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_project_scientific_layout) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setNewData(list: MutableList<Record>?) {
        // The adapter's own data list is emptied and refilled in place, and a null list leaves it
        // empty before the full redraw.
        data.clear()
        data.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun convert(
        helper: BaseViewHolder?,
        item: Record
    ) {
        helper?.setText(R.id.tvTitleContent, item.projectName)
            ?.setText(R.id.tvHeadName, "负责人：${item.principalName}")
        helper?.setText(R.id.tvSeeMore, "加入科研")
    }
}
