/*
 * Checks that SpeechIntentService reads the "MESSAGE" extra aloud through TextToSpeech and speaks
 * nothing for an empty text. The helper hands the text to the service's work handler and then
 * fires the engine's init listener with SUCCESS itself. Whatever the service does once the engine
 * is ready therefore runs before the spoken text is read back.
 */
package www.patient.jykj_zxyl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** N14: a text handed to the speech service is read aloud once the speech engine is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechIntentServiceTest {

    private ShadowTextToSpeech speak(String message) {
        SpeechIntentService service = Robolectric.setupService(SpeechIntentService.class);
        service.onHandleWork(new Intent().putExtra("MESSAGE", message));
        // The engine taken is the last TextToSpeech instance created, treated as the service's
        // own.
        ShadowTextToSpeech engine = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void readsTheTextAloud() { // N14
        // getLastSpokenText gives the text last passed to the engine to speak.
        assertEquals("血压 128/82，心率 76", speak("血压 128/82，心率 76").getLastSpokenText());
    }

    @Test
    public void anEmptyTextIsNotSpoken() {
        // Null means nothing was ever passed to the engine to speak.
        assertNull(speak("").getLastSpokenText());
    }
}
