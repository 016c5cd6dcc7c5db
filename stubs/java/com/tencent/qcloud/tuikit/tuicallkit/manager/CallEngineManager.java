// Stand-in for Tencent's TUICallKit (com.tencent.liteav.tuikit:tuicallkit, not served), the calling
// UI over TUICallEngine. Ends the current call.
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;

public class CallEngineManager {
    public static final CallEngineManager instance = new CallEngineManager();

    public void hangup(TUICommonDefine.Callback callback) {
        if (TUICallState.instance.selfUser.get().callStatus.get() == TUICallDefine.Status.None) {
            if (callback != null) callback.onError(-1, "no call");
            return;
        }
        TUICallState.instance.reset();
        if (callback != null) callback.onSuccess();
    }
}
