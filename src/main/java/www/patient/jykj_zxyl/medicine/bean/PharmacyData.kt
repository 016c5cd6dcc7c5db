/*
 * Groups a pharmacy's medicines under it, with a mutable selection flag.
 */
package www.patient.jykj_zxyl.medicine.bean

data class PharmacyData(
        val id: Int,//所属药房id
        val pharmacyName: String,//所属药房名称
        val list: List<PharmacyMedicineData>
){
    var isSelect=false
}
