// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). The result of starting Bluetooth: flag 1 when ready.
package com.zhj.bluetooth.zhjbluetoothsdk.ble;

public interface BleInitCallback {
    void onResult(int flag, Object data);

    void onFailure();
}
