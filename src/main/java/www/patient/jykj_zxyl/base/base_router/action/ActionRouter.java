package www.patient.jykj_zxyl.base.base_router.action;

import com.therouter.TheRouter;

import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/**
 * Fires the app's TheRouter actions around the session: the IM logins after a login, the IM
 * logout and the forgetting of the session at a logout.
 */
public class ActionRouter {

    public static final String ACTION_EASE_IM_LOGIN = "http://www.jiuyiteck.com/action/easeIm/login/user";
    public static final String ACTION_IM_LOGIN = "http://www.jiuyiteck.com/action/im/login/user";
    public static final String ACTION_IM_LOGOUT = "http://www.jiuyiteck.com/action/im/login/out/call";

    /** After a login: logs the new user in to the IM services. */
    public static void refresh() {
        TheRouter.build(ACTION_EASE_IM_LOGIN).action();
        TheRouter.build(ACTION_IM_LOGIN).action();
    }

    /** Logout: logs out of the IM services and forgets the token and the patient. */
    public static void clear() {
        TheRouter.build(ACTION_IM_LOGOUT).action();
        AppInfoUtils2.clearLogin();
    }
}
