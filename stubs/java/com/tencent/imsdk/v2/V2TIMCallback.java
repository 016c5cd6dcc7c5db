// Stand-in for the Tencent IM SDK's V2TIMCallback (com.tencent.imsdk:imsdk; its AAR needs a
// native library that can't be loaded under Robolectric).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
