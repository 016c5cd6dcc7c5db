// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). Groups live on the chat
// service, which can't be had; there are none to load here.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
