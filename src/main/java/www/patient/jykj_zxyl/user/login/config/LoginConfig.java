package www.patient.jykj_zxyl.user.login.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * The one-key login page's set-up: the page the auth SDK opens over the given screen is kept in
 * portrait. start() is called before the token is asked for.
 */
public class LoginConfig {
    private final Activity activity;

    private LoginConfig(Activity activity) {
        this.activity = activity;
    }

    public static LoginConfig create(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new LoginConfig(activity);
    }

    public void start() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
