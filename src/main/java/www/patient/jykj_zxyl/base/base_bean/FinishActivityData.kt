/*
 * Event data that carries only an integer type, which defaults to 0.
 */
package www.patient.jykj_zxyl.base.base_bean

data class FinishActivityData(val type: Int = 0)
