package com.quarevel.base.callback.scan;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;
import com.quarevel.open.HsmUtils;

import java.util.List;

/**
 * Receives the devices a scan finds and lets through those the filters accept: by model name
 * (setDeviceFilter, setNameFilter) or by address (BleScanner). Results go to the listener given,
 * or to the overriding methods of a subclass.
 */
public class ScanCallback {
    private IScanCallback scanCallback;
    private ScanListener scanListener;
    private List<String> nameFilter;
    private List<String> addressFilter;
    private final BluetoothLeDeviceStore store = new BluetoothLeDeviceStore();

    public ScanCallback() {
    }

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public ScanCallback(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public ScanCallback setDeviceFilter(List<String> deviceNames) {
        this.nameFilter = deviceNames;
        return this;
    }

    public ScanCallback setNameFilter(List<String> deviceNames) {
        return setDeviceFilter(deviceNames);
    }

    void setAddressFilter(List<String> addresses) {
        this.addressFilter = addresses;
    }

    /**
     * An empty filter lets every device through.
     */
    public boolean accepts(BluetoothLeDevice device) {
        if (nameFilter != null && !nameFilter.isEmpty() && !nameFilter.contains(HsmUtils.parseScanRecord(device.getScanRecord()))) {
            return false;
        }
        return addressFilter == null || addressFilter.isEmpty() || addressFilter.contains(device.getAddress());
    }

    /**
     * Called by the scanner for each device heard; an accepted device is kept and reported.
     */
    public void onLeScan(BluetoothLeDevice device) {
        if (accepts(device)) {
            store.addDevice(device);
            onDeviceFound(device);
        }
    }

    public void onDeviceFound(BluetoothLeDevice device) {
        if (scanCallback != null) scanCallback.onDeviceFound(device);
        if (scanListener != null) scanListener.onDeviceFound(device);
    }

    public void onScanFinished(BluetoothLeDeviceStore deviceStore) {
        if (scanCallback != null) scanCallback.onScanFinish(deviceStore);
        if (scanListener != null) scanListener.onScanFinished(deviceStore);
    }

    public void onScanTimeout() {
        if (scanCallback != null) scanCallback.onScanTimeout();
        if (scanListener != null) scanListener.onScanTimeout();
    }

    public BluetoothLeDeviceStore getStore() {
        return store;
    }
}
