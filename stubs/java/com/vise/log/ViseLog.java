/*
 * Stand-in for ViseLog (com.vise.xiaoyaoyou:viselog, not served here): the info log, written to
 * Android's log.
 */
package com.vise.log;

import android.util.Log;

public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void i(Object... objects) {
        StringBuilder message = new StringBuilder();
        for (Object object : objects) {
            message.append(object);
        }
        Log.i(TAG, message.toString());
    }
}
