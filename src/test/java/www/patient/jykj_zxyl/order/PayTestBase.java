package www.patient.jykj_zxyl.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;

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

/** A server on loopback that answers each path from answers and keeps the last body of each. */
public abstract class PayTestBase {
    protected MockWebServer server;
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().substring(1);
                bodies.put(path, request.getBody().readUtf8());
                String payload = answers.get(path);
                return new MockResponse().setBody(payload != null ? payload : "{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static String envelope(String json) {
        return "{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":" + org.json.JSONObject.quote(json) + "}";
    }

    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** Picks a row (0 WeChat, 1 Alipay, 2 balance) on the pay-type sheet and confirms it. */
    public static void choosePayType(Activity activity, int row) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.sureTv) != null);
        RecyclerView rows = root.findViewById(R.id.recyclerView);
        layout(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        root.findViewById(R.id.sureTv).performClick();
    }
}
