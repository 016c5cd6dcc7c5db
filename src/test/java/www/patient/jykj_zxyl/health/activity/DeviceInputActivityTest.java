package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.open.HsmDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

@RunWith(RobolectricTestRunner.class)
public class DeviceInputActivityTest {
    private MockWebServer server;
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final AtomicInteger uploads = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String data;
                if (request.getPath().equals("/startEgc")) {
                    data = "ECG-1";
                } else if (request.getPath().equals("/uploadFiles") && uploads.getAndIncrement() == 0) {
                    data = "{\\\"urlList\\\":[\\\"u1\\\"],\\\"bigJpgUrl\\\":[\\\"big.jpg\\\"],\\\"pdfUrlList\\\":[\\\"report.pdf\\\"]}";
                } else if (request.getPath().equals("/uploadFiles")) {
                    data = "[\\\"user.dat\\\"]";
                } else {
                    data = "";
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"" + data + "\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        ProvideViewSysUserPatientInfoAndRegion user = new ProvideViewSysUserPatientInfoAndRegion();
        user.setUserName("张三");
        user.setPatientCode("P1");
        user.setGender(1);
        user.setBirthday(0L);
        user.setLinkPhone("13800001111");
        AppInfoUtils2.saveUserJson(new com.google.gson.Gson().toJson(user));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper while the recorder, the timers and the server work. */
    private static void waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // D2: find and connect the recorder, record an ECG with the live heart rate, then the report
    // goes up (PDF, then DAT) and the record is ended on the server.
    @Test
    public void recordsAnEcgAndSendsItsReport() throws Exception {
        org.robolectric.android.controller.ActivityController<DeviceInputActivity> controller = Robolectric.buildActivity(DeviceInputActivity.class).setup();
        Activity activity = controller.get();
        activity.findViewById(R.id.rl_right_search).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1, 1000);
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView list = search.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        BluetoothLeDevice recorder = HsmDeviceManager.getInstance().getDeviceList().get(0);
        list.getChildAt(0).findViewById(R.id.tv_link_btn).performClick();
        waitUntil(() -> HsmDeviceManager.getInstance().isConnected(recorder), 1000);
        assertTrue(HsmDeviceManager.getInstance().isConnected(recorder));
        waitUntil(() -> !search.isShowing(), 500);
        assertFalse(search.isShowing());

        TextView start = activity.findViewById(R.id.tv_start_record_btn);
        start.performClick();
        assertEquals("停止记录", start.getText().toString());
        TextView heartRate = activity.findViewById(R.id.tv_heart_rate);
        waitUntil(() -> heartRate.getText().toString().matches("7[0-4]"), 6000);
        assertTrue(heartRate.getText().toString(), heartRate.getText().toString().matches("7[0-4]"));
        assertEquals("85", ((TextView) activity.findViewById(R.id.tv_electric_value)).getText().toString());

        start.performClick();
        waitUntil(activity::isFinishing, 10000);
        assertTrue(activity.isFinishing());
        assertEquals(1002, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : requests) {
            paths.add(request.getPath());
        }
        assertEquals(java.util.Arrays.asList("/startEgc", "/uploadFiles", "/uploadFiles", "/endEgc"), paths);
        String end = requests.get(3).getBody().readUtf8();
        assertTrue(end, end.contains("\"conversationid\":\"ECG-1\"") && end.contains("\"pdfUrl\":\"report.pdf\"") && end.contains("\"datUrl\":\"user.dat\""));
        assertTrue(end, end.matches(".*\"bpm\":\"7[0-4]\".*"));
        controller.pause().stop().destroy();
        HsmDeviceManager.getInstance().disconnect(recorder);
    }
}
