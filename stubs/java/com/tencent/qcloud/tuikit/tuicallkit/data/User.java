// Stand-in for Tencent's TUICallKit (com.tencent.liteav.tuikit:tuicallkit, not served), the calling
// UI over TUICallEngine. One side of a call and its state.
package com.tencent.qcloud.tuikit.tuicallkit.data;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;

public class User {
    public String id = "";
    public LiveData<TUICallDefine.Status> callStatus = new LiveData<>(TUICallDefine.Status.None);
    public LiveData<TUICallDefine.Role> callRole = new LiveData<>(TUICallDefine.Role.None);
}
