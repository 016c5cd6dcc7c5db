/*
 * One label: fixed code and name, plus mutable isChoice and isNew flags, both false by default.
 */
package www.patient.jykj_zxyl.myappointment.bean

data class ReservationLabelData(
        val code: Int,
        val name: String,
        var isChoice: Boolean = false,
        var isNew: Boolean = false
)
