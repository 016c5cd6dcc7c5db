// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). Commands to the monitor; with no device
// connected each one fails (on the main thread).
package com.zhj.bluetooth.zhjbluetoothsdk.ble;

import android.os.Handler;
import android.os.Looper;

import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleWriteCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

public class BleCommands {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void startMeasure(BleWriteCallback callback) {
        send("startMeasure", callback);
    }

    public static void stopMeasure(BleWriteCallback callback) {
        send("stopMeasure", callback);
    }

    public static void readMeasureResult(BleWriteCallback callback) {
        send("readMeasureResult", callback);
    }

    private static void send(final String command, final BleWriteCallback callback) {
        handler.post(() -> callback.onFailure(new WriteBleException(command + ": no device connected")));
    }
}
