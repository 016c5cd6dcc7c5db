package www.patient.jykj_zxyl.base.base_utils;

import android.util.Log;

/** Debug log lines under one tag. */
public class LogUtils {

    private static final String TAG = "jykj";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
