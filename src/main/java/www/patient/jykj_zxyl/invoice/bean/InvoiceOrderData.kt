/*
 * Describes one order inside an invoice group; @Parcelize makes it Parcelable, and only
 * treatmentName is nullable.
 */
package www.patient.jykj_zxyl.invoice.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceOrderData(
        val amount : String = "",
        val applyTime : String = "",
        val doctorName : String = "",
        val treatmentName : String? = "",
        val orderName : String = ""
): Parcelable
