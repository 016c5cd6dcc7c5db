/*
 * Starts ShowBigImageActivity with a list of urls under "urls" and a start index under "pos", then
 * reads the ViewPager and its two counter labels. One test counts VideoView pages that have left
 * the idle state, to check that only the pages turned to start playing. Another shows that a start
 * index past the end of the list leaves the pager on page zero.
 */
package www.patient.jykj_zxyl.base.base_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import www.patient.jykj_zxyl.base.R;
import xyz.doikki.videoplayer.player.VideoView;

/** N12: images open full screen at the page asked for, with the page counter following the pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowBigImageActivityTest {

    /**
     * ArrayList is used because the extra goes in as a Serializable list. Three urls are passed,
     * which gives the total label checked below.
     */
    private ShowBigImageActivity open(int pos) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, ShowBigImageActivity.class)
                .putExtra("urls", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg")))
                .putExtra("pos", pos);
        return Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtThePageAskedForAndCountsThePages() { // N12
        ShowBigImageActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The current-page label is one-based, so pos 1 shows "2". The total label carries its own
        // leading slash, so three urls show "/3".
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_current_page_num)).getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_total_page_num)).getText().toString());

        // The counter is read right after setCurrentItem with no looper drain, so the label must
        // be updated inside the page-change call.
        pager.setCurrentItem(2);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_current_page_num)).getText().toString());

        // The back area calls finish, and isFinishing returns true from that point on.
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    // N12: of several videos only the page shown starts; the next one starts when it is turned to.
    @Test
    public void onlyTheShownVideoStarts() {
        // Every media source is reported with a duration of 60000 ms and no preparation delay, so
        // the media player shadow can prepare and play the mp4 urls.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShowBigImageActivity.class)
                .putExtra("urls", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.mp4", "http://127.0.0.1:9/b.mp4", "http://127.0.0.1:9/c.mp4")))
                .putExtra("pos", 1);
        ViewPager pager = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get().findViewById(R.id.view_pager);
        // With pos 1 only the middle page's player has left STATE_IDLE, even though the
        // neighbouring pages already exist as children of the pager.
        assertEquals(1, started(pager));
        pager.setCurrentItem(2);
        // The count runs over every child page, so two means the page just turned to has started
        // while the earlier page's player stays counted.
        assertEquals(2, started(pager));
    }

    /**
     * measure and layout force the pager to create its child pages before they are counted. Each
     * child must contain a video_view, or findViewById returns null and the getCurrentPlayState
     * call throws.
     */
    private static int started(ViewPager pager) {
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 2000);
        int count = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoView video = pager.getChildAt(i).findViewById(R.id.video_view);
            if (video.getCurrentPlayState() != VideoView.STATE_IDLE) count++;
        }
        return count;
    }

    @Test
    public void aStartPageBeyondTheListStaysOnTheFirst() {
        // Index 5 is past the three urls, and the pager stays on page 0 instead of moving to the
        // last page.
        ShowBigImageActivity activity = open(5);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
