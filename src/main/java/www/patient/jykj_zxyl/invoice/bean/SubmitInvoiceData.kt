package www.patient.jykj_zxyl.invoice.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Pairs a count with invoice groups; orders has no default, so callers must supply it.
 */
@Parcelize
data class SubmitInvoiceData(val num:Int = 0,val orders: ArrayList<InvoiceOrderListData>):Parcelable
