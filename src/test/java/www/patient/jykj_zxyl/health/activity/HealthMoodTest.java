package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class HealthMoodTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse envelope(int code, String msg, String data) {
        return new MockResponse().setBody("{\"resCode\":" + code + ",\"resMsg\":\"" + msg + "\",\"resJsonData\":\""
                + data.replace("\"", "\\\"") + "\"}");
    }

    private static TextView findText(View view, String text) {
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

    /** Taps the mood row until the picker opens (the mood list arrives on another thread), then confirms its first entry. */
    private static void pickFirstMood(Activity activity) throws InterruptedException {
        TextView confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.rl_record_mood).performClick();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The picker is laid over the screen as the decor view's last child.
            confirm = decor.getChildCount() > 1 ? findText(decor.getChildAt(decor.getChildCount() - 1), "确定") : null;
            if (confirm == null) {
                Thread.sleep(30);
            }
        }
        confirm.performClick();
    }

    /** Runs the main looper until the answer to the last request has been handled. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ActivityController<RecordMoodActivity> openRecordMood() throws Exception {
        server.enqueue(envelope(1, "ok", "[{\"attrCode\":6600001,\"attrName\":\"开心\"},{\"attrCode\":6600003,\"attrName\":\"难过\"}]"));
        ActivityController<RecordMoodActivity> controller = Robolectric.buildActivity(RecordMoodActivity.class,
                new Intent().putExtra("userCode", "P1")).setup();
        RecordedRequest domain = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getBasicsDomain", domain.getPath());
        assertTrue(domain.getBody().readUtf8().contains("66000"));
        return controller;
    }

    // H5: record today's mood: pick it from the server's list, write a line, submit; the screen
    // closes with result 1000 so the hub reloads the mood.
    @Test
    public void recordsTodaysMood() throws Exception {
        Activity activity = openRecordMood().get();
        pickFirstMood(activity);
        assertEquals("开心", ((TextView) activity.findViewById(R.id.tv_mood_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_input_content)).setText("心情\n不错 ");

        server.enqueue(envelope(1, "ok", ""));
        activity.findViewById(R.id.tv_submit_btn).performClick();
        RecordedRequest add = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/addPatientMood", add.getPath());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("6600001") && body.contains("心情不错") && body.contains("P1"));
        settle(activity);
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    // H5 rules: no mood picked means nothing is sent; a server refusal keeps the screen open and
    // shows the server's message.
    @Test
    public void refusesAMissingMoodAndShowsAServerError() throws Exception {
        Activity activity = openRecordMood().get();
        activity.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("请选择心情", ShadowToast.getTextOfLatestToast());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        pickFirstMood(activity);
        server.enqueue(envelope(-1, "保存失败", ""));
        activity.findViewById(R.id.tv_submit_btn).performClick();
        server.takeRequest(5, TimeUnit.SECONDS);
        settle(activity);
        assertFalse(activity.isFinishing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    // H7: the mood history lists the week's entries the server returns, with the record tip.
    @Test
    public void showsTheMoodHistory() throws Exception {
        server.enqueue(envelope(1, "ok", "{\"record\":\"本周记录2次\",\"patientMoodList\":[{\"week\":\"第1周\","
                + "\"weekPatientMoodList\":[{\"moodContent\":\"心情不错\",\"moodTypeName\":\"开心\",\"createDate\":0},"
                + "{\"moodContent\":\"有点累\",\"moodTypeName\":\"平静\",\"createDate\":0}]}]}"));
        Activity activity = Robolectric.buildActivity(HistoryMoodActivity.class, new Intent().putExtra("userCode", "P1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecordedRequest history = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/moodHistory", history.getPath());
        String body = history.getBody().readUtf8();
        assertTrue(body, body.contains("\"patientCode\":\"P1\"") && body.contains("\"pageNum\":1"));
        settle(activity);
        assertEquals("本周记录2次", ((TextView) activity.findViewById(R.id.tv_record_tips)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
