/*
 * Outer list of uric acid records grouped by date. Each row shows its date and hosts a nested
 * RecyclerView backed by a ChildUricAcidAdapter holding that date's readings. Tapping a reading
 * opens InputUricAcidActivity in edit mode with that reading's code and editingType. The four
 * constructor values are passed along unchanged.
 */
package www.patient.jykj_zxyl.health.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.activity.InputUricAcidActivity
import www.patient.jykj_zxyl.health.bean.ListDTO

/**
 * 尿酸测量结果详情 adapter
 */
class UricAcidAdapter(
    val linkType: String,
    val intelligentVoiceContent:String,
    val flagIntelligentVoice:String,
    val flagRecordDate:String
) :
    BaseQuickAdapter<ListDTO, BaseViewHolder>(
        R.layout.item_uric_acid_list_parent
    ) {

    override fun convert(holder: BaseViewHolder?, item: ListDTO?) {
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never shows another date's readings.
        val uricAcidAdapter = ChildUricAcidAdapter()
        val tvDate = holder?.getView<AppCompatTextView>(R.id.tvDate)
        val rvChild = holder?.getView<RecyclerView>(R.id.rvChild)

        tvDate?.text = item?.recordDate
        rvChild?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = uricAcidAdapter
        }
        uricAcidAdapter.setNewData(item?.list)
        // The listener captures this bind's item, and position indexes the same item.list that was
        // handed to the child adapter.
        uricAcidAdapter.setOnItemClickListener { adapter, view, position ->
            openInputActivity(item!!, adapter, view, position)
        }
    }

    //尿酸详情本
    private fun openInputActivity(item: ListDTO, adapter: BaseQuickAdapter<*, *>, view:
    View, position:
                                  Int) {
        // Looks up the tapped reading by position in item.list and passes its uricAcidCode and
        // editingType along with this adapter's constructor values.
        InputUricAcidActivity.startForEdit(mContext,
            (item.list[position]).uricAcidCode,linkType,intelligentVoiceContent,
            flagIntelligentVoice,(item.list[position]).editingType,flagRecordDate)
    }
}
