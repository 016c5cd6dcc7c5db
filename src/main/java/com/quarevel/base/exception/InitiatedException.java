/*
 * Preset error with code INITIATED_ERR and a fixed description; it adds no fields.
 */
package com.quarevel.base.exception;

import com.quarevel.base.common.BleExceptionCode;

public class InitiatedException extends BleException {

    public InitiatedException() {
        super(BleExceptionCode.INITIATED_ERR, "Initiated Exception Occurred! ");
    }
}
