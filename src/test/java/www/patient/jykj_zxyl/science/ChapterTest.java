/*
 * Covers course chapters across three screens: the chapter list, the swipeable chapter feed and
 * the single-video player. The list tests tap the parent of a row's title to open or buy a
 * chapter. The feed tests go through openChapterFeed() and TikTokTest's page helpers, with
 * ShadowMediaPlayer told that every source lasts sixty seconds so playback can start. Each check
 * pairs a request body sent to the backend with what the screen then shows.
 */
package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import xyz.doikki.videoplayer.player.VideoView;

/** A course's chapters: playing a free one, paying for a paid one from the balance. */
public class ChapterTest extends StandInTest {

    /**
     * findViewHolderForAdapterPosition returns null for rows not currently bound, so this helper
     * works only for rows already on screen and never scrolls the list.
     */
    private static TextView row(VideoChapterActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_chapter);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // V2: a free chapter plays at once; a paid one asks for the pay password and is paid from the
    // balance, which the server answers unpaid, so it stays unbought and does not play.
    @Test
    public void watchAndPayChapters() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChapterActivity.class).putExtra("courseWareCode", "K001");
        VideoChapterActivity chapters = Robolectric.buildActivity(VideoChapterActivity.class, intent).setup().get();
        RecyclerView list = chapters.findViewById(R.id.rv_chapter);
        // Two chapters are expected, the first free and the second priced at 9.90.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("listGetCourseWareWeb"), body("listGetCourseWareWeb").contains("K001"));
        assertEquals("免费", row(chapters, 0, R.id.tv_chapter_price).getText().toString());
        assertEquals("¥9.90", row(chapters, 1, R.id.tv_chapter_price).getText().toString());

        ((View) row(chapters, 0, R.id.tv_chapter_title).getParent()).performClick();
        // The free chapter starts the player at once, with its file URL on the backend's base URL.
        // Taking this intent off the queue is what lets the final null check show that nothing
        // else was started.
        assertEquals(backend.getBaseUrl() + "files/C001.mp4", shadowOf(chapters).getNextStartedActivity().getStringExtra("playUrl"));

        ((View) row(chapters, 1, R.id.tv_chapter_title).getParent()).performClick();
        // The paid chapter shows a password dialog instead of starting playback.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.ed_content_msg)).setText("123456");
        // Unlike the order screens' dialog, this one needs its confirm button pressed after the
        // password is typed.
        password.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The pay request names the chapter C002, not the course K001.
        assertTrue(body("go2payChapter"), body("go2payChapter").contains("\"courseWareCode\":\"C002\""));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("¥9.90", row(chapters, 1, R.id.tv_chapter_price).getText().toString());
        // No intent has been queued since the free chapter was opened, so the unpaid chapter
        // started no player.
        assertNull(shadowOf(chapters).getNextStartedActivity());
    }

    // V2: in a course's chapter feed the chapter's like and the collection are kept: opened again, the feed shows them.
    @Test
    public void chapterFeedKeepsLikeAndCollection() throws InterruptedException {
        // Each opening is a new activity, so the counts seen on the second one must come from the
        // backend's reply, not from state kept by the first.
        View page = TikTokTest.shownPage(openChapterFeed());
        page.findViewById(R.id.ll_like_btn).performClick();
        page.findViewById(R.id.ll_collection_btn).performClick();
        // Both taps send asynchronously, so the wait covers both requests before the feed is
        // reopened.
        waitUntil(() -> body("like") != null && body("collect") != null);
        assertTrue(body("like"), body("like").contains("\"relationCode\":\"C001\""));
        View again = TikTokTest.shownPage(openChapterFeed());
        // 13 and 6 are the counts the reopened feed reads back after one like and one collection
        // were sent.
        assertEquals("13", TikTokTest.text(again, R.id.tv_like_num));
        assertEquals("6", TikTokTest.text(again, R.id.tv_collection_num));
    }

    // V2: back on its first chapter and pulled down, the chapter feed reloads and still shows its two chapters.
    @Test
    public void pullingTheChapterFeedDownKeepsItsChapters() throws InterruptedException {
        Activity feed = openChapterFeed();
        androidx.viewpager.widget.ViewPager pages = feed.findViewById(R.id.vvp);
        // Starting on page 1 and fake-dragging right by 80% of the width moves back to page 0,
        // which the last assertion confirms.
        pages.setCurrentItem(1);
        pages.beginFakeDrag(); // swiped back to the first chapter
        pages.fakeDragBy(pages.getWidth() * 0.8f);
        pages.endFakeDrag();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = feed.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        // autoRefresh starts the pull-down refresh as a user's pull would, which sends a second
        // getHomeChapterList.
        refresh.autoRefresh();
        // A count of 2 is the first load plus the refresh, and the None state means the refresh
        // has finished. The pager is read only after both hold.
        waitUntil(() -> count("getHomeChapterList") == 2 && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
    }

    private static Activity openChapterFeed() throws InterruptedException {
        // Every media source is reported as 60000 ms long with no preparation delay, so the shadow
        // player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        // The feed opens through its static start helper from a bare host activity, given course
        // K001, its title and zeros for the other arguments.
        TikTokChildActivity.start(course, 0, "K001", "糖尿病饮食课程", 0);
        Activity feed = Robolectric.buildActivity(TikTokChildActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        // The feed counts as ready once a page is shown and the title view, found by easeui's id,
        // has text.
        waitUntil(() -> TikTokTest.shownPage(feed) != null && TikTokTest.text(feed.getWindow().getDecorView(), com.hyphenate.easeui.R.id.tv_title).length() > 0);
        return feed;
    }

    // V2: the single-video screen plays its video and shows the course ware's title.
    @Test
    public void videoPlays() throws InterruptedException {
        // The provider is set before the player is built, so the player's first prepare already
        // sees a sixty-second source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetialPlayerActivity.class)
                .putExtra("playUrl", backend.getBaseUrl() + "files/C001.mp4").putExtra("courseWareCode", "C001");
        VideoDetialPlayerActivity player = Robolectric.buildActivity(VideoDetialPlayerActivity.class, intent).setup().get();
        // The wait covers both the playing state and the title, since the video and
        // getCourseWareDetail finish independently.
        waitUntil(() -> player.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING
                && ((TextView) player.findViewById(R.id.tv_video_title)).getText().length() > 0);
        assertEquals(VideoView.STATE_PLAYING, player.videoView.getCurrentPlayState());
        assertTrue(body("getCourseWareDetail"), body("getCourseWareDetail").contains("\"courseWareCode\":\"C001\""));
        assertEquals("第一节 主食怎么选", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());

        // V2: the blood-pressure course's free chapter (C003) plays as itself.
        Intent course = new Intent(RuntimeEnvironment.getApplication(), VideoChapterActivity.class).putExtra("courseWareCode", "K003");
        // A second course, K003, checks that its free chapter opens its own course ware and not
        // C001's.
        VideoChapterActivity chapters = Robolectric.buildActivity(VideoChapterActivity.class, course).setup().get();
        waitUntil(() -> ((RecyclerView) chapters.findViewById(R.id.rv_chapter)).getAdapter().getItemCount() == 2);
        ((View) row(chapters, 0, R.id.tv_chapter_title).getParent()).performClick();
        // The queued intent is built into a real player, so the title and description come from
        // that chapter's own detail reply.
        VideoDetialPlayerActivity other = Robolectric.buildActivity(VideoDetialPlayerActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
        TextView title = other.findViewById(R.id.tv_video_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("第一节 家里怎么量血压", title.getText().toString());
        assertEquals("家庭自测血压的时间、姿势与记录", ((TextView) other.findViewById(R.id.tv_video_desc)).getText().toString());
    }
}
