package com.hyphenate.easeui.utils;

import android.widget.TextView;

/** Shows a user's nickname in a chat row ("" when there is none). */
public class EaseUserUtils {

    public static void setUserNick(String nick, TextView textView) {
        if (textView != null) {
            textView.setText(nick == null ? "" : nick);
        }
    }
}
