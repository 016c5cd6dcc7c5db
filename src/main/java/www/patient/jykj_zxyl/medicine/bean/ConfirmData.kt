/*
 * Wraps one order code, the only value this class holds.
 */
package www.patient.jykj_zxyl.medicine.bean

data class ConfirmData(
        val orderCode: String
)
