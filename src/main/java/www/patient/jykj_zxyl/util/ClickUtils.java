package www.patient.jykj_zxyl.util;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Guards against double taps: a tap within half a second of the last one (of the same view, when
 * an id is given) counts as a repeat.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL_MS = 500;
    private static final int ANY_VIEW = 0;
    private static final SparseLongArray LAST_CLICKS = new SparseLongArray();

    /** Whether this tap follows the last tap anywhere too closely. */
    public static boolean isFastClick() {
        return isFastClick(ANY_VIEW);
    }

    /** Whether this tap on the view with this id follows its last tap too closely. */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long last = LAST_CLICKS.get(viewId, -1L);
        if (last >= 0 && now - last < MIN_INTERVAL_MS) {
            return true;
        }
        LAST_CLICKS.put(viewId, now);
        return false;
    }
}
