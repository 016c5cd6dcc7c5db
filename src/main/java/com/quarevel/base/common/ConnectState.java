/*
 * Lists the connection lifecycle states, each paired with a fixed int code running from -1
 * (initial) to 4 (disconnected).
 */
package com.quarevel.base.common;

public enum  ConnectState {

    CONNECT_INIT(-1),
    CONNECT_PROCESS(0),
    CONNECT_SUCCESS(1),
    CONNECT_FAILURE(2),
    CONNECT_TIMEOUT(3),
    CONNECT_DISCONNECT(4),;

    private int value;

    ConnectState(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
