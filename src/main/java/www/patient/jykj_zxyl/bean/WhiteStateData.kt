/*
 * Carries one success flag that defaults to false when omitted.
 */
package www.patient.jykj_zxyl.bean

data class WhiteStateData (
    val isSuccess:Boolean = false
)
