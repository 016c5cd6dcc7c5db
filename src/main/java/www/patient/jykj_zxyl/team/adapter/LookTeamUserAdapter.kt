/*
 * Binds each team member's portrait, name, department, title and hospital into a read-only row.
 * setNewData swaps the whole list in place, treats null as an empty list and redraws every row.
 */
package www.patient.jykj_zxyl.team.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2

class LookTeamUserAdapter : BaseQuickAdapter<DoctorTeamDetailListBean,BaseViewHolder>(R.layout.item_look_team_user_layout) {
    override fun convert(helper: BaseViewHolder, item: DoctorTeamDetailListBean) {
        // A null logo URL is passed on as an empty string, so the loader always receives a
        // non-null address together with the doctor-head mipmap.
        ImageLoader2.load(mContext, helper.getView(R.id.portraitIv),item.userLogoUrl?:"",R.mipmap.docter_heard)
        helper.setText(R.id.nameTv,item.userName)
            .setText(R.id.departTv,item.departmentSecondName.toString())
            .setText(R.id.doctorJobTv,item.doctorTitleName.toString())
            .setText(R.id.hospitalTv,item.hospitalInfoName)
    }

    override fun setNewData(list: List<DoctorTeamDetailListBean>?) {
        data.clear()
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
