/*
 * Drives the clinic screens with Robolectric against the backend field inherited from StandInTest,
 * whose seed data fixes the doctors, packages, teams, posts, comments and logs used here. Each
 * test builds an activity from an intent and uses the inherited waitUntil to hold until the
 * asynchronous answers reach the views. The inherited body(path) returns a recorded request body
 * for that path, or null when none was recorded, and count(path) returns how many such requests
 * were made. row(list, i) gives a list's item view. Assertions check both what reached the screen
 * and what the app sent.
 */
package www.patient.jykj_zxyl.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;
import www.patient.jykj_zxyl.hospital.activity.IndexSearchHospitalListActivity;
import www.patient.jykj_zxyl.hospital.dialog.ChoosedHospitalDialog;

/** The clinic jobs against the backend stand-in's seeds (doctor D001 李明, the seeded patient P0001 张三). */
public class ClinicTest extends StandInTest {

    /**
     * A RecyclerView creates item views only during layout, so lists are measured and laid out in
     * a fixed 1000 by 2000 box before getChildAt or findViewHolderForAdapterPosition is used.
     * Without this step both can return null.
     */
    static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Returns the root view of the first fragment of the given type in the activity's support
     * FragmentManager, or null when no such fragment is attached yet. requireView throws if that
     * fragment has no view.
     */
    private static View tab(Activity activity, Class<? extends Fragment> type) {
        for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return tab.requireView();
        }
        return null;
    }

    /**
     * Starts NewDoctorInfoActivity through its own start method from a plain activity, so the
     * intent carries exactly the extras the app sets. The intent's target class is checked before
     * the activity is built.
     */
    private Activity openDoctor(String code) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewDoctorInfoActivity.start(from, code, false);
        // The start is recorded on the caller's shadow and is not performed, so the test builds
        // the recorded intent itself.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(NewDoctorInfoActivity.class, intent).setup().get();
        // The tabs come once the doctor's booking card (searchIndexExpert) has answered.
        waitUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().getFragments().size() > 1);
        return activity;
    }

    // C1 (booking tab): the doctor's services with price and slots, then booking the chosen one.
    @Test
    public void booksAConsultationFromADoctorsHomePage() throws Exception {
        Activity activity = openDoctor("D001");
        TextView price = activity.findViewById(R.id.tvTotalCount);
        RecyclerView comments = activity.findViewById(R.id.rvPj);
        // The price label and the comment list are waited for together, because they are filled by
        // different requests, and the comment list by commentList.
        waitUntil(() -> "99.00元".equals(price.getText().toString()) && comments.getAdapter().getItemCount() == 2);
        // All three of the doctor page's card requests must name D001 under searchDoctorCode.
        assertTrue(body("searchIndexExpert").contains("\"searchDoctorCode\":\"D001\""));
        assertTrue(body("commentList").contains("\"searchDoctorCode\":\"D001\""));
        assertTrue(body("searchIndexExpertR").contains("\"searchDoctorCode\":\"D001\""));
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        // The first tab's fragment is taken from the pager adapter, and its arguments show the
        // doctor's name passed on from the card.
        assertEquals("李明", ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0).requireArguments().getString("doctorName"));
        assertEquals("今日剩余号源数量：1 个", ((TextView) activity.findViewById(R.id.tvVideoConsultNum)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount());

        // The booking button starts ReservationActivity with the doctor's code and name as
        // userCode and userName, and with operaType 1. The default of 0 in getIntExtra makes a
        // missing extra fail the check.
        activity.findViewById(R.id.tvConsultationBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.myappointment.activity.ReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D001", next.getStringExtra("userCode"));
        assertEquals("李明", next.getStringExtra("userName"));
        assertEquals(1, next.getIntExtra("operaType", 0));
    }

    // C1: a doctor's home page: the doctor's card and the tabs that get the doctor's code: invited
    // experts (C3), packages, honours.
    @Test
    public void opensADoctorsHomePageWithItsExperts() throws Exception {
        Activity activity = openDoctor("D001");
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager is turned to page 1 so that the experts tab is created and current before
        // tab() looks it up.
        pager.setCurrentItem(1);
        RecyclerView list = tab(activity, www.patient.jykj_zxyl.clinic.fragment.ExpertsFragment.class).findViewById(R.id.dataRecyclerView);
        // The wait needs both the card's name and the two seeded experts, as the two come from
        // different requests.
        waitUntil(() -> "李明".equals(name.getText().toString()) && list.getAdapter().getItemCount() == 2);
        assertEquals("第一人民医院 心内科", ((TextView) activity.findViewById(R.id.tv_doctor_hospital)).getText().toString());
        assertTrue(body("doctorDetail").contains("\"doctorCode\":\"D001\""));
        assertTrue(body("expertDetail").contains("\"doctorCode\":\"D001\""));

        // An expert row opens that expert's home page.
        layOut(list);
        // The seed puts expert D002 first, so tapping row 0 starts a home page with that
        // doctorCode.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("D002", shadowOf(activity).getNextStartedActivity().getStringExtra("doctorCode"));

        // The packages tab marks a doctor's own package as personal and a team's as the team's.
        pager.setCurrentItem(2);
        // The packages tab lists three seeded packages. Row 0 is the doctor's own package and row
        // 1 a team package.
        RecyclerView packages = tab(activity, www.patient.jykj_zxyl.clinic.fragment.SignFragment.class).findViewById(R.id.dataRecyclerView);
        waitUntil(() -> packages.getAdapter().getItemCount() == 3);
        layOut(packages);
        assertEquals("个人", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_contract_type)).getText().toString());
        assertEquals("团队", ((TextView) packages.getChildAt(1).findViewById(R.id.tv_contract_type)).getText().toString());

        // The honours tab shows the doctor's honours from the same detail.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // tv_award exists only once the honours tab's view is inflated, so the wait checks for
        // null before the text is read.
        waitUntil(() -> activity.findViewById(R.id.tv_award) != null);
        assertEquals("2025年度十佳医生", ((TextView) activity.findViewById(R.id.tv_award)).getText().toString());
        View honours = tab(activity, www.patient.jykj_zxyl.clinic.fragment.HonorFragment.class);
        RecyclerView honourList = honours.findViewById(R.id.rv_list);
        assertEquals(2, honourList.getAdapter().getItemCount());
        // N12: tapping an honour's picture opens it full screen at that honour.
        row(honourList, 1).findViewById(R.id.iv_image).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        // pos is the index of the tapped honour, 1 here. The default of -1 makes a missing extra
        // fail the check.
        assertEquals(1, big.getIntExtra("pos", -1));

        // C1: 陈静's page (her video's avatar opens it) shows her own card.
        Activity other = openDoctor("D004");
        TextView hospital = other.findViewById(R.id.tv_doctor_hospital);
        // A non-empty hospital label shows that the second doctor's card has loaded before its
        // name is compared.
        waitUntil(() -> hospital.getText().length() > 0);
        assertEquals("陈静", ((TextView) other.findViewById(R.id.tv_doctor_name)).getText().toString());
        // C1: she has no patient comments (the empty text shows), and 王芳's (D002) experts tab lists her own expert, 李明.
        waitUntil(() -> other.findViewById(R.id.tvNopl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, other.findViewById(R.id.tvNopl).getVisibility());
        // C1: her posts tab (动态) shows its empty state, as she has no posts.
        ((ViewPager) other.findViewById(R.id.view_pager)).setCurrentItem(6);
        // The posts tab is on page 6. Its LoadingLayout is the parent of the refresh layout and
        // carries the list's load status.
        LoadingLayout posts = (LoadingLayout) tab(other, www.patient.jykj_zxyl.clinic.fragment.DynamicFragment.class).findViewById(R.id.refreshLayout).getParent();
        // String.valueOf turns a body that was not yet recorded into "null", so the wait keeps
        // going instead of throwing. The status must then reach EMPTY for D004's posts.
        waitUntil(() -> String.valueOf(body("loadDoctorDynamic")).contains("D004") && posts.getStatus() == LoadingLayout.EMPTY);
        assertEquals(LoadingLayout.EMPTY, posts.getStatus());
        Activity third = openDoctor("D002");
        ((ViewPager) third.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView experts = tab(third, www.patient.jykj_zxyl.clinic.fragment.ExpertsFragment.class).findViewById(R.id.dataRecyclerView);
        waitUntil(() -> experts.getAdapter().getItemCount() > 0);
        layOut(experts);
        // Exactly one expert comes back for D002, and the name in row 0 is checked.
        assertEquals(1, experts.getAdapter().getItemCount());
        assertEquals("李明", ((TextView) experts.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // C1: her 留言板 tab lists my question to her alone.
        ((ViewPager) third.findViewById(R.id.view_pager)).setCurrentItem(5);
        RecyclerView board = tab(third, www.patient.jykj_zxyl.clinic.fragment.PostBarFragment.class).findViewById(R.id.postBarRv);
        waitUntil(() -> board.getAdapter().getItemCount() > 0);
        assertEquals(1, board.getAdapter().getItemCount());
        assertEquals("空腹血糖7.2，饮食上要注意什么？", ((TextView) row(board, 0).findViewById(R.id.tv_question_title)).getText().toString());
    }

    // C3: a doctor's invited experts, searched by name (only those named so stay); a row opens the expert's home page.
    @Test
    public void listsAndSearchesADoctorsInvitedExperts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishedExpertsListActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(DistinguishedExpertsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Two invited experts are listed for D001 before any search text is entered.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("findDistinguishedExperts").contains("\"doctorCode\":\"D001\""));

        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("赵");
        // Setting the text alone sends a new request with the text as searchValue, and no search
        // button is pressed. The test waits first for that request and then for the list to shrink
        // to one row.
        waitUntil(() -> body("findDistinguishedExperts").contains("\"searchValue\":\"赵\""));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        layOut(list);
        // The single match left is D003, and its row starts that doctor's home page.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D003", next.getStringExtra("doctorCode"));
        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("孙");
        // A name that matches no expert empties the list instead of keeping the previous results.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // C2: a doctor's posts: the list, then liking a post from its action bar.
    @Test
    public void readsAndLikesADoctorsPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDynamicActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(DoctorDynamicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // D001 has two seeded posts, and the first row's text is checked after layout.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("loadDoctorDynamic").contains("\"doctorCode\":\"D001\""));
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("冬季是心脑血管病高发期，高血压患者请按时服药、注意保暖。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // N12: the post's second picture opens the full-screen viewer on it, with the post's pictures.
        RecyclerView pictures = row.findViewById(R.id.rv_list);
        layOut(pictures);
        // Tapping the second picture gives pos 1 and the post's full list of picture urls, each
        // built from the backend's base url, in the same order as the pictures.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(java.util.Arrays.asList(backend.getBaseUrl() + "files/dynamic-Dynamic001-1.jpg",
                backend.getBaseUrl() + "files/dynamic-Dynamic001-2.jpg"), viewer.getSerializableExtra("urls"));

        // The action icon opens a PopupWindow. The application shadow keeps the latest popup, so
        // its like button can be reached.
        row.findViewById(R.id.iv_ope).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView like = popup.getContentView().findViewById(R.id.tv_like);
        assertEquals("赞", like.getText().toString());
        like.performClick();
        // The list is laid out on each poll, because the row is rebound when the likes reload. The
        // check passes once the liker names include the current user's name.
        BooleanSupplier likeShown = () -> {
            layOut(list);
            View liked = list.findViewHolderForAdapterPosition(0).itemView;
            return ((TextView) liked.findViewById(R.id.tv_like_name)).getText().toString().contains("张三");
        };
        waitUntil(likeShown);
        assertTrue(body("likeDynamic").contains("\"dynamicId\":\"Dynamic001\""));
        assertTrue(likeShown.getAsBoolean());
    }

    // C2: a comment's reply is shown when expanded, and a comment on a post (opened as the doctor page's posts tab opens it) is listed under my name.
    @Test
    public void commentsOnADoctorsPost() throws Exception {
        // The detail screen is opened directly, with the post id and the doctor code as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class)
                .putExtra("dynamicId", "Dynamic001").putExtra("doctorCode", "D001");
        Activity detail = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        // getAdapter can still be null before the first answer arrives, so it is checked before
        // the count is read.
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        // 展开1条回复 under the first comment shows its reply.
        View first = row(comments, 0);
        assertEquals("展开1条回复", ((TextView) first.findViewById(R.id.tvMore)).getText().toString());
        // Expanding the first comment requests the replies of comment 11 and fills the nested
        // reply list with one row.
        first.findViewById(R.id.llMore).performClick();
        RecyclerView replies = first.findViewById(R.id.rvSecondComment);
        waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertTrue(body("getReplies").contains("\"commentId\":\"11\""));
        assertEquals("不客气，按时服药。", ((TextView) row(replies, 0).findViewById(R.id.tvContent)).getText().toString());
        // The comment item in the popup shows a DialogFragment tagged "input". The looper is
        // drained so the fragment transaction commits before the tag is looked up.
        detail.findViewById(R.id.iv_ope).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog input = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("input")).getDialog();
        ((TextView) input.findViewById(R.id.et_comment)).setText("谢谢李医生，我会注意的。");
        input.findViewById(R.id.tv_send).performClick();
        // After sending, the list grows to three, and the new comment is the last row, under the
        // current user's name.
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertTrue(body("releaseTheComment").contains("\"dynamicId\":\"Dynamic001\""));
        assertEquals("张三", ((TextView) row(comments, 2).findViewById(R.id.tvUserName)).getText().toString());
        // C2: a reply to a comment counts under it and is listed when its replies are opened (once the
        // list's reload has finished: a reload asked for while one is finishing is dropped).
        com.scwang.smart.refresh.layout.SmartRefreshLayout reload = detail.findViewById(R.id.refreshLayout);
        waitUntil(() -> reload.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // The reply button on the second comment reuses the dialog tagged "input". The sent
        // request carries that comment's id 13 as parentId.
        row(comments, 1).findViewById(R.id.tvReply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog reply = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("input")).getDialog();
        ((TextView) reply.findViewById(R.id.et_comment)).setText("超过140/90就该就医。");
        reply.findViewById(R.id.tv_send).performClick();
        // The reply count label appears on the second comment only after the list reloads, so the
        // test waits for its text.
        waitUntil(() -> "展开1条回复".contentEquals(((TextView) row(comments, 1).findViewById(R.id.tvMore)).getText()));
        assertTrue(body("releaseTheComment").contains("\"parentId\":\"13\""));
        assertEquals("展开1条回复", ((TextView) row(comments, 1).findViewById(R.id.tvMore)).getText().toString());
        // isShown also requires every ancestor to be visible, not only the label itself.
        assertTrue(row(comments, 1).findViewById(R.id.tvMore).isShown());
        row(comments, 1).findViewById(R.id.llMore).performClick();
        java.util.ArrayList<View> mine = new java.util.ArrayList<>();
        // Collects the views inside the second row that show the reply text. The list is cleared
        // on each poll, so a match left from an earlier poll is not counted.
        waitUntil(() -> {
            mine.clear();
            row(comments, 1).findViewsWithText(mine, "超过140/90就该就医。", View.FIND_VIEWS_WITH_TEXT);
            return !mine.isEmpty();
        });
        // The match must be a reply row's tvContent, so the reply sits in the nested list and not
        // somewhere else in the row.
        assertEquals(R.id.tvContent, mine.get(0).getId());
        // C2: the doctor's posts list the comment under the post too.
        Activity posts = Robolectric.buildActivity(DoctorDynamicActivity.class, new Intent().putExtra("doctorCode", "D001")).setup().get();
        // The new posts screen shows comments under each post, and the comment posted earlier in
        // this test is the second entry under the first post.
        RecyclerView list = posts.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView under = row(list, 0).findViewById(R.id.rvComment);
        assertEquals(2, under.getAdapter().getItemCount());
        assertEquals("谢谢李医生，我会注意的。", ((TextView) row(under, 1).findViewById(R.id.tvContent)).getText().toString());
    }

    // C2: my comment on a post is deleted from the sheet its name opens (删除).
    @Test
    public void deletesMyCommentOnADoctorsPost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class)
                .putExtra("dynamicId", "Dynamic001").putExtra("doctorCode", "D001");
        Activity detail = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // the reload after the delete is taken only once the first load's refresh has ended
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2
                && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // Tapping the name on the second comment, which belongs to the current user, opens a
        // dialog. Its delete row sends deleteComment with that comment's id.
        row(comments, 1).findViewById(R.id.tvUserName).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete_root).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        // The request names comment 13, and the list drops to a single row.
        assertTrue(body("deleteComment").contains("\"commentId\":\"13\""));
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    // C2: a comment holding a seeded sensitive word is not posted and the word is marked; typed
    // again with another such word, the new text stays in the box.
    @Test
    public void sensitiveCommentOnADoctorsPostKeepsTheNewText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class)
                .putExtra("dynamicId", "Dynamic001").putExtra("doctorCode", "D001");
        Activity detail = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.DoctorDynamicDetailsActivity.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.iv_ope).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog input = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("input")).getDialog();
        TextView edit = input.findViewById(R.id.et_comment);
        // Each pass sets the text, sends it, and waits until the getSensitiveWord request holds
        // that text and the box carries a ForegroundColorSpan marking the word. The second pass
        // shows the box keeps the newly typed text and is not restored to the first text.
        for (String text : new String[]{"你是骗子", "能代开处方吗"}) {
            edit.setText(text);
            input.findViewById(R.id.tv_send).performClick();
            waitUntil(() -> String.valueOf(body("getSensitiveWord")).contains(text) && edit.getText() instanceof android.text.Spanned
                    && ((android.text.Spanned) edit.getText()).getSpans(0, edit.length(), android.text.style.ForegroundColorSpan.class).length > 0);
        }
        assertTrue(body("getSensitiveWord").contains("能代开处方吗"));
        assertEquals("能代开处方吗", edit.getText().toString());
        assertTrue(((android.text.Spanned) edit.getText()).getSpans(0, edit.length(), android.text.style.ForegroundColorSpan.class).length > 0);
        // releaseTheComment was never called, so both texts were stopped at the sensitive-word
        // check.
        assertEquals(0, count("releaseTheComment"));
    }

    // C2: a comment on my post arrives as a command message: the doctor page's posts tab shows
    // 您有1条新消息, and a tap opens the new messages.
    @Test
    public void showsANewCommentNoticeOnTheDoctorsPosts() throws Exception {
        Activity activity = openDoctor("D001");
        // The posts tab's fragment may not be attached right after the page opens, so the test
        // waits for it before looking up tvMsgNum.
        waitUntil(() -> tab(activity, www.patient.jykj_zxyl.clinic.fragment.DynamicFragment.class) != null);
        TextView notice = tab(activity, www.patient.jykj_zxyl.clinic.fragment.DynamicFragment.class).findViewById(R.id.tvMsgNum);
        // A CMD message from D001 with messageType "commentMsg" is saved through the chat SDK's
        // chat manager. The assertions follow with no wait, so the notice is updated within
        // saveMessage.
        com.hyphenate.chat.EMMessage comment = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.CMD);
        comment.addBody(new com.hyphenate.chat.EMCmdMessageBody("comment"));
        comment.setFrom("D001");
        comment.setAttribute("messageType", "commentMsg");
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(comment);
        // The notice becomes visible and counts one new message. Tapping it starts
        // DoctorDynamicNewMessageActivity.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("您有1条新消息", notice.getText().toString());
        notice.performClick();
        assertEquals(www.patient.jykj_zxyl.activity.DoctorDynamicNewMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // C2: comments from the doctor page's posts tab: a clean one is posted once; one with a seeded
    // sensitive word is not posted, and the box keeps the text just sent, each time it is sent.
    @Test
    public void checksCommentsFromTheDoctorsPostsTab() throws Exception {
        Activity activity = openDoctor("D001");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(6);
        RecyclerView posts = tab(activity, www.patient.jykj_zxyl.clinic.fragment.DynamicFragment.class).findViewById(R.id.rv_list);
        // The posts tab on page 6 lists D001's two posts before the comment box is opened.
        waitUntil(() -> posts.getAdapter().getItemCount() == 2);
        android.app.Dialog first = commentBox(activity, posts);
        ((TextView) first.findViewById(R.id.et_comment)).setText("谢谢李医生");
        first.findViewById(R.id.tv_send).performClick();
        // The wait needs exactly one releaseTheComment and the input dialog closed, which happens
        // after a clean comment is posted.
        waitUntil(() -> count("releaseTheComment") == 1 && !first.isShowing());
        android.app.Dialog second = commentBox(activity, posts);
        TextView box = second.findViewById(R.id.et_comment);
        // Both sensitive texts are sent from the second dialog. The toast shadow is reset each
        // time, so the wait only sees the toast raised by this send, and the box must still hold
        // the text just sent.
        for (String text : new String[]{"不要代开处方", "违禁药能买吗"}) {
            ShadowToast.reset();
            box.setText(text);
            second.findViewById(R.id.tv_send).performClick();
            waitUntil(() -> "您提交的信息包含敏感词汇".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(text, box.getText().toString());
        }
        // Only the first, clean comment reached releaseTheComment.
        assertEquals(1, count("releaseTheComment"));
    }

    /** Opens the comment box of a post's first row from its action bar. */
    private static android.app.Dialog commentBox(Activity activity, RecyclerView posts) {
        // Follows the same steps as the detail screen: the row's action icon, then the popup's
        // comment item, then a looper drain so the fragment commits, and finally the dialog of the
        // fragment tagged "input".
        row(posts, 0).findViewById(R.id.iv_ope).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("input")).getDialog();
    }

    // C6: choose my current hospital: join a recommended one, then pick another from the full list, which shows
    // the current one.
    @Test
    public void choosesTheCurrentHospital() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is shown on a plain activity that has gone through setup, which then also
        // records the list screen started later.
        ChoosedHospitalDialog dialog = new ChoosedHospitalDialog(host);
        dialog.show();
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // Three recommended hospitals fill the pager once its adapter is set.
        assertEquals(3, pager.getAdapter().getCount());
        // Joining sends the shown hospital's code H001 and closes the dialog. The choice is stored
        // in SPUtils under the "hospital" key.
        dialog.findViewById(R.id.tv_join_btn).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertTrue(body("selectHospital").contains("\"hospitalInfoCode\":\"H001\""));
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getString("hospital").contains("第一人民医院"));

        // 查看更多 opens the full list, where a row asks before it becomes the current hospital.
        ChoosedHospitalDialog more = new ChoosedHospitalDialog(host);
        more.show();
        more.findViewById(R.id.tv_check_more_btn).performClick();
        // The check-more button starts IndexSearchHospitalListActivity from the host activity and
        // does not start it from the dialog.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IndexSearchHospitalListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(IndexSearchHospitalListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The full list has four rows, and the current-hospital label shows the hospital saved by
        // the join above.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("当前医院：第一人民医院", ((TextView) list.findViewById(R.id.tv_current_hospital)).getText().toString());
        assertTrue(list.findViewById(R.id.tv_current_hospital).isShown());
        layOut(rows);
        // A tap on a row's content root opens a confirm dialog. Confirming sends H002 and finishes
        // the list screen.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_content_root).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm_btn).performClick();
        // The list screen finishes after the confirm, and the last selectHospital request names
        // H002.
        waitUntil(() -> list.isFinishing());
        assertTrue(body("selectHospital").contains("\"hospitalInfoCode\":\"H002\""));
    }

    // C5: an expert consultation: the list (only an unpaid one offers payment), its detail, then
    // paying from the balance with the pay password, which the stand-in refuses, and by WeChat, which ends unpaid.
    @Test
    public void ordersAnExpertConsultationAndPaysFromTheBalance() throws Exception {
        Activity list = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteExpertListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Four seeded consultations come back. Row 0 is unpaid and shows its pay button, while row
        // 1 is paid and hides it.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        layOut(rows);
        assertEquals("待支付", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_payment_btn).getVisibility());
        assertEquals("已支付", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_payment_btn).getVisibility());
        // Tapping the first row starts the detail screen with its surgeryCode as an extra.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("Surgery001", next.getStringExtra("surgeryCode"));

        Activity detail = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteExpertDetailActivity.class, next).setup().get();
        TextView type = detail.findViewById(R.id.tv_consultation_type);
        // The wait also needs the findAssetsByUserCode request, since the balance answer has to be
        // handled before a payment tap has any effect.
        waitUntil(() -> "远程会诊".equals(type.getText().toString()) && body("findAssetsByUserCode") != null);
        assertTrue(body("surgerySpecialDetail").contains("\"surgeryCode\":\"Surgery001\""));
        // The looper is drained before tapping. The next condition taps the pay button each time
        // sureTv is missing. performClick returns true when a listener ran, so the wait ends only
        // when sureTv appears, or at once if the button had no listener.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap before the balance's answer is handled does nothing: tap until the pay dialog opens.
        waitUntil(() -> detail.findViewById(R.id.sureTv) != null || !detail.findViewById(R.id.tv_payment_btn).performClick());
        // sureTv confirms the pay dialog, which then opens a password dialog as the latest dialog.
        detail.findViewById(R.id.sureTv).performClick();
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_pay_pwd)).setText(payPassword());
        // Typing the six digits alone submits the password, with no button press, and
        // checkPassword and then invitePay are sent.
        waitUntil(() -> body("invitePay") != null);
        assertTrue(body("checkPassword").contains(payPassword()));
        assertTrue(body("invitePay").contains("\"orderCode\":\"Order101\""));
        // invitePay is answered with an order-status error, shown as a toast, and the detail
        // screen stays open.
        waitUntil(() -> "订单状态异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单状态异常", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // WeChat: the stand-in answers prepay fields, which go to the WeChat SDK (no WeChat app here).
        detail.findViewById(R.id.tv_payment_btn).performClick();
        // Row 0 of the payment list in the pay dialog is chosen before confirming, and the next
        // invitePay carries payType 1.
        row(detail.getWindow().getDecorView().findViewById(R.id.recyclerView), 0).performClick();
        detail.findViewById(R.id.sureTv).performClick();
        waitUntil(() -> "暂未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The body is the assert message, so a failure shows what was actually sent.
        assertTrue(body("invitePay"), body("invitePay").contains("\"payType\":1"));
        assertEquals("暂未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // C5: the fourth consultation opens its own detail: its order and visit day, not the first's.
        row(rows, 3).performClick();
        // The activity is built from the list's next started intent, so it carries the code of row
        // 3.
        Activity fourth = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteExpertDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView visit = fourth.findViewById(R.id.tv_visit_time);
        waitUntil(() -> body("surgerySpecialDetail").contains("Surgery004") && visit.getText().length() > 0);
        // A visit time different from the first detail's shows that this screen was filled from
        // its own consultation.
        assertFalse(visit.getText().toString().equals(((TextView) detail.findViewById(R.id.tv_visit_time)).getText().toString()));
        // C5: its 流程单 is its own timeline: applied, then lapsed unpaid.
        fourth.findViewById(R.id.ll_details).performClick();
        // The details link starts InviteTimeAxisActivity, which asks getPatientLineInfo for
        // Surgery004.
        Activity timeline = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteTimeAxisActivity.class, shadowOf(fourth).getNextStartedActivity()).setup().get();
        RecyclerView steps = timeline.findViewById(R.id.rv_schedule_list);
        waitUntil(() -> body("getPatientLineInfo").contains("Surgery004") && steps.getAdapter().getItemCount() == 2);
        layOut(steps);
        // The second step is the lapsed one. Its title id comes from the easeui library's R, as
        // the row layout uses it.
        assertEquals("已过期", ((TextView) row(steps, 1).findViewById(com.hyphenate.easeui.R.id.tv_title)).getText().toString());
    }

    /** The seeded account's pay password (six digits). */
    private static String payPassword() throws java.io.IOException {
        // Reads the seeded account file from a path relative to the working directory, so the test
        // must run from the module root. If the file has no payPassword field, a fixed six-digit
        // value is used, and if the file is missing, reading it throws.
        com.google.gson.JsonObject account = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/data/_account.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        return account.has("payPassword") ? account.get("payPassword").getAsString() : "123456";
    }

    // C4: a doctor team: the members list, the team's page with its members and packages (a package opens its own page), its QR code.
    @Test
    public void showsADoctorTeamAndItsCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTeamListActivity.class).putExtra("teamCode", "Team001");
        Activity members = Robolectric.buildActivity(MoreTeamListActivity.class, intent).setup().get();
        RecyclerView rows = members.findViewById(R.id.rv_list);
        // Team001 has two members, and the request names the team under "code".
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(body("teamMembers").contains("\"code\":\"Team001\""));
        layOut(rows);
        // Tapping the first member row starts the team detail page with the intent read next.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(members).getNextStartedActivity();

        Activity team = Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.DoctorTeamDetailsActivity.class, next).setup().get();
        TextView name = team.findViewById(R.id.teamNameTv);
        waitUntil(() -> "慢病管理团队".equals(name.getText().toString()));
        assertTrue(body("getTeamDetail").contains("Team001"));
        // The team page fills three lists: two packages, at least two members, and two items in
        // rvList.
        assertEquals(2, ((RecyclerView) team.findViewById(R.id.teamPackageRecyclerView)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) team.findViewById(R.id.teamUserRecyclerView)).getAdapter().getItemCount() >= 2);
        assertEquals(2, ((RecyclerView) team.findViewById(R.id.rvList)).getAdapter().getItemCount());
        // A package row opens that package's page.
        RecyclerView packages = team.findViewById(R.id.teamPackageRecyclerView);
        layOut(packages);
        // Tapping the first package row starts its detail page, which requests SignConfig001 and
        // shows that package's name.
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pack = Robolectric.buildActivity(www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        TextView packName = pack.findViewById(R.id.tv_contract_service_name);
        waitUntil(() -> packName.getText().length() > 0);
        assertTrue(body("teamSignPackage").contains("\"signConfigCode\":\"SignConfig001\""));
        assertEquals("高血压管理服务包", packName.getText().toString());

        // 查看全部 lists the team's packages, with no price label (the list fills no price).
        team.findViewById(R.id.lookAllTv).performClick();
        // The package list is counted right after setup with no wait, so its items arrive with the
        // intent rather than from a request.
        Activity all = Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.TeamDetailsListActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();
        RecyclerView allPackages = all.findViewById(R.id.dataRecyclerView);
        assertEquals(2, allPackages.getAdapter().getItemCount());
        // The price row of a listed package stays gone, because the list fills no price.
        assertEquals(View.GONE, row(allPackages, 0).findViewById(R.id.priceLl).getVisibility());

        // The team code link passes the backend base url plus "team/Team001" as codeUrl. The code
        // screen sets a drawable on codeIv once the QR image is built.
        team.findViewById(R.id.teamCodeTv).performClick();
        Intent code = shadowOf(team).getNextStartedActivity();
        assertEquals(backend.getBaseUrl() + "team/Team001", code.getStringExtra("codeUrl"));
        Activity codeScreen = Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.TeamCodeActivity.class, code).setup().get();
        android.widget.ImageView qr = codeScreen.findViewById(R.id.codeIv);
        waitUntil(() -> qr.getDrawable() != null);
        assertEquals("慢病管理团队", ((TextView) codeScreen.findViewById(R.id.teamNameTv)).getText().toString());
        assertTrue(qr.getDrawable() != null);
    }

    // C4 rule: back on the team's member list (as the team page's 查看更多 opens it), the members are
    // loaded again in place of those shown, not added to them.
    @Test
    public void reloadsTheTeamMembersOnReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), www.patient.jykj_zxyl.team.activity.TeamDetailsListActivity.class).putExtra("code", "Team001");
        org.robolectric.android.controller.ActivityController<www.patient.jykj_zxyl.team.activity.TeamDetailsListActivity> list =
                Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.TeamDetailsListActivity.class, intent).setup();
        RecyclerView members = list.get().findViewById(R.id.dataRecyclerView);
        waitUntil(() -> members.getAdapter().getItemCount() == 2);
        // Pause, stop, restart, start and resume stand for coming back to the screen. The wait
        // needs a second getTeamMemberList request and the loading dialog hidden, and still having
        // two rows shows the reload replaced the list.
        list.pause().stop().restart().start().resume();
        waitUntil(() -> count("getTeamMemberList") == 2 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, members.getAdapter().getItemCount());
    }

    // C7: the smoking-cessation clinic: banner, its doctors (a row opens the doctor's home page),
    // the education feed, and the full doctor list.
    @Test
    public void usesTheSmokingCessationClinic() throws Exception {
        Activity activity = Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.SmokeDetailActivity.class).setup().get();
        RecyclerView doctors = activity.findViewById(R.id.rvDoctorList);
        RecyclerView feed = activity.findViewById(R.id.rvList);
        com.youth.banner.Banner<?, ?> banner = activity.findViewById(R.id.banner);
        // The doctors, the feed and the banner are filled by separate requests, so all three are
        // waited for together.
        waitUntil(() -> doctors.getAdapter().getItemCount() == 3 && feed.getAdapter().getItemCount() == 4 && banner.getAdapter() != null);
        // getPatientList carries hospital H001, and searchDoctorList carries flagNoSomking set to
        // 1.
        assertTrue(body("getPatientList").contains("\"hospitalInfoCode\":\"H001\""));
        assertTrue(body("searchDoctorList").contains("\"flagNoSomking\":1"));
        // The banner holds three real items.
        assertEquals(3, banner.getAdapter().getRealCount());
        layOut(doctors);
        doctors.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D001", doctor.getStringExtra("doctorCode"));

        // The more button starts DoctorListActivity. Its fragment container holds
        // ProficientRecommendFragment1, which lists the same three doctors.
        activity.findViewById(R.id.tvMoreBtn).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The started intent is built into a FragmentActivity so that its support FragmentManager
        // can be searched by container id.
        FragmentActivity list = (FragmentActivity) Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.DoctorListActivity.class, more).setup().get();
        Fragment all = list.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(all instanceof www.patient.jykj_zxyl.activity.home.patient.fragment.ProficientRecommendFragment1);
        RecyclerView allDoctors = all.requireView().findViewById(R.id.rv_list);
        waitUntil(() -> allDoctors.getAdapter() != null && allDoctors.getAdapter().getItemCount() == 3);
        assertEquals(3, allDoctors.getAdapter().getItemCount());
    }

    // C8: my management logs with a doctor: the first signed package's health logs (only those),
    // another package's, then the guidance-plan tab asks again with its own log type; in the room's
    // log tab a log opens itself, and the tab keeps the logs of the days picked.
    @Test
    public void readsMyManagementLogs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminLogActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(AdminLogActivity.class, intent).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rv_multiple_item);
        // Only the first signed package's single log is listed, and the request names
        // SignPackage001.
        waitUntil(() -> logs.getAdapter().getItemCount() == 1);
        assertEquals(1, logs.getAdapter().getItemCount());
        assertTrue(body("findReply").contains("\"doctorCode\":\"D001\""));
        // The log request names the first signed package, and its name fills the current-package
        // label.
        assertTrue(body("findDoctorPatientTimeLog").contains("\"signPackageCode\":\"SignPackage001\""));
        assertEquals("高血压管理服务包", ((TextView) activity.findViewById(R.id.tv_current_sign_package_name)).getText().toString());
        layOut(logs);
        assertEquals("血压：高压135mmHg 低压85mmHg", ((TextView) logs.findViewById(R.id.tv_blood_pressure)).getText().toString());
        // Tapping the second package's name reloads the logs for SignPackage002. The row's package
        // label then shows " | " followed by that package's name.
        row(activity.findViewById(R.id.rvSignPkg), 1).findViewById(R.id.tvSignPkgName).performClick();
        waitUntil(() -> body("findDoctorPatientTimeLog").contains("SignPackage002")
                && " | 糖尿病随访服务包".contentEquals(((TextView) row(logs, 0).findViewById(R.id.tv_sign_package_name)).getText()));
        assertEquals(1, logs.getAdapter().getItemCount());

        // Selecting tab 1 sends a new log request with timeLogTypes "2".
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tl_tab);
        tabs.getTabAt(1).select();
        // The whole request list is searched, so any findDoctorPatientTimeLog request with that
        // type matches, whichever request came last.
        java.util.function.BooleanSupplier healthTab = () -> backend.getRequests().stream().anyMatch(r ->
                r.path.endsWith("/findDoctorPatientTimeLog") && r.body.contains("\"timeLogTypes\":\"2\""));
        waitUntil(healthTab);
        assertTrue(healthTab.getAsBoolean());

        // The room reuses the same intent, so it also opens for D001, and its log tab exists only
        // after the room's answer.
        Activity room = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity.class, intent).setup().get();
        waitUntil(() -> room.findViewById(R.id.rv_multiple_item) != null); // the log tab is built when the room's answer is in
        RecyclerView roomLogs = room.findViewById(R.id.rv_multiple_item);
        // The room's log tab holds four logs. Tapping row 1 opens that log's detail screen.
        waitUntil(() -> roomLogs.getAdapter().getItemCount() == 4);
        row(roomLogs, 1).findViewById(R.id.root).performClick();
        Activity entry = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        TextView day = entry.findViewById(R.id.tv_date);
        waitUntil(() -> body("findTimeLogOrReplyInfo") != null && day.getText().length() > 0);
        // The detail's date must equal the time shown on the tapped row.
        assertEquals(((TextView) row(roomLogs, 1).findViewById(R.id.tv_timeline_time)).getText().toString(), day.getText().toString());
        // C8: the treatment plan (the fourth log) opens on itself, and its arrows keep to its package and log type:
        // a pull back brings none of the three logs before it.
        row(roomLogs, 3).findViewById(R.id.root).performClick();
        // The fourth log, the treatment plan, opens its own detail screen, which requests Code004.
        Activity plan = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        RecyclerView pages = plan.findViewById(R.id.recycler_view);
        waitUntil(() -> body("findTimeLogOrReplyInfo").contains("Code004") && pages.getAdapter().getItemCount() > 0);
        // The plan opens as a single page. autoRefresh on the horizontal refresh layout then asks
        // for the previous page with upOrNext "0". The toast and the unchanged count show no
        // earlier log of that package and type comes back.
        assertEquals(1, pages.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal) plan.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> body("findTimeLogOrReplyInfo").contains("\"upOrNext\":\"0\"") && "已经是第一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pages.getAdapter().getItemCount());
        // Walks up from the log list to the first ancestor that contains the filter row.
        View tab = (View) roomLogs.getParent();
        while (tab.findViewById(R.id.filtrate_rv) == null) tab = (View) tab.getParent();
        // Filter row 1 is the date range. Its popup's start and end fields are set directly and
        // then confirmed.
        row(tab.findViewById(R.id.filtrate_rv), 1).findViewById(R.id.tv_filtrate).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) dates.findViewById(R.id.tv_start_time)).setText("2025-11-28");
        ((TextView) dates.findViewById(R.id.tv_end_time)).setText("2025-11-29");
        // Confirming the popup reloads the room's log list with the chosen start and end days.
        dates.findViewById(R.id.tv_confirm).performClick();
        // Only two of the four logs fall within the chosen days.
        waitUntil(() -> roomLogs.getAdapter().getItemCount() == 2);
        assertEquals(2, roomLogs.getAdapter().getItemCount());
        // C8: in 王芳's (D002) room her health log and her guidance plan each open as themselves.
        Activity room2 = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity.class,
                new Intent(intent).putExtra("doctorCode", "D002")).setup().get();
        // The log tab of D002's room is built only after that room's answer arrives, so the test
        // waits for it first.
        waitUntil(() -> room2.findViewById(R.id.rv_multiple_item) != null);
        RecyclerView logs2 = room2.findViewById(R.id.rv_multiple_item);
        waitUntil(() -> logs2.getAdapter().getItemCount() == 2);
        // Each pair holds a log code and the text expected on its page: the patient's question for
        // the health log and the doctor's advice for the guidance plan.
        String[][] opened = {{"Code101", "空腹血糖7.2，饮食上要注意什么？"}, {"Code103", "控制主食分量，每日监测空腹血糖。"}};
        for (int i = 0; i < 2; i++) {
            row(logs2, i).findViewById(R.id.root).performClick();
            Activity log = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity.class, shadowOf(room2).getNextStartedActivity()).setup().get();
            RecyclerView page = log.findViewById(R.id.recycler_view);
            String code = opened[i][0];
            waitUntil(() -> body("findTimeLogOrReplyInfo").contains(code) && page.getAdapter().getItemCount() > 0);
            // The first log's page shows a question and the second log's page a doctor suggestion,
            // so a different view id is read for each.
            TextView shown = row(page, 0).findViewById(i == 0 ? R.id.tv_question : R.id.tv_doctor_suggest);
            assertEquals(1, page.getAdapter().getItemCount());
            assertEquals(opened[i][1], shown.getText().toString());
        }
    }

    // C8 (health guide): with no doctor given, my signed doctors come first and the first one's
    // package and logs follow; switching to a team in the drawer reloads once the server grants
    // the sign permission.
    @Test
    public void readsHealthGuideLogsAndSwitchesDoctor() throws Exception {
        Activity activity = Robolectric.buildActivity(AdminHealthGuideActivity.class).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rv_multiple_item);
        RecyclerView doctors = activity.findViewById(R.id.rv_list);
        // With no doctor extra, the screen lists two signed doctors or teams and loads the first
        // one's package and its single log. String.valueOf keeps the wait from throwing while no
        // log request has been recorded.
        waitUntil(() -> logs.getAdapter().getItemCount() == 1 && doctors.getAdapter().getItemCount() == 2
                && String.valueOf(body("findDoctorPatientTimeLog")).contains("\"signPackageCode\":\"SignPackage001\""));
        // The signed-list request names patient P0001, and the first findReply request names
        // doctor D001.
        assertTrue(body("getSignDoctorAndTeamList").contains("\"patientCode\":\"P0001\""));
        assertTrue(body("findReply").contains("\"doctorCode\":\"D001\""));
        assertEquals("高血压管理服务包", ((TextView) activity.findViewById(R.id.tv_current_sign_package_name)).getText().toString());

        layOut(doctors);
        // Row 1 of the drawer list is a team. Choosing it sends checkSignPermission for Team002
        // and then findReply for that team with contractPackageType 1.
        doctors.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> String.valueOf(body("findReply")).contains("\"teamCode\":\"Team002\""));
        assertTrue(body("checkSignPermission").contains("\"relationCode\":\"Team002\""));
        assertTrue(body("findReply").contains("\"contractPackageType\":1"));
    }

    // C8 (health guide) opened for a given doctor: the package request names me as the patient.
    @Test
    public void healthGuideForAGivenDoctorAsksForMyPackages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminHealthGuideActivity.class).putExtra("doctorCode", "D001");
        // Only the request sent on start matters here, so the controller is not kept.
        Robolectric.buildActivity(AdminHealthGuideActivity.class, intent).setup();
        waitUntil(() -> body("findReply") != null);
        assertTrue(body("findReply").contains("\"patientCode\":\"P0001\""));
    }

    // C9: visits under a signed package: the applications, cancelling a pending one, and a new one-key visit.
    @Test
    public void appliesForAndCancelsSignedVisits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignServiceVisitActivity.class).putExtra("doctorCode", "D001");
        // The controller is kept so the screen can be paused and resumed after the one-key form
        // finishes.
        org.robolectric.android.controller.ActivityController<SignServiceVisitActivity> screen = Robolectric.buildActivity(SignServiceVisitActivity.class, intent).setup();
        Activity activity = screen.get();
        RecyclerView visits = activity.findViewById(R.id.rv_signing_clinic);
        View oneKey = activity.findViewById(R.id.tv_one_key_btn);
        // Three applications are listed, and the one-key button becomes visible.
        waitUntil(() -> visits.getAdapter().getItemCount() == 3 && oneKey.getVisibility() == View.VISIBLE);
        assertTrue(body("medicalRequestList").contains("\"patientCode\":\"P0001\""));
        layOut(visits);
        // Row 0 is pending and shows the cancel label, while row 2 is already cancelled.
        assertEquals("取消", ((TextView) visits.getChildAt(0).findViewById(R.id.btn_cancel)).getText().toString());
        assertEquals("已取消", ((TextView) visits.getChildAt(2).findViewById(R.id.btn_cancel)).getText().toString());
        // Cancelling row 0 sends cancellationApplication with ReserveApply001.
        visits.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> body("cancellationApplication") != null);
        assertTrue(body("cancellationApplication").contains("\"reserveApplyCode\":\"ReserveApply001\""));
        // C9: the reloaded list shows it cancelled; deleted from its menu, it leaves the list.
        waitUntil(() -> {
            // The list is laid out on each poll, because the reloaded row is rebound before it
            // shows the cancelled label.
            layOut(visits);
            return "已取消".contentEquals(((TextView) visits.getChildAt(0).findViewById(R.id.btn_cancel)).getText());
        });
        // The row menu's confirm sends "signing" with the same code, and the row leaves the list.
        visits.getChildAt(0).findViewById(R.id.tv_more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(() -> body("signing") != null && visits.getAdapter().getItemCount() == 2);
        assertTrue(body("signing").contains("\"reserveApplyCode\":\"ReserveApply001\""));
        assertEquals(2, visits.getAdapter().getItemCount());

        // F5/C9: a one-key visit sent from there is the first row, awaiting the doctor, when the list is back.
        oneKey.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D001", next.getStringExtra("doctorCode"));
        Activity form = Robolectric.buildActivity(www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity.class, next).setup().get();
        // The send button is enabled only after the form has loaded. The agreement row is then
        // ticked before sending.
        waitUntil(() -> form.findViewById(R.id.btn_ensure).isEnabled());
        // Without ticking the agreement row first, the form is never seen to finish.
        form.findViewById(R.id.ll_agreement_root).performClick();
        form.findViewById(R.id.btn_ensure).performClick();
        waitUntil(form::isFinishing);
        // Pausing and resuming the kept screen makes it reload the list, with the new visit as row
        // 0 under the current user's name.
        screen.pause().resume();
        waitUntil(() -> visits.getAdapter().getItemCount() == 3);
        assertEquals("取消", ((TextView) row(visits, 0).findViewById(R.id.btn_cancel)).getText().toString());
        assertEquals("张三", ((TextView) row(visits, 0).findViewById(R.id.tv_name)).getText().toString());

        // The status filter lists the statuses the server gives; ticking 待医生确认 keeps only the rows in that status.
        row(activity.findViewById(R.id.filtrate_rv), 0).findViewById(R.id.tv_filtrate).performClick();
        // The instanceof check keeps the wait from accepting an earlier popup that is still the
        // latest one.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof www.patient.jykj_zxyl.pop.FiltratePopup
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View status = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.view.ViewGroup options = status.findViewById(R.id.ll_options);
        // The first option is the pending status, and its checkbox is ticked directly.
        assertEquals("待医生确认", ((TextView) options.getChildAt(0)).getText().toString());
        ((android.widget.CheckBox) options.getChildAt(0)).setChecked(true);
        status.findViewById(R.id.tv_confirm).performClick();
        // The ticked status is sent as type "1", and only the pending row remains.
        waitUntil(() -> body("medicalRequestList").contains("\"type\":\"1\"") && visits.getAdapter().getItemCount() == 1);
        assertEquals(1, visits.getAdapter().getItemCount());
        assertEquals("取消", ((TextView) row(visits, 0).findViewById(R.id.btn_cancel)).getText().toString());

        // C9: with the status cleared, the time range keeps the two applications of those days.
        row(activity.findViewById(R.id.filtrate_rv), 0).findViewById(R.id.tv_filtrate).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Reset clears the status and brings all three rows back before the date range is set.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reset).performClick();
        waitUntil(() -> visits.getAdapter().getItemCount() == 3);
        // Filter row 1 is the date range, and its popup is filled and confirmed the same way as in
        // the room's log tab.
        row(activity.findViewById(R.id.filtrate_rv), 1).findViewById(R.id.tv_filtrate).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) dates.findViewById(R.id.tv_start_time)).setText("2025-11-29");
        ((TextView) dates.findViewById(R.id.tv_end_time)).setText("2025-11-30");
        dates.findViewById(R.id.tv_confirm).performClick();
        // The chosen end day is sent as endTime, and the two applications in that range remain.
        waitUntil(() -> body("medicalRequestList").contains("\"endTime\":\"2025-11-30\"") && visits.getAdapter().getItemCount() == 2);
        assertEquals(2, visits.getAdapter().getItemCount());
    }

    // The science list presenter takes the page size before the page number, as its contract says.
    @Test
    public void scienceListSendsThePageAsTheContractOrdersIt() throws Exception {
        // The presenter is called with 10 and 2 in that positional order. The body check shows
        // which of the two became pageSize and which pageNum.
        new www.patient.jykj_zxyl.clinic.contract.ScientificPresenter().sendGetScienceListRequest("D001", 10, 2, "2026");
        waitUntil(() -> body("getScienceList") != null);
        // The body is the assert message, so a failure shows the request that was actually sent.
        assertTrue(body("getScienceList"), body("getScienceList").contains("\"pageNum\":2") && body("getScienceList").contains("\"pageSize\":10"));
    }
}
