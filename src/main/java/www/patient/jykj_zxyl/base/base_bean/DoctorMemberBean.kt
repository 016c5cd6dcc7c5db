/*
 * Pairs a doctor team's details with its member list, which starts empty rather than null.
 */
package www.patient.jykj_zxyl.base.base_bean

class DoctorMemberBean {
    var doctorTeam: TeamDetailNewInfo? = null
    var members: ArrayList<DoctorTeamDetailListBean>? = arrayListOf()
}
