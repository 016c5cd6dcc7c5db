/*
 * Describes one schedule date with its appointment counts by type. The choice and today flags sit
 * in the body, so equals ignores them, while overdue status is recomputed from sourceDate through
 * DateUtils2 on each read.
 */
package www.patient.jykj_zxyl.bean

import www.patient.jykj_zxyl.base.base_utils.DateUtils2

data class ScientificReservationTitleData(
    val sourceDate: String,
    val date: String,
    val day: String,
    val textAppointments: Int,
    val videoAppointments: Int,
    val week: Int,
    val keyanAppointments: Int,//科研号数
    val totalAppointments: Int,
    val audioAppointments: Int
) {
    // 是否选择
    var isChoosed: Boolean = false

    // 是否为今日
    var isToday: Boolean = false
    // 是否为过期
    val isOverdue: Boolean get() {
        // Negates isNotOverdue, so any date that helper does not accept counts as overdue.
        return !DateUtils2.isNotOverdue(sourceDate)
    }

    /**
     * Maps 1 to 一 through 7 to 日, so numbering starts on Monday; any other value gives an empty
     * string.
     */
    fun weekTitle(): String {
        when (week) {
            1 -> return "一"
            2 -> return "二"
            3 -> return "三"
            4 -> return "四"
            5 -> return "五"
            6 -> return "六"
            7 -> return "日"
        }
        return ""
    }
}
