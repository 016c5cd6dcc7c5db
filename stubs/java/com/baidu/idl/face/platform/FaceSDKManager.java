// Stand-in for the Baidu face liveness SDK (faceplatform / faceplatform-ui, vendor AARs, not served).
// The SDK runs only with a licence that Baidu's licence service verifies, and none is made here:
// initialize always answers failure, so the licence check stays in force.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public void initialize(Context context, String licenseID, String licenseFileName, IInitCallback callback) {
        callback.initFailure(-1, "license " + licenseID + " is not authorized");
    }

    public void release() {
    }
}
