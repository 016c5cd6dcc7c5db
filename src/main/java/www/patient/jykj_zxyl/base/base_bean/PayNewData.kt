/*
 * A payment option whose chosen and available flags can still change after it is created.
 */
package www.patient.jykj_zxyl.base.base_bean

data class PayNewData(val id: Int, val icon: Int, val name: String, var isChoose: Boolean = false, var isAvailable: Boolean = true)
