/*
 * One process-wide mutable slot for a ProvideViewDoctorExpertRecommend, null until assigned.
 */
package www.patient.jykj_zxyl.entity.shouye

object NewDoctorInfo {
    var data: ProvideViewDoctorExpertRecommend? = null
}
