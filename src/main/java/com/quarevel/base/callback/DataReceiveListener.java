/*
 * Receives one DataEvent for each frame DeviceController parses successfully.
 */
package com.quarevel.base.callback;

import com.quarevel.base.event.DataEvent;

public interface DataReceiveListener {
    void onDataReceived(DataEvent event);
}
