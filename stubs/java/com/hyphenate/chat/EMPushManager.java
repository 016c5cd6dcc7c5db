// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). Push settings are kept on
// the chat service, which can't be had; an empty nickname is refused, any other accepted.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    public boolean updatePushNickname(String nickname) throws HyphenateException {
        if (nickname == null || nickname.isEmpty()) {
            throw new HyphenateException(205, "nickname is empty");
        }
        return true;
    }
}
