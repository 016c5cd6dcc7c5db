/*
 * Shows each FeedbackBean's feedbackTypeName in the titleTv field of item_complain_type_layout
 * rows, and replaces the whole list in place when new data arrives.
 */
package www.patient.jykj_zxyl.activity.home.myself.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.FeedbackBean

class ComplainTypeAdapter : BaseQuickAdapter<FeedbackBean, BaseViewHolder>(R.layout.item_complain_type_layout) {
    override fun convert(helper: BaseViewHolder, bean: FeedbackBean?) {
        if (bean != null) {
            helper.setText(
                R.id.titleTv,bean.feedbackTypeName
            )
        }

    }

    /**
     * Clears and refills the adapter's own list instead of swapping the reference, so a null list
     * leaves it empty, then redraws every row.
     */
    override fun setNewData(list: MutableList<FeedbackBean>?) {
        data.clear()
        data.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

}
