package www.patient.jykj_zxyl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import www.patient.jykj_zxyl.base.base_bean.UpgradeProgressBus;
import www.patient.jykj_zxyl.base.constants.DownloadDir;

/** N13: the update package comes from the server on this machine and is installed only when signed like the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionUpdateServiceTest {

    private MockWebServer server;
    private final CountDownLatch done = new CountDownLatch(1);

    @Subscribe
    public void onProgress(UpgradeProgressBus bus) {
        if (bus.getProgress() == 100) done.countDown();
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void downloadsThePackageButInstallsNoneThatIsNotSignedLikeTheApp() throws Exception { // N13
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[4096])));
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, VersionUpdateService.class)
                .putExtra("url", server.url("/app/patient.apk").toString());
        VersionUpdateService service = Robolectric.buildIntentService(VersionUpdateService.class, intent).create().get();

        service.onHandleIntent(intent);
        assertEquals("/app/patient.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();

        File saved = new File(DownloadDir.getPath(app), "patient.apk");
        assertEquals(4096, saved.length());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
