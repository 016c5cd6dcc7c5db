// Stand-in for TUICallDefine of Tencent's TUICallEngine (com.tencent.liteav.tuikit:tuicallengine,
// not served): the call states and parameters the app uses.
package com.tencent.qcloud.tuikit.tuicallengine;

import com.tencent.qcloud.tuikit.TUICommonDefine;

public class TUICallDefine {
    public enum MediaType {
        Unknown, Audio, Video
    }

    public enum Role {
        None, Caller, Called
    }

    public enum Status {
        None, Waiting, Accept
    }

    /** The offline push shown to the callee; read from JSON by the app. */
    public static class OfflinePushInfo {
        public String title;
        public String desc;
    }

    public static class CallParams {
        public TUICommonDefine.RoomId roomId;
        public OfflinePushInfo offlinePushInfo;
        public int timeout = 30;
        public String userData;
    }
}
