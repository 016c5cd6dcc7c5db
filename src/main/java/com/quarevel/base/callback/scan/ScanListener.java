/*
 * An alternative listener for ScanCallback, told of the same three events after any IScanCallback.
 */
package com.quarevel.base.callback.scan;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;

public interface ScanListener {
    void onDeviceFound(BluetoothLeDevice device);

    void onScanTimeout();

    void onScanFinished(BluetoothLeDeviceStore deviceStore);
}
