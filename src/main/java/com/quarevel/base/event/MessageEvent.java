package com.quarevel.base.event;

import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;

/**
 * Posted on the event bus for each frame a recorder sends: the raw frame and what it says.
 */
public class MessageEvent {
    private final BluetoothLeDevice device;
    private final byte[] payload;
    private final BLEMessage message;

    public MessageEvent(BluetoothLeDevice device, byte[] payload, BLEMessage message) {
        this.device = device;
        this.payload = payload;
        this.message = message;
    }

    public BluetoothLeDevice getDevice() {
        return device;
    }

    public byte[] getPayload() {
        return payload;
    }

    public BLEMessage getMessage() {
        return message;
    }
}
