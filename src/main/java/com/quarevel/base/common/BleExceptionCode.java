package com.quarevel.base.common;

// enum BLE Exception
public enum BleExceptionCode {

    // 连接超时
    TIMEOUT,

    // 连接失败
    CONNECT_ERR,

    // Gatt错误
    GATT_ERR,

    // initiated错误
    INITIATED_ERR,

    // 其他
    OTHER_ERR,
}
