// Stand-in for Tencent's TUICallKit (com.tencent.liteav.tuikit:tuicallkit, not served), the calling
// UI over TUICallEngine. The state of the current call.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;
import com.tencent.qcloud.tuikit.tuicallkit.data.User;

public class TUICallState {
    public static final TUICallState instance = new TUICallState();

    public final LiveData<User> selfUser = new LiveData<>(new User());
    public final LiveData<User> remoteUser = new LiveData<>(new User());
    public final LiveData<TUICallDefine.MediaType> mediaType = new LiveData<>(TUICallDefine.MediaType.Unknown);

    /** Back to no call. */
    public void reset() {
        selfUser.get().callStatus.set(TUICallDefine.Status.None);
        selfUser.get().callRole.set(TUICallDefine.Role.None);
        remoteUser.set(new User());
        mediaType.set(TUICallDefine.MediaType.Unknown);
    }
}
