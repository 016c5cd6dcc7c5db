/*
 * First-level label; isSelect is mutable and excluded from equals and hashCode.
 */
package www.patient.jykj_zxyl.activity.myself.bean

data class DrugLabelFirstData(val title: String, val id: Int, val type: Int = 0) {
    var isSelect = false;
}
