package www.patient.jykj_zxyl.activity.home.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

@RunWith(RobolectricTestRunner.class)
public class RecommendedDoctorsTest {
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
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":"
                        + org.json.JSONObject.quote(answers.getOrDefault(path, "")) + "}");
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

    // M1: the recommended-experts screen (TJZJActivity, as the health screens start it) lists the
    // doctors the server recommends.
    @Test
    public void recommendedExpertsListed() throws Exception {
        answers.put("listGetExpertRecommendDoctor", "[{\"doctorCode\":\"D1\",\"userName\":\"李医生\",\"flagUse\":1}]");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        RecyclerView list = activity.allFragment.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李医生", ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertTrue(bodies.get("listGetExpertRecommendDoctor").contains("\"patientCode\":\"P1\""));
    }
}
