/*
 * Preset error with code TIMEOUT and a fixed description; it adds no fields.
 */
package com.quarevel.base.exception;

import com.quarevel.base.common.BleExceptionCode;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(BleExceptionCode.TIMEOUT, "Timeout Exception Occurred! ");
    }
}
