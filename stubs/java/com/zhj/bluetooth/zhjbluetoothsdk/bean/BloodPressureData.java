// Stand-in for the ZHJ BLE device SDK (com.zhj.bluetooth.zhjbluetoothsdk, a blood-pressure monitor
// vendor's SDK; not served). One blood-pressure reading.
package com.zhj.bluetooth.zhjbluetoothsdk.bean;

public class BloodPressureData {
    private int highPressure;
    private int lowPressure;
    private int heartRate;

    public BloodPressureData(int highPressure, int lowPressure, int heartRate) {
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
        this.heartRate = heartRate;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
