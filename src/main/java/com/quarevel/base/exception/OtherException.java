/*
 * Catch-all error with code OTHER_ERR; the caller supplies the description text.
 */
package com.quarevel.base.exception;

import com.quarevel.base.common.BleExceptionCode;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(BleExceptionCode.OTHER_ERR, description);
    }
}
