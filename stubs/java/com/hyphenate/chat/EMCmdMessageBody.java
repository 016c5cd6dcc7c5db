// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). A command message's content: its action.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
