// Stand-in for Tencent's TUICallKit (com.tencent.liteav.tuikit:tuicallkit, not served), the calling
// UI over TUICallEngine. The call service can't be had: a
// call is placed (the state shows this user calling and waiting) and no one ever answers; it ends
// with a hang-up.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;

public class TUICallKit {
    private static TUICallKit instance;

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit();
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType) {
        call(userId, mediaType, null, null);
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        TUICallState state = TUICallState.instance;
        if (state.selfUser.get().callStatus.get() != TUICallDefine.Status.None) {
            if (callback != null) callback.onError(-1, "already in a call");
            return;
        }
        state.remoteUser.get().id = userId;
        state.mediaType.set(mediaType);
        state.selfUser.get().callRole.set(TUICallDefine.Role.Caller);
        state.selfUser.get().callStatus.set(TUICallDefine.Status.Waiting);
        if (callback != null) callback.onSuccess();
    }
}
