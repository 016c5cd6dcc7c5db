/*
 * A doctor profile made only of val properties with no constructor parameters. Kotlin code
 * therefore sees each text field as null and each Int field as 0 unless something outside this
 * class fills them.
 */
package www.patient.jykj_zxyl.base.base_bean

class NewSignDetailUserBean {
    val departmentId: String? = null
    val departmentName: String? = null
    val departmentSecondId: String? = null
    val departmentSecondName: String? = null
    val userLogoUrl: String? = null
    val hospitalInfoCode: String? = null
    val hospitalType: Int = 0
    val hospitalTypeName: String? = null
    val userName: String? = null
    val goodAtRealm: String? = null
    val hospitalName: String? = null
    val newDeviceToken: String? = null
    val synopsis: String? = null
    val doctorTitle: Int = 0
    val doctorTitleName: String? = null
    val flagDoctorStatus: Int = 0
}
