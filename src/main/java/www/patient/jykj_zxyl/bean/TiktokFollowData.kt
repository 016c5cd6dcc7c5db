/*
 * Result of a follow action; both flags default to true when omitted.
 */
package www.patient.jykj_zxyl.bean

data class TiktokFollowData(
    val isSuccess: Boolean = true,
    val isAdd: Boolean = true
)
