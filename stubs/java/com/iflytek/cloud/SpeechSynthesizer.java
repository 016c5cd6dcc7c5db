// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// iFlytek's cloud voice can't be had here: speaking plays nothing, so each text begins and
// completes at once (on the main thread, as the engine reports).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private SynthesizerListener current;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.handler.post(() -> listener.onInit(0));
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        current = listener;
        handler.post(() -> {
            if (current != listener) return;
            listener.onSpeakBegin();
            current = null;
            listener.onCompleted(null);
        });
        return 0;
    }

    public boolean isSpeaking() {
        return current != null;
    }

    public void stopSpeaking() {
        current = null;
    }

    public boolean destroy() {
        current = null;
        return true;
    }
}
