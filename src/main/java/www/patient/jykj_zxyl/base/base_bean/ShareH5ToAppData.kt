/*
 * Immutable value where only jieRuApplet and chatRoomCode may be null or left out; if left out,
 * they default to empty strings.
 */
package www.patient.jykj_zxyl.base.base_bean

data class ShareH5ToAppData(
        val type: Int,
        val jieRuApplet: String? = "",
        val relationCode: String,
        val isPeer: Int,
        val chatRoomCode: String? = "",
        val title: String,
        val linkUrl: String
)
