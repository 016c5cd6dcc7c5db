/*
 * Holds one drug listing from a store, with a mutable selection flag.
 */
package www.patient.jykj_zxyl.medicine.bean

data class MedicineData (
    val businessName: String,
    val drugAmount:String,
    val drugCode: String,
    val drugName: String,
    val nums: String,
    val name: String,
    val isExistStock:String,
    val pictures: String,
    val isRxDrug: Int,
    val price: String?,
    val spec: String?,
    val specUnitBig: String,
    val storeId: String,
    val storeName: String
) {
    /**
     * It sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelect:Boolean=false
}
