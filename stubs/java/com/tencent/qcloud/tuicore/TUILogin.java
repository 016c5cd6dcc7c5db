// Stand-in for TUICore's TUILogin (com.tencent.liteav.tuikit:tuicore, not served). A sign-in
// service can't be had here: it signs in to the IM SDK stand-in with the given user and keeps the
// listeners; no signature is checked.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {
    /**
     * Listeners are only stored here, and nothing in this stub ever calls them. TUICore's own
     * TUILogin calls them when the IM SDK reports that the user was kicked offline or that the
     * signature expired.
     */
    private static final List<TUILoginListener> listeners = new CopyOnWriteArrayList<>();
    private static int sdkAppId;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        TUILogin.sdkAppId = sdkAppId;
        V2TIMManager.getInstance().login(userId, userSig, forward(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(forward(callback));
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }

    public static int getSdkAppId() {
        return sdkAppId;
    }

    public static void addLoginListener(TUILoginListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeLoginListener(TUILoginListener listener) {
        listeners.remove(listener);
    }

    private static V2TIMCallback forward(final TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
