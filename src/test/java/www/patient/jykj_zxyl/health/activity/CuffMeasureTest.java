package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;

/** D1 and H11: a blood-pressure reading entered from the bound Bluetooth cuff; the exercise picker. */
@RunWith(RobolectricTestRunner.class)
public class CuffMeasureTest {
    private static final String CUFF = "A4:C1:38:00:00:01";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // ButterKnife drops clicks until the main looper runs after a click; an earlier test may have ended first.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return HealthRecordsTest.envelope(1, "ok", request.getPath().equals("/getBasicData")
                        ? "[{\"attrCode\":6601001,\"attrName\":\"手动录入\"},{\"attrCode\":6601002,\"attrName\":\"电子血压计\"},{\"attrCode\":6601003,\"attrName\":\"穿戴设备\"}]"
                        : request.getPath().equals("/getMovementTypes") ? "[{\"motionTypeName\":\"其他\",\"inputType\":2}]" : "");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // D1: with the cuff paired, tapping the device row finds and connects it, the 30-second
    // measurement counts down, the reading is shown and confirming sends it as a blood-pressure record.
    @Test
    public void measuresBloodPressureWithTheBoundCuffAndSendsIt() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice cuff = adapter.getRemoteDevice(CUFF);
        shadowOf(cuff).setName("S5-BP");
        shadowOf(adapter).setBondedDevices(Collections.singleton(cuff));
        HealthNewBean.BindingPeripheralBean bound = new Gson().fromJson("{\"deviceAddress\":\"" + CUFF + "\"}",
                HealthNewBean.BindingPeripheralBean.class);
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 1).putExtra("userCode", "P1").putExtra("devData", bound)).setup().get();
        HealthRecordsTest.settle();

        activity.findViewById(R.id.rl_dev_input).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("118mmHg", ((TextView) result.findViewById(R.id.tv_high)).getText().toString());
        assertEquals("76mmHg", ((TextView) result.findViewById(R.id.tv_low)).getText().toString());

        result.findViewById(R.id.lin_back).performClick();
        RecordedRequest commit = null;
        for (int i = 0; i < 5 && (commit == null || !commit.getPath().equals("/commitBloodPressure")); i++) {
            commit = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("/commitBloodPressure", commit.getPath());
        String body = commit.getBody().readUtf8();
        assertTrue(body, body.contains("\"highPressureNum\":\"118\"") && body.contains("\"lowPressureNum\":\"76\"")
                && body.contains("\"userCode\":\"P1\"") && body.contains("\"collectDeviceTypeCode\":\"6601003\""));

        // H11's exercise picker: "其他" hands back no duration, as the text "0" the form reads.
        Activity picker = Robolectric.buildActivity(MovementTypeChooseActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView types = picker.findViewById(R.id.type_recycleview);
        for (int i = 0; i < 40 && types.getAdapter() == null; i++) {
            HealthRecordsTest.settle();
        }
        types.measure(0, 0);
        types.layout(0, 0, 600, 600);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("time"));
    }
}
