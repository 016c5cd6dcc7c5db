package www.patient.jykj_zxyl.capitalpool.model

/**
 *  签约医生信息
 */
data class DoctorSignInfo(
    val age: String,
    val departmentName: String,
    val doctorHospitalName: String,
    val doctorName: String,
    val doctorTitleName: String,
    val gender: String,
    val hospitalTypeName: String,
    val patientName: String,
    val signPackageName: String?,
    val signPeriod: String,
    val teamName: String?
)
