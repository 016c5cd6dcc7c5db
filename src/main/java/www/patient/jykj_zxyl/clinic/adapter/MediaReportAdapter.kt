/*
 * Binds media report entries to rows showing title, brief, an optional link block and a publish
 * time. Taps on the open button and the more button are registered as child clicks, which the
 * adapter's item-child click listener receives.
 */
package www.patient.jykj_zxyl.clinic.adapter

import android.view.View

import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.clinic.bean.MediaReportBean

/**
 * 媒体报道
 */
class MediaReportAdapter : BaseQuickAdapter<MediaReportBean, BaseViewHolder>(R.layout.item_media_report) {

    override fun convert(holder: BaseViewHolder?, item: MediaReportBean?) {
        // A null item skips all text binding, but the click registrations below still run.
        item?.let {
            holder?.setText(R.id.tvTitle, it.title)
            holder?.setText(R.id.tvContent, it.brief)
            // The Group shows or hides every view it references at once. An empty link hides the
            // whole block, so no blank link row is left behind.
            if (StringUtils.isNotEmpty(it.link))
            {
                holder?.setText(R.id.tvLink, it.link)
                holder?.getView<Group>(R.id.linkGroup)?.visibility = View.VISIBLE
            }else{
                holder?.getView<Group>(R.id.linkGroup)?.visibility = View.GONE
            }

            holder?.setText(R.id.tvTime, "发布时间：${it.createDate}")
        }

        // These registrations run for every row, whatever the item holds.
        holder?.addOnClickListener(R.id.tvOpenBtn)
        holder?.addOnClickListener(R.id.ivMore_btn)
    }
}
