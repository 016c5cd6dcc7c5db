/*
 * Drives the patient app's home screens under Robolectric and checks two things: what each screen
 * shows, and which request bodies it sends to the recording backend. Each test builds an activity
 * with Robolectric.buildActivity(...).setup() and polls with waitUntil until asynchronous loads
 * settle. It then asserts on views and on the last body sent to an endpoint, read through
 * body(...). Navigation is followed by taking the next started intent from the activity's shadow
 * and building the target activity from it, so one screen's extras become the next screen's input.
 * Two pieces of state cross tests: the static click guard, cleared before each test, and the chat
 * client's login, signed out after each.
 */
package www.patient.jykj_zxyl.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.ChatNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.activity.myself.EvaluationActivity;
import www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity;
import www.patient.jykj_zxyl.activity.news.activity.MessageListActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.capitalpool.AccountWebActivity;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;
import www.patient.jykj_zxyl.science.TikTokActivity;

/** The home part's screens: the health-education feed, the message centre and chats, live rooms, lectures, orders and the wallet. */
public class HomePartTest extends StandInTest {

    /**
     * Runs before every test, before any performClick. It reaches the private static LAST_CLICKS
     * map by reflection, because that map is the only record the guard keeps and it lives as long
     * as the class.
     */
    @Before
    public void clearClickGuard() throws Exception {
        // the rows' fast-click guard keeps the last click of an earlier test (the clock starts over)
        java.lang.reflect.Field clicks = www.patient.jykj_zxyl.util.ClickUtils.class.getDeclaredField("LAST_CLICKS");
        // The field is private, so it must be made accessible before get(null) can read it. null
        // is the receiver because the field is static.
        clicks.setAccessible(true);
        ((android.util.SparseLongArray) clicks.get(null)).clear();
    }

    /**
     * Runs after every test, so the next test starts without this test's chat login. The callback
     * is null, so nothing here waits for or checks the logout's outcome.
     */
    @After
    public void signOutOfChat() {
        EMClient.getInstance().logout(true, null);
    }

