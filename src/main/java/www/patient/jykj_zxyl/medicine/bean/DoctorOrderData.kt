/*
 * Prescription order summary with the doctor's name, title, department and logo, treatment name
 * and type, order code and prescription date, all as strings.
 */
package www.patient.jykj_zxyl.medicine.bean

data class DoctorOrderData(
        val departmentName: String,
        val doctorCode: String,
        val doctorName: String,
        val doctorTitle: String,
        val orderCode: String,
        val prescriptionDate: String,
        val treatmentName: String,
        val treatmentType: String,
        val userLogoUrl: String
)
