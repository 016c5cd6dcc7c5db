/*
 * Gets the results ScanCallback forwards: each accepted device, the collected store, or a timeout.
 */
package com.quarevel.base.callback.scan;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;

public interface IScanCallback {
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    void onScanTimeout();
}
