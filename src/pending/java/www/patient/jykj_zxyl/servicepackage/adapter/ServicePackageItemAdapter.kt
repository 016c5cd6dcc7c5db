package www.patient.jykj_zxyl.servicepackage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean

class ServicePackageItemAdapter :
    BaseQuickAdapter<ContractServiceBean.SignDoctorConfigItemListDTO, BaseViewHolder>(R.layout.item_team_package_layout) {
    override fun convert(
        helper: BaseViewHolder,
        item: ContractServiceBean.SignDoctorConfigItemListDTO
    ) {
        // K, g0, k0 and v are called by their own names; this method relies only on the order
        // shown.
        helper.K(
            R.id.rootView,
            R.drawable.background_f8f8f8_rad10
        )
        helper.g0(R.id.titleTv, item.signConfigName)
            .g0(R.id.descTv, String.format("已服务%s人", item.buyers))
        // Any nonzero overPackageNum, negative included, takes the purchasable branch below; only
        // exactly 0 shows the refusal text.
        helper.k0(R.id.buyView, item.overPackageNum != 0)
        if (item.overPackageNum == 0) {
            helper.g0(R.id.buyTv, "抱歉，此服务包不可购买")
        } else {
            helper.g0(R.id.buyTv, "可立即购买")
        }
        helper.v(R.id.rootView)
    }

    /**
     * A null list clears the adapter instead of keeping the old rows; the list is copied into
     * data, not kept by reference.
     */
    override fun setNewData(list: MutableList<ContractServiceBean.SignDoctorConfigItemListDTO>?) {
        this.data.clear()
        this.data.addAll(list ?: arrayListOf())
        notifyDataSetChanged()
    }

}
