/*
 * Pairs a selected total amount with the selected order codes.
 */
package www.patient.jykj_zxyl.invoice.bean

data class InvoiceAllChooseData(
        val allSelectAmount: String="",
        val allSelectOrderCode: ArrayList<String> =ArrayList(),
)
