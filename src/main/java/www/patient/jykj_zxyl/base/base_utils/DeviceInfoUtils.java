/*
 * Reads the device facts a login reports: brand and OS release from Build, the active network's
 * type name, the operator's name and the screen size in pixels. The methods that take a Context
 * look up the system service on each call and keep no state.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device facts a login reports. */
public class DeviceInfoUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** "WIFI", "MOBILE" and so on, or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is known but not connected also reports "NONE", so a type name is given
        // only for a connected link.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the operator comes back as an empty string, not null.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
