// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). A Bluetooth failure.
package com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

public class WriteBleException extends Exception {
    public WriteBleException(String message) {
        super(message);
    }
}
