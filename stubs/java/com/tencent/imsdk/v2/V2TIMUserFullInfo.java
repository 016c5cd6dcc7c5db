// Stand-in for the Tencent IM SDK's user profile (com.tencent.imsdk:imsdk; its AAR needs a native
// library that can't be loaded under Robolectric): the fields the app reads and sets.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName = "";
    private String faceUrl = "";

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
