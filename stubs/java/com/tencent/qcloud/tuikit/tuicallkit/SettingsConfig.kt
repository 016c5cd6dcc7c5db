// Stand-in for Tencent's TUICallKit (com.tencent.liteav.tuikit:tuicallkit, not served), the calling
// UI over TUICallEngine. The call settings of the kit's demo
// (a call's time-out, user data, offline push and room), plus what the app stores for its call.
package com.tencent.qcloud.tuikit.tuicallkit

object SettingsConfig {
    var callTimeOut = 30
    var userData = ""
    var offlineParams = ""
    var intRoomId = 0
    var strRoomId = ""
    var userId = ""
    var orderId = ""
    var callType = 0
    var duration = 0
}
