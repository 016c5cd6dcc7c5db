/*
 * Wraps a ScanCallback and writes an address list into it, so its accepts method passes only
 * devices with those addresses; an empty list lets all through.
 */
package com.quarevel.base.callback.scan;

import java.util.List;

/**
 * A scan that looks for given addresses only.
 */
public class BleScanner {
    private final ScanCallback callback;

    public BleScanner(ScanCallback callback) {
        this.callback = callback;
    }

    public BleScanner setAddressFilter(List<String> addresses) {
        callback.setAddressFilter(addresses);
        return this;
    }

    public ScanCallback getCallback() {
        return callback;
    }
}
