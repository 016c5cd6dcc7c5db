/*
 * Carrier for one batch of frames plus the device address, time and the sample rate, zoom, voltage
 * and frame length in force; getData returns the list held here, so a change made through it
 * changes this object.
 */
package com.quarevel.open;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of recorded frames with the settings they were taken with.
 */
public class RecordData extends DrawData {
    /**
     * Units are not set here; the value is stored as the sender gives it.
     */
    private long timestamp;
    private String deviceId;
    private int sampleRate;
    private int zoom;
    private int voltage;
    private int dataLength;

    /**
     * Keeps a copy, as the caller clears its list after each batch.
     */
    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
    }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getZoom() { return zoom; }
    public void setZoom(int zoom) { this.zoom = zoom; }
    public int getVoltage() { return voltage; }
    public void setVoltage(int voltage) { this.voltage = voltage; }
    public int getDataLength() { return dataLength; }
    public void setDataLength(int dataLength) { this.dataLength = dataLength; }

    @Override
    public String toString() {
        // Shows the frame count rather than the frames, so a large batch logs as one short line.
        return "RecordData{" + deviceId + ", " + data.size() + " frames, sr=" + sampleRate + "}";
    }
}
