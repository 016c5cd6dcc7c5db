/*
 * Feeling choices: each FeelingData item carries its own label, icon, default background and
 * selected background, and isSelect decides which background is drawn.
 */
package www.patient.jykj_zxyl.health.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.bean.FeelingData

class FeelingAdapter : BaseQuickAdapter<FeelingData, BaseViewHolder>(R.layout.user_item_feeling_layout) {
    override fun convert(helper: BaseViewHolder, item: FeelingData) {
        helper.setText(R.id.titleTv, item.codeName)
        helper.setImageResource(R.id.iconIv, item.icon)
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.rootLayout, item.selectBg)
        } else {
            helper.setBackgroundRes(R.id.rootLayout, item.defaultBg)
        }
    }

    /**
     * Empties the adapter's own list and copies the given entries into it, so the caller's list
     * object is never held. A null argument leaves the list empty, and the whole view is then
     * refreshed.
     */
    override fun setNewData(mData: MutableList<FeelingData>?) {
        data.clear()
        mData?.let {
            data.addAll(mData)
        }
        notifyDataSetChanged()
    }
}
