/*
 * Tests for the single-lead and multi-lead preview views, run on Robolectric's paused main looper
 * while each view's timer thread reads the record file. Each test writes 300 big-endian 16-bit
 * samples, with values 0 to 299, into the app's files directory and points a view at that file. It
 * then calls the JavaScript bridge registered as "AndroidJs" in place of the page script and
 * checks the scripts the view loads. waitForPage polls the shadow's last loaded URL, while Loads
 * records every load itself. The multi-lead test switches the static device type and puts it back
 * in a finally block.
 */
package com.quarevel.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HsmPreviewViewTest {

    /** Waits for the timer thread's page to be drawn: a drawOverviewEcg call other than the last. */
    private static String waitForPage(android.webkit.WebView view, String last) throws InterruptedException {
        // Up to 100 rounds, each with 10 ms of looper time and 10 ms of real sleep, so the test
        // gets about two seconds of wall time before it fails.
        for (int i = 0; i < 100; i++) {
            // idleFor moves the paused main looper's clock on, so loads posted from the background
            // thread run; the sleep below lets that thread itself make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            String url = shadowOf(view).getLastLoadedUrl();
            // With last as null, any drawOverviewEcg script counts. After handleNext the caller
            // passes the previous page, so a repeat of that page is not mistaken for the next one.
            if (url != null && url.startsWith("javascript:drawer.drawOverviewEcg") && !url.equals(last)) {
                return url;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no page drawn");
    }

    // D4: review a record file page by page (one second of samples a page).
    @Test
    public void showsARecordFilePageByPage() throws Exception {
        // The first page must end at 249, so a page here holds 250 samples and the second page
        // holds only 250 to 299.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "user.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < 300; i++) {
                out.writeShort(i);
            }
        }
        HsmPreviewView view = new HsmPreviewView(RuntimeEnvironment.getApplication());
        view.setDataSource(file.getPath(), 0);
        // The bridge is taken from the shadow, so each call below runs on the test thread just as
        // the page script would make it.
        HsmPreviewView.PreviewJsBridge bridge = (HsmPreviewView.PreviewJsBridge) shadowOf(view).getJavascriptInterface("AndroidJs");

        bridge.showCount(1);
        String first = waitForPage(view, null);
        assertTrue(first.startsWith("javascript:drawer.drawOverviewEcg({data:[0,1,2,"));
        assertTrue(first.contains(",249],startTime:'"));

        bridge.handleNext();
        String second = waitForPage(view, first);
        assertTrue(second.startsWith("javascript:drawer.drawOverviewEcg({data:[250,251,"));
        // The file stops at 299, so a ",300" in the script would mean the view read a sample past
        // the file's end.
        assertEquals(-1, second.indexOf(",300"));
        view.stopTimer();
    }

    /** A multi-lead preview that keeps what it loads; scripts keep the page's address, as on a device. */
    static class Loads extends HsmMultiPreviewView {
        java.util.List<String> urls;
        String page;

        Loads() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void loadUrl(String url) {
            // The list is created on first use, not in a field initializer. Field initializers run
            // only after super() returns, so a loadUrl made during the superclass constructor
            // would otherwise find urls null, and the initializer would then replace its list.
            if (urls == null) {
                urls = new java.util.ArrayList<>();
            }
            urls.add(url);
            // Script loads keep the previous page address, so getUrl reports the page the scripts
            // run on.
            page = url.startsWith("javascript:") ? page : url;
            super.loadUrl(url);
        }

        @Override
        public String getUrl() {
            return page;
        }
    }

    // D4 rule: with the recorder's own preview page, a 12-lead recorder's calibration and the page are
    // sent to that page once it has loaded and asked for them, not to the page it replaces.
    @Test
    public void multiLeadPreviewDrawsOnTheRecordersPage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "multi.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < 300; i++) {
                out.writeShort(i);
            }
        }
        // A static setting that every later test would also see, which is why the finally block
        // restores it.
        com.quarevel.open.DeviceConfig.deviceType = com.quarevel.open.HsmDeviceType.HM5222F;
        try {
            Loads view = new Loads();
            view.setDataSource(file.getPath(), 0);
            // The parameters become the query of the recorder page that the next line expects: sn,
            // lead and sr appended to the base address.
            view.setUrlParams("https://recorder.example/preview", "SN1", "12", "250");
            String device = "https://recorder.example/preview?sn=SN1&lead=12&sr=250";
            HsmMultiPreviewView.MultiPreviewJsBridge bridge = (HsmMultiPreviewView.MultiPreviewJsBridge) shadowOf(view).getJavascriptInterface("AndroidJs");

            bridge.showCount(1);
            // Waits until the recorder page has been loaded, giving up after about two seconds.
            for (int i = 0; i < 100 && !view.urls.contains(device); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            // The recorder page must be the latest load, meaning that no script followed it while
            // that page was still loading.
            assertEquals(device, view.urls.get(view.urls.size() - 1));

            // The page finishing and then asking again with showCount is the order in which the
            // view may send data to the new page.
            shadowOf(view).getWebViewClient().onPageFinished(view, device);
            bridge.showCount(1);
            waitForPage(view, null);
            // Only loads from the recorder page onward are searched, so a calculateData script
            // sent to the replaced page would not count.
            java.util.List<String> onDevicePage = view.urls.subList(view.urls.indexOf(device), view.urls.size());
            assertTrue(onDevicePage.stream().anyMatch(url -> url.startsWith("javascript:drawer.calculateData(")));
            view.stopTimer();
        } finally {
            com.quarevel.open.DeviceConfig.deviceType = com.quarevel.open.HsmDeviceType.HM5100B;
            // Preferences are cleared along with the device type, so nothing this test stored
            // carries into later tests.
            com.quarevel.base.utils.Preferences.getInstance().clear();
        }
    }
}
