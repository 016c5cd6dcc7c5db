package com.hyphenate.easeui.hyhd;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/** The current chat user's nickname and avatar; the nickname also names the user's pushes. */
public class UserProfileManager {
    private String nickName;
    private String avatar;

    public void updateCurrentUserNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCurrentUserAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCurrentUserNickName() {
        return nickName;
    }

    public String getCurrentUserAvatar() {
        return avatar;
    }

    /** Hands the stored nickname to the push service once the chat login is there. */
    public void asyncGetCurrentUserInfo() {
        if (nickName == null || !EMClient.getInstance().isLoggedInBefore()) return;
        try {
            EMClient.getInstance().pushManager().updatePushNickname(nickName);
        } catch (HyphenateException ignored) {
        }
    }
}
