/*
 * Wraps one success flag, which is false unless given.
 */
package www.patient.jykj_zxyl.invoice.bean

data class InvoiceSubmitData(val isSuccess: Boolean = false)
