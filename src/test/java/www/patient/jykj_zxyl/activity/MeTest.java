package www.patient.jykj_zxyl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.MyQrCodeActivity;
import www.patient.jykj_zxyl.activity.myself.SettingActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** The Me tab and the screens of activity/ against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private MockWebServer server;
    /** The paths the app asked for, in order. */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /** The payload (resJsonData) the server answers to a path; "!" + message answers an error envelope. */
    private final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name + " " + request.getBody().readUtf8());
                String payload = answers.getOrDefault(name, "");
                if (payload.startsWith("!")) {
                    return new MockResponse().setBody("{\"resCode\":0,\"resMsg\":\"" + payload.substring(1) + "\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\""
                        + payload.replace("\"", "\\\"") + "\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三丰\",\"qrCode\":\"QR-P0001\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean asked(String name) {
        return paths.stream().anyMatch(p -> p.startsWith(name + " "));
    }

    // M9: the Me tab of the main screen asks for the patient's counts and hypertension level, shows them, and opens the settings.
    @Test
    public void meTabShowsCountsAndOpensSettings() throws Exception {
        answers.put("getLikeFavorite", "{\"countLike\":7,\"countCollect\":4}");
        answers.put("gethtnLClassifyLevel", "{\"htnLClassifyLevel\":\"2\",\"flagPatientStatus\":1}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> asked("getLikeFavorite") && asked("gethtnLClassifyLevel")
                && "2".contentEquals(((TextView) main.findViewById(R.id.tv_myself_htn_level)).getText())
                && "7".contentEquals(((TextView) main.findViewById(R.id.tv_myself_like_num)).getText()));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("getLikeFavorite ") && p.contains("\"patientCode\":\"P0001\"")));
        assertEquals("张三丰", ((TextView) main.findViewById(R.id.tv_myself_name)).getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_myself_like_num)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_myself_collect_num)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_myself_htn_level)).getText().toString());

        main.findViewById(R.id.ll_myself_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    // M9 rule: a refused request leaves the counts as they were.
    @Test
    public void meTabKeepsCountsOnServerError() throws Exception {
        answers.put("getLikeFavorite", "!busy");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> asked("getLikeFavorite"));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_myself_like_num)).getText().toString());
    }

    // M10: my QR code screen draws the patient's QR code and shows the name masked after its first character.
    @Test
    public void qrCodeScreenShowsCodeAndMaskedName() throws Exception {
        MyQrCodeActivity screen = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张**", name.getText().toString());
        ImageView code = screen.findViewById(R.id.copy_code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }
}
