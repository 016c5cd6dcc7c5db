/*
 * Builds a route with ArouterHelper, attaches two string extras and navigates, then checks the
 * component and extras of the activity that was started. No @Config application override is set,
 * so Robolectric runs the Application class from the manifest before the test.
 */
package www.patient.jykj_zxyl.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import www.patient.jykj_zxyl.base.base_router.ArouterHelper;

/** A route string opens its screen with the extras the caller put on it (the app sets up the router). */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void faceRouteOpensTheLivenessScreenWithItsExtras() {
        ArouterHelper.build("http://www.jiuyiteck.com/app/face")
                .withString("phoneNum", "13800000000").withString("from", "LoginActivity").navigation();
        // The main looper is drained so that any start posted by navigation has run before the
        // started intent is read.
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity takes the oldest intent the application shadow recorded, so this
        // is the intent that navigation produced.
        Intent started = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("www.patient.jykj_zxyl.biopsy.FaceLivenessExpActivity", started.getComponent().getClassName());
        assertEquals("LoginActivity", started.getStringExtra("from"));
        assertEquals("13800000000", started.getStringExtra("phoneNum"));
    }
}
