/*
 * Renders first-level drug category labels, styling each row from its item's isSelect flag. A
 * selected row gets a white background, a visible underline and a 19sp bold title. Any other row
 * is transparent, with the underline gone and an 18sp normal title. Selection is stored on the
 * data objects, so callers change isSelect and then refresh the adapter to restyle rows.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelFirstData
import www.patient.jykj_zxyl.base.setVisibleOrGone

class DrugFirstLabelAdapter : BaseQuickAdapter<DrugLabelFirstData, BaseViewHolder>(R.layout.item_drug_first_spec_layout) {

    override fun convert(helper: BaseViewHolder, item: DrugLabelFirstData) {
        val rootView: ViewGroup = helper.getView<ConstraintLayout>(R.id.rootView)
        val nameTv: AppCompatTextView = helper.getView(R.id.titleTv)
        val viewLine: View = helper.getView(R.id.viewLine)

        nameTv.text = item.title
        // Sets the view's selected state, which any state-list color or drawable on the title view
        // follows.
        nameTv.isSelected = item.isSelect

        viewLine.setVisibleOrGone(item.isSelect)//选中显示

        // Each branch sets every style attribute because recycled holders keep the styling of the
        // row they showed before.
        if (item.isSelect) {
            rootView.setBackgroundResource(R.color.base_white)

            nameTv.textSize = 19f
            nameTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            rootView.setBackgroundResource(R.color.transparent)

            nameTv.textSize = 18f
            nameTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Refills the adapter's own backing list in place rather than adopting the caller's list; null
     * leaves it empty.
     */
    override fun setNewData(list: MutableList<DrugLabelFirstData>?) {
        mData.clear()
        mData.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }
}
