package com.quarevel.open;

/**
 * The model of the recorder in use: deviceType as the app picked it, model as the SDK connected
 * it (HsmDeviceManager.connect sets it).
 */
public class DeviceConfig {
    public static HsmDeviceType deviceType = HsmDeviceType.HM5100B;
    public static HsmDeviceType model = HsmDeviceType.HM5100B;
}
