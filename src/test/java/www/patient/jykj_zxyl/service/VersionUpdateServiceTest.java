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
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_bean.UpgradeProgressBus;
import www.patient.jykj_zxyl.base.constants.DownloadDir;

/** N13: the update package comes from the server on this machine and is installed only when signed like the app. */
@Config(application = Application.class)
public class VersionUpdateServiceTest extends StandInTest {

    private final CountDownLatch done = new CountDownLatch(1);
    private final CountDownLatch failed = new CountDownLatch(1);

    @Subscribe
    public void onProgress(UpgradeProgressBus bus) {
        if (bus.getProgress() == 100) done.countDown();
        if (bus.getProgress() == -1) failed.countDown();
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void downloadsThePackageButInstallsNoneThatIsNotSignedLikeTheApp() throws Exception { // N13
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, VersionUpdateService.class)
                .putExtra("url", backend.getBaseUrl() + "app/patient.apk");
        VersionUpdateService service = Robolectric.buildIntentService(VersionUpdateService.class, intent).create().get();

        // the stand-in serves no package: what it answers there is a file that no installer accepts
        service.onHandleIntent(intent);
        // its progress notification alerts once, not again at each step
        android.app.Notification progress = Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertTrue((progress.flags & android.app.Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals("/app/patient.apk", backend.getRequests().get(0).path);

        File saved = new File(DownloadDir.getPath(app), "patient.apk");
        assertTrue(saved.length() > 0);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    // N13 error path: a package the server lacks fails past the retries: the listeners hear of it
    // and the progress notification goes.
    @Test
    public void aDownloadThatKeepsFailingIsReported() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, VersionUpdateService.class)
                .putExtra("url", backend.getBaseUrl() + "files/patient.apk");
        VersionUpdateService service = Robolectric.buildIntentService(VersionUpdateService.class, intent).create().get();
        service.onHandleIntent(intent);
        assertTrue(failed.await(30, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
