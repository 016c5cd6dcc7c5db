/*
 * Holds one store's drug list, with a stock flag that defaults to false and a changeable selection
 * flag.
 */
package www.patient.jykj_zxyl.medicine.bean

/**
 * Describe: 药店的药品信息
 */
data class StoreMedicineData(
        val storeId: String,
        val storeName: String,
        val isNotExistStock: Boolean = false,
        val drugList: MutableList<MedicineData>
) {
    /**
     * Declared in the class body, so the data class's equals, hashCode, copy and toString ignore
     * it.
     */
    var isSelect : Boolean = false
}
