/*
 * Holds the platform device, signal strength and raw advertisement bytes in final fields. It
 * implements Parcelable so a found device can be passed in an Intent or Bundle and rebuilt on the
 * other side through CREATOR.
 */
package com.quarevel.base.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found by a scan: the Bluetooth device with the advertisement it was found by.
 */
public class BluetoothLeDevice implements Parcelable {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public String toString() {
        // Shows only the address and the signal strength, never the advertisement bytes.
        return "BluetoothLeDevice{" + getAddress() + ", rssi=" + rssi + "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order device, rssi, record; createFromParcel must read the fields back in
        // exactly this order.
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            // The arguments are read in write order. The BluetoothDevice class loader is passed so
            // the nested Parcelable can be rebuilt.
            return new BluetoothLeDevice(in.readParcelable(BluetoothDevice.class.getClassLoader()), in.readInt(), in.createByteArray());
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };
}
