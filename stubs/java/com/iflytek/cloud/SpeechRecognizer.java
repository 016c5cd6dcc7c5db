// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// There is no microphone or dictation service here: a dictation begins, hears nothing and ends
// with the engine's "no speech" error (on the main thread, as the engine reports).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener current;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) recognizer.handler.post(() -> listener.onInit(0));
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        current = listener;
        handler.post(() -> {
            if (current != listener) return;
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            current = null;
            listener.onError(new SpeechError(10118, "no speech heard"));
        });
        return 0;
    }

    public boolean isListening() {
        return current != null;
    }

    public void stopListening() {
        current = null;
    }

    public void cancel() {
        current = null;
    }

    public boolean destroy() {
        current = null;
        return true;
    }
}
