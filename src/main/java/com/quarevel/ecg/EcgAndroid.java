/*
 * Declares four native routines that return int arrays; the static block loads the ecgandroid
 * library at class initialization, before any of them can run.
 */
package com.quarevel.ecg;

public class EcgAndroid {

    static {
        System.loadLibrary("ecgandroid");
    }

    public static native int[] calculateHeartRate(byte[] buf,int[] out_i);
    public static native int[] eventsInsec(byte[] buf,int[] out_i);
    public static native int[] analyzeDataFile(String path);
    public static native int[] analyzeDataFile12(String path);
}
