// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). A text message's content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
