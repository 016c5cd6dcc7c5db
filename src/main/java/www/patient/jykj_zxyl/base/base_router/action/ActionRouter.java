package www.patient.jykj_zxyl.base.base_router.action;

import com.hyphenate.easeui.utils.IMRepository;

import kotlin.Unit;

import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/**
 * Fires the app's TheRouter actions around the session: the IM logins after a login (the easeIm
 * one signs in to the chat), the IM logout, the chat's sign-out and the forgetting of the session
 * at a logout.
 */
public class ActionRouter {

    public static final String ACTION_EASE_IM_LOGIN = "http://www.jiuyiteck.com/action/easeIm/login/user";
    public static final String ACTION_IM_LOGIN = "http://www.jiuyiteck.com/action/im/login/user";
    public static final String ACTION_IM_LOGOUT = "http://www.jiuyiteck.com/action/im/login/out/call";

    /** After a login: logs the new user in to the IM services. */
    public static void refresh() {
        ArouterHelper.build(ACTION_EASE_IM_LOGIN).action();
        ArouterHelper.build(ACTION_IM_LOGIN).action();
    }

    /** Logout: logs out of the IM services and the chat, and forgets the token and the patient. */
    public static void clear() {
        ArouterHelper.build(ACTION_IM_LOGOUT).action();
        IMRepository.INSTANCE.logout(() -> Unit.INSTANCE);
        AppInfoUtils2.clearLogin();
    }
}
