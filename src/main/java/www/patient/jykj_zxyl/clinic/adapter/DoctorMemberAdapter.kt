/*
 * Shows team doctors in the shared expert-list row layout, with avatar, name, department and
 * title, and hospital. setNewData refills the adapter's existing list in place, and a null list
 * leaves it empty.
 */
package www.patient.jykj_zxyl.clinic.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2

/**
 * 团队医生
 */
class DoctorMemberAdapter : BaseQuickAdapter<DoctorTeamDetailListBean, BaseViewHolder>(R.layout.item_expert_list_layout) {

    override fun convert(helper: BaseViewHolder, item: DoctorTeamDetailListBean) {
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        // A null logo URL is passed on as an empty string, and docter_heard is handed to
        // ImageLoader2 as the fallback image.
        ImageLoader2.load(mContext, ivHead,item.userLogoUrl?:"",R.mipmap.docter_heard)
        helper.setText(R.id.tvName, item.userName)
        // String.format prints a null field as the text null, so a missing title gives "Surgery |
        // null".
        val doctorInfo = String.format("%s | %s", item.departmentName, item.doctorTitleName)
        helper.setText(R.id.tvDoctorInfo, doctorInfo)
        helper.setText(R.id.tvHospitalInfo, item.hospitalInfoName)
    }

    override fun setNewData(list: MutableList<DoctorTeamDetailListBean>?) {
        data.clear()
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
