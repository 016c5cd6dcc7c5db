/*
 * Binds one drug line of an order detail: name, spec joined with businessName, price, count and
 * image, plus a divider under every row except the last.
 */
package www.patient.jykj_zxyl.medicine.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.medicine.bean.StoreMedicineDetailData

class PharmacyOrderDetailMedicineAdapter : BaseQuickAdapter<StoreMedicineDetailData, BaseViewHolder>(R.layout.item_order_detail_pharmacy_medicine_layout) {
    override fun setNewData(data: MutableList<StoreMedicineDetailData>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: StoreMedicineDetailData?) {
        if (item != null) {
            helper.setGone(R.id.prescriptionTagTv, item.isRxDrug == 1)
            helper.addOnClickListener(R.id.selectIv)
            helper.setText(R.id.medicineNameTv, item.name)
            // A null or empty spec shows businessName alone. Otherwise the two are joined with
            // ";", so spec "A" and businessName "B" give "A;B".
            if (item.spec == null) {
                helper.setText(R.id.medicineSpecTv, item.businessName)
            } else {
                if (item.spec.isNotEmpty()) {
                    helper.setText(R.id.medicineSpecTv, String.format("%s;%s", item.spec, item.businessName))
                } else {
                    helper.setText(R.id.medicineSpecTv, item.businessName)
                }
            }

            // A null or empty price falls back to "0.00".
            helper.setText(R.id.moneyTv, (item.price ?: "0.00").ifEmpty { "0.00" })
            helper.setText(R.id.numTv, String.format("×%s", item.nums))

            Glide.with(mContext).load(item.pictures)
                    .placeholder(R.mipmap.default_image_medicine)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(helper.getView<ImageView>(R.id.medicineImageIv))
            // On the last row the divider is made invisible, not gone. With 3 drugs, only rows 0
            // and 1 show it.
            helper.setVisible(com.hyphenate.easeui.R.id.viewLine, helper.layoutPosition != mData.size - 1)
        }
    }
}
