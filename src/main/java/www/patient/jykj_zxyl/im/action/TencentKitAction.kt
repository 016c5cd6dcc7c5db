/*
 * Registers three router action interceptors that set up or tear down the chat and call SDKs when
 * their actions are opened. The first initialises the chat UI without auto-accepting invitations
 * and then logs in. The second copies the stored user's profile into the chat layer and starts the
 * call-kit login. The third logs out of the call kit. Registering only attaches a handler, so each
 * register method must run before its action is opened.
 */
package www.patient.jykj_zxyl.im.action

import android.content.Context
import android.util.Log
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.hyhd.DemoHelper
import com.hyphenate.easeui.utils.IMRepository
import com.tencent.qcloud.tuikit.tuicallkit.TencentKitUtil
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.im.IMUserData
import www.patient.jykj_zxyl.im.TencentLogin

object TencentKitAction {

    @JvmStatic
    fun loginEaseIm() {
        TheRouter.addActionInterceptor("http://www.jiuyiteck.com/action/easeIm/login/user", object : ActionInterceptor() {
            override fun handle(context: Context, navigator: Navigator): Boolean {
                super.handle(context, navigator)
                Log.i("++++++++++++++", "开始执行：初始化EASE-IM")
                DemoHelper.getInstance().init(JYKJApplication.appContext)
                val options = EMOptions()
                options.acceptInvitationAlways = false
                EaseUI.getInstance().init(JYKJApplication.appContext, options)
                IMRepository.loginIM { }
                return false
            }
        })
    }

    @JvmStatic
    fun loginIm() {
        TheRouter.addActionInterceptor("http://www.jiuyiteck.com/action/im/login/user", object : ActionInterceptor() {
            override fun handle(context: Context, navigator: Navigator): Boolean {
                super.handle(context, navigator)
                Log.i("++++++++++++++", "开始执行：初始化IM")
                UserInfoRouter.getUserInfo()?.let {
                    // Both the name and the patient code are required, and if either is missing
                    // nothing is logged in. A missing logo falls back to an empty string.
                    if (it.userName != null && it.patientCode != null) {
                        IMUserData.setIMUser(it.userName!!, it.userLogoUrl ?: "", it.patientCode!!)
                        // The patient code serves as the call-kit user id, the same value
                        // IMUserData sets as the chat user id.
                        TencentLogin.login(context, it.patientCode!!)
                        DemoHelper.getInstance().userProfileManager.asyncGetCurrentUserInfo()
                    }
                }
                return false
            }
        })
    }

    @JvmStatic
    fun loginOut() {
        TheRouter.addActionInterceptor("http://www.jiuyiteck.com/action/im/login/out/call", object : ActionInterceptor() {
            override fun handle(context: Context, navigator: Navigator): Boolean {
                super.handle(context, navigator)
                Log.i("++++++++++++", "退出登陆...... ")
                // Only the call kit is logged out here, and the chat login from the other action
                // stays in place.
                TencentKitUtil.logout()
                return false
            }
        })
    }
}
