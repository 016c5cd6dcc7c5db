package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;

/**
 * First-use guide of the symptom page. RecordSymptomActivity shows it while the "share" flag
 * isFirstRecordMood is absent or true; closing the guide stores false, so it shows once.
 */
public class MoodGuideDialog extends Dialog {

    public MoodGuideDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_mood_guide);
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> context.getSharedPreferences("share", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRecordMood", false).apply());
    }
}
