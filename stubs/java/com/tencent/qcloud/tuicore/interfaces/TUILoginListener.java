// Stand-in for TUICore's TUILoginListener (com.tencent.liteav.tuikit:tuicore, not served): the
// sign-in events the app overrides, each empty by default.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
