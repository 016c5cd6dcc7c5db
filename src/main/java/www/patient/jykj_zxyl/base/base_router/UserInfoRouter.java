package www.patient.jykj_zxyl.base.base_router;

import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/**
 * The logged-in patient for code that has no application object at hand.
 */
public class UserInfoRouter {

    /** The logged-in patient, or null when nobody is logged in. */
    public static ProvideViewSysUserPatientInfoAndRegion getUserInfo() {
        return AppInfoUtils2.getPatientInfo();
    }
}
