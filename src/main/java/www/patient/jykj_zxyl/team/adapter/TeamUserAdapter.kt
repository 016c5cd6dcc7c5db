/*
 * Builds the team member grid, picking each row's look by uiType. A value of 0 draws a doctor card
 * with a Glide-loaded portrait, and 2 draws a fixed "查看更多" entry with the more icon. setEditMode
 * stores a flag and forces a full redraw. setNewData replaces the list in place and treats null as
 * empty.
 */
package www.patient.jykj_zxyl.team.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean

class TeamUserAdapter : BaseQuickAdapter<DoctorTeamDetailListBean,BaseViewHolder>(R.layout.item_team_user_layout) {
    private var editMode = false // 编辑模式
    override fun convert(helper: BaseViewHolder, item: DoctorTeamDetailListBean) {
        val portraitIv = helper.getView<AppCompatImageView>(R.id.portraitIv)
        val delIv = helper.getView<AppCompatImageView>(R.id.delIv)
        val nameTv = helper.getView<AppCompatTextView>(R.id.nameTv)
        val doctorJobTv = helper.getView<AppCompatTextView>(R.id.doctorJobTv)
        val hospitalTv = helper.getView<AppCompatTextView>(R.id.hospitalTv)
        // Only uiType 0 and 2 have branches, and for any other value convert sets nothing on the
        // row.
        when(item.uiType){
            0->{
                // The later diskCacheStrategy(DATA) call replaces the RESOURCE strategy from the
                // applied options, so Glide caches the unmodified source data on disk.
                Glide.with(mContext)
                    .load(item.userLogoUrl)
                    .placeholder(R.mipmap.docter_heard)
                    .apply(RequestOptions.noAnimation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(portraitIv)
                nameTv.text = item.userName
                doctorJobTv.text = item.doctorTitleName
                hospitalTv.text = item.hospitalInfoName
                doctorJobTv.visibility = View.VISIBLE
                hospitalTv.visibility = View.VISIBLE
                // This is cleared here because the "more" branch sets it, and a recycled view
                // would otherwise keep the selected look on a doctor's name.
                nameTv.isSelected = false
            }
            2->{
                portraitIv.setImageResource(R.mipmap.icon_more)
                nameTv.isSelected = true
                nameTv.text = "查看更多"
                // INVISIBLE rather than GONE keeps the space of these lines, so the entry is laid
                // out as a doctor card would be.
                doctorJobTv.visibility= View.INVISIBLE
                hospitalTv.visibility= View.INVISIBLE
                delIv.visibility= View.GONE
            }
        }

    }

    /**
     * notifyDataSetChanged makes every visible row rebind after the flag changes.
     */
    fun setEditMode(mode: Boolean) {
        editMode = mode
        this.notifyDataSetChanged()
    }

    override fun setNewData(list: List<DoctorTeamDetailListBean>?) {
        data.clear()
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
