// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). No blood-pressure monitor can be reached
// here: Bluetooth starts when Android has an enabled adapter, a scan finds no device, a connection
// fails. Callbacks come on the main thread.
package com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleInitCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanCallback scanCallback;
    private BleConnectCallback connectCallback;
    private long scanTimeout;
    private long scanPeriod;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final BleInitCallback callback) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        handler.post(() -> {
            if (adapter != null && adapter.isEnabled()) {
                callback.onResult(1, null);
            } else {
                callback.onFailure();
            }
        });
    }

    public BleManager setScanTimeout(long timeout) {
        scanTimeout = timeout;
        return this;
    }

    public BleManager setScanPeriod(long period) {
        scanPeriod = period;
        return this;
    }

    public void setScanCallback(BleScanCallback callback) {
        scanCallback = callback;
    }

    public void setConnectCallback(BleConnectCallback callback) {
        connectCallback = callback;
    }

    /** Ends after the scan timeout, having found nothing. */
    public void startScan(Context context) {
        handler.postDelayed(() -> {
            if (scanCallback != null) scanCallback.onScanFinished();
        }, scanTimeout);
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    public void connect(final String address) {
        handler.post(() -> {
            if (connectCallback == null) return;
            connectCallback.onConnecting();
            connectCallback.onConnectFailed(new ConnBleException("device " + address + " not found"));
        });
    }

    /** Nothing is ever connected here. */
    public void disconnect() {
    }

    public void unbind(Context context) {
        scanCallback = null;
        connectCallback = null;
    }

    public void release() {
        stopScan();
    }
}
