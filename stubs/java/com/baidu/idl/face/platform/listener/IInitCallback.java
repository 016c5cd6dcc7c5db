// Stand-in for the Baidu face liveness SDK (faceplatform / faceplatform-ui, vendor AARs, not served).
// The result of the SDK's initialization.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
