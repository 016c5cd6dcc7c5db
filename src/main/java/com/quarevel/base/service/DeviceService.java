/*
 * Wraps HsmDeviceManager and DeviceController for a monitoring screen. prepare must run before
 * startCollect so the record file exists; startCollect then marks the controller as collecting and
 * sends the start frame that fits the connected model.
 */
package com.quarevel.base.service;

import com.quarevel.base.callback.DataReceiveListener;
import com.quarevel.base.common.DeviceController;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;
import com.quarevel.open.DeviceConfig;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.HsmDeviceType;

import java.io.IOException;

/**
 * The connected recorder as a data source for monitoring.
 */
public class DeviceService {

    /**
     * The connected recorder, or null.
     */
    public BluetoothLeDevice getConnection() {
        return DeviceController.getInstance().getConnectedDevice();
    }

    public void prepare(long fileTime) throws IOException {
        HsmDeviceManager.getInstance().prepare(fileTime);
    }

    public void addDataListener(DataReceiveListener listener) {
        DeviceController.getInstance().addDataListener(listener);
    }

    public void startCollect() throws IOException {
        if (getConnection() == null) {
            throw new IOException("no recorder connected");
        }
        // The flag is set before the start frame goes out.
        DeviceController.collecting = true;
        // Only HM5220T and HM5222F, as set by HsmDeviceManager.connect, get the twelve-lead start
        // frame.
        boolean twelveLeads = DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F;
        sendCommand(twelveLeads ? MessageType.S_TRANSFER_START12 : MessageType.S_TRANSFER_START);
    }

    public void sendCommand(byte[] command) {
        // With no connected recorder the manager drops the frame without an error.
        HsmDeviceManager.getInstance().sendCommand(getConnection(), command);
    }
}
