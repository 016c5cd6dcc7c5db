/*
 * Pairs each characteristic property kind with a distinct single-bit value (1, 2, 4, 8), so
 * several fit in one int without overlapping.
 */
package com.quarevel.base.common;

/**
 * BluetoothGattCharacteristic.PROPERTY_* 权限枚举
 */
public enum PropertyType {

    // 只读权限为1
    PROPERTY_READ(0x01),

    // 可写权限为2
    PROPERTY_WRITE(0x02),

    // 可监听权限为4
    PROPERTY_NOTIFY(0x04),

    // 可指定的权限为8
    PROPERTY_INDICATE(0x08),;

    private int value;

    PropertyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
