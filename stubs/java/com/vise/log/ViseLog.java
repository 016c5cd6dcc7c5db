// Stand-in for ViseLog (com.vise.xiaoyaoyou:viselog, not served): writes to Android's log.
package com.vise.log;

import android.util.Log;

public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
