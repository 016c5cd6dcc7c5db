/*
 * Drives the feed's comment sheet under Robolectric and checks both what the screen shows and the
 * request bodies recorded for the test. Each sheet is reached the same way: openFeed builds a
 * TikTokActivity on a video, a tap on the comment button adds a CommentFragment under the tag
 * "bottomSheetDialogFragment", and rows are read through commentText. The long test relies on
 * comment state lasting across fresh feeds within one test, so a comment posted or deleted on E001
 * or E004 shows in the counts of the next feed opened. Every step waits, since lists and counts
 * arrive asynchronously.
 */
package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static www.patient.jykj_zxyl.science.TikTokTest.text;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.science.fragment.CommentFragment;

/** Reading and writing a video's comments. */
public class CommentTest extends StandInTest {

    /**
     * Gives the content text of the row at an adapter position, or null while no holder is bound
     * there. The list is never on screen, so it has no size and no children until it is measured
     * and laid out. The fixed 1000 by 2000 box makes it bind the first rows, and positions that
     * fall below that box still give null.
     */
    private static String commentText(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Null means no row yet, while text() gives "" for a missing view or an empty text; the
        // empty-comment check relies on that difference.
        return row == null ? null : text(row.itemView, R.id.tv_comment_content);
    }

    // V3: the video's comments show in the sheet; a new comment passes the word check, is posted
    // and shows first as sent, and the video's comment count follows; opened again, the video has it
    // first, dated to the minute as the seeded ones, and counts it; an empty comment shows empty;
    // one deleted counts no more; the next video in the feed shows its own comments and count, as does E004.
    @Test
    public void readAndWriteComments() throws InterruptedException {
        TikTokActivity feed = TikTokTest.openFeed();
        feed.findViewById(R.id.ll_comment_btn).performClick();
        // The sheet is added after the click returns, so the tag lookup is polled before the cast.
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != null);
        CommentFragment comments = (CommentFragment) feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
        // Rows arrive only after the list request is answered; the seeded first comment at
        // position 0 marks the list as loaded.
        waitUntil(() -> comments.getView() != null && "讲得很实用，谢谢医生".equals(commentText(comments.getView().findViewById(R.id.rv_list), 0)));
        RecyclerView rows = comments.getView().findViewById(R.id.rv_list);
        assertTrue(body("getCommentList"), body("getCommentList").contains("\"wareCourseCode\":\"E001\""));
        // The title counts the two seeded comments of E001.
        assertEquals("2条评论", text(comments.getView(), R.id.tv_title));

        EditText input = comments.getView().findViewById(R.id.ed_input_content);
        input.setText("请问每天量几次血压？");
        // The keyboard's send action, not a button, triggers the post.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A new comment is inserted at position 0, above the seeded ones.
        waitUntil(() -> "请问每天量几次血压？".equals(commentText(rows, 0)));
        // A word-check request went out with this post; the blocked-word test shows that a failed
        // check stops the post.
        assertTrue(body("getSensitiveWord") != null);
        assertTrue(body("addComment"), body("addComment").contains("请问每天量几次血压？") && body("addComment").contains("\"wareCourseCode\":\"E001\""));
        View mine = rows.findViewHolderForAdapterPosition(0).itemView;
        // The name view's id belongs to the base module's R, so it is qualified.
        assertEquals("张三", text(mine, www.patient.jykj_zxyl.base.R.id.tv_user_name));
        // Only the first ten characters, the yyyy-MM-dd part, are compared with today, so the time
        // part plays no role here.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(mine, R.id.tv_date_time).substring(0, 10));
        assertEquals("3条评论", text(comments.getView(), R.id.tv_title));
        // The feed's own counter follows the sheet title from 2 to 3; it is looked up in the whole
        // window because the column is part of the page.
        assertEquals("3", text(feed.getWindow().getDecorView(), R.id.tv_comment_num));

