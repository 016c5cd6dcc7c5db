/*
 * Draws the same package row as TeamPackageAdapter but uses its own layout and always hides the
 * price section. Availability again depends only on whether overPackageNum is zero.
 */
package www.patient.jykj_zxyl.team.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.team.bean.SignPackageBean

class TeamPackageListAdapter: BaseQuickAdapter<SignPackageBean, BaseViewHolder>(R.layout.item_team_package_list_layout) {
    override fun convert(helper: BaseViewHolder, item: SignPackageBean) {
        // The served count is formatted with %s, so buyers = 12 gives 已服务12人.
        helper.setText(R.id.titleTv,item.signConfigName) // 服务包名称
            .setText(R.id.subscribeNumTv,String.format("已服务%s人", item.buyers)) // 已服务人数
            .setGone(R.id.priceLl,false) // 价格一栏：团队服务包不显示
        // The row is hidden with GONE when no packages remain, so it collapses instead of leaving
        // a blank gap.
        helper.setGone(R.id.buyLl,item.overPackageNum!=0)
        if (item.overPackageNum==0){
            helper.setText(R.id.bottomTv,"抱歉，此服务包不可购买") // 购买提示
        }else{
            helper.setText(R.id.bottomTv,"可立即购买") // 购买提示
        }
    }

    override fun setNewData(list: List<SignPackageBean>?) {
        data.clear()
        data.addAll(list?: ArrayList())
        notifyDataSetChanged()
    }
}
