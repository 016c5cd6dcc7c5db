/*
 * Holds SDK app IDs and keys for the meeting, surgery, surgery whiteboard and call features, plus
 * an integer whiteButton value.
 */
package www.patient.jykj_zxyl.im.bean

data class BoardConfigData(
    val meetingTrtcSdkappKey: String,
    val meetingTrtcSdkappid: Int,
    val surgeryTrtcSdkappKey: String,
    val surgeryTrtcSdkappid: Int,
    val surgeryWhiteSdkappKey: String,
    val surgeryWhiteSdkappid: Int,
    val whiteButton: Int,
    val callSdkappid: Int,
    val callSdkappKey: String
)
