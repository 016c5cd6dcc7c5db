// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). Connection events.
package com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;

public interface BleConnectCallback {
    void onConnecting();

    void onDeviceConnected();

    void onConnectSuccess(BluetoothGatt gatt);

    void onConnectFailed(ConnBleException exception);

    void onDisconnected();
}
