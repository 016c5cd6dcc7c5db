package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsTest {
    private MockWebServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().substring(1);
                bodies.put(path, request.getBody().readUtf8());
                String payload = answers.getOrDefault(path, "");
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":"
                        + org.json.JSONObject.quote(payload) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppInfoUtils2.saveUserJson("");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // P5: a doctor's profile shows the doctor and the patients' comments, and a tap on like likes.
    @Test
    public void showsDoctorAndComments_likeSendsAndMarksLiked() throws Exception {
        answers.put("searchIndexExpert", "{\"doctorCode\":\"D1\",\"userName\":\"李医生\",\"hospitalInfoName\":\"一院\","
                + "\"flagThumbsUpState\":0,\"flagImgText\":1,\"imgTextPriceShow\":\"¥30/次\",\"textSum\":5}");
        answers.put("searchIndexExpertR", "[{\"patientName\":\"王五\",\"evaluateContent\":\"很耐心\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        waitUntil(() -> "李医生".contentEquals(name.getText()));
        assertEquals("李医生", name.getText().toString());
        assertEquals("一院", ((TextView) activity.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("¥30/次", ((TextView) activity.findViewById(R.id.tv_graphic_price)).getText().toString());
        assertTrue(bodies.get("searchIndexExpert").contains("\"searchDoctorCode\":\"D1\""));
        View comments = activity.findViewById(R.id.rv_pj);
        waitUntil(() -> bodies.containsKey("searchIndexExpertR") && comments.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.tv_nopl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, comments.getVisibility());

        activity.findViewById(R.id.ll_like).performClick();
        TextView like = activity.findViewById(R.id.tv_like);
        waitUntil(() -> "已点赞".contentEquals(like.getText()));
        assertEquals("已点赞", like.getText().toString());
        String body = bodies.get("operIndexExpertRecommend");
        assertTrue(body, body.contains("\"operThumbsUpType\":\"1\"") && body.contains("\"thumbsUpDoctorCode\":\"D1\"")
                && body.contains("\"operPatientCode\":\"P1\""));
    }
}
