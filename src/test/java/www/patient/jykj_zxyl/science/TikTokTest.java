package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** The video feed. */
@RunWith(RobolectricTestRunner.class)
public class TikTokTest {
    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name);
                String data = name.equals("educationList")
                        ? "{\\\"upData\\\":[],\\\"downData\\\":[],\\\"currentData\\\":{\\\"relationCode\\\":\\\"R1\\\",\\\"title\\\":\\\"控糖小课\\\",\\\"type\\\":1,\\\"state\\\":7,\\\"linkUrl\\\":\\\"http://127.0.0.1/v.mp4\\\",\\\"createMan\\\":\\\"王医生\\\"}}" : "";
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"" + data + "\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        AppInfoUtils2.clearLogin();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // V1: the feed opens on the chosen video; a like reaches the server and the count goes up.
    @Test
    public void watchAndLike() throws InterruptedException {
        android.app.Activity host = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.hyhd.ChatPopDialogActivity.class).setup().get();
        TikTokActivity.launch(host, "R1", "ROOM1", 1, 0, 0, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TikTokActivity activity = Robolectric.buildActivity(TikTokActivity.class, intent).setup().get();
        waitFor(() -> paths.contains("educationList"));
        waitFor(() -> { TextView t = activity.findViewById(com.hyphenate.easeui.R.id.tv_title); return t != null && t.getText().length() > 0; });
        assertEquals("控糖小课", ((TextView) activity.findViewById(com.hyphenate.easeui.R.id.tv_title)).getText().toString());
        View like = activity.findViewById(R.id.ll_like_btn);
        like.performClick();
        waitFor(() -> paths.contains("addFollow"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paths.toString(), paths.contains("addFollow"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_like_num)).getText().toString());
    }
}
