/*
 * Immutable record of code, name, search text, and start/end times kept as strings.
 */
package www.patient.jykj_zxyl.clinic.bean

data class HealthLogs(val code: String, val name: String, val startTime: String, val endTime: String, val searchStr: String)
