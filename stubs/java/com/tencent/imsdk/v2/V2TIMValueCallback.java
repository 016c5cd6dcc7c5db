// Stand-in for the Tencent IM SDK's V2TIMValueCallback (com.tencent.imsdk:imsdk; its AAR needs a
// native library that can't be loaded under Robolectric).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
