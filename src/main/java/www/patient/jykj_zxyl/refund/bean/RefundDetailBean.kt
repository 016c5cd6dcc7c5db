/*
 * Holds a refund's reason, contact way and a status code that can be changed.
 */
package www.patient.jykj_zxyl.refund.bean

data class RefundDetailBean(
    val reason: String,
    val contactWay: String,
    var refundStatus: Int,
)
