package www.patient.jykj_zxyl.medicine.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 收货地址
@Parcelize
data class AddressBean(
    val id: Int,
    val city: String?,
    val cityCode: String?,
    val county: String?,
    val countyCode: String?,
    val detailsAddress: String,
    val flagDefault: String,
    val name: String,
    val phone: String,
    val provCode: String,
    val province: String
) : Parcelable {

    //是否选中
    var isSelect = false
}
