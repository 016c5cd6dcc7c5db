package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/** The chat module's entry: starts the chat SDK and keeps the chat settings. */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;
    private EaseSettingsProvider settingsProvider = () -> true;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        if (appContext != null) return;
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, options);
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /** Chat settings: voice messages play on the speaker or on the earpiece. */
    public interface EaseSettingsProvider {
        boolean isSpeakerOpened();
    }
}
