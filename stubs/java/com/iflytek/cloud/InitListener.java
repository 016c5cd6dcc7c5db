// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// Told when an engine is ready (0 = success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
