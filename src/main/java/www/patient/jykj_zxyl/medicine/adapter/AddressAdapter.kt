/*
 * Binds each AddressBean to an address row with name, phone, a joined address string and default
 * markers, and offers an edit mode that applies to the whole list. setEditMode stores the flag and
 * rebinds every row, and convert reads the current flag each time a row is drawn. Taps on the
 * edit, default, delete and select controls are not handled here. They go to the host's item child
 * click listener.
 */
package www.patient.jykj_zxyl.medicine.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.medicine.bean.AddressBean

class AddressAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address_layout) {

    //是否是编辑模式
    private var editMode: Boolean = false

    fun setEditMode(isEdit: Boolean) {
        this.editMode = isEdit
        notifyDataSetChanged()
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list.
     * Null leaves the list empty.
     */
    override fun setNewData(data: MutableList<AddressBean>?) {
        this.mData.clear()
        this.mData.addAll(data ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AddressBean?) {
        if (item != null) {
            val selectIv = helper.getView<AppCompatImageView>(R.id.selectIv)
            val defaultIv = helper.getView<AppCompatImageView>(R.id.defaultIv)

            // Both icons follow the same default flag: "1" selects them and any other value clears
            // them.
            selectIv.isSelected = item.flagDefault == "1"
            defaultIv.isSelected = item.flagDefault == "1"

            helper.setText(R.id.nameTv, item.name)
            helper.setText(R.id.phoneTv, item.phone)
            // When province and city match, the city is left out, so "X", "X", "Y", "Z" shows "X Y
            // Z" instead of "X X Y Z".
            if (item.province == item.city) {
                helper.setText(R.id.detailAddressTv, String.format("%s %s %s", item.province, item.county, item.detailsAddress))
            } else {
                helper.setText(R.id.detailAddressTv, String.format("%s %s %s %s", item.province, item.city, item.county, item.detailsAddress))
            }
            helper.setGone(R.id.defaultTv, item.flagDefault == "1")

            //编辑模式
            helper.getView<View>(R.id.editGroup).setVisibleOrGone(editMode)
            helper.addOnClickListener(R.id.editAddressIv)
                    .addOnClickListener(R.id.defaultTextTv)
                    .addOnClickListener(R.id.defaultIv)
                    .addOnClickListener(R.id.deleteTv)
                    .addOnClickListener(R.id.selectIv)
        }
    }
}
