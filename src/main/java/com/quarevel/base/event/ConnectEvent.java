package com.quarevel.base.event;

import com.quarevel.base.model.BluetoothLeDevice;

/**
 * Posted on the event bus when a recorder connects or disconnects.
 */
public class ConnectEvent {
    private final BluetoothLeDevice device;
    private final boolean connected;

    public ConnectEvent(BluetoothLeDevice device, boolean connected) {
        this.device = device;
        this.connected = connected;
    }

    public BluetoothLeDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }
}
