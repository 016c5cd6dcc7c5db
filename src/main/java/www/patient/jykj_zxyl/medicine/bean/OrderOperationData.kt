/*
 * Wraps a single isOperation boolean as an immutable data class.
 */
package www.patient.jykj_zxyl.medicine.bean

data class OrderOperationData(
        val isOperation: Boolean
)
