/*
 * Describes a failed BLE connection with code CONNECT_ERR and a fixed description, and adds the
 * GATT handle and the raw status int given to the constructor.
 */
package com.quarevel.base.exception;

import android.bluetooth.BluetoothGatt;

import com.quarevel.base.common.BleExceptionCode;

// BLE Connect Exception Object 关于BLE连接异常的对象类
public class ConnectException extends BleException {

    private BluetoothGatt gatt;
    private int gattStatus;

    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        // The code and description come from the parent, and setCode or setDescription can still
        // change them afterwards.
        super(BleExceptionCode.CONNECT_ERR, "Connect Exception Occurred! ");
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getGattStatus() {
        return gattStatus;
    }

    /**
     * Setters return this so they chain, like the parent's setters.
     */
    public ConnectException setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        return this;
    }

    public ConnectException setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }

    @Override
    public String toString() {
        // Prints its own fields first, then appends the parent's text after a space.
        return "ConnectException{" +
                "gattStatus=" + gattStatus +
                ", bluetoothGatt=" + gatt +
                "} " + super.toString();
    }
}
