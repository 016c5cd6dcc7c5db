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
    private static String waitForPage(HsmPreviewView view, String last) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            String url = shadowOf(view).getLastLoadedUrl();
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
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "user.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < 300; i++) {
                out.writeShort(i);
            }
        }
        HsmPreviewView view = new HsmPreviewView(RuntimeEnvironment.getApplication());
        view.setDataSource(file.getPath(), 0);
        HsmPreviewView.PreviewJsBridge bridge = (HsmPreviewView.PreviewJsBridge) shadowOf(view).getJavascriptInterface("AndroidJs");

        bridge.showCount(1);
        String first = waitForPage(view, null);
        assertTrue(first.startsWith("javascript:drawer.drawOverviewEcg({data:[0,1,2,"));
        assertTrue(first.contains(",249],startTime:'"));

        bridge.handleNext();
        String second = waitForPage(view, first);
        assertTrue(second.startsWith("javascript:drawer.drawOverviewEcg({data:[250,251,"));
        assertEquals(-1, second.indexOf(",300"));
        view.stopTimer();
    }
}
