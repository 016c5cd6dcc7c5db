// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). The result of a command sent to the device.
package com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleResponse;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

public interface BleWriteCallback {
    void onSuccess(BleResponse response);

    void onFailure(WriteBleException exception);
}
