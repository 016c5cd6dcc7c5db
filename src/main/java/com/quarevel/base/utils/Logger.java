/*
 * Thin wrappers over Android's Log: d uses the fixed tag "HsmSdk", while debug and e take the
 * caller's tag.
 */
package com.quarevel.base.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "HsmSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
