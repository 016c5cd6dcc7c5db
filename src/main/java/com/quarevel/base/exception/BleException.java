/*
 * Holds a BLE error as a code plus a text description. It is a Serializable value object, not a
 * Throwable, so it is passed along or stored rather than thrown. Subclasses fix the code in their
 * constructors and add their own fields.
 */
package com.quarevel.base.exception;

import com.quarevel.base.common.BleExceptionCode;

import java.io.Serializable;

// BLE Exception Object
public class BleException implements Serializable {

    private BleExceptionCode code;
    private String description;

    public BleException(BleExceptionCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public BleExceptionCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Both setters return this so calls can be chained.
     */
    public BleException setCode(BleExceptionCode code) {
        this.code = code;
        return this;
    }

    public BleException setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String toString() {
        return "BleException{" + "code=" + code + ", description='" + description + '\'' + '}';
    }
}
