/*
 * Renders one card per drug order: pharmacy name, status text, total, a shortened nested drug
 * list, and an action button whose text, look and clickability follow platformStatus. Only the
 * first entry of storeOrderList is shown, so each order needs at least one store or the indexing
 * throws. Tapping any drug in the nested list passes the whole order to the constructor callback.
 * The action and detail buttons go to the host's item child click listener.
 */
package www.patient.jykj_zxyl.medicine.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.medicine.bean.MedicineData
import www.patient.jykj_zxyl.medicine.bean.MedicineOrderBean

class PharmacyOrderAdapter(private val call: (MedicineOrderBean) -> Unit) : BaseQuickAdapter<MedicineOrderBean, BaseViewHolder>(R.layout.item_order_pharmacy_list_layout) {

    override fun setNewData(data: MutableList<MedicineOrderBean>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MedicineOrderBean) {
        val storeMedicineData = item.storeOrderList[0]

        helper.setText(R.id.pharmacyNameTv, storeMedicineData.storeName)
        helper.setText(R.id.orderNumberTv, item.getStateStr())
        helper.setText(R.id.totalPriceTv, item.aggregate)

        val recyclerView = helper.getView<RecyclerView>(R.id.medicineRecyclerView)
        val adapter = PharmacyOrderMedicineAdapter()
        recyclerView.layoutManager = CurLinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        val list = storeMedicineData.drugList
        // A list of more than 3 drugs shows the first 2 plus a count line. For example, 5 drugs
        // give 2 rows and "共N件", with N taken from totalNumber, while exactly 3 drugs show all 3
        // and no count.
        helper.setGone(R.id.totalNumTv, list.size > 3)
        if (list.size > 3) {
            helper.setText(R.id.totalNumTv, String.format("共%s件", item.totalNumber))
            adapter.setNewData(list.take(2) as MutableList<MedicineData>)
        } else {
            adapter.setNewData(list)
        }

        val confirmReceiptTv = helper.getView<AppCompatTextView>(R.id.confirmReceiptTv)
        val lookOrder = helper.getView<AppCompatTextView>(R.id.lookOrderTv)
        // Status "1" turns the detail button into a cancel action, so the host has to tell the two
        // meanings apart by status.
        if (item.platformStatus == "1") {
            lookOrder.text = "取消订单"
        } else {
            lookOrder.text = "查看详情"
        }
        // Rows are reused, so the old listener and clickable state are cleared first. Only
        // statuses "1", "2" and "3" register the button again, which leaves "4" and "5" inert.
        confirmReceiptTv.setOnClickListener(null)
        confirmReceiptTv.isClickable = false
        when (item.platformStatus) {
            //待付款
            "1" -> {
                confirmReceiptTv.text = "付款"
                confirmReceiptTv.isSelected = false
                confirmReceiptTv.setBackgroundResource(R.drawable.background_main_color_rad20)
                helper.addOnClickListener(R.id.confirmReceiptTv)
            }
            //待收货
            "2", "3" -> {
                confirmReceiptTv.text = "确认收货"
                confirmReceiptTv.isSelected = false
                confirmReceiptTv.setBackgroundResource(R.drawable.background_main_color_rad20)
                helper.addOnClickListener(R.id.confirmReceiptTv)
            }
            "4" -> {
                confirmReceiptTv.text = "已取消"
                confirmReceiptTv.isSelected = true
                confirmReceiptTv.setBackgroundResource(R.drawable.bg_round_999999_20_stork)
            }
            "5" -> {
                confirmReceiptTv.text = "已完成"
                confirmReceiptTv.isSelected = true
                confirmReceiptTv.setBackgroundResource(R.drawable.bg_round_999999_20_stork)
            }
        }

        adapter.setOnItemClickListener { _, _, _ ->
            call.invoke(item)
        }
        helper.addOnClickListener(R.id.lookOrderTv)
    }
}
