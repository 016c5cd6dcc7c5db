/*
 * Renders a mixed list of VideoObj, TextObj and AudioObj entries as lines of description text,
 * each with an optional leading dot icon. All three types are bound the same way, by their
 * flagShowDot and text fields. Items of any other type leave the row's views as they were.
 * setNewData refills the existing list in place.
 */
package www.patient.jykj_zxyl.clinic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.clinic.bean.AudioObj
import www.patient.jykj_zxyl.clinic.bean.TextObj
import www.patient.jykj_zxyl.clinic.bean.VideoObj

class ServiceDescAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_service_desc) {

    /**
     * The item is typed Any, so the type checks below pick the branch, and each branch smart-casts
     * to reach the fields.
     */
    override fun convert(holder: BaseViewHolder?, any: Any) {
        if (any is VideoObj ) {
            //VideoObj是此对象
            val b: VideoObj = any
            // Only exactly 1 shows the dot. Any other value hides it and prefixes two spaces to
            // the text.
            if (b.flagShowDot == 1) {
                //显示圆点
                holder?.setVisible(R.id.ivCircleIcon,true)
                holder?.setText(R.id.tvDesc, b.text)
            } else {
                //不显示圆圈
                holder?.setVisible(R.id.ivCircleIcon,false)
                // The two spaces indent the text in place of the hidden dot, so "abc" becomes "
                // abc".
                holder?.setText(R.id.tvDesc, "  " + b.text)
            }
        } else if (any is TextObj ) {
            val b: TextObj = any
            if (b.flagShowDot == 1) {
                //显示圆点
                holder?.setVisible(R.id.ivCircleIcon,true)
                holder?.setText(R.id.tvDesc, b.text)
            } else {
                //不显示圆圈
                holder?.setVisible(R.id.ivCircleIcon,false)
                holder?.setText(R.id.tvDesc, "  " + b.text)
            }
        } else if (any is AudioObj ) {
            val b: AudioObj = any
            if (b.flagShowDot == 1) {
                //显示圆点
                holder?.setVisible(R.id.ivCircleIcon,true)
                holder?.setText(R.id.tvDesc, b.text)
            } else {
                //不显示圆圈
                holder?.setVisible(R.id.ivCircleIcon,false)
                holder?.setText(R.id.tvDesc, "  " + b.text)
            }
        }
    }

    override fun setNewData(list: MutableList<Any>?) {
        data.clear()
        // A null list clears the adapter to empty.
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
