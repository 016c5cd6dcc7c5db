// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). A device's answer to a command.
package com.zhj.bluetooth.zhjbluetoothsdk.ble;

public class BleResponse {
    public Object data;
}
