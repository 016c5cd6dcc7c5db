// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). Commands to the connected cuff: with no cuff connected each one fails;
// the stand-in cuff takes a measurement between start and stop and then reads back 118/76 mmHg at
// 72 beats a minute. Callbacks come on the main thread.
package com.zhj.bluetooth.zhjbluetoothsdk.ble;

import android.os.Handler;
import android.os.Looper;

import com.zhj.bluetooth.zhjbluetoothsdk.bean.BloodPressureData;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleWriteCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

public class BleCommands {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean measuring;
    private static BloodPressureData lastReading;

    public static void startMeasure(BleWriteCallback callback) {
        send("startMeasure", callback, () -> {
            measuring = true;
            return null;
        });
    }

    public static void stopMeasure(BleWriteCallback callback) {
        send("stopMeasure", callback, () -> {
            if (measuring) {
                lastReading = new BloodPressureData(118, 76, 72);
            }
            measuring = false;
            return null;
        });
    }

    public static void readMeasureResult(BleWriteCallback callback) {
        send("readMeasureResult", callback, () -> lastReading);
    }

    private interface Command {
        Object run();
    }

    private static void send(final String command, final BleWriteCallback callback, final Command work) {
        handler.post(() -> {
            if (!BleManager.getInstance().isConnected()) {
                callback.onFailure(new WriteBleException(command + ": no device connected"));
                return;
            }
            BleResponse response = new BleResponse();
            response.data = work.run();
            callback.onSuccess(response);
        });
    }
}
