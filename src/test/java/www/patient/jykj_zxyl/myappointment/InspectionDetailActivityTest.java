package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.InspectionDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class InspectionDetailActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDetailActivity.class)
                .putExtra("orderCode", "O1").putExtra("inspectionOrderCode", "I1");
        return Robolectric.buildActivity(InspectionDetailActivity.class, intent).setup().get();
    }

    private static String envelope(String json) {
        return "{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":" + org.json.JSONObject.quote(json) + "}";
    }

    // P9: read one consultation's inspection (check and lab test) requests, one page each.
    @Test
    public void showsOnePagePerInspectionRequest() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope("{\"patient\":{\"patientName\":\"张三\",\"patientGender\":\"1\",\"patientAge\":\"30\"},\"inspectionInfo\":["
                + "{\"inspectionType\":\"10\",\"inspectionName\":\"胸部CT\",\"hospitalInfoName\":\"一院\",\"diagnosisName\":\"\"},"
                + "{\"inspectionType\":\"20\",\"inspectionName\":\"血常规\",\"hospitalInfoName\":\"一院\",\"diagnosisName\":\"\"}]}")));
        Activity activity = open();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getInspectionDetial", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"orderCode\":\"O1\"") && body.contains("\"patientCode\":\"P1\"")
                && body.contains("\"inspectionOrderCode\":\"I1\""));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("/2", ((TextView) activity.findViewById(R.id.tv_count_page_number)).getText().toString());
        View first = pager.getChildAt(0);
        assertEquals("胸部CT  检查申请单", ((TextView) first.findViewById(R.id.tv_inspection_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_tip_root).getVisibility());
        View second = pager.getChildAt(1);
        assertEquals("血常规  检验申请单", ((TextView) second.findViewById(R.id.tv_inspection_title)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.ll_check_root).getVisibility());
    }
}
