/*
 * Carries a total amount and its order list through a hand-written Parcelable, which writes the
 * amount, then the count, then each order, and is read back in that order.
 */
package www.patient.jykj_zxyl.invoice.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InvoiceHistoryDetailData(
    val sumAmount: String="0.00",
    val list: ArrayList<InvoiceOrderListData>,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sumAmount)
        // The count tells createFromParcel how many orders to read; an empty list writes 0 and
        // comes back empty.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceHistoryDetailData> {
        override fun createFromParcel(parcel: Parcel): InvoiceHistoryDetailData {
            val sumAmount:String=parcel.readString()?:""
            val size:Int=parcel.readInt()
            val array= ArrayList<InvoiceOrderListData>(size)
            for (i in 0 until size){
                // Each order is rebuilt with InvoiceOrderListData's Parcelable creator.
                array.add(parcelableCreator<InvoiceOrderListData>().createFromParcel(parcel))
            }
            return InvoiceHistoryDetailData(sumAmount,array)
        }

        override fun newArray(size: Int): Array<InvoiceHistoryDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
