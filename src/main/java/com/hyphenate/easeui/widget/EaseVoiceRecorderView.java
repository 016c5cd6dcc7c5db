/*
 * The view stays invisible until a recording starts and hides again when it stops. recorder,
 * voiceFile and startTime hold the state of one press: startRecording sets them, and stopRecording
 * or discardRecording uses them up. The touch events come from another view, which must pass each
 * of them to onPressToSpeakBtnTouch, so a down is always followed by an up or a discard.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Hold-to-talk recorder: pressing starts recording into the cache folder, releasing stops it and
 * hands the file and its length in seconds to the callback; sliding up before releasing cancels.
 */
public class EaseVoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintTv;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hintTv = new TextView(context);
        addView(hintTv);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true for down, move and up so the rest of the gesture keeps arriving. Any other
     * action, such as a cancel, discards the recording and returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the top edge of the touched view.
                hintTv.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Uses the same above-the-edge test as the hint to choose between cancel and send.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // A result of -1 means the start had failed, so neither the callback nor the
                    // toast runs. A result of 0 means the button was held for less than a second.
                    int length = stopRecording();
                    if (length > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    } else if (length == 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        try {
            // The timestamped name gives each press a new file in the app's cache folder.
            voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken after start, so preparation time is not counted in the length.
            startTime = SystemClock.uptimeMillis();
            hintTv.setText("手指上滑，取消发送");
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failed prepare or start leaves recorder null, which stopRecording then reports as
            // -1.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /** Returns the length in whole seconds, or -1 when nothing was recording. */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (recorder == null) return -1;
        try {
            // stop throws when almost no audio was captured. The exception is swallowed so release
            // still runs.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        // Integer division truncates, so 1999 ms gives 1 and 999 ms gives 0.
        return (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
    }

    private void discardRecording() {
        // Deletes the file only when stopRecording found a running recorder.
        if (stopRecording() >= 0 && voiceFile != null) {
            voiceFile.delete();
        }
    }
}
