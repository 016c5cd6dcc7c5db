/*
 * Reports a GATT failure as code GATT_ERR with a fixed description, plus the raw integer status
 * passed in.
 */
package com.quarevel.base.exception;

import com.quarevel.base.common.BleExceptionCode;

public class GattException extends BleException {

    private int gattStatus;

    public GattException(int gattStatus) {
        super(BleExceptionCode.GATT_ERR, "Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }

    public GattException setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }

    @Override
    public String toString() {
        // Unlike ConnectException, no space separates the closing brace from the parent's text.
        return "GattException{" +
                "gattStatus=" + gattStatus +
                '}' + super.toString();
    }
}
