/*
 * Signals completion; DeviceController calls it once no frames are missing.
 */
package com.quarevel.base.callback;

public interface FinishCallBack {
    void onFinish();
}
