/*
 * Lists the pharmacies of one order detail, each with a courier line and a nested drug list built
 * from item.drugList. The order status is kept in one adapter-wide field, not per item, and is
 * read during each bind.
 */
package www.patient.jykj_zxyl.medicine.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.medicine.bean.StoreDetailData

class PharmacyOrderDetailAdapter : BaseQuickAdapter<StoreDetailData, BaseViewHolder>(R.layout.item_order_detail_pharmacy_list_layout) {
    /**
     * Defaults to "1". Only "3" and "5" allow the courier line.
     */
    var orderState: String = "1" //订单状态

    override fun setNewData(data: MutableList<StoreDetailData>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    /**
     * Does not rebind rows, so call it before setNewData or refresh afterwards, or the rows keep
     * the old status.
     */
    fun setState(state: String) {
        this.orderState = state
    }


    override fun convert(helper: BaseViewHolder, item: StoreDetailData?) {
        if (item != null) {
            helper.setText(R.id.pharmacyNameTv, item.storeName)
            val logisticsTv = helper.getView<AppCompatTextView>(R.id.logisticsTv)
            // The branch below sets the final visibility anyway, using the same status check plus
            // a non-empty courier name.
            logisticsTv.setVisibleOrGone(this.orderState == "3" || this.orderState == "5")
            // If the state allows it and a courier name exists, the line shows the carrier, tracking number and a copy
            // hint and is visible. Otherwise it is hidden.
            if ((this.orderState == "3" || this.orderState == "5") && StringUtils.isHasLength(item.courierCompanyName)) {
                logisticsTv.text = String.format("%s：%s   ｜ 复制", item.courierCompanyName, item.courierNum)
                logisticsTv.setVisible()
            } else {
                logisticsTv.setGone()
            }

            val recyclerView = helper.getView<RecyclerView>(R.id.medicineRecyclerView)
            val adapter = PharmacyOrderDetailMedicineAdapter()
            recyclerView.layoutManager = CurLinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            val list = item.drugList
            adapter.setNewData(list)

            // The courier line's tap goes to the host's item child click listener, and it can only
            // be tapped while the line is shown.
            helper.addOnClickListener(R.id.logisticsTv)
        }
    }
}
