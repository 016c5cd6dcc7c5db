/*
 * Groups InvoiceOrderData entries under one bill with its amount and content; as a Parcelable it
 * travels whole, nested orders included.
 */
package www.patient.jykj_zxyl.invoice.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class InvoiceOrderListData(
        val billCode :String = "",
        val billContent :String = "",
        val billDirection:String = "",
        val amount:String = "",
        val orders:ArrayList<InvoiceOrderData> = ArrayList()
): Parcelable
