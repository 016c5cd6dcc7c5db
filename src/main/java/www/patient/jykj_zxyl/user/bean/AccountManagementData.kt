/*
 * Holds one account row: displayed phone, real phone and account type.
 */
package www.patient.jykj_zxyl.user.bean

data class AccountManagementData(
    val linkPhone: String,
    val realLinkPhone: String,
    val type:Int
)
