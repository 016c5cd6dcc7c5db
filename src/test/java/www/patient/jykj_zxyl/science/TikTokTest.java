package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_dialog.DialogShare;
import www.patient.jykj_zxyl.science.fragment.CommentFragment;

/** The video feed. */
public class TikTokTest extends StandInTest {

    static String text(View root, int id) {
        TextView view = root.findViewById(id); // none until the feed's page is built
        return view == null ? "" : view.getText().toString();
    }

    static TikTokActivity openFeed() throws InterruptedException {
        return openFeed("E001");
    }

    /** The page the feed shows. */
    static View shownPage(Activity feed) {
        androidx.viewpager.widget.ViewPager pages = feed.findViewById(R.id.vvp);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ((int) org.robolectric.util.ReflectionHelpers.getField(pages.getChildAt(i).getLayoutParams(), "position") == pages.getCurrentItem()) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the feed on a video (E001 first) as the home page's video list does. */
    static TikTokActivity openFeed(String code) throws InterruptedException {
        // Robolectric's media player plays only media it is told of: here, every video is a minute long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TikTokActivity.launchWithStatus(home, code, "R" + code, 1, 0, 0, false, "1");
        TikTokActivity feed = Robolectric.buildActivity(TikTokActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(feed.getWindow().getDecorView(), com.hyphenate.easeui.R.id.tv_title).length() > 0);
        return feed;
    }

    // V1: the feed opens on the tapped video with its like, comment and share column; a like reaches
    // the server and counts, the comments open in their sheet, and a share through the share sheet is recorded;
    // opened again, the video shows the like, collection and share kept, the like pressed; another video opens on itself;
    // an upcoming live's reminder is kept.
    @Test
    public void watchLikeCommentAndShare() throws InterruptedException {
        TikTokActivity feed = openFeed();
        assertTrue(body("educationList"), body("educationList").contains("\"code\":\"E001\""));
        assertEquals("高血压的日常管理", text(feed.getWindow().getDecorView(), com.hyphenate.easeui.R.id.tv_title));
        View column = feed.findViewById(R.id.rl_operation_root);
        assertEquals(View.VISIBLE, column.getVisibility());

        column.findViewById(R.id.ll_like_btn).performClick();
        waitUntil(() -> body("addFollow") != null);
        assertTrue(body("addFollow"), body("addFollow").contains("E001"));
        assertEquals("13", text(column, R.id.tv_like_num));

        column.findViewById(R.id.ll_comment_btn).performClick();
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != null);
        CommentFragment comments = (CommentFragment) feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
        assertNotNull(comments);
        waitUntil(() -> body("getCommentList") != null && comments.getView() != null
                && text(comments.getView(), R.id.tv_title).equals("2条评论"));
        assertEquals("2条评论", text(comments.getView(), R.id.tv_title));
        comments.dismiss();

        column.findViewById(R.id.ll_forward_btn).performClick();
        waitUntil(() -> feed.getWindow().getDecorView().findViewById(R.id.wechatIv) != null);
        assertTrue(body("shareAuth"), body("shareAuth").contains("\"shareCode\":\"E001\""));
        // the share sheet shares once the answer to its shareAuth has come
        View sheet = feed.getWindow().getDecorView().findViewById(R.id.wechatIv);
        while (!(sheet instanceof DialogShare)) {
            sheet = (View) sheet.getParent();
        }
        DialogShare share = (DialogShare) sheet;
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(share, "authData") != null);
        // On a device with WeChat, sending the link card to a chat records the share and counts it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(feed.getPackageManager()).installPackage(weChat);
        feed.getWindow().getDecorView().findViewById(R.id.wechatIv).performClick();
        waitUntil(() -> body("addShareRecord") != null && text(column, R.id.tv_forward_num).equals("4"));
        assertTrue(body("addShareRecord"), body("addShareRecord").contains("\"relationCode\":\"E001\""));
        assertEquals("4", text(column, R.id.tv_forward_num));

        column.findViewById(R.id.ll_collection_btn).performClick();
        waitUntil(() -> body("addCollection") != null);
        View again = openFeed().findViewById(R.id.rl_operation_root);
        assertEquals("13", text(again, R.id.tv_like_num));
        assertEquals("6", text(again, R.id.tv_collection_num));
        assertEquals("4", text(again, R.id.tv_forward_num));
        again.findViewById(R.id.ll_like_btn).performClick(); // shown liked: a tap takes the like back
        waitUntil(() -> body("addFollow").contains("\"linkUserCode\":\"0\""));
        assertEquals("12", text(again, R.id.tv_like_num));
        assertEquals("睡眠与心脏健康", text(shownPage(openFeed("E004")), com.hyphenate.easeui.R.id.tv_title)); // the list's second video opens on itself

        shownPage(openFeed("L001")).findViewById(R.id.tv_open_live_vtn).performClick(); // an upcoming live's 开播提醒
        waitUntil(() -> body("addLike") != null);
        View live = shownPage(openFeed("L001"));
        assertEquals("已预约此直播", text(live, R.id.tv_open_live_vtn));
        assertEquals("9人想看", text(live, R.id.det_room_watch_num));
    }

    // V1: pulled down on its first video, the feed reloads and shows each video once.
    @Test
    public void pullingTheFeedDownKeepsEachVideoOnce() throws InterruptedException {
        TikTokActivity feed = openFeed();
        androidx.viewpager.widget.ViewPager pages = feed.findViewById(R.id.vvp);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = feed.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        refresh.autoRefresh();
        waitUntil(() -> count("educationList") == 2 && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals("高血压的日常管理", text(shownPage(feed), com.hyphenate.easeui.R.id.tv_title));
    }
}
