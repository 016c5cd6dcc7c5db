/*
 * Binds one drug row inside a pharmacy: name, spec, price, amount, image, prescription tag, and a
 * selection icon that depends on stock. Stock comes from isExistStock: "1" shows a checkable icon,
 * and any other value shows a fixed no-stock icon.
 */
package www.patient.jykj_zxyl.medicine.adapter

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.medicine.bean.MedicineData

class PharmacyMedicineAdapter : BaseQuickAdapter<MedicineData, BaseViewHolder>(R.layout.item_pharmacy_medicine_layout) {

    override fun setNewData(data: MutableList<MedicineData>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MedicineData?) {
        if (item != null) {
            val selectIv = helper.getView<AppCompatImageView>(R.id.selectIv)
            //缺货
            if (item.isExistStock == "1") {
                // The selector drawable shows isSelect through the view's selected state. The
                // fixed icon in the else branch ignores it.
                selectIv.setImageResource(R.drawable.selector_medicine_check)
                selectIv.isSelected = item.isSelect
            } else {
                selectIv.setImageResource(R.mipmap.icon_select_no_data)
            }

            // Only "2" shows the no-data overlay, so a value that is neither "1" nor "2" gets the
            // no-stock icon without the overlay.
            helper.setGone(R.id.noDataView, item.isExistStock == "2")
            helper.setGone(R.id.prescriptionTagTv, item.isRxDrug == 1)

            helper.addOnClickListener(R.id.selectIv)
            helper.setText(R.id.medicineNameTv, item.drugName)
            helper.setText(R.id.medicineSpecTv, item.spec)
            // A null or empty price shows "0.00". The amount gets a prefix, so 2 shows "×2".
            helper.setText(R.id.moneyTv, (item.price ?: "0.00").ifEmpty { "0.00" })
            helper.setText(R.id.numTv, String.format("×%s", item.drugAmount))

            Glide.with(mContext).load(item.pictures)
                    .placeholder(R.mipmap.default_image_medicine)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(helper.getView<ImageView>(R.id.medicineImageIv))
        }
    }
}
