/*
 * Holds a team's details: its text fields, its doctors, its sign packages and its science items.
 * The getters on all fields except scienceList return "" or a new empty list in place of null, so
 * readers need no null checks.
 */
package www.patient.jykj_zxyl.team.bean

import www.patient.jykj_zxyl.base.base_bean.DoctorTeamDetailListBean
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean

class DoctorTeamBean {
    var code: String? = ""
        get() = field ?: ""
    var name: String? = ""
        get() = field ?: ""
    var content: String?=""
        get() = field ?: ""
    var imageUrl:String?=""
        get() = field ?: ""
    var shareUrl:String?=""
        get() = field ?: ""
    /**
     * When the stored list is null, each read returns a fresh empty list, so adding to that list
     * stores nothing.
     */
    var checkedDoctorList:MutableList<DoctorTeamDetailListBean>? = ArrayList()
        get() = field ?: ArrayList()
    var signPackges:MutableList<SignPackageBean>? = ArrayList()
        get() = field ?: ArrayList()
    var scienceList:MutableList<HomeHealthEducationBean>? = ArrayList()


}
