/*
 * Immutable drug label holding a title, a numeric id and a state code.
 */
package www.patient.jykj_zxyl.activity.myself.bean

data class DrugLabelData(val title: String,val id:Int,val state:Int) {

}
