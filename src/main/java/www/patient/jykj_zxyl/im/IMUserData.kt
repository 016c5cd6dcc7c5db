/*
 * Copies the logged-in patient's name, avatar URL and code into both the chat UI utilities and the
 * chat profile manager, then starts an asynchronous reload of the current user's profile.
 */
package www.patient.jykj_zxyl.im

import com.hyphenate.easeui.hyhd.DemoHelper
import com.hyphenate.easeui.utils.ExtEaseUtils

object IMUserData {

    @JvmStatic
    fun setIMUser(userName: String, userLogoUrl: String, patientCode: String) {
        //EASE IM
        ExtEaseUtils.getInstance().setNickName(userName)
        ExtEaseUtils.getInstance().setImageUrl(userLogoUrl)
        ExtEaseUtils.getInstance().setUserId(patientCode)
        DemoHelper.getInstance().userProfileManager.updateCurrentUserNickName(userName)
        DemoHelper.getInstance().userProfileManager.setCurrentUserAvatar(userLogoUrl)
        DemoHelper.getInstance().setCurrentUserName(patientCode)
        DemoHelper.getInstance().userProfileManager.asyncGetCurrentUserInfo()
    }
}
