// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). The content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
