/*
 * A one-method callback that hands over data as a string.
 */
package com.quarevel.base.callback;

public interface DataCallBack {
    void onData(String data);
}
