// Stand-in for TUICommonDefine of Tencent's TUICallEngine (com.tencent.liteav.tuikit:tuicallengine,
// not served): the callback and room id the app uses.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public static class RoomId {
        public int intRoomId;
        public String strRoomId;
    }
}
