// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). The radio and the monitor are not rebuilt: Bluetooth starts when Android
// has an enabled adapter, a scan finds the devices paired with it (the cuff in range), a connection
// to a paired address succeeds and to any other fails; BleCommands then talks to the connected cuff.
// Callbacks come on the main thread.
package com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleInitCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanCallback scanCallback;
    private BleConnectCallback connectCallback;
    private long scanTimeout;
    private long scanPeriod;
    private String connectedAddress;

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

    /** Reports the paired devices once, then ends after the scan timeout. */
    public void startScan(Context context) {
        handler.post(() -> {
            List<ScanResult> results = new ArrayList<>();
            for (BluetoothDevice device : pairedDevices()) {
                results.add(new ScanResult(device));
            }
            if (scanCallback != null && !results.isEmpty()) scanCallback.onBatchScanResults(results);
        });
        handler.postDelayed(() -> {
            if (scanCallback != null) scanCallback.onScanFinished();
        }, scanTimeout);
    }

    private static List<BluetoothDevice> pairedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        if (adapter != null && adapter.isEnabled() && adapter.getBondedDevices() != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        return devices;
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    public void connect(final String address) {
        handler.post(() -> {
            if (connectCallback == null) return;
            connectCallback.onConnecting();
            for (BluetoothDevice device : pairedDevices()) {
                if (device.getAddress().equals(address)) {
                    connectedAddress = address;
                    connectCallback.onDeviceConnected();
                    connectCallback.onConnectSuccess(null);
                    return;
                }
            }
            connectCallback.onConnectFailed(new ConnBleException("device " + address + " not found"));
        });
    }

    public void disconnect() {
        if (connectedAddress != null) {
            connectedAddress = null;
            if (connectCallback != null) connectCallback.onDisconnected();
        }
    }

    public boolean isConnected() {
        return connectedAddress != null;
    }

    public void unbind(Context context) {
        scanCallback = null;
        connectCallback = null;
    }

    public void release() {
        stopScan();
    }
}
