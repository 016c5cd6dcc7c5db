/*
 * Wraps a single integer type value, with no other fields or logic.
 */
package www.patient.jykj_zxyl.user.bean

data class OptionEvenBusData(
    val type:Int
)
