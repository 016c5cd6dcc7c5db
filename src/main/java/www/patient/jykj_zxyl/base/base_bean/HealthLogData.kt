/*
 * Immutable record that holds a choose state, an id, a default flag and a name.
 */
package www.patient.jykj_zxyl.base.base_bean

data class HealthLogData(val chooseState: Int, val id: Int, val isDefault: Int, val name: String)
