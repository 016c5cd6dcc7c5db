/*
 * Gives the group call view the local user's call status and role and the call's media type, all
 * read from the shared TUICallState singleton.
 */
package com.tencent.qcloud.tuikit.tuicallkit.viewmodel.root

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState

class GroupCallViewModel {
    var callStatus: LiveData<TUICallDefine.Status> = LiveData<TUICallDefine.Status>()
    var callRole: LiveData<TUICallDefine.Role> = LiveData<TUICallDefine.Role>()
    var mediaType: LiveData<TUICallDefine.MediaType> = LiveData<TUICallDefine.MediaType>()

    /**
     * These fields now point at the shared LiveData, not at copies of it.
     */
    init {
        callStatus = TUICallState.instance.selfUser.get().callStatus
        callRole = TUICallState.instance.selfUser.get().callRole
        mediaType = TUICallState.instance.mediaType
    }
}
