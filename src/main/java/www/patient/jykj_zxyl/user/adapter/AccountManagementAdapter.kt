/*
 * Binds account rows into a list: each AccountManagementData shows its linkPhone, a main or sub
 * account title and an action label, and taps on that label reach the adapter's child-click
 * listener.
 */
package www.patient.jykj_zxyl.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.user.R
import www.patient.jykj_zxyl.user.bean.AccountManagementData

class AccountManagementAdapter() :
    BaseQuickAdapter<AccountManagementData, BaseViewHolder>(R.layout.item_account_manage_layout) {
    override fun convert(helper: BaseViewHolder, item: AccountManagementData) {
        helper.setText(R.id.phoneTv, item.linkPhone)
        helper.setText(R.id.accountTitleTv,if (item.type==1)"主账号" else "子账号")
        helper.setText(R.id.replaceTv,if (item.type==1)"更改" else "解绑")
        helper.addOnClickListener(R.id.replaceTv)
    }

    override fun setNewData(data: MutableList<AccountManagementData>?) {
        this.data.clear()
        this.data.addAll(data?:ArrayList())
        notifyDataSetChanged()
    }
}
