/*
 * A one-method callback that hands over one RecordData object.
 */
package com.quarevel.base.callback;

import com.quarevel.open.RecordData;

public interface DrawCallBack {
    void onRecordData(RecordData recordData);
}
