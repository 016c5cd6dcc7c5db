/*
 * Wraps the freight amount, which is held as a string.
 */
package www.patient.jykj_zxyl.medicine.bean

data class Freight(
        val freight: String
)
