// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). Result of a chat call without a value.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
