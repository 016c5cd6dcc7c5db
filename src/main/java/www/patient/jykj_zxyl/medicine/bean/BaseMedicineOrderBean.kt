/*
 * Holds a page of medicine order records with current, size and total counters.
 */
package www.patient.jykj_zxyl.medicine.bean

class BaseMedicineOrderBean {
    var current = 0
    var records: MutableList<MedicineOrderBean> = ArrayList()
    var size = 0
    var total = 0
    var extraField: Any? = null
}
