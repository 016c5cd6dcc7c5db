package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.StateDetActivity;
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class HealthHubTest {
    private MockWebServer server;
    /** Last body the app posted, by path. */
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    /** Answers by path. */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                posted.put(request.getPath(), request.getBody().readUtf8());
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : envelope(1, "ok", "");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // A click ButterKnife let through stays "in progress" until the main looper runs: clear it for later tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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

    private static Intent next() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Activity openHub(String clockRecords) throws Exception {
        StringBuilder tiles = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            tiles.append(i == 0 ? "" : ",").append("{\"title\":\"指标").append(i).append("\",\"linkType\":\"")
                    .append(i == 1 ? "2" : String.valueOf(i + 1)).append("\",\"entryPageLink\":\"http://127.0.0.1/h5/").append(i)
                    .append(".html\",\"choiceUrl\":\"http://127.0.0.1/choice.html\"}");
        }
        answers.put("/getHealthMonitor", envelope(1, "ok", tiles.append("]").toString()));
        answers.put("/getLastMood", envelope(1, "ok", "{\"moodType\":\"6600001\",\"moodTypeName\":\"开心\",\"moodContent\":\"不错\","
                + "\"htnLClassifyLevel\":\"1级\",\"healthyUrl\":\"http://127.0.0.1/board.html\"}"));
        answers.put("/getClockRecord", envelope(1, "ok", clockRecords));
        Activity hub = Robolectric.buildActivity(HealthNewActivity.class).setup().resume().get();
        RecyclerView grid = hub.findViewById(R.id.health_recycleview);
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            settle();
        }
        settle();
        return hub;
    }

    // H1: the health hub shows the mood card and the first 8 indicator tiles, expands to all of
    // them, and opens a tile's H5 page, the medication record (linkType 2), the state detail and
    // the symptom page with the mood's text.
    @Test
    public void hubShowsMoodAndTilesAndOpensThem() throws Exception {
        Activity hub = openHub("[]");
        RecyclerView grid = hub.findViewById(R.id.health_recycleview);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("开心", ((TextView) hub.findViewById(R.id.tv_mood_name)).getText().toString());
        assertEquals("1级 >>", ((TextView) hub.findViewById(R.id.jump_state)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_open_more_root).getVisibility());
        hub.findViewById(R.id.rl_see_more).performClick();
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("收起", ((TextView) hub.findViewById(R.id.tv_continue_open_more)).getText().toString());

        clickRow(grid, 0);
        Intent page = next();
        assertEquals(HealthWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/0.html", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("type"));
        clickRow(grid, 1);
        Intent medication = next();
        assertEquals(MedicationRecordActivity.class.getName(), medication.getComponent().getClassName());
        assertEquals("http://127.0.0.1/choice.html", medication.getStringExtra("url"));
        hub.findViewById(R.id.lin).performClick();
        assertEquals(StateDetActivity.class.getName(), next().getComponent().getClassName());
        settle();
        hub.findViewById(R.id.btn_record).performClick();
        settle();
        assertEquals("不错", next().getStringExtra("moodContent"));
    }

    // H4: the daily AI check-in: pending questions raise the reminder on opening; "not today"
    // silences it for the day; the easy-input button asks again and opens the spoken questions.
    @Test
    public void dailyCheckInRemindsThenAsksTheQuestions() throws Exception {
        Activity hub = openHub("[{\"type\":\"1\",\"title\":\"血压\",\"remind\":[{\"enquire\":\"今天血压多少？\",\"ask\":\"0\"}]}]");
        assertTrue(posted.get("/getClockRecord").contains("\"repeatable\":\"0\""));
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        remind.findViewById(R.id.tv_not_remind).performClick();
        assertEquals(DateUtils2.formatDate(DateUtils2.getCurrentDate()),
                hub.getSharedPreferences("share", Context.MODE_PRIVATE).getString("P0001", ""));

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hub.findViewById(R.id.tv_easy_input).performClick();
        Dialog record = null;
        for (int i = 0; i < 100 && (record == null || record == remind); i++) {
            settle();
            record = ShadowDialog.getLatestDialog();
        }
        assertTrue(posted.get("/getClockRecord").contains("\"repeatable\":\"1\""));
        assertTrue(record.isShowing());
        assertEquals("今天血压多少？", ((TextView) record.findViewById(R.id.tv_questions_content)).getText().toString());
    }

    private HealthWebActivity openPage() throws Exception {
        answers.put("/getSpeechContent", envelope(1, "ok", "{\"intelligentVoiceContent\":\"请说出血压\"}"));
        HealthWebActivity page = Robolectric.buildActivity(HealthWebActivity.class, new Intent()
                .putExtra("url", server.url("/h5/bp.html").toString()).putExtra("type", "1")).setup().get();
        for (int i = 0; i < 40 && posted.get("/getSpeechContent") == null; i++) {
            settle();
        }
        settle();
        return page;
    }

    private static android.webkit.WebView web(Activity page) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
    }

    // H3: dictate a reading on the H5 page: the page asks for voice entry, the dictated text is
    // analysed by the server, the analysis is confirmed and saved, and the page is told.
    @Test
    public void dictatedReadingIsAnalysedConfirmedAndSaved() throws Exception {
        HealthWebActivity page = openPage();
        ((JsBridge) shadowOf(web(page)).getJavascriptInterface("jiuyiAndroid")).voiceInput();
        Dialog voice = null;
        for (int i = 0; i < 40 && (voice == null || !voice.isShowing()); i++) {
            settle();
            voice = ShadowDialog.getLatestDialog();
        }
        ((android.widget.EditText) voice.findViewById(R.id.ed_input_content)).setText("高压130低压85");
        answers.put("/analyzeVoiceContent", envelope(1, "ok", "{\"status\":1,\"analysisResults\":\"血压130/85\",\"result\":{\"analysis\":\"血压130/85\","
                + "\"highPressureNum\":\"130\",\"lowPressureNum\":\"85\"}}"));
        voice.findViewById(R.id.tv_confirm_btn).performClick();
        Dialog result = voice;
        for (int i = 0; i < 40 && result == voice; i++) {
            settle();
            result = ShadowDialog.getLatestDialog();
        }
        assertTrue(posted.get("/analyzeVoiceContent").contains("高压130低压85"));
        assertEquals("血压130/85", ((TextView) result.findViewById(R.id.tv_content_msg)).getText().toString());
        result.findViewById(R.id.tv_confirm_btn).performClick();
        for (int i = 0; i < 40 && posted.get("/submitAnalysisResult") == null; i++) {
            settle();
        }
        settle();
        String saved = posted.get("/submitAnalysisResult");
        assertTrue(saved, saved.contains("\"highPressureNum\":\"130\"") && saved.contains("\"userCode\":\"P0001\""));
        assertEquals("javascript:Speed_callback()", shadowOf(web(page)).getLastLoadedUrl());
    }

    // H2: an indicator's H5 page: the app asks for the indicator's voice settings, and the page's
    // bridge "jiuyiAndroid" gets the login token back through getIosToken; a device measurement
    // without a bound device is refused.
    @Test
    public void h5PageBridgeHandsTheTokenToThePage() throws Exception {
        HealthWebActivity page = openPage();
        assertTrue(posted.get("/getSpeechContent").contains("\"linkType\":\"1\""));
        android.webkit.WebView web = web(page);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jiuyiAndroid");
        bridge.getToken();
        settle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getIosToken('") && js.contains("^P0001^张三^android^"));
        bridge.onDeviceButtonClick();
        settle();
        assertEquals("设备未连接", ShadowToast.getTextOfLatestToast());
        // Type 7: a hand-entered reading; once it is sent (result 1002) the page is told.
        HealthWebActivity scale = Robolectric.buildActivity(HealthWebActivity.class, new Intent()
                .putExtra("url", server.url("/h5/w.html").toString()).putExtra("type", "7")).setup().get();
        ((JsBridge) shadowOf(web(scale)).getJavascriptInterface("jiuyiAndroid")).onDeviceButtonClick();
        settle();
        shadowOf(scale).receiveResult(shadowOf(scale).getNextStartedActivityForResult().intent, 1002, null);
        settle();
        assertEquals("javascript:Equipment_callback()", shadowOf(web(scale)).getLastLoadedUrl());
    }
}
