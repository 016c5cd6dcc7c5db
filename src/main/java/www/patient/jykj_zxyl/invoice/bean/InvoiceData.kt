/*
 * A page of invoice records with paging counters and selection totals.
 */
package www.patient.jykj_zxyl.invoice.bean

data class InvoiceData(
    val current: Int=0,
    val extraField: InvoiceAllChooseData,
    val records: ArrayList<InvoiceListData> =ArrayList(),
    val size: Int=0,
    val total: Int=0,
)
