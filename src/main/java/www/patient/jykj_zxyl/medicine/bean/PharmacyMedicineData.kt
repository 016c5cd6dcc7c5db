/*
 * Identifies one medicine by id; its selection state is kept outside equality.
 */
package www.patient.jykj_zxyl.medicine.bean

/**
 * 所属药房下的药品
 */
data class PharmacyMedicineData(
        val id: Int//药品id
){
    var isSelect=false
}
