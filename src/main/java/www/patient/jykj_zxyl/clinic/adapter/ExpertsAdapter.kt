/*
 * Shows special experts in the same row layout as team doctors, with avatar, name, department and
 * title, and hospital. convert binds one entry per row, and setNewData clears and refills the
 * existing data list before redrawing.
 */
package www.patient.jykj_zxyl.clinic.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.SpecialExpertsBean
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2

class ExpertsAdapter : BaseQuickAdapter<SpecialExpertsBean.ExportListBean, BaseViewHolder>(R.layout.item_expert_list_layout) {

    override fun convert(helper: BaseViewHolder, item: SpecialExpertsBean.ExportListBean) {
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        // The logo URL is passed on unchanged, with no empty-string fallback for null.
        ImageLoader2.load(mContext, ivHead,item.exportLogoUrl,R.mipmap.docter_heard)
        helper.setText(R.id.tvName, item.expertName)
        // Department and title are joined as "A | B", and a null field appears as null.
        val doctorInfo = String.format("%s | %s", item.departmentName, item.doctorTitle)
        helper.setText(R.id.tvDoctorInfo, doctorInfo)
        helper.setText(R.id.tvHospitalInfo, item.hospitalName)
    }

    override fun setNewData(list: MutableList<SpecialExpertsBean.ExportListBean>?) {
        data.clear()
        // A null list is replaced by an empty one, so the adapter ends up with no rows.
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
