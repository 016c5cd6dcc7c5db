/*
 * Speaks text passed in work intents aloud through text-to-speech. Each work item builds its own
 * engine, and that engine's init callback speaks the MESSAGE extra later on. Every engine is kept
 * in a shared list, which onDestroy shuts down once any message has been spoken.
 */
package www.patient.jykj_zxyl.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import www.patient.jykj_zxyl.base.base_utils.StringUtils;

/**
 * <pre>
 *     @description: 播放逻辑任务
 * </pre>
 */
public class SpeechIntentService extends JobIntentService {

    private TextToSpeech textToSpeech;

    private boolean ttsReady = false;

    /**
     * Guarded by its own lock because work runs on a background thread while onDestroy runs on the
     * main thread.
     */
    private final List<TextToSpeech> engines = new ArrayList<>();

    //提交播报任务到 JobIntentService
    public static void enqueue(Context context, Intent intent) {
        // Every message is enqueued under job id 1.
        enqueueWork(context, SpeechIntentService.class, 1, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //只有 TTS 已开始播报时才释放
        if (ttsReady) {
            synchronized (engines) {
                for (TextToSpeech engine : engines) {
                    engine.shutdown();
                }
                engines.clear();
            }
            textToSpeech = null;
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final String message = intent.getStringExtra("MESSAGE");

        // A one-element array lets the anonymous listener reach the engine it is being passed to,
        // since the constructor has not yet returned when the listener is created.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A missing or empty MESSAGE extra speaks nothing, leaves ttsReady false and releases
                // the engine at once.
                if (StringUtils.isNotEmpty(message)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        engine[0].speak(message, TextToSpeech.QUEUE_ADD, null, null);
                    } else {
                        engine[0].speak(message, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    ttsReady = true;
                } else {
                    engine[0].shutdown();
                }

            }
        });
        textToSpeech = engine[0];
        synchronized (engines) {
            engines.add(engine[0]);
        }
    }

}
