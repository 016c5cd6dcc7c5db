/*
 * Plain mutable record of device readings: lower code, status code, reference voltage,
 * magnification and electric quantity. All are stored as raw ints with no units, scaling or range
 * checks, and they are read back exactly as they were set.
 */
package com.quarevel.base.model;

public class DeviceInfo
{

    /**
     * Every field starts at 0 until its setter runs, so a real reading of 0 cannot be told apart
     * from a value that was never set.
     */
    private int lowerCode;

    private int statusCode;

    // 基准电压,参考电压
    private int referenceVoltage;

    private int magnification;

    private int electQuantity;

    public int getElectQuantity() {
        return electQuantity;
    }

    public int getLowerCode() {
        return lowerCode;
    }

    public int getMagnification() {
        return magnification;
    }

    public int getReferenceVoltage() {
        return referenceVoltage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setElectQuantity(int electQuantity) {
        this.electQuantity = electQuantity;
    }

    public void setLowerCode(int lowerCode) {
        this.lowerCode = lowerCode;
    }

    public void setMagnification(int magnification) {
        this.magnification = magnification;
    }

    public void setReferenceVoltage(int referenceVoltage) {
        this.referenceVoltage = referenceVoltage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
