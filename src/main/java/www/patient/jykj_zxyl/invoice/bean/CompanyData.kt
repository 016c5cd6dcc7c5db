/*
 * Holds one invoice header's billing details so it can pass between Android components as a
 * Parcelable: writeToParcel writes the nine constructor fields in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package www.patient.jykj_zxyl.invoice.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 发票抬头
 */
data class CompanyData(
    val id: String="", // 主键id
    val billType: Int=0, // 发票类型
    val billName: String="", // 发票抬头
    val dutyParagraph: String="", // 纳税人识别号
    val address: String="", // 注册地址
    val companyTel:String="",
    val bankOfDeposit: String="", //开户行
    val bankNumber: String="", // 开户账号
    val isDefault: Int=0,
)  :Parcelable{
    /**
     * Declared outside the constructor, so it is not parcelled and not part of equals or hashCode;
     * a copy rebuilt from a Parcel starts at false.
     */
    var isChoose:Boolean=false// 选择

    /**
     * The read order must match writeToParcel exactly, or every later field shifts; a null string
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(billType)
        parcel.writeString(billName)
        parcel.writeString(dutyParagraph)
        parcel.writeString(address)
        parcel.writeString(companyTel)
        parcel.writeString(bankOfDeposit)
        parcel.writeString(bankNumber)
        parcel.writeInt(isDefault)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform uses this creator to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<CompanyData> {
        override fun createFromParcel(parcel: Parcel): CompanyData {
            return CompanyData(parcel)
        }

        override fun newArray(size: Int): Array<CompanyData?> {
            return arrayOfNulls(size)
        }
    }
}
