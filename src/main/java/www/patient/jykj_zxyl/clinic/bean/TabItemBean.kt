/*
 * Pairs an integer id with a title string as one immutable value compared field by field.
 */
package www.patient.jykj_zxyl.clinic.bean

data class TabItemBean(val id : Int,val title : String)
