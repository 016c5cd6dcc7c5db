/*
 * A one-method callback that delivers one MonitorInfo value.
 */
package com.quarevel.base.callback;

import com.quarevel.open.MonitorInfo;

public interface WarnInfoCallBack {
    void onMonitorInfo(MonitorInfo monitorInfo);
}
