package com.quarevel.base.event;

import com.quarevel.base.model.BLEMessage;

/**
 * Handed to the data listeners for each frame of a recording session.
 */
public class DataEvent {
    private final BLEMessage packet;

    public DataEvent(BLEMessage packet) {
        this.packet = packet;
    }

    public BLEMessage getPacket() {
        return packet;
    }
}
