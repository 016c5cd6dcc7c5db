/*
 * One uric acid reading: record date, numeric value and abnormal flag.
 */
package www.patient.jykj_zxyl.health.bean

data class FirstDTO(
    val flagAbnormal: String,
    val recordDate: String,
    val uricAcidNum: Int
)
