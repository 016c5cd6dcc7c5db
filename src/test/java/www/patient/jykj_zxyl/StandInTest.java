package www.patient.jykj_zxyl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.FastClickUtils;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/**
 * A test against the backend stand-in (stubs/backend) as shipped, with its seeds: each test gets a new
 * stand-in, and the seeded patient is logged in as the login hub stores one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected Backend backend;

    @Before
    public void startStandIn() throws Exception {
        backend = new Backend().start(0);
        HttpConfig.baseUrl = backend.getBaseUrl();
        HttpConfig.reset();
        // ButterKnife lets one click through until the main looper runs; a test that ended before that
        // would leave the next test's clicks dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's double-tap guard keeps the last tap's device time, which restarts with each test.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        JsonObject account = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data/_account.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        AppInfoUtils2.saveUserJson(account.get("user").toString());
        AppInfoUtils2.saveToken(account.get("token").getAsString());
        AppInfoUtils2.savePhone(account.get("phone").getAsString());
    }

    @After
    public void stopStandIn() {
        backend.stop();
    }

    /** The body of the last request to /name, or null when the app sent none. */
    protected String body(String name) {
        Backend.Request request = backend.lastRequest(name);
        return request == null ? null : request.body;
    }

    /** The request count to /name so far. */
    protected int count(String name) {
        return (int) backend.getRequests().stream().filter(r -> r.path.endsWith("/" + name)).count();
    }

    /** The row at position of a list, laid out first. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper (moving its clock on) until done holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
