/*
 * Binds recommended-doctor entries to item_smoke_doctor rows. Glide loads the avatar with a
 * placeholder and full disk caching, and text views get the name, title, hospital and a combined
 * department string. The online badge follows the online flag. setNewData replaces the whole
 * backing list in place.
 */
package www.patient.jykj_zxyl.smoke.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend

class SmokeDoctorAdapter : BaseQuickAdapter<ProvideViewDoctorExpertRecommend, BaseViewHolder>(R.layout.item_smoke_doctor) {
    override fun convert(helper: BaseViewHolder?, item: ProvideViewDoctorExpertRecommend?) {
        // A null item binds nothing, so a recycled row keeps whatever it showed before.
        item?.run {
            helper?.getView<AppCompatImageView>(R.id.ivDoctorImg)?.let {
                Glide.with(mContext).load(item.userLogoUrl)
                    .placeholder(R.mipmap.default_image_medicine)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
            }
            helper?.setText(R.id.tvUserName, item.userName)
            helper?.setText(R.id.tvDoctorTitle, item.doctorTitleName)
            helper?.setText(R.id.tvHospitalName, item.hospitalInfoName)
            //在线
            helper?.setGone(R.id.onLineTv, item.online == 1)
            //科室
            helper?.setText(R.id.tvMedicalName, "${item.departmentName}|${item.departmentSecondName}")
        }
    }

    /**
     * Clears and refills mData instead of replacing the list reference. A null argument leaves the
     * list empty, and the whole list is then redrawn.
     */
    override fun setNewData(data: MutableList<ProvideViewDoctorExpertRecommend>?) {
        mData.clear()
        mData.addAll(data ?: mutableListOf())
        notifyDataSetChanged()
    }
}
