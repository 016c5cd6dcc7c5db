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
        // A null item binds nothing, so a recycled row keeps its previous values.
        item?.run {
            helper?.D<AppCompatImageView>(R.id.ivDoctorImg)?.let {
                Glide.E(mContext).q(item.userLogoUrl)
                    .k1(R.mipmap.default_image_medicine)
                    .u(DiskCacheStrategy.a).x2(it)
            }
            helper?.g0(R.id.tvUserName, item.userName)
            helper?.g0(R.id.tvDoctorTitle, item.doctorTitleName)
            helper?.g0(R.id.tvHospitalName, item.hospitalInfoName)
            //在线
            helper?.M(R.id.onLineTv, item.online == 1)
            //科室
            helper?.g0(R.id.tvMedicalName, "${item.departmentName}|${item.departmentSecondName}")
        }
    }

    override fun setNewData(data: MutableList<ProvideViewDoctorExpertRecommend>?) {
        mData.clear()
        // A null list is treated as empty. Clearing first means rows from the previous data never
        // mix with the new ones.
        mData.addAll(data ?: mutableListOf())
        notifyDataSetChanged()
    }
}
