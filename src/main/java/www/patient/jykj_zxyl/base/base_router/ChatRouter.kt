/*
 * Both public entry points funnel into one private method that fills the extras ChatNewActivity
 * reads and starts it from the application context, so callers need no Activity.
 */
package www.patient.jykj_zxyl.base.base_router

import android.content.Intent
import com.hyphenate.easeui.ui.ChatNewActivity
import www.patient.jykj_zxyl.application.JYKJApplication

/** Opens the chat screen: a single chat with a doctor, or a care team's group chat. */
object ChatRouter {

    @JvmStatic
    fun startChat(doctorCode: String?, doctorName: String?) {
        // A single chat: the doctor code goes in as consultationId, with an empty team code and
        // chatType 0.
        open(doctorCode, doctorName, "", 0)
    }

    @JvmStatic
    fun openGroupChat(groupId: String?, teamName: String?, teamCode: String?) {
        open(groupId, teamName, teamCode, 1)
    }

    private fun open(consultationId: String?, title: String?, teamCode: String?, chatType: Int) {
        val intent = Intent(JYKJApplication.appContext, ChatNewActivity::class.java)
        intent.putExtra("consultationId", consultationId)
        intent.putExtra("title", title)
        intent.putExtra("teamCode", teamCode)
        intent.putExtra("chatType", chatType)
        // Needed because the start comes from the application context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        JYKJApplication.appContext.startActivity(intent)
    }
}