        // A new activity loads the video from the server again, so the 3 it shows proves the post
        // was stored and not only drawn.
        TikTokActivity again = TikTokTest.openFeed();
        assertEquals("3", text(again.getWindow().getDecorView(), R.id.tv_comment_num));
        again.findViewById(R.id.ll_comment_btn).performClick();
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != null);
        CommentFragment reopened = (CommentFragment) again.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
        waitUntil(() -> reopened.getView() != null && "请问每天量几次血压？".equals(commentText(reopened.getView().findViewById(R.id.rv_list), 0)));
        assertEquals("3条评论", text(reopened.getView(), R.id.tv_title));
        String kept = text(((RecyclerView) reopened.getView().findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView, R.id.tv_date_time);
        // The pattern allows date, hour and minute only: four digits, two dashes, a space and a
        // colon, sixteen characters in all. A time with seconds would fail the match.
        assertTrue(kept, kept.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")); // to the minute, as the seeded ones
        ((EditText) reopened.getView().findViewById(R.id.ed_input_content)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An empty input is still sent, and the count goes from 3 to 4.
        waitUntil(() -> "4条评论".equals(text(reopened.getView(), R.id.tv_title)));
        // The row exists, so commentText gives "" rather than null.
        assertEquals("", commentText(reopened.getView().findViewById(R.id.rv_list), 0));

        // the own comment deleted (tap, 删除): the video opened again counts one less
        ((RecyclerView) reopened.getView().findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap on the own comment opens a dialog, and rl_delete_root is its delete entry.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete_root).performClick();
        // Waits for both the delete request and the title falling from 4 back to 3.
        waitUntil(() -> body("deleteComment") != null && "3条评论".equals(text(reopened.getView(), R.id.tv_title)));
        // A fresh E001 feed shows 3: the two seeded comments plus the first one posted.
        assertEquals("3", text(TikTokTest.openFeed().getWindow().getDecorView(), R.id.tv_comment_num));

        // the next video (the course C001) shows its own comments and count, none of E001's
        reopened.dismiss();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.vvp)).setCurrentItem(1);
        // The ViewPager has only the pages it has built as children, so the C001 page is found by
        // its title rather than by index.
        android.view.ViewGroup pages = again.findViewById(R.id.vvp);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // text() gives "" for a child without the title view, so the comparison never meets
            // null.
            if (text(pages.getChildAt(i), com.hyphenate.easeui.R.id.tv_title).equals("糖尿病饮食课程")) {
                pages.getChildAt(i).findViewById(R.id.ll_comment_btn).performClick();
            }
        }
        // The dismissed sheet can stay under the same tag for a while, so the wait lasts until the
        // tag no longer resolves to it.
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != reopened);
        CommentFragment next = (CommentFragment) again.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
        waitUntil(() -> next.getView() != null && "主食换成杂粮后血糖稳多了".equals(commentText(next.getView().findViewById(R.id.rv_list), 0)));
        // The latest list request names C001, so the sheet asked for this video's comments and not
        // E001's.
        assertTrue(body("getCommentList"), body("getCommentList").contains("\"wareCourseCode\":\"C001\""));
        assertEquals("2条评论", text(next.getView(), R.id.tv_title));
        assertEquals("主食换成杂粮后血糖稳多了", commentText(next.getView().findViewById(R.id.rv_list), 0));

        // E004 lists its own comments, none of E001's; one posted there counts in E004's total and count, and
        // deleted comes off E004's count, E001's staying
        CommentFragment sleep = comments(TikTokTest.openFeed("E004"));
        // E004's own seeded comment comes first, with none of E001's.
        waitUntil(() -> sleep.getView() != null && "睡前少看手机，最近睡得踏实多了".equals(commentText(sleep.getView().findViewById(R.id.rv_list), 0)));
        assertEquals("2条评论", text(sleep.getView(), R.id.tv_title));
        EditText box = sleep.getView().findViewById(R.id.ed_input_content);
        box.setText("午睡多久合适？");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The post raises E004's count from 2 to 3.
        waitUntil(() -> "3条评论".equals(text(sleep.getView(), R.id.tv_title)));
        TikTokActivity sleepAgain = TikTokTest.openFeed("E004");
        // E004 opens as the feed's second page, with neighbours built beside it that carry their
        // own count views. The count is therefore read from the shown page, not from the first
        // match in the window.
        assertEquals("3", text(TikTokTest.shownPage(sleepAgain), R.id.tv_comment_num));
        CommentFragment posted = comments(sleepAgain);
        // The reopened E004 feed lists the post first.
        waitUntil(() -> posted.getView() != null && "午睡多久合适？".equals(commentText(posted.getView().findViewById(R.id.rv_list), 0)));
        assertEquals("3条评论", text(posted.getView(), R.id.tv_title));
        ((RecyclerView) posted.getView().findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete_root).performClick();
        // Deleting it brings E004 back to 2.
        waitUntil(() -> "2条评论".equals(text(posted.getView(), R.id.tv_title)));
        assertEquals("2", text(TikTokTest.shownPage(TikTokTest.openFeed("E004")), R.id.tv_comment_num));
        // E001 keeps the 3 left from the earlier steps, so the two videos' counts move
        // independently.
        assertEquals("3", text(TikTokTest.openFeed().getWindow().getDecorView(), R.id.tv_comment_num));
    }

    /** The comment sheet of the video the feed shows. */
    private static CommentFragment comments(TikTokActivity feed) throws InterruptedException {
        // The tap goes to the comment button on the shown page, because the first such button in
        // the window may belong to a neighbouring page.
        TikTokTest.shownPage(feed).findViewById(R.id.ll_comment_btn).performClick();
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != null);
        return (CommentFragment) feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
    }

    // A comment holding a word the server's check finds is not posted and keeps its text.
    @Test
    public void sensitiveWordBlocksThePost() throws InterruptedException {
        TikTokActivity feed = TikTokTest.openFeed();
        feed.findViewById(R.id.ll_comment_btn).performClick();
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment") != null);
        CommentFragment comments = (CommentFragment) feed.getSupportFragmentManager().findFragmentByTag("bottomSheetDialogFragment");
        // The list request marks the sheet as ready for input.
        waitUntil(() -> comments.getView() != null && body("getCommentList") != null);
        EditText input = comments.getView().findViewById(R.id.ed_input_content);
        input.setText("能代开处方吗");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The toast carries the word-check message; it is polled for because the check answers
        // asynchronously.
        waitUntil(() -> "您提交的信息包含敏感词汇".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您提交的信息包含敏感词汇", ShadowToast.getTextOfLatestToast());
        // No add request was recorded at all.
        assertNull(body("addComment"));
        // The text stays in the box, so it can be edited and sent again.
        assertEquals("能代开处方吗", input.getText().toString());
    }
}
