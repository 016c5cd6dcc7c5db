/*
 * Binds each medicine in a pharmacy order to a list row, showing its prescription tag, name, spec,
 * price, quantity and picture. The select icon sends item child clicks. setNewData rebinds every
 * row, so the last-row divider check stays current.
 */
package www.patient.jykj_zxyl.medicine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.medicine.bean.MedicineData

class PharmacyOrderMedicineAdapter : BaseQuickAdapter<MedicineData, BaseViewHolder>(R.layout.item_order_pharmacy_medicine_layout) {
    override fun convert(helper: BaseViewHolder, data: MedicineData?) {
        data?.let {
            val isPrescription = data.isRxDrug == 1
            // The tag is shown only when isRxDrug equals 1, and gone otherwise.
            helper.setGone(R.id.prescriptionTagTv,isPrescription)
             .addOnClickListener(R.id.selectIv)
             .setText(R.id.medicineNameTv,data.name)

                // A null or empty spec shows the business name alone; otherwise the two join with
                // a semicolon, e.g. spec "10mg" gives "10mg;" followed by the name.
                if (data.spec == null) {
                    helper.setText(R.id.medicineSpecTv,data.businessName)
                }else if (data.spec.isNotEmpty()) {
                    helper.setText(R.id.medicineSpecTv,String.format("%s;%s",data.spec,data.businessName))
                }else {
                    helper.setText(R.id.medicineSpecTv,data.businessName)
                }

            // A null or empty price shows as 0.00.
            val priceStr = if (data.price.isNullOrEmpty()) "0.00" else  data.price
            helper.setText(R.id.moneyTv, priceStr)
                .setText(R.id.numTv,String.format("×%s",data.nums))
            Glide.with(mContext).load(data.pictures).placeholder(R.mipmap.default_image_medicine).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getView<ImageView>(R.id.medicineImageIv))
            // Only the last row has its divider hidden, found by comparing its position with the
            // list size.
            helper.setVisible(com.hyphenate.easeui.R.id.viewLine ,helper.layoutPosition != this.data.size -1)
        }
    }

    override fun setNewData(data: MutableList<MedicineData>?) {
        // Refills the adapter's own list in place, and a null input leaves it empty.
        this.data.clear()
        this.data.addAll(data ?: mutableListOf())
        notifyDataSetChanged()
    }
}
