/*
 * Opens H5WebActivity the way a caller does, through its companion startUrl, and then checks
 * whether the web panel or the error panel is shown. One case uses a loopback http address and
 * keeps the web panel. The other uses an ftp address and gets the error panel, which stays up
 * after a retry.
 */
package www.patient.jykj_zxyl.base.base_activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import www.patient.jykj_zxyl.base.R;

/** N11: an H5 page opens in the app with its title, and a bad address shows the error panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5WebActivityTest {

    /**
     * A throwaway plain Activity is the context that startUrl starts from. The intent recorded on
     * that activity is then built into a real H5WebActivity, so the url and title extras arrive
     * exactly as the app sets them. The looper is drained so that view updates posted during setup
     * have run before any visibility is read.
     */
    private H5WebActivity open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        H5WebActivity.Companion.startUrl(caller, url, "健康宣教");
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void opensThePageWithItsTitle() { // N11
        // An http address on loopback counts as a web page, so the web panel shows and the error
        // panel stays gone. The test does not wait for the page itself to load.
        H5WebActivity activity = open("http://127.0.0.1:9/page.html");
        assertEquals("健康宣教", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void anAddressThatIsNoWebPageShowsTheErrorPanel() {
        // A non-http scheme is rejected before any load, so the error panel is already visible
        // when the helper returns.
        H5WebActivity activity = open("ftp://127.0.0.1/file");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webLayout).getVisibility());
        activity.findViewById(R.id.errorBackTv).performClick();
        // "重新加载" retries the same address, which fails again
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
    }
}
