/*
 * Small Bluetooth helpers: check that the adapter exists and is on, ask the user to turn it on,
 * and log.
 */
package com.quarevel.open;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BleUtil {

    public static boolean isBleEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A device with no Bluetooth service or adapter counts as not enabled.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on; the answer comes to onActivityResult with requestCode.
     */
    public static void enableBluetooth(Activity activity, int requestCode) {
        // The caller's activity must handle the result itself.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
