/*
 * Shows service-package items as rounded cards with the name, how many people were served and
 * whether the package can be bought.
 */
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
        helper.setBackgroundRes(
            R.id.rootView,
            R.drawable.background_f8f8f8_rad10
        )
        // descTv reads "served N people" from buyers, so buyers 12 gives 已服务12人.
        helper.setText(R.id.titleTv, item.signConfigName)
            .setText(R.id.descTv, String.format("已服务%s人", item.buyers))
        // buyView's visibility follows overPackageNum != 0, and the label matches it: 0 gives the
        // not-purchasable text, and any other value, negatives included, gives the buy-now text.
        helper.setGone(R.id.buyView, item.overPackageNum != 0)
        if (item.overPackageNum == 0) {
            helper.setText(R.id.buyTv, "抱歉，此服务包不可购买")
        } else {
            helper.setText(R.id.buyTv, "可立即购买")
        }
        // Clicks on the whole card come back through the adapter's child-click listener, keyed by
        // rootView.
        helper.addOnClickListener(R.id.rootView)
    }

    /**
     * Replaces the rows in place; a null list clears them, and notifyDataSetChanged redraws every
     * row.
     */
    override fun setNewData(list: MutableList<ContractServiceBean.SignDoctorConfigItemListDTO>?) {
        this.data.clear()
        this.data.addAll(list ?: arrayListOf())
        notifyDataSetChanged()
    }

}
