// Stand-in for the in-house "allin" common library (com.allin.commlibrary, not published): StringUtil.
package com.allin.commlibrary;

public class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
