/*
 * Mutable holder for one BLE message: its text, an offline flag, a type byte, an extended type,
 * the total length, a position and a list of numbers. It only stores and returns what the setters
 * give it, with no parsing or checks.
 */
package com.quarevel.base.model;

import java.util.List;

/**
 * BLE传送的报文
 */

public class BLEMessage implements MessageType{

    private String message;

    private boolean isOffline;

    private byte type; // 数据类型：1 Byte

    /**
     * Starts at 15 rather than 0; every other field keeps Java's default (0, false or null) until
     * it is set.
     */
    private byte extType = 15;

    /**
     * Stored as a short, so lengths above 32767 cannot be held as positive values.
     */
    private short length; // 报文总长度：2 Bytes

    private int pos;

    private List<Number> data;

    /**
     * Returns the stored list reference itself, so later changes to that list show here; it is
     * null until setData is called.
     */
    public List<Number> getData() {
        return data;
    }

    public byte getExtType() {
        return extType;
    }

    public short getLength() {
        return length;
    }

    public String getMessage() {
        return message;
    }

    public int getPos() {
        return pos;
    }

    public byte getType() {
        return type;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setData(List<Number> data) {
        this.data = data;
    }

    public void setExtType(byte extType) {
        this.extType = extType;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOffline(boolean offline) {
        this.isOffline = offline;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
