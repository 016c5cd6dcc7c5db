package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.provider.Settings;

/** The id of this device, sent with a login when no push token is known. */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
