/*
 * Shows one row per pharmacy with a nested list of its drugs and keeps a two-level selection in
 * step. The store flag and the drug flags live on the StoreMedicineData and MedicineData objects
 * themselves. setAllSelected writes both levels and rebinds. A drug tap in a nested list flips
 * that drug, recomputes the store flag and then calls the constructor callback, so the host can
 * refresh totals or its select-all state. Taps on the store's own checkbox go to the host through
 * the item child click listener.
 */
package www.patient.jykj_zxyl.medicine.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.medicine.bean.StoreMedicineData

class PharmacyAdapter(private val call: () -> Unit) : BaseQuickAdapter<StoreMedicineData, BaseViewHolder>(R.layout.item_pharmacy_list_layout) {

    override fun setNewData(data: MutableList<StoreMedicineData>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    /**
     * Stores marked out of stock, and their drugs, keep their current flags.
     */
    fun setAllSelected(selected: Boolean) {
        mData.filter { !it.isNotExistStock }.forEach { storeMedicineData ->
            storeMedicineData.isSelect = selected
            storeMedicineData.drugList.forEach { data ->
                data.isSelect = selected
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: StoreMedicineData?) {
        if (item != null) {
            helper.setText(R.id.pharmacyNameTv, item.storeName)
            val selectIv = helper.getView<AppCompatImageView>(R.id.selectIv)
            //缺货
            if (item.isNotExistStock) {
                selectIv.setGone()
            } else {
                selectIv.setVisible()
                selectIv.isSelected = item.isSelect
            }

            val recyclerView = helper.getView<RecyclerView>(R.id.medicineRecyclerView)
            // A new child adapter is built on every bind. Its items are the same objects as
            // item.drugList, so flipping isSelect there also changes the store's data.
            val adapter = PharmacyMedicineAdapter()
            recyclerView.layoutManager = CurLinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            adapter.setNewData(item.drugList)

            adapter.setOnItemChildClickListener { _, view, position ->
                val data = adapter.data[position]
                when (view.id) {
                    R.id.selectIv -> {
                        //缺货
                        if (item.isNotExistStock) {
                            return@setOnItemChildClickListener
                        }
                        data.apply {
                            this.isSelect = !this.isSelect
                            adapter.notifyItemChanged(position)

                            //判断药店下的药品是不是都选中
                            val size = adapter.data.filter { it.isSelect }.size
                            val isSelect = size == item.drugList.size
                            if (isSelect != item.isSelect) {
                                item.isSelect = isSelect
                                selectIv.isSelected = item.isSelect
                            }
                            call.invoke()
                        }
                    }
                }
            }

            helper.addOnClickListener(R.id.selectIv)
        }
    }
}
