/*
 * Shows drug search results, highlighting the current keyword inside each name. Taps on the name
 * view reach the adapter's item-child click listener.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.KeywordHighlighter

class QueryDrugAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_input_hospital) {

    /**
     * Read at every bind. setKeyWords does not redraw, so rows only pick up a new keyword when
     * they are rebound, for example after setNewData.
     */
    private var keyWords = ""

    fun setKeyWords(keyWords: String) {
        this.keyWords = keyWords
    }


    override fun setNewData(list: MutableList<String>?) {
        mData.clear()
        mData.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {

        // Registered on every bind so the name view's taps are routed to the child-click listener.
        helper.addOnClickListener(R.id.tvHospitalName)

        val keywordHighlighter = KeywordHighlighter(mContext, item, keyWords, R.color.color_799def).highlight()
        if (keywordHighlighter != null) {
            //有高亮就设置高亮后的文本
            helper.setText(R.id.tvHospitalName, keywordHighlighter.spannedText)
        } else {
            //没有就用原来的值
            helper.setText(R.id.tvHospitalName, item)
        }
    }

}
