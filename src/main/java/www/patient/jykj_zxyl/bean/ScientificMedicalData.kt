/*
 * Pairs an order code with a doctor code in one immutable value.
 */
package www.patient.jykj_zxyl.bean

data class ScientificMedicalData(
    val orderCode: String,
    val doctorCode: String,
)
