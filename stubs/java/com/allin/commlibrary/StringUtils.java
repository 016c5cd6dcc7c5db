// Stand-in for the in-house "allin" common library (com.allin.commlibrary, not published): StringUtils.
package com.allin.commlibrary;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
