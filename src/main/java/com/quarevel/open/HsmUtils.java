/*
 * Helpers around a recorder's advertisement and the app's permissions. parseScanRecord walks the
 * advertisement's length-type-value structures for a device name, and getDeviceType matches that
 * name exactly against the HsmDeviceType constant names. The permission methods check and request
 * the two location permissions together. The log methods write to Android's Log.
 */
package com.quarevel.open;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quarevel.base.model.BluetoothLeDevice;

import java.nio.charset.StandardCharsets;

public class HsmUtils {
    private static final String TAG = "HsmUtils";
    /**
     * hasPermission needs both to be granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The model a recorder advertises as its name; OTHER for a name that is no known model.
     */
    public static HsmDeviceType getDeviceType(BluetoothLeDevice device) {
        String name = device == null ? null : parseScanRecord(device.getScanRecord());
        for (HsmDeviceType type : HsmDeviceType.values()) {
            // The match is exact and case-sensitive; a null device gives a null name and ends at
            // OTHER.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return HsmDeviceType.OTHER;
    }

    /**
     * The local name (AD type 0x09, else the short name 0x08) in an advertisement's length-type-
     * value structures; "" when there is none.
     */
    public static String parseScanRecord(byte[] scanRecord) {
        String shortName = "";
        int i = 0;
        // Stops at a zero or negative length byte, as in padding or lengths over 127 seen as
        // signed bytes, or when fewer than two bytes remain.
        while (scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0) {
            int length = scanRecord[i];
            int type = scanRecord[i + 1] & 0xff;
            // A structure that runs past the array ends the walk; the name found so far is kept.
            if (i + 1 + length > scanRecord.length) {
                break;
            }
            // The value leaves out the type byte: [5, 0x09, 'A', 'B', 'C', 'D'] gives "ABCD", 4
            // bytes from index 2.
            String value = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8);
            if (type == 0x09) {
                // A full name returns at once, even when a short name came before it.
                return value;
            }
            if (type == 0x08) {
                shortName = value;
            }
            // Moves past the length byte and the length bytes after it.
            i += length + 1;
        }
        return shortName;
    }

    public static boolean hasPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        activity.requestPermissions(PERMISSIONS, requestCode);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
