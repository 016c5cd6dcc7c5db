package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class UnHealthyTest {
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
                + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // H8: one habit record: the screen shows what the server holds, then the record is deleted
    // from the action sheet and the screen closes.
    @Test
    public void showsAHabitRecordThenDeletesIt() throws Exception {
        server.enqueue(envelope(1, "ok", "{\"flagSmoke\":\"1\",\"flagDrink\":\"1\",\"smokeCount\":\"5\",\"recordDate\":\"2026-12-01\","
                + "\"recordType\":\"1\",\"remark\":\"\",\"drinkRecordList\":\"[{\\\"drinkType\\\":\\\"2100002\\\",\\\"drinkTypeName\\\":\\\"啤酒\\\",\\\"drinkCount\\\":\\\"500\\\"}]\"}"));
        Activity activity = Robolectric.buildActivity(UnHealthyDetActivity.class,
                new Intent().putExtra("id", "C1").putExtra("userCode", "P1")).setup().get();
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getUnhealthyDetail", detail.getPath());
        String body = detail.getBody().readUtf8();
        assertTrue(body, body.contains("\"conditionCode\":\"C1\"") && body.contains("\"linkType\":15"));
        settle();
        assertEquals("5根", ((TextView) activity.findViewById(R.id.tv_type_6)).getText().toString());
        assertEquals("手动输入", ((TextView) activity.findViewById(R.id.tv_input_type)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        server.enqueue(envelope(1, "ok", ""));
        sheet.findViewById(R.id.tv_comfirm_btn).performClick();
        RecordedRequest delete = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/deleteUnhealthyDetail", delete.getPath());
        assertTrue(delete.getBody().readUtf8().contains("\"conditionCode\":\"C1\""));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // H9: record the day's habits: pick the date (today is preset), say yes to smoking with a count, no to
    // drinking, save; the record reaches the server and the screen closes.
    @Test
    public void recordsTheDaysHabits() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return envelope(1, "ok", request.getPath().equals("/getBasicsDomain") ? "[]" : "");
            }
        });
        Activity activity = Robolectric.buildActivity(UnHealthyInputActivity.class,
                new Intent().putExtra("userCode", "P1")).setup().get();
        settle();
        activity.findViewById(R.id.li_jg).performClick();
        // ButterKnife's click guard lets the next bound click through once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        String date = ((TextView) activity.findViewById(R.id.tv_jg)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_yes)).setChecked(true);
        ((android.widget.RadioButton) activity.findViewById(R.id.drink_no)).setChecked(true);
        ((android.widget.EditText) activity.findViewById(R.id.edit_name)).setText("10");
        activity.findViewById(R.id.bind_tv).performClick();
        RecordedRequest commit = null;
        for (int i = 0; i < 5 && (commit == null || !commit.getPath().equals("/commitUnhealthyData")); i++) {
            commit = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("/commitUnhealthyData", commit.getPath());
        String body = commit.getBody().readUtf8();
        assertTrue(body, body.contains("\"flagSmoke\":\"1\"") && body.contains("\"smokeCount\":\"10\"")
                && body.contains("\"recordDate\":\"" + date + "\"") && body.contains("\"userCode\":\"P1\""));
        settle();
        assertTrue(activity.isFinishing());
    }
}
