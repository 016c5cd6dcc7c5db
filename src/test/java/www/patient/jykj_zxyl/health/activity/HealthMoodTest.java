package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

public class HealthMoodTest extends StandInTest {

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the mood row until the picker of the server's moods opens, then turns it to position and confirms. */
    private static void pickMood(Activity activity, int position) throws InterruptedException {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        waitUntil(() -> {
            activity.findViewById(R.id.rl_record_mood).performClick();
            // The picker is laid over the screen as the decor view's last child.
            return decor.getChildCount() > 1 && findText(decor.getChildAt(decor.getChildCount() - 1), "确定") != null;
        });
        findWheel(decor.getChildAt(decor.getChildCount() - 1)).setCurrentItem(position);
        findText(decor.getChildAt(decor.getChildCount() - 1), "确定").performClick();
    }

    private static com.contrarywind.view.WheelView findWheel(View view) {
        if (view instanceof com.contrarywind.view.WheelView) {
            return (com.contrarywind.view.WheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.contrarywind.view.WheelView found = findWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // H5: record today's mood: pick it from the server's moods, write a line, submit; the screen
    // closes with result 1000 so the hub reloads the mood.
    @Test
    public void recordsTodaysMood() throws Exception {
        Activity activity = Robolectric.buildActivity(RecordMoodActivity.class,
                new Intent().putExtra("userCode", "P0001")).setup().get();
        pickMood(activity, 1);
        assertTrue(body("getBasicsDomain").contains("66000"));
        assertEquals("愤怒", ((TextView) activity.findViewById(R.id.tv_mood_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_input_content)).setText("心情\n不错 ");
        activity.findViewById(R.id.tv_submit_btn).performClick();
        waitUntil(activity::isFinishing);
        String body = body("addPatientMood");
        assertTrue(body, body.contains("6600002") && body.contains("心情不错") && body.contains("P0001"));
        assertEquals(1000, shadowOf(activity).getResultCode());
        // H5: the health hub's mood card shows the mood recorded last.
        TextView mood = Robolectric.buildActivity(HealthNewActivity.class).setup().resume().get().findViewById(R.id.tv_mood_name);
        waitUntil(() -> "愤怒".contentEquals(mood.getText()));
        assertEquals("愤怒", mood.getText().toString());
    }

    // H5 rule: with no mood picked nothing is sent and the screen stays.
    @Test
    public void refusesAMissingMood() throws Exception {
        Activity activity = Robolectric.buildActivity(RecordMoodActivity.class,
                new Intent().putExtra("userCode", "P0001")).setup().get();
        activity.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("请选择心情", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> backend.lastRequest("getBasicsDomain") != null);
        assertNull(body("addPatientMood"));
        assertFalse(activity.isFinishing());
    }

    // H7: the mood history lists the weeks' entries the server returns, each with its day, and
    // the record tip.
    @Test
    public void showsTheMoodHistory() throws Exception {
        Activity activity = Robolectric.buildActivity(HistoryMoodActivity.class, new Intent().putExtra("userCode", "P0001")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(body("moodHistory"), body("moodHistory").contains("\"patientCode\":\"P0001\""));
        assertEquals("本周已记录3次，继续保持", ((TextView) activity.findViewById(R.id.tv_record_tips)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        String day = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date_time)).getText().toString();
        assertTrue(day, day.startsWith("2026-12-15") && day.endsWith("周二"));
    }
}