    /**
     * Returns the view of that id typed as TextView. The result is null when the activity has no
     * such view.
     */
    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The list laid out, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0, which lets the list size itself freely
        // before the fixed layout below.
        list.measure(0, 0);
        // RecyclerView only creates child views for rows that fit in this 1000×3000 frame.
        // getChildCount can therefore be lower than the adapter's item count for long lists.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Removes the intent from the shadow's queue of started activities. A second call gives the
     * one after it, or null, so each test takes each intent exactly once.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every test that starts from the home screen goes through here.
     */
    private Activity main() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home screen has sent its order request. Later checks on the order list
        // and on request bodies then start from a screen whose first load is under way.
        waitUntil(() -> backend.lastRequest("getInteractOrderSignInfo") != null);
        return main;
    }

    // S4, N3: each page of the home feed shows its own rows; the pages' loads don't cancel each other (the community page lists too); a picture-and-text row opens its article.
    @Test
    public void everyHomeFeedPageListsItsRows() throws Exception {
        Activity main = main();
        // The home feed's pager; each page holds a fragment whose list has the id rv_list.
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.vp_shouye);
        View window = main.getWindow().getDecorView();
        // Pages 0 to 3 are visited in turn. Each is selected first, so the pager attaches that
        // page's fragment before its view is read.
        for (int page = 0; page < 4; page++) {
            pages.setCurrentItem(page);
            // requireView throws IllegalStateException if the fragment's view has not been
            // created. Selecting the page on the line above is what lets this call succeed.
            RecyclerView list = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page).requireView().findViewById(R.id.rv_list);
            // the window's own layout pass: a list shows rows only once told of them
            java.util.function.BooleanSupplier shown = () -> {
                // EXACTLY specs at the window's current size force the whole decor view to measure
                // and lay out again. Rows whose data arrived since the last pass then become
                // children of the list.
                window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
                window.layout(0, 0, window.getWidth(), window.getHeight());
                return list.getChildCount() > 0;
            };
            // The supplier is polled until the list has at least one child.
            waitUntil(shown);
            // Repeats the check so that a page still empty after waiting fails with its page
            // number in the message.
            assertTrue("page " + page, shown.getAsBoolean());
            // Only page 2's first row is opened; the other pages are checked for rows only.
            if (page == 2) {
                list.getChildAt(0).performClick();
                Intent opened = next(main);
                assertEquals(H5WebActivity.class.getName(), opened.getComponent().getClassName());
                // The article activity receives the row's code as relationCode, so the value must
                // match the first seeded row on page 2.
                assertEquals("E003", opened.getStringExtra("relationCode"));
            }
        }
    }

    // N9: the messages tab counts each category's messages; a category lists its own messages, and one is deleted, counted no more.
    @Test
    public void messageCentreListsAndDeletesMessages() throws Exception {
        // The messages tab is reached from the home screen built by main().
        Activity main = main();
        main.findViewById(R.id.rb_main_message).performClick();
        // badge returns "" until the category bar exists, so polling before the tab is built finds
        // no match instead of throwing.
        waitUntil(() -> "2".equals(badge(main, 0)));
        LinearLayout categories = main.findViewById(R.id.ll_news_categories);
        assertEquals("2", badge(main, 0)); // its two messages
        // The second category has no messages, and its count view is hidden rather than showing 0.
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.tv_news_count).getVisibility()); // none: no badge
        // The eighth category (index 7) shows a count of one.
        assertEquals("1", ((TextView) categories.getChildAt(7).findViewById(R.id.tv_news_count)).getText().toString());
        // Clicking a category starts MessageListActivity with that category's type as the
        // messageType extra.
        categories.getChildAt(0).performClick();
        Intent category = next(main);
        assertEquals("4000302", category.getStringExtra("messageType"));

        // The list activity is built from the click's own intent, so it loads exactly that
        // category.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, category).setup().get();
        // laidOut runs inside the poll because rows only appear after a layout pass that follows
        // the data's arrival.
        waitUntil(() -> laidOut(list.findViewById(R.id.rv_message_list)).getChildCount() > 0);
        // The list request filters by the same type that the category passed in its intent.
        assertTrue(body("searchMsgPushReminderList").contains("\"searchMsgType\":\"4000302\""));
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("高血压的日常管理（示例1）", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
        // The first row's more button deletes its message. The test waits for the delete request
        // itself, not for any change to the list.
        rows.getChildAt(0).findViewById(R.id.tv_more_btn).performClick();
        waitUntil(() -> body("operDelMsgPushReminderByReminderId") != null);
        // The delete request names the first row's reminder id.
        assertTrue(body("operDelMsgPushReminderByReminderId").contains("\"reminderId\":1662599009000"));

        categories.getChildAt(7).performClick(); // 预约提醒 lists its own message
        // next(main) now gives the intent from this second click, because the first category's
        // intent was already taken.
        MessageListActivity bookings = Robolectric.buildActivity(MessageListActivity.class, next(main)).setup().get();
        RecyclerView booked = bookings.findViewById(R.id.rv_message_list);
        // The same layout-in-the-poll pattern as above, since this list also fills asynchronously.
        waitUntil(() -> laidOut(booked).getChildCount() > 0);
        assertEquals(1, booked.getAdapter().getItemCount());
        assertEquals("分享医生：李明", ((TextView) booked.getChildAt(0).findViewById(R.id.tv_share_doctor)).getText().toString());
        booked.getChildAt(0).findViewById(R.id.tv_button).performClick(); // the doctor's page opens on the tab the push names: 管理日志 (4)
        // The doctor page is built from the intent started by the message's button.
        androidx.viewpager.widget.ViewPager tabs = Robolectric.buildActivity(www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity.class, next(bookings)).setup().get().findViewById(R.id.view_pager);
        // The pager's adapter is set only after the page has loaded, so the wait comes before
        // reading the current tab.
        waitUntil(() -> tabs.getAdapter() != null);
        // Index 4 is the fifth tab, the one named in the pushed message.
        assertEquals(4, tabs.getCurrentItem());

        // its only message deleted: the tab opened again counts 预约提醒 none (no badge), the first category one
        booked.getChildAt(0).findViewById(R.id.tv_more_btn).performClick();
        // body gives the latest delete request, so this waits until the second deletion, with id
        // 2, has been sent.
        waitUntil(() -> body("operDelMsgPushReminderByReminderId").contains("\"reminderId\":2"));
        // A new MainActivity loads the counts again. The first category drops from 2 to 1, and the
        // eighth hides its badge.
        Activity again = main();
        again.findViewById(R.id.rb_main_message).performClick();
        waitUntil(() -> "1".equals(badge(again, 0)));
        assertEquals("1", badge(again, 0));
        assertEquals(View.GONE, ((LinearLayout) again.findViewById(R.id.ll_news_categories)).getChildAt(7).findViewById(R.id.tv_news_count).getVisibility());
    }

    /** The message centre's badge of a category, once the tab shows ("" before). */
    private static String badge(Activity main, int category) {
        // Reads the category bar afresh on each call, because the tab's views may not exist yet.
        LinearLayout categories = main.findViewById(R.id.ll_news_categories);
        // Returns "" while the bar is missing or has no child at that index. For example, category
        // 7 needs at least eight children. Otherwise it returns the count view's text.
        return categories == null || categories.getChildCount() <= category ? "" : ((TextView) categories.getChildAt(category).findViewById(R.id.tv_news_count)).getText().toString();
    }

    // I4, N9: after a chat the messages tab lists the conversation (a doctor's by the name the doctor's messages carry), and a care team's group by the team's name; a row opens its chat.
    @Test
    public void messagesTabListsChatsAndTeamGroups() throws Exception {
        // The wait that follows needs the chat client to report a login before messages can be
        // stored locally for it.
        ActionRouter.refresh();
        waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
        // Messages are saved into the local chat store, not sent. The messages tab builds its rows
        // from these stored conversations.
        EMMessage doctor = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        doctor.addBody(new EMTextMessageBody("请按时服药"));
        doctor.setFrom("D001");
        // The nickName attribute is what the doctor's row shows as the title before the text, as
        // the assertion below checks.
        doctor.setAttribute("nickName", "李明");
        EMClient.getInstance().chatManager().saveMessage(doctor);
        EMMessage team = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        team.addBody(new EMTextMessageBody("本周随访安排"));
        // A group message addressed to a group id forms a conversation under that id. The tab then
        // asks getGroupInfo for the team's name.
        team.setChatType(EMMessage.ChatType.GroupChat);
        team.setFrom("D002");
        team.setTo("Group001");
        EMClient.getInstance().chatManager().saveMessage(team);
        // a live room's chat room is no conversation of the tab
        EMMessage room = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        room.addBody(new EMTextMessageBody("[鲜花]"));
        // A chat-room conversation. The tab must leave it out, which the count of exactly two rows
        // below confirms.
        room.setChatType(EMMessage.ChatType.ChatRoom);
        room.setTo("ChatRoom001");
        EMClient.getInstance().chatManager().saveMessage(room);

        Activity main = main();
        main.findViewById(R.id.rb_main_message).performClick();
        // Waits for two rows and for the first title to carry the team's name, which depends on
        // the group-info answer checked next.
        waitUntil(() -> main.findViewById(R.id.ll_news_chats) != null && ((LinearLayout) main.findViewById(R.id.ll_news_chats)).getChildCount() == 2
                && ((TextView) ((LinearLayout) main.findViewById(R.id.ll_news_chats)).getChildAt(0).findViewById(R.id.tv_news_name)).getText().toString().startsWith("慢病"));
        LinearLayout chats = main.findViewById(R.id.ll_news_chats);
        assertEquals(2, chats.getChildCount());
        assertTrue(body("getGroupInfo").contains("Group001"));
        // the latest chat first
        assertEquals("慢病管理团队：本周随访安排", ((TextView) chats.getChildAt(0).findViewById(R.id.tv_news_name)).getText().toString());
        assertEquals("李明：请按时服药", ((TextView) chats.getChildAt(1).findViewById(R.id.tv_news_name)).getText().toString());

        chats.getChildAt(1).performClick();
        Intent chat = next(main);
        // The doctor's row opens the chat keyed by the sender id, titled with the nickname.
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("D001", chat.getStringExtra("consultationId"));
        assertEquals("李明", chat.getStringExtra("title"));
        chats.getChildAt(0).performClick();
        Intent group = next(main);
        // The group's row keys the chat by group id and adds the team code from the group info.
        assertEquals("Group001", group.getStringExtra("consultationId"));
        assertEquals("Team001", group.getStringExtra("teamCode"));
        // The doctor's chat is not checked for chatType; only the group's must be 1.
        assertEquals(1, group.getIntExtra("chatType", 0));
    }

    // N6: a live room shows its broadcast; entering while the anchor is on air opens the player, which enters and leaves the room.
    @Test
    public void liveRoomOpensThePlayerWhenOnAir() throws Exception {
        // Built by hand with the package and class name. detailCode picks the seeded room, and
        // state is passed as 1.
        Intent intent = new Intent().setClassName("www.patient.jykj_zxyl", LiveroomDetailActivity.class.getName()).putExtra("detailCode", "L001").putExtra("state", 1);
        Activity room = Robolectric.buildActivity(LiveroomDetailActivity.class, intent).setup().get();
        // The title is empty until the room's details arrive.
        waitUntil(() -> text(room, R.id.tv_live_title).getText().length() > 0);
        assertEquals("高血压的日常管理", text(room, R.id.tv_live_title).getText().toString());
        room.findViewById(R.id.tv_live_enter).performClick();
        // peekNextStartedActivity does not remove the intent, so next() below can still take it.
        waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent play = next(room);
        assertEquals(LivePlayerTwoActivity.class.getName(), play.getComponent().getClassName());

        // The controller is kept so the test can destroy the player later and observe its leave
        // request.
        org.robolectric.android.controller.ActivityController<LivePlayerTwoActivity> player = Robolectric.buildActivity(LivePlayerTwoActivity.class, play).setup();
        waitUntil(() -> body("enterOrLeaveBroadcast") != null);
        // Setting up the player sends operType 1.
        assertTrue(body("enterOrLeaveBroadcast").contains("\"operType\":1"));
        player.destroy();
        // body returns the latest request, so this wait sees the leave request, operType 2, sent
        // on destroy replace the enter one.
        waitUntil(() -> body("enterOrLeaveBroadcast").contains("\"operType\":2"));
        assertTrue(body("enterOrLeaveBroadcast").contains("\"operType\":2"));
    }

    // N7: a lecture in the home feed's community page opens its page, is reserved (still so when opened again,
    // until cancelled) and shares a poster with its QR code.
    @Test
    public void lectureIsReservedAndSharesAPoster() throws Exception {
        Activity main = main();
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.vp_shouye);
        // Page 3 is the community page, where lectures appear.
        pages.setCurrentItem(3);
        RecyclerView community = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3).requireView().findViewById(R.id.rv_list);
        waitUntil(() -> laidOut(community).getChildCount() > 0);
        // The community page's feed request carries searchType "4".
        assertTrue(body("listGetIndexHealthEducation").contains("\"searchType\":\"4\""));
        community.getChildAt(0).performClick();
        Intent intent = next(main);
        assertEquals(LectureDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity lecture = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        // Waits on the title because the lecture's details load asynchronously.
        waitUntil(() -> "冬季控糖讲座".equals(text(lecture, R.id.tv_lecture_title).getText().toString()));
        assertEquals("冬季控糖讲座", text(lecture, R.id.tv_lecture_title).getText().toString());

        // Reserving changes the button's label to the cancel text once the request is answered.
        lecture.findViewById(R.id.tv_lecture_reserve).performClick();
        waitUntil(() -> "取消预约".equals(text(lecture, R.id.tv_lecture_reserve).getText().toString()));
        // The reservation request names the lecture by detailsCode L003.
        assertTrue(body("extendBroadcastFollowNum").contains("\"detailsCode\":\"L003\""));
        assertEquals("取消预约", text(lecture, R.id.tv_lecture_reserve).getText().toString());
        // A second activity from the same intent must show the reserved label, so that state is
        // read back on loading rather than kept by the first screen.
        Activity again = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        // Waits on the doctor field rather than the button, so the check cannot pass on the
        // button's label before loading has finished.
        waitUntil(() -> "王芳".equals(text(again, R.id.tv_lecture_doctor).getText().toString()));
        assertEquals("取消预约", text(again, R.id.tv_lecture_reserve).getText().toString());
        // Cancelling from the second screen sends a different request, checked below, and turns
        // the label back.
        again.findViewById(R.id.tv_lecture_reserve).performClick();
        waitUntil(() -> "预约".equals(text(again, R.id.tv_lecture_reserve).getText().toString()));
        assertTrue(body("numberofprecastviewerscancelled").contains("\"detailsCode\":\"L003\""));
        // A third instance confirms the cancellation is what a fresh load shows.
        Activity third = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        waitUntil(() -> "王芳".equals(text(third, R.id.tv_lecture_doctor).getText().toString()));
        assertEquals("预约", text(third, R.id.tv_lecture_reserve).getText().toString());

        // Shares from the first lecture activity, which is still alive. The poster view turns
        // visible once its data is filled in.
        lecture.findViewById(R.id.tv_lecture_share).performClick();
        waitUntil(() -> lecture.findViewById(R.id.ll_lecture_poster).getVisibility() == View.VISIBLE);
        assertEquals("第一人民医院", text(lecture, R.id.tv_poster_hospital).getText().toString());
    }

    // N8: an unpaid order on the home page is paid from the balance after the pay password; the server answers it unpaid.
    @Test
    public void orderMessagePaidFromBalance() throws Exception {
        Activity main = main();
        // The order list is on the home screen itself.
        RecyclerView orders = main.findViewById(R.id.rv_ddxx);
        waitUntil(() -> laidOut(orders).getChildCount() > 0);
        // The order request carries the signed-in patient's code.
        assertTrue(body("getInteractOrderSignInfo").contains("\"patientCode\":\"P0001\""));
        assertEquals("李明", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_ddxx_doctor)).getText().toString());
        // The pay button on the first order offers the payment choices.
        orders.getChildAt(0).findViewById(R.id.tv_ddxx_pay).performClick();
        // sureTv is looked up in the main window's decor view, where the payment choice appears.
        waitUntil(() -> main.getWindow().getDecorView().findViewById(R.id.sureTv) != null);
        // The patient's assets are requested before a payment method is confirmed.
        assertNotNull(body("searchAccountPatientAssetsInfo"));
        // Confirms without picking a row, so the default choice is used; here that leads to the
        // password dialog.
        main.getWindow().getDecorView().findViewById(R.id.sureTv).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> body("appointmentPay") != null);
        // The entered password is sent to the check.
        assertTrue(body("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = body("appointmentPay");
        // The payment request names the order and payType 4.
        assertTrue(pay, pay.contains("\"orderCode\":\"O202612010001\"") && pay.contains("\"payType\":4"));
    }

    // N8: an unpaid appointment order paid by WeChat goes to the appointment payment, not the signing one.
    @Test
    public void orderMessagePaidByWeChat() throws Exception {
        Activity main = main();
        RecyclerView orders = main.findViewById(R.id.rv_ddxx);
        waitUntil(() -> laidOut(orders).getChildCount() > 0);
        orders.getChildAt(0).findViewById(R.id.tv_ddxx_pay).performClick();
        waitUntil(() -> main.getWindow().getDecorView().findViewById(R.id.sureTv) != null);
        View sure = main.getWindow().getDecorView().findViewById(R.id.sureTv);
        // Row 0 of the choices list next to sureTv picks the first payment method listed, the one
        // used here for WeChat.
        row(((View) sure.getParent()).findViewById(R.id.recyclerView), 0).performClick();
        sure.performClick();
        // Waits for either payment request, so a request sent to the wrong endpoint fails the
        // assertions below instead of timing out.
        waitUntil(() -> body("appointmentPay") != null || body("signPay") != null);
        // The signing payment must never be requested for this order.
        assertEquals(null, body("signPay"));
        assertTrue(body("appointmentPay"), body("appointmentPay").contains("\"orderCode\":\"O202612010001\"")
                && body("appointmentPay").contains("\"payType\":1"));
    }

    // N4: the search tab lists the health education by kind; its search box searches by title (only the titles that hold the text) and a result opens.
    @Test
    public void searchFindsByTitleAndOpensAResult() throws Exception {
        Activity main = main();
        // Counting requests first lets the checks skip those sent while the home screen loaded,
        // since the home feed also calls listGetIndexHealthEducation.
        int before = backend.getRequests().size();
        main.findViewById(R.id.rb_main_search).performClick();
        // Only requests after the count qualify, and the search tab's request must carry
        // searchType "1".
        waitUntil(() -> backend.getRequests().stream().skip(before).anyMatch(r -> r.path.endsWith("/listGetIndexHealthEducation") && r.body.contains("\"searchType\":\"1\"")));
        // The search tab offers four kinds of health education.
        assertEquals(4, ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(backend.getRequests().stream().skip(before).anyMatch(r -> r.path.endsWith("/listGetIndexHealthEducation") && r.body.contains("\"searchType\":\"1\"")));
        // The search box does not search in place; it starts SearchActivity.
        main.findViewById(R.id.ll_search).performClick();
        Intent search = next(main);
        assertEquals(www.patient.jykj_zxyl.search.activity.SearchActivity.class.getName(), search.getComponent().getClassName());

        Activity searching = Robolectric.buildActivity(www.patient.jykj_zxyl.search.activity.SearchActivity.class, search).setup().get();
        // Typing alone starts the search; there is no submit click.
        text(searching, R.id.ed_input_content).setText("高血压");
        RecyclerView rows = searching.findViewById(R.id.rv_list);
        waitUntil(() -> laidOut(rows).getChildCount() > 0);
        assertTrue(body("getIndexHealthEducationList").contains("\"title\":\"高血压\""));
        // Only one seeded title holds the searched text.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // Any started activity counts; the result's target is not checked.
        assertNotNull(next(searching));
        text(searching, R.id.ed_input_content).setText("睡眠");
        // Returns null while no row is laid out, so the poll below can run before results arrive.
        java.util.function.Supplier<String> first = () -> laidOut(rows).getChildAt(0) == null ? null
                : ((TextView) rows.getChildAt(0).findViewById(R.id.tv_education_title)).getText().toString();
        // Waits for both the new request and the new first title, because the previous result's
        // row can still be showing.
        waitUntil(() -> body("getIndexHealthEducationList").contains("\"title\":\"睡眠\"") && "睡眠与心脏健康".equals(first.get()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("睡眠与心脏健康", first.get());
    }

    // N5: the live tab shows the banners over the hot rooms; a room the patient may view opens in the live feed.
    @Test
    public void liveTabListsHotRoomsAndOpensOne() throws Exception {
        Activity main = main();
        main.findViewById(R.id.rb_main_live).performClick();
        // The null check is needed because the live tab's list exists only after the tab is
        // selected.
        waitUntil(() -> main.findViewById(R.id.hot_live_rc) != null && laidOut(main.findViewById(R.id.hot_live_rc)).getChildCount() > 0);
        RecyclerView rows = main.findViewById(R.id.hot_live_rc);
        // The live tab asks for banners of type 2.
        assertTrue(body("getBanner").contains("\"bannerType\":2"));
        // The click target is the row's root layout.
        rows.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        // Waits for the start, because the permission check comes first.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The permission check names the clicked room.
        assertTrue(body("checkLiveRoomPermission").contains("L001"));
        Intent feed = next(main);
        assertEquals(TikTokActivity.class.getName(), feed.getComponent().getClassName());
        // The live feed opens on the clicked room's code.
        assertEquals("L001", feed.getStringExtra("relationCode"));
    }

    // P8: a records notice in the message centre opens the records hub: the family members and the doctor records timeline; 切换 shows the next member's.
    @Test
    public void recordNoticeOpensTheRecordsHub() throws Exception {
        // The static messageType survives across tests in the same process, so it is reset before
        // the list is built.
        MessageListActivity.messageType = "";
        // Starts the list for the records-notice category directly, without going through the home
        // screen.
        Intent category = new Intent().setClassName("www.patient.jykj_zxyl", MessageListActivity.class.getName()).putExtra("messageType", "4000310");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, category).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitUntil(() -> laidOut(rows).getChildCount() > 0);
        // The notice's button opens the records hub.
        rows.getChildAt(0).findViewById(R.id.tv_button).performClick();
        Intent hub = next(list);
        assertEquals(ReadReportActivity.class.getName(), hub.getComponent().getClassName());

        ReadReportActivity records = Robolectric.buildActivity(ReadReportActivity.class, hub).setup().get();
        RecyclerView timeline = records.findViewById(R.id.nomal_recycleview);
        waitUntil(() -> laidOut(timeline).getChildCount() > 0);
        // The hub loads both the summary and the visits for the signed-in patient's code.
        assertTrue(body("readReport").contains("\"userCode\":\"P0001\""));
        assertTrue(body("getDoctorMedicalData").contains("\"userCode\":\"P0001\""));
        assertEquals("原发性高血压", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
        // The visits fragment's view holds the filter bar that pick operates on.
        View visits = records.getSupportFragmentManager().getFragments().stream()
                .filter(www.patient.jykj_zxyl.fragment.readreport.DoctorMedicalRecordsFragment.class::isInstance).findFirst().get().requireView();
        // P8: 疾病类型 糖尿病 keeps the diabetes visit, 高血压 the hypertension one; 就诊科室 外科 then none, 内科 it again.
        pick(visits, 1, 1);
        // Filter 1, option 1 sends diseaseType "2", and option 0 below sends "1". Here the code
        // sent is the option's index plus one.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"diseaseType\":\"2\"") && timeline.getAdapter().getItemCount() == 1);
        assertEquals("2型糖尿病", ((TextView) laidOut(timeline).getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
        pick(visits, 1, 0);
        waitUntil(() -> body("getDoctorMedicalData").contains("\"diseaseType\":\"1\"") && timeline.getAdapter().getItemCount() == 1);
        assertEquals("原发性高血压", ((TextView) laidOut(timeline).getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
        pick(visits, 2, 1);
        // The surgical department filter leaves no visits, so the list is hidden and its
        // LoadingLayout parent reports EMPTY.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"hospitalDepartment\":\"外科\"") && timeline.getVisibility() != View.VISIBLE);
        assertEquals(www.patient.jykj_zxyl.base.base_view.LoadingLayout.EMPTY, ((www.patient.jykj_zxyl.base.base_view.LoadingLayout) timeline.getParent()).getStatus());
        pick(visits, 2, 0);
        // Switching back to the internal department shows the list again with one visit.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"hospitalDepartment\":\"内科\"") && timeline.getVisibility() == View.VISIBLE);
        assertEquals(1, timeline.getAdapter().getItemCount());
        // Passing -1 clears the disease filter. Together with the next call, the registration
        // filter below then narrows the list on its own.
        pick(visits, 1, -1);
        pick(visits, 2, -1);
        // P8: 挂号类型 视频问诊 (3, as getRegistrationType's) keeps 王芳's video visit, 语音问诊 none.
        pick(visits, 0, 2);
        // Filter 0, option 2 sends treatmentType "3" and keeps one visit.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"treatmentType\":\"3\"") && timeline.getVisibility() == View.VISIBLE && timeline.getAdapter().getItemCount() == 1);
        assertEquals("2型糖尿病", ((TextView) laidOut(timeline).getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
        pick(visits, 0, 1);
        // Option 1 sends treatmentType "2", which matches no visit.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"treatmentType\":\"2\"") && timeline.getVisibility() != View.VISIBLE);
        assertEquals(www.patient.jykj_zxyl.base.base_view.LoadingLayout.EMPTY, ((www.patient.jykj_zxyl.base.base_view.LoadingLayout) timeline.getParent()).getStatus());
        // Clearing the registration filter shows the list again.
        pick(visits, 0, -1);
        waitUntil(() -> timeline.getVisibility() == View.VISIBLE);
        // P8/P9: the diabetes visit's 诊后留言 opens that visit's own message.
        waitUntil(() -> timeline.getAdapter().getItemCount() == 2);
        RecyclerView documents = laidOut(timeline).getChildAt(1).findViewById(R.id.rv_basic_image);
        // The second document entry of that visit is its after-visit message.
        laidOut(documents).getChildAt(1).findViewById(R.id.iv_basic_message).performClick();
        Activity left = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.MessageAfterDiagnosisActivity.class, next(records)).setup().get();
        TextView message = left.findViewById(R.id.tv_msg_content);
        waitUntil(() -> message.getText().length() > 0);
        // The message screen asks for the diabetes visit's own order code.
        assertTrue(body("getMessageAfterDiagnosis").contains("\"orderCode\":\"Order002\""));
        assertEquals("空腹血糖降到6.5了，还需要继续吃药吗？", message.getText().toString());
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView persons = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) records.findViewById(R.id.vp_pager_person)).getChildAt(0);
        waitUntil(() -> laidOut(persons).getChildCount() > 0);
        assertEquals("张三", ((TextView) persons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // 切换 shows the next family member's own records.
        persons.getChildAt(0).findViewById(R.id.ll_change_people).performClick();
        // Waits for the request for the next member and for the new first row, because the
        // previous member's rows stay until the reload lands.
        waitUntil(() -> body("getDoctorMedicalData").contains("\"userCode\":\"P0003\"") && laidOut(timeline).getChildCount() > 0
                && "急性支气管炎".contentEquals(((TextView) timeline.getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText()));
        assertEquals("急性支气管炎", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
        // P8/P9: his visit's 就诊病历 opens his own record.
        laidOut((RecyclerView) timeline.getChildAt(0).findViewById(R.id.rv_basic_image)).getChildAt(0).findViewById(R.id.iv_basic_message).performClick();
        Activity his = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity.class, next(records)).setup().get();
        TextView chief = his.findViewById(R.id.tv_chief_btn);
        waitUntil(() -> chief.getText().length() > 0);
        assertEquals("咳嗽发热三天", chief.getText().toString());

        // P8: his 健康信息 and 检查单, opened after the switch, list his own rows.
        View window = records.getWindow().getDecorView();
        // Lays the window out so that the selected tab's page is attached. It then returns the
        // first attached fragment of the given type that has a view, or null.
        java.util.function.Function<Class<?>, RecyclerView> page = type -> {
            // the window's own layout pass makes the pager show the tab's page
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(0, 0, window.getWidth(), window.getHeight());
            return records.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                    .map(f -> (RecyclerView) f.requireView().findViewById(R.id.nomal_recycleview)).findFirst().orElse(null);
        };
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(R.id.tl_tab);
        // Tab 1 is the health-information tab.
        tabs.getTabAt(1).select();
        Class<?> health = www.patient.jykj_zxyl.fragment.readreport.HealthInformationFragment.class;
        // Three rows for the switched member.
        waitUntil(() -> page.apply(health) != null && page.apply(health).getAdapter().getItemCount() == 3);
        assertTrue(body("getHealthInformationData").contains("\"userCode\":\"P0003\""));
        // Row 1 is the first reading after the entry row.
        assertEquals("血压：108/68mmHg", ((TextView) row(page.apply(health), 1).findViewById(R.id.tv_blood_title)).getText().toString());
        tabs.getTabAt(2).select();
        Class<?> checks = www.patient.jykj_zxyl.fragment.readreport.CheckReportFragment.class;
        // Two check reports for the switched member.
        waitUntil(() -> page.apply(checks) != null && page.apply(checks).getAdapter().getItemCount() == 2);
        assertTrue(body("getCheckReportList").contains("\"userCode\":\"P0003\""));
        assertEquals("儿科", ((TextView) row(page.apply(checks), 0).findViewById(R.id.title_content)).getText().toString());
        // P8: his 处方笺 and 就诊进展, opened after the switch too, ask for his rows and show none (张三's are not his).
        java.util.function.Function<Class<?>, Boolean> none = type -> page.apply(type) != null
                && ((www.patient.jykj_zxyl.base.base_view.LoadingLayout) page.apply(type).getParent()).getStatus() == www.patient.jykj_zxyl.base.base_view.LoadingLayout.EMPTY;
        tabs.getTabAt(3).select();
        // Tab 3 is the prescription pad.
        waitUntil(() -> none.apply(www.patient.jykj_zxyl.fragment.readreport.PrescriptionPadFragment.class));
        assertTrue(body("getPrescriptionPad").contains("\"userCode\":\"P0003\""));
        // The adapter holds no rows, not merely hidden ones.
        assertEquals(0, page.apply(www.patient.jykj_zxyl.fragment.readreport.PrescriptionPadFragment.class).getAdapter().getItemCount());
        assertTrue(none.apply(www.patient.jykj_zxyl.fragment.readreport.PrescriptionPadFragment.class));
        // Tab 5 is the others tab.
        tabs.getTabAt(5).select();
        waitUntil(() -> none.apply(www.patient.jykj_zxyl.fragment.readreport.OthersFragment.class));
        assertTrue(body("getOthersData").contains("\"userCode\":\"P0003\""));
        assertTrue(none.apply(www.patient.jykj_zxyl.fragment.readreport.OthersFragment.class));
        // P8: his 贴吧记忆 asks for his own questions too.
        tabs.getTabAt(4).select();
        // String.valueOf turns a null body into "null", so the poll neither matches nor throws
        // before the first request. page.apply is called here only for its layout pass.
        waitUntil(() -> page.apply(health) != null && String.valueOf(body("searchInterrogationList")).contains("\"patientCode\":\"P0003\""));
        assertTrue(body("searchInterrogationList").contains("\"patientCode\":\"P0003\""));

        // P8: 张三's 处方笺 (the hub opened again): 审方状态 已审核 keeps the reviewed prescription, 已驳回 the rejected one.
        ReadReportActivity again = Robolectric.buildActivity(ReadReportActivity.class, hub).setup().get();
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_tab)).getTabAt(3).select();
        // Lays this activity's window out, then returns the prescription fragment's view, or null
        // before that fragment has a view.
        java.util.function.Supplier<View> pad = () -> {
            View screen = again.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            return again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof www.patient.jykj_zxyl.fragment.readreport.PrescriptionPadFragment
                    && f.getView() != null).map(androidx.fragment.app.Fragment::requireView).findFirst().orElse(null);
        };
        // The list inside the prescription fragment, or null while the fragment has no view.
        java.util.function.Supplier<RecyclerView> pads = () -> pad.get() == null ? null : pad.get().findViewById(R.id.nomal_recycleview);
        // All three prescriptions show before any filter is applied.
        waitUntil(() -> pads.get() != null && pads.get().getAdapter().getItemCount() == 3);
        // Filter 2, option 1 sends status "2".
        pick(pad.get(), 2, 1);
        waitUntil(() -> body("getPrescriptionPad").contains("\"status\":\"2\"") && pads.get().getAdapter().getItemCount() == 1);
        assertEquals("王芳", ((TextView) row(pads.get(), 0).findViewById(R.id.title_content)).getText().toString());
        // Option 2 sends status "3".
        pick(pad.get(), 2, 2);
        waitUntil(() -> body("getPrescriptionPad").contains("\"status\":\"3\"") && "赵强".contentEquals(((TextView) row(pads.get(), 0).findViewById(R.id.title_content)).getText()));
        assertEquals("赵强", ((TextView) row(pads.get(), 0).findViewById(R.id.title_content)).getText().toString());
        // P8: 平台处方 opens its own choices too, and the one picked goes into the query.
        pick(pad.get(), 1, 0);
        waitUntil(() -> !body("getPrescriptionPad").contains("\"prescribeType\":\"\""));
        assertTrue(body("getPrescriptionPad").contains("\"prescribeType\":\"0\""));
        // Clearing the filter sends prescribeType "" again.
        pick(pad.get(), 1, -1);
        waitUntil(() -> body("getPrescriptionPad").contains("\"prescribeType\":\"\""));
        // P8: 挂号类型 语音问诊 keeps none, 视频问诊 王芳's prescription, 图文问诊 李明's and 赵强's; P9: each row opens its own
        // prescription, and its 去购药 offers its own drug (O2).
        pick(pad.get(), 2, -1);
        waitUntil(() -> pads.get().getAdapter().getItemCount() == 3);
        pick(pad.get(), 0, 1);
        // Reads the state of the LoadingLayout wrapping the prescription list.
        java.util.function.Supplier<Integer> padState = () -> ((www.patient.jykj_zxyl.base.base_view.LoadingLayout) pads.get().getParent()).getStatus();
        // treatmentType "2" matches no prescription, so the state becomes EMPTY.
        waitUntil(() -> body("getPrescriptionPad").contains("\"treatmentType\":\"2\"") && padState.get() == www.patient.jykj_zxyl.base.base_view.LoadingLayout.EMPTY);
        assertEquals(www.patient.jykj_zxyl.base.base_view.LoadingLayout.EMPTY, (int) padState.get());
        pick(pad.get(), 0, 2);
        // treatmentType "3" matches one prescription, so the state becomes SUCCESS.
        waitUntil(() -> body("getPrescriptionPad").contains("\"treatmentType\":\"3\"") && padState.get() == www.patient.jykj_zxyl.base.base_view.LoadingLayout.SUCCESS);
        assertEquals(1, pads.get().getAdapter().getItemCount());
        assertEquals("王芳", ((TextView) row(pads.get(), 0).findViewById(R.id.title_content)).getText().toString());
        // Clicks the given row's detail area and builds the detail activity from the started
        // intent.
        java.util.function.Function<Integer, Activity> opened = at -> {
            row(pads.get(), at).findViewById(R.id.rl_check_apply1).performClick();
            return Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity.class, next(again)).setup().get();
        };
        Activity metformin = opened.apply(0);
        waitUntil(() -> "2型糖尿病".contentEquals(((TextView) metformin.findViewById(R.id.tv_diagnosis)).getText()));
        assertEquals("二甲双胍片", ((TextView) row(metformin.findViewById(R.id.rv_drugs), 0).findViewById(R.id.nameTv)).getText().toString());
        // Option 0 sends treatmentType "1" and keeps two rows; the second is the one opened next.
        pick(pad.get(), 0, 0);
        waitUntil(() -> body("getPrescriptionPad").contains("\"treatmentType\":\"1\"") && pads.get().getAdapter().getItemCount() == 2);
        assertEquals("赵强", ((TextView) row(pads.get(), 1).findViewById(R.id.title_content)).getText().toString());
        Activity headache = opened.apply(1);
        waitUntil(() -> "偏头痛".contentEquals(((TextView) headache.findViewById(R.id.tv_diagnosis)).getText()));
        assertEquals("天麻头痛片", ((TextView) row(headache.findViewById(R.id.rv_drugs), 0).findViewById(R.id.nameTv)).getText().toString());
        // The buy button starts the order confirmation.
        headache.findViewById(R.id.tv_buy).performClick();
        Activity buy = Robolectric.buildActivity(www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity.class, next(headache)).setup().get();
        waitUntil(() -> ((RecyclerView) buy.findViewById(R.id.pharmacyRecyclerView)).getAdapter().getItemCount() == 1);
        // The confirmation's pharmacy rows each hold a nested medicine list. The first medicine of
        // the first pharmacy is the prescribed drug.
        assertEquals("天麻头痛片", ((TextView) row(row(buy.findViewById(R.id.pharmacyRecyclerView), 0).findViewById(R.id.medicineRecyclerView), 0)
                .findViewById(R.id.medicineNameTv)).getText().toString());
        // P8: 其他's 状态类型 复查结果 keeps the follow-up result, 体检报告 the check-up report.
        java.util.function.Function<Class<?>, View> tab = type -> {
            pad.get(); // lays the window out
            return again.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                    .map(androidx.fragment.app.Fragment::requireView).findFirst().orElse(null);
        };
        Class<?> others = www.patient.jykj_zxyl.fragment.readreport.OthersFragment.class;
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_tab)).getTabAt(5).select();
        // The others tab holds two reports before filtering.
        waitUntil(() -> tab.apply(others) != null && ((RecyclerView) tab.apply(others).findViewById(R.id.nomal_recycleview)).getAdapter().getItemCount() == 2);
        RecyclerView reports = tab.apply(others).findViewById(R.id.nomal_recycleview);
        // Filter 0, option 1 sends treatmentType "2" and keeps one report.
        pick(tab.apply(others), 0, 1);
        waitUntil(() -> body("getOthersData").contains("\"treatmentType\":\"2\"") && reports.getAdapter().getItemCount() == 1);
        assertEquals("复查结果", ((TextView) row(reports, 0).findViewById(R.id.tv_title_type)).getText().toString());
        // Option 0 sends treatmentType "1". The wait also checks the title, because the previous
        // row may still show.
        pick(tab.apply(others), 0, 0);
        waitUntil(() -> body("getOthersData").contains("\"treatmentType\":\"1\"") && "体检报告".contentEquals(((TextView) row(reports, 0).findViewById(R.id.tv_title_type)).getText()));
        assertEquals("体检报告", ((TextView) row(reports, 0).findViewById(R.id.tv_title_type)).getText().toString());
        // P8: 健康信息's 健康类型 血压 keeps the blood-pressure reading, 心理 the mood record (each after the entry row).
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // Six rows for the first member, including the entry row.
        waitUntil(() -> tab.apply(health) != null && ((RecyclerView) tab.apply(health).findViewById(R.id.nomal_recycleview)).getAdapter().getItemCount() == 6);
        RecyclerView healthRows = tab.apply(health).findViewById(R.id.nomal_recycleview);
        // Option 1 sends treatmentType "2", leaving the entry row plus one reading.
        pick(tab.apply(health), 0, 1);
        waitUntil(() -> body("getHealthInformationData").contains("\"treatmentType\":\"2\"") && healthRows.getAdapter().getItemCount() == 2);
        assertEquals("血压：135/85mmHg", ((TextView) row(healthRows, 1).findViewById(R.id.tv_blood_title)).getText().toString());
        // Option 0 sends treatmentType "1". The wait checks the reading's label, because the count
        // stays at 2.
        pick(tab.apply(health), 0, 0);
        waitUntil(() -> body("getHealthInformationData").contains("\"treatmentType\":\"1\"") && "心情：".contentEquals(((TextView) row(healthRows, 1).findViewById(R.id.tv_blood_title)).getText()));
        assertEquals(2, healthRows.getAdapter().getItemCount());
        // P8: 检查单's 挂号类型 检验单 keeps the two lab tests, 全部 all four; a row opens its own inspection (P9).
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_tab)).getTabAt(2).select();
        // The checks tab holds four rows before filtering.
        waitUntil(() -> tab.apply(checks) != null && ((RecyclerView) tab.apply(checks).findViewById(R.id.nomal_recycleview)).getAdapter().getItemCount() == 4);
        RecyclerView checkRows = tab.apply(checks).findViewById(R.id.nomal_recycleview);
        // Option 1 sends treatmentType "2" and keeps two rows.
        pick(tab.apply(checks), 0, 1);
        waitUntil(() -> body("getCheckReportList").contains("\"treatmentType\":\"2\"") && checkRows.getAdapter().getItemCount() == 2);
        assertEquals("检验项目：血常规", ((TextView) row(checkRows, 1).findViewById(R.id.tv_check_detail)).getText().toString());
        // Opens the second lab test's inspection.
        row(checkRows, 1).findViewById(R.id.rl_check_apply1).performClick();
        Activity inspection = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.InspectionDetailActivity.class, next(again)).setup().get();
        androidx.viewpager.widget.ViewPager pages = inspection.findViewById(R.id.view_pager);
        // The inspection pager gets its adapter once the inspection has loaded.
        waitUntil(() -> pages.getAdapter() != null);
        // One page for the single test opened.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("血常规  检验申请单", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_inspection_title)).getText().toString());
        // Option 2 sends treatmentType "3" and again lists all four rows.
        pick(tab.apply(checks), 0, 2);
        waitUntil(() -> body("getCheckReportList").contains("\"treatmentType\":\"3\"") && checkRows.getAdapter().getItemCount() == 4);
        assertEquals(4, checkRows.getAdapter().getItemCount());
        // P8: 贴吧记忆 lists the patient's own questions, 张三's two (not 李梅's on 王芳's board).
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tl_tab)).getTabAt(4).select();
        Class<?> consults = www.patient.jykj_zxyl.fragment.readreport.PostBarConsultFragment.class;
        // The questions tab uses its own list id, rv_end_consult.
        waitUntil(() -> tab.apply(consults) != null && ((RecyclerView) tab.apply(consults).findViewById(R.id.rv_end_consult)).getAdapter().getItemCount() > 0);
        RecyclerView asked = tab.apply(consults).findViewById(R.id.rv_end_consult);
        // The questions request names the first member's patient code.
        assertTrue(body("searchInterrogationList").contains("\"patientCode\":\"P0001\""));
        // Exactly two questions, both the first member's.
        assertEquals(2, asked.getAdapter().getItemCount());
        assertEquals("张三", ((TextView) row(asked, 1).findViewById(R.id.tv_patient_name)).getText().toString());
    }

    /** Ticks only the option'th entry (none for -1) of the filter'th filter of the screen's filter bar, and confirms. */
    private static void pick(View screen, int filter, int option) throws InterruptedException {
        // Opens the chosen filter's popup through its label in the bar's filter list.
        row(screen.findViewById(R.id.filtrate_rv), filter).findViewById(R.id.tv_filtrate).performClick();
        // Waits until the latest popup is a FiltratePopup and is showing, so an earlier popup is
        // never read.
        waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof www.patient.jykj_zxyl.pop.FiltratePopup
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.view.ViewGroup options = popup.findViewById(R.id.ll_options);
        // Sets every checkbox, checking only the one at the given index. With -1 nothing is
        // checked, which clears the filter.
        for (int i = 0; i < options.getChildCount(); i++) {
            ((android.widget.CheckBox) options.getChildAt(i)).setChecked(i == option);
        }
        // Confirming sends the new query; callers wait for it by its body.
        popup.findViewById(R.id.tv_confirm).performClick();
    }

    /** The order list of a tab (mode 10 to pay, 20 ongoing, 30 completed), its four seeded rows laid out. */
    private static RecyclerView orderTab(MyOrderListActivity orders, int page) throws InterruptedException {
        ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Finds the tab's fragment by its mode argument, 10 × (page + 1): page 1 gives 20 and page
        // 2 gives 30. The null check skips fragments without arguments.
        java.util.function.Supplier<androidx.fragment.app.Fragment> tab = () -> orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("mode") == 10 * (page + 1) && f.getView() != null).findFirst().orElse(null);
        // The fragment appears only after the pager has created it for the selected page.
        waitUntil(() -> tab.get() != null);
        // The fragment's root view is itself the list.
        RecyclerView list = (RecyclerView) tab.get().requireView();
        waitUntil(() -> laidOut(list).getChildCount() > 0);
        // Laid out again, so the returned list's children match its latest data.
        return laidOut(list);
    }

    // M5: in my orders each tab lists the orders in its state: an ongoing consultation opens its chat, a completed one
    // its rating, and a tap on an order its details.
    @Test
    public void ordersConsultRateAndOpen() throws Exception {
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // Page 1 holds the ongoing orders.
        RecyclerView ongoing = orderTab(orders, 1);
        // The ongoing tab asks for orderState 20.
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/newOrderList") && r.body.contains("\"orderState\":20")));
        assertEquals(1, ongoing.getAdapter().getItemCount());
        TextView consult = ongoing.getChildAt(0).findViewById(R.id.tv_payment_btn);
        // An ongoing order's action button reads as consult.
        assertEquals("咨询", consult.getText().toString());
        consult.performClick();
        Intent chat = next(orders);
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens on the consulting doctor's id.
        assertEquals("D002", chat.getStringExtra("consultationId"));

        // Page 2 holds the completed orders.
        RecyclerView completed = orderTab(orders, 2);
        assertEquals(1, completed.getAdapter().getItemCount());
        TextView rate = completed.getChildAt(0).findViewById(R.id.tv_payment_btn);
        assertEquals("评价", rate.getText().toString());
        // The rate button must be shown for a completed order.
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Intent rating = next(orders);
        assertEquals(EvaluationActivity.class.getName(), rating.getComponent().getClassName());
        // The rating screen receives the order code under the key ordercode.
        assertEquals("OA0005", rating.getStringExtra("ordercode"));

        // A tap on the row's content, not on its button, opens the details.
        completed.getChildAt(0).findViewById(R.id.ll_content_root).performClick();
        Intent details = next(orders);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the same order code under the key orderID.
        assertEquals("OA0005", details.getStringExtra("orderID"));
    }

    // M9: the Me tab's wallet entry checks the withdrawal password's state, then opens the wallet.
    @Test
    public void meTabOpensTheWallet() throws Exception {
        Activity main = main();
        // The Me tab's views exist only after it is selected, hence the wait below.
        main.findViewById(R.id.rb_main_me).performClick();
        waitUntil(() -> main.findViewById(R.id.ll_myself_wallet) != null);
        main.findViewById(R.id.ll_myself_wallet).performClick();
        // Waits for the start, because the wallet opens only after the password-state check.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The password-state check names the signed-in patient.
        assertTrue(body("checkWithdrawalPwdSetStatus").contains("\"patientCode\":\"P0001\""));
        Intent wallet = next(main);
        assertEquals(AccountWebActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet opens with detailType 100.
        assertEquals(100, wallet.getIntExtra("detailType", 0));
    }
}
