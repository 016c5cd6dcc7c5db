/*
 * One doctor row. uiType is fixed when the object is built, and each text property's getter turns
 * a stored null into an empty string.
 */
package www.patient.jykj_zxyl.base.base_bean

class DoctorTeamDetailListBean(val uiType: Int = 0) {
    /**
     * Assigning null is allowed, but reading the property back gives "". Callers can therefore use
     * these values without null checks.
     */
    var doctorCode: String? = ""
        get() {
            return field ?: ""
        }
    var userName: String? = ""
        get() {
            return field ?: ""
        }

    var userLogoUrl: String? = ""
        get() {
            return field ?: ""
        }
    var doctorTitleName: String? = ""
        get() {
            return field ?: ""
        }
    var hospitalInfoName: String? = ""
        get() {
            return field ?: ""
        }
    var departmentSecondName: String? = ""
        get() {
            return field ?: ""
        }
    var departmentName: String? = ""
        get() {
            return field ?: ""
        }
}
