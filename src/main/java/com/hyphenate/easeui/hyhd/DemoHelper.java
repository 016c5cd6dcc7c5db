/*
 * Process-wide singleton holding the chat user's name, one shared UserProfileManager and an
 * application context. init stores only that context, and currentUserName stays null until
 * setCurrentUserName runs.
 */
package com.hyphenate.easeui.hyhd;

import android.content.Context;

/** Keeps the chat user's name and profile for the chat screens. */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private Context appContext;
    private String currentUserName;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping getApplicationContext rather than the given context means a passed Activity is
        // not held here.
        appContext = context.getApplicationContext();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }
}
