/*
 * Checks that the agreements screen holds consent back until the reader has waited, and reports
 * the choice as the activity's result. Each test builds WebViewListActivity afresh through open(),
 * giving it two agreement pages. Agreeing returns result code 2 once eleven seconds of main-looper
 * time have passed, and declining returns 1. With no active network, the page list is hidden and
 * the error panel is shown instead.
 */
package www.patient.jykj_zxyl.weblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

/** N10: the agreements are read before consent; agreeing is possible only after ten seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewListActivityTest {

    /**
     * Parses the pages from JSON with Gson rather than building them with a constructor. Their
     * link URLs are numbered by list size, so the pages get 0.html and 1.html. The list goes under
     * "urlList", and setup() takes the activity through create, start and resume.
     */
    private WebViewListActivity open() {
        ArrayList<WebRvBean> pages = new ArrayList<>();
        for (String title : new String[]{"用户协议", "隐私政策"}) {
            // as the agreement list comes from the server
            pages.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"linkUrl\":\"http://127.0.0.1:9/" + pages.size() + ".html\"}", WebRvBean.class));
        }
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, WebViewListActivity.class).putParcelableArrayListExtra("urlList", pages);
        return Robolectric.buildActivity(WebViewListActivity.class, intent).setup().get();
    }

    @Test
    public void agreesAfterReadingForTenSeconds() { // N10
        WebViewListActivity activity = open();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The counter reads "1/2" because the first of the two pages is on screen.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_num_page)).getText().toString());
        Button agree = activity.findViewById(R.id.btn_agree);
        // Before any time passes, the agree button must not take clicks.
        assertFalse(agree.isClickable());

        // Runs the main looper's tasks that are due within eleven seconds, one more than the
        // required ten, so any delayed unlock has fired.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("我已阅读", agree.getText().toString());
        agree.performClick();
        assertEquals(2, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningGivesResultOne() {
        WebViewListActivity activity = open();
        activity.findViewById(R.id.tv_agree_private).performClick();
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineThePagesGiveWayToTheErrorPanel() {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network before open(), so the activity is offline from creation.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        WebViewListActivity activity = open();
        // Runs the pending main-thread work that switches the visibility.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.web_rv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
    }
}
