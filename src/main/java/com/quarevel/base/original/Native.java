/*
 * Binds a static native heart-rate routine, loading the waveletJni library once when the class
 * initializes.
 */
package com.quarevel.base.original;

public class Native {

    static {
        System.loadLibrary("waveletJni");
    }

    /**
     * 计算心率
     */
    public static native int[] calculateHeartRate(byte[] dataBuffer);
}
