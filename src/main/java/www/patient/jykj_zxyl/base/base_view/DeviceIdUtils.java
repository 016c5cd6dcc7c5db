package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.provider.Settings;

/** An id of this device, sent in place of a push token the device has not got yet. */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
