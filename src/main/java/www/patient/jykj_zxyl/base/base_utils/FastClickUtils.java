package www.patient.jykj_zxyl.base.base_utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a first one: a click within a short interval of the last is "fast".
 */
public class FastClickUtils {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
