/*
 * Lists contract service packages with title, price, buyer count, whether the package can still be
 * bought, and whether it is personal or team. Each row's look is set by two fields: overPackageNum
 * for availability and contractPackageType for the label. setNewData refills the existing list in
 * place.
 */
package www.patient.jykj_zxyl.clinic.adapter

import android.graphics.Color

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.bean.ContractServicePackageBean

/**
 * 签约服务包选择
 */
class NewSignListAdapter : BaseQuickAdapter<ContractServicePackageBean, BaseViewHolder>(R.layout.item_team_package_list_layout) {

    override fun convert(helper: BaseViewHolder, item: ContractServicePackageBean) {
        helper.setText(R.id.titleTv, item.signConfigName)
            .setText(R.id.priceTv, item.signPrice.toString())
            .setText(R.id.describe1Tv, String.format("已服务%s人", item.buyers))

        // llStatus1 is shown only while some packages remain, and this follows the same zero test
        // as the branch below.
        helper.setVisible(R.id.llStatus1, item.overPackageNum != 0)

        // Zero remaining packages gives the not-purchasable text and a grey price. Any other
        // value, negative included, counts as purchasable with a red price.
        if (item.overPackageNum == 0) {
            helper.setText(R.id.conditionTv, "抱歉，此服务包不可购买")
            helper.setTextColor(R.id.priceTv, Color.parseColor("#666666"))
        } else {
            helper.setText(R.id.conditionTv, "可立即购买")
            helper.setTextColor(R.id.priceTv, Color.parseColor("#fd0000"))
        }

        // Only 0 is labelled personal, with a green badge. Every other value is labelled team,
        // with an orange badge.
        if (item.contractPackageType == 0) {
            helper.setTextColor(R.id.tv_contract_type, Color.parseColor("#12d996"))
            helper.getView<AppCompatTextView>(R.id.tv_contract_type).setBackgroundResource(R.drawable.bg_oval_12d996_3)
            helper.setText(R.id.tv_contract_type, "个人")
        } else {
            helper.setTextColor(R.id.tv_contract_type, Color.parseColor("#ff5e06"))
            helper.getView<AppCompatTextView>(R.id.tv_contract_type).setBackgroundResource(R.drawable.bg_oval_ff5e06_3)
            helper.setText(R.id.tv_contract_type, "团队")
        }
    }

    override fun setNewData(list: MutableList<ContractServicePackageBean>?) {
        data.clear()
        data.addAll(list?:ArrayList())
        notifyDataSetChanged()
    }
}
