/*
 * Models one reservation slot and derives display data from it. title() calls isOverdue(), which
 * compares viewTimesPeriod to a fixed marker string. On a match it shows only that text; otherwise
 * it puts the formatted startTimes date before it. items() does not read itemTimes.
 */
package www.patient.jykj_zxyl.bean

import www.patient.jykj_zxyl.base.base_utils.DateUtils2

data class ScientificReservationData(
    val count: Int,
    val startTime: String,
    val endTime: String,
    val reserveTypeName: String,
    val reserveCount: String,
    val sourceType: String,
    val reserveDateRosterCode: String,
    val sourceTypeName: String,
    val reserveType: String,
    val viewTimesPeriod: String,
    val mainDoctorCode: String,
    val endTimes: Long,
    val startTimes: Long,
    val itemTimes: MutableList<ScientificReservationItemData>? = ArrayList()
) {
    fun isOverdue(): Boolean {
        return viewTimesPeriod == "过期"
    }

    /**
     * Each call builds a new one-item list: overCount is count, and hoursMins joins startTime and
     * endTime, e.g. "09:00" and "09:30" give "09:00-09:30".
     */
    fun items(): MutableList<ScientificReservationItemData> {
        val list = mutableListOf<ScientificReservationItemData>()
        list.add(
            ScientificReservationItemData(
                overCount = count,
                rosterSchedulingId = "",
                sourceType = 0,
                sourceTime = "",
                hoursMins = "$startTime-$endTime",
                id = "",
                time = "",
                branch = "",
                idList = mutableListOf()
            )
        )
        return list
    }

    fun title(): String {
        if (isOverdue()) return viewTimesPeriod
        return "${DateUtils2.formatDate(startTimes)} $viewTimesPeriod"
    }
}
