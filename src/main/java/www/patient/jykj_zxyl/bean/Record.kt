/*
 * Plain data holder for one project entry listed in ProjectListBean, with its codes, names, status
 * and schedule.
 */
package www.patient.jykj_zxyl.bean

data class Record(
    val id: Int,
    val doctorProjectId: String,
    val principalCode: String,
    val principalName: String,
    val projectCode: String,
    val projectDescription: String,
    val projectName: String,
    val recommendDoctorCode: String,
    val status: Int,
    val scientisQrCode: String,
    val projectSchedule: Int
)
