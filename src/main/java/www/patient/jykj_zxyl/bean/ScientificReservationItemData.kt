/*
 * Holds one reservation time slot and its list of id items. The selection flag is declared in the
 * body, outside the constructor, so equals, hashCode and copy ignore it.
 */
package www.patient.jykj_zxyl.bean

data class ScientificReservationItemData(
    val overCount: Int,
    val rosterSchedulingId: String,
    val sourceType: Int,
    val sourceTime: String,
    val hoursMins: String,
    val id: String,
    val time: String,
    val branch: String,
    val idList: MutableList<ScientificReservationIdItemData> = ArrayList()
) {
    // 是否选择
    var isSelect: Boolean = false

    /**
     * Builds the overdue label from overCount. For example, 3 gives "过期号: 3".
     */
    fun numTitle():String {
        return "过期号: $overCount"
    }
}
