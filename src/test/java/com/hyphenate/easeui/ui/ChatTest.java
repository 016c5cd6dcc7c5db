/*
 * Drives the patient's chat screen end to end under Robolectric. Each test saves doctor messages
 * into the chat client's local store, opens ChatNewActivity through ChatRouter, then taps views
 * and waits for two things: the requests the app sends to the backend, and changes to the
 * adapter's rows. openChat must come before anything that reads rows or sends, because it waits
 * until the usage check has been requested and the history has loaded. Two tests stop the backend
 * and start a new one on the same port, so that one request fails and a later one succeeds; they
 * reassign the backend field so later calls use the new server.
 */
package com.hyphenate.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.entity.IMMessageData;
import com.hyphenate.easeui.adapter.IMMessageNewAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.dao.MedicalOpeEntityDao;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/**
 * Chatting with a doctor against the stand-in's seeds: history, sending text through the
 * sensitive-word check, the usage limit (4 of 5 texts used in the seeded consultation).
 */
public class ChatTest extends StandInTest {

    /**
     * Runs after each test because the client from EMClient.getInstance() and the saved login both
     * outlive a test; without this the next test would start signed in with this test's session.
     */
    @After
    public void signOut() {
        EMClient.getInstance().logout(true, null);
        AppInfoUtils2.clearLogin();
    }

    /** How many requests the app sent to /name. */
    private int sent(String name) {
        int count = 0;
        for (Backend.Request request : backend.getRequests()) {
            // Matches the whole path exactly, so sent("getCheckNum") counts only requests to
            // /getCheckNum. A count of 0 means none yet, which is why callers wait for sent(...) >
            // 0 or for a count larger than one taken earlier.
            if (request.path.equals("/" + name)) {
                count++;
            }
        }
        return count;
    }

    private ChatNewActivity openChat() throws InterruptedException {
        // Saves one received doctor text before the screen opens so the history is never empty.
        // Tests that save cards first see this text after them, e.g. as row 4 of 5 in actOnCards.
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.addBody(new EMTextMessageBody("请描述一下症状"));
        reply.setFrom("D0001");
        EMClient.getInstance().chatManager().saveMessage(reply);
        ChatRouter.startChat("D0001", "李医生");
        // startChat only asks for the activity; Robolectric records the Intent instead of
        // launching it, so the test takes that Intent and builds the activity from it with the
        // router's extras intact.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class, intent).setup().get();
        // Both must hold before returning, since sending before the usage check is requested or
        // before the history rows exist would act on a half-loaded screen.
        waitUntil(() -> sent("getCheckNum") > 0 && !rows(activity).isEmpty());
        return activity;
    }

    private static List<IMMessageData> rows(ChatNewActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listRv);
        // Reads the adapter's data list rather than the views, so rows scrolled off screen still
        // count.
        return ((IMMessageNewAdapter) list.getAdapter()).getData();
    }

    /** The row at position, scrolled into view. */
    private static android.view.View rowScrolledTo(RecyclerView list, int position) {
        // A RecyclerView binds only rows it has laid out, so the row is scrolled to and the looper
        // idled first; otherwise findViewHolderForAdapterPosition can return null and the itemView
        // access throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void send(ChatNewActivity activity, String text) throws InterruptedException {
        // Idling first lets results already posted to the main thread, such as the usage check,
        // reach the screen before the text is typed. The idle after the click runs the send's own
        // posted work so callers can assert at once.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.inputMessageEt)).setText(text);
        activity.findViewById(R.id.sendTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // I1: the chat opens on its history; a text passes the sensitive-word check, is sent, reported
    // and counted; then the usage limit blocks the next one.
    @Test
    public void chatWithDoctor() throws Exception {
        ChatNewActivity activity = openChat();
        // Row 0 is the doctor's text saved by openChat.
        assertEquals("请描述一下症状", rows(activity).get(0).getMessageContent());

        send(activity, "头疼两天了");
        // The usage report is awaited as the sign that the text was checked, sent and recorded
        // before the rows are read.
        waitUntil(() -> sent("submitCheckNum") > 0);
        // Two rows: the history text and the one just sent.
        assertEquals(2, rows(activity).size());
        assertEquals("头疼两天了", rows(activity).get(1).getMessageContent());
        assertTrue(body("getSensitiveWord").contains("头疼两天了"));
        assertTrue(body("recordIM") != null);
        // The report carries the seeded consultation's order code.
        assertTrue(body("submitCheckNum").contains("\"orderCode\":\"Order001\""));

        com.hyphenate.easeui.model.ChatViewModel model = new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.hyphenate.easeui.model.ChatViewModel.class);
        // Waits for the report's result to reach the view model so the screen knows the allowance
        // is spent: 4 of 5 used before, 4 + 1 = 5 of 5 after.
        waitUntil(() -> model.getSubmitCheckNum().getValue() != null);
        // A wall-clock pause: Thread.sleep moves real time but not Robolectric's SystemClock, so
        // only checks on real time see it.
        Thread.sleep(900);
        send(activity, "还在吗");
        // The blocked text brings the used-up toast and adds no row, so the count stays at 2.
        assertEquals("图文消息次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(activity).size());

        // I1: opened again, the chat is told that the text sent used the allowance up.
        int checks = sent("getCheckNum");
        // checks holds the count before reopening, so the wait below needs a new usage check from
        // the second screen, not the one the first screen already sent.
        ChatRouter.startChat("D0001", "李医生");
        // Each startChat records a new Intent, so getNextStartedActivity returns the one just
        // started.
        ChatNewActivity again = Robolectric.buildActivity(ChatNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        com.hyphenate.easeui.model.ChatViewModel checked = new androidx.lifecycle.ViewModelProvider(again).get(com.hyphenate.easeui.model.ChatViewModel.class);
        // The view model belongs to each activity, so the reopened screen's own usage result is
        // awaited.
        waitUntil(() -> sent("getCheckNum") > checks && checked.getGetCheckNum().getValue() != null && !rows(again).isEmpty());
        // The response holds a use count of 5 and the next send is blocked, so the block rests on
        // what the server returned to this new screen.
        assertTrue(checked.getGetCheckNum().getValue().getResJsonData().contains("\"useDuration\":5"));
        // Clears the earlier toast so the next assertion can pass only on a new one.
        ShadowToast.reset();
        send(again, "还有一个问题");
        assertEquals("图文消息次数已用完", ShadowToast.getTextOfLatestToast());

        // I1: a chat whose usage check failed still sends a text (and does not crash).
        int port = Integer.parseInt(backend.getBaseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // The port is cut from the base URL by a regex that keeps the digits between the last
        // colon and the trailing slash, e.g. …:8080/ gives 8080. Stopping the backend makes the
        // next screen's usage check fail.
        backend.stop();
        ChatRouter.startChat("D0001", "李医生");
        ChatNewActivity offline = Robolectric.buildActivity(ChatNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        com.hyphenate.easeui.model.ChatViewModel failed = new androidx.lifecycle.ViewModelProvider(offline).get(com.hyphenate.easeui.model.ChatViewModel.class);
        // Waits until the failed check has still set a value, so the screen has handled the
        // failure before the backend returns.
        waitUntil(() -> failed.getGetCheckNum().getValue() != null && !rows(offline).isEmpty());
        // Started on the same port so requests to the unchanged base URL reach it.
        backend = new Backend().start(port);
        send(offline, "头还疼");
        // The newest row is the text just sent, showing that a failed usage check does not block
        // sending.
        waitUntil(() -> "头还疼".equals(rows(offline).get(rows(offline).size() - 1).getMessageContent()));
        assertTrue(body("recordIM").contains("头还疼"));
    }

    // I1: a text holding a seeded sensitive word is not sent; the word is marked in the input.
    @Test
    public void sensitiveWordIsNotSent() throws InterruptedException {
        ChatNewActivity activity = openChat();
        // I1: the voice toggle with the microphone not granted leaves the text input as it was.
        activity.findViewById(R.id.voiceIv).performClick();
        ((EditText) activity.findViewById(R.id.inputMessageEt)).setText("你好");
        // sendTv showing after typing means the text input is still in use after the voice tap.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.sendTv).getVisibility());
        send(activity, "你是骗子");
        // The sensitive-word answer comes back later, so the toast is awaited rather than read at
        // once.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您提交的信息包含敏感词汇", ShadowToast.getTextOfLatestToast());
        // Only the history row: the refused text was not added.
        assertEquals(1, rows(activity).size());
        // The input keeps the refused text so it can be edited.
        assertEquals("你是骗子", ((EditText) activity.findViewById(R.id.inputMessageEt)).getText().toString());

        // I1: a second such text is marked as itself; the input keeps what was typed.
        ShadowToast.reset();
        // The same wall-clock pause as in chatWithDoctor, taken before the second send.
        Thread.sleep(900);
        send(activity, "我想买违禁药");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        android.text.Spanned input = ((EditText) activity.findViewById(R.id.inputMessageEt)).getText();
        // Exactly one colour span must exist, and it must cover only the seeded word, not the
        // whole text.
        android.text.style.ForegroundColorSpan[] marked = input.getSpans(0, input.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals("我想买违禁药", input.toString());
        assertEquals(1, marked.length);
        assertEquals("违禁药", input.subSequence(input.getSpanStart(marked[0]), input.getSpanEnd(marked[0])).toString());

        // I1: a check that passes with no data at all sends the text.
        www.patient.jykj_zxyl.base.base_bean.BaseBean passed = new www.patient.jykj_zxyl.base.base_bean.BaseBean();
        // A result code of 1 with only content set and no data field must count as a pass, and the
        // content is sent.
        passed.setResCode(1);
        passed.setContent("头疼两天了");
        // Sets the LiveData directly instead of making a request; setValue is allowed because the
        // test runs on the main thread.
        new androidx.lifecycle.ViewModelProvider(activity).get(com.hyphenate.easeui.model.ChatViewModel.class)
                .getGetSensitiveWordResult().setValue(passed);
        // Two rows: the history and the passed text.
        waitUntil(() -> rows(activity).size() == 2);
        assertEquals("头疼两天了", rows(activity).get(1).getMessageContent());
    }

    /**
     * Saves a received card from the doctor with an empty body, so its kind comes only from the
     * messageType attribute. orderCode is set only when given, since history cards have none.
     */
    private static EMMessage card(String type, String orderCode) {
        EMMessage card = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        card.addBody(new EMTextMessageBody(""));
        card.setFrom("D0001");
        card.setAttribute("messageType", type);
        card.setAttribute("nickName", "李医生");
        if (orderCode != null) {
            card.setAttribute("orderCode", orderCode);
        }
        // Saved into the local conversation so openChat's history load picks it up.
        EMClient.getInstance().chatManager().saveMessage(card);
        return card;
    }

    // I2: a history-authorisation card is agreed to, and a consultation-end card is confirmed; each
    // reaches the server and the card shows its new state. A second card of each kind then gets its
    // own answer, not the first card's.
    @Test
    public void actOnCards() throws InterruptedException {
        EMMessage history = card("pastHistory", null);
        EMMessage end = card("consultationEnd", "O1");
        EMMessage history2 = card("pastHistory", null);
        EMMessage end2 = card("consultationEnd", "O2");
        // The cards are saved before openChat's text, so rows 0 to 3 are these cards in order and
        // row 4 is the text: 4 + 1 = 5 rows.
        ChatNewActivity activity = openChat();
        waitUntil(() -> rows(activity).size() == 5);
        RecyclerView list = activity.findViewById(R.id.listRv);

        // Agreeing on the first history card should set its historyType to 2 and call
        // updateMedicalAuth.
        rowScrolledTo(list, 0).findViewById(R.id.historyAgreeTv).performClick();
        waitUntil(() -> rows(activity).get(0).getHistoryType() == 2);
        assertTrue(body("updateMedicalAuth") != null);
        // The row is scrolled to again so the view read is the rebound one showing the new state.
        assertEquals("您已同意", ((android.widget.TextView) rowScrolledTo(list, 0)
                .findViewById(R.id.operationTv)).getText().toString());

        // The end card's agree sends its own order code O1, and the new operationType is written
        // back to the stored message, not only to the row.
        rowScrolledTo(list, 1).findViewById(R.id.agreeTv).performClick();
        waitUntil(() -> rows(activity).get(1).getOperationType() == 2);
        assertTrue(body("confirmPatientRecord").contains("\"orderCode\":\"O1\""));
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("D0001")
                .getMessage(end.getMsgId(), false).getIntAttribute("operationType", 0));

        rowScrolledTo(list, 2).findViewById(R.id.refuseTv).performClick();
        // Waits for the second updateMedicalAuth request and for any change of historyType, then
        // asserts the value, so a wrong value fails at the assertion instead of timing out.
        waitUntil(() -> count("updateMedicalAuth") == 2 && rows(activity).get(2).getHistoryType() != 0);
        // Refusing gives 1, unlike the first card's 2, which shows the answer went to this card.
        assertEquals(1, rows(activity).get(2).getHistoryType());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("D0001")
                .getMessage(history2.getMsgId(), false).getIntAttribute("historyType", 0));
        // The second end card's own stored message, end2, is the one that must get operationType
        // 2.
        rowScrolledTo(list, 3).findViewById(R.id.agreeTv).performClick();
        waitUntil(() -> rows(activity).get(3).getOperationType() == 2);
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("D0001")
                .getMessage(end2.getMsgId(), false).getIntAttribute("operationType", 0));
    }

    // I2: a medical-record card's confirmation fails while the server can't be reached; the second
    // tap reaches it, the card shows confirmed, and the stored outcome for the order is replaced.
    @Test
    public void medicalRecordConfirmedOnRetry() throws Exception {
        EMMessage record = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        record.addBody(new EMTextMessageBody(""));
        record.setFrom("D0001");
        record.setAttribute("messageType", "medicalRecord");
        record.setAttribute("orderCode", "MR1");
        EMClient.getInstance().chatManager().saveMessage(record);
        EMMessage record2 = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        record2.addBody(new EMTextMessageBody(""));
        record2.setFrom("D0001");
        record2.setAttribute("messageType", "medicalRecord");
        record2.setAttribute("orderCode", "MR2");
        // Two medical-record cards with order codes MR1 and MR2; with openChat's text they make 3
        // rows.
        EMClient.getInstance().chatManager().saveMessage(record2);
        ChatNewActivity activity = openChat();
        waitUntil(() -> rows(activity).size() == 3);
        RecyclerView list = activity.findViewById(R.id.listRv);
        // The dao is keyed by the card's order code, so load("MR1") finds the outcome for row 0.
        MedicalOpeEntityDao dao = DbManager.getInstance().medicalOpeDao();

        int port = Integer.parseInt(backend.getBaseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // The backend is stopped so the first confirmation request fails.
        backend.stop();
        rowScrolledTo(list, 0).findViewById(R.id.stateTextTv).performClick();
        waitUntil(() -> dao.load("MR1") != null);
        // A failed tap still stores an outcome for MR1, with messageOpe 0.
        assertEquals(0, dao.load("MR1").getMessageOpe());
        // Restarted on the same port so the app's base URL reaches the new server.
        backend = new Backend().start(port);
        // The second tap on the same card reaches the server.
        rowScrolledTo(list, 0).findViewById(R.id.stateTextTv).performClick();
        // isConfirm is a string, so it is compared with "1".
        waitUntil(() -> "1".equals(rows(activity).get(0).getAppointmentData().isConfirm()));
        // Idles once more so the row is rebound before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body("checkMedicalSendImCard").contains("\"orderCode\":\"MR1\""));
        assertEquals("已确定", ((android.widget.TextView) rowScrolledTo(list, 0)
                .findViewById(R.id.stateTextTv)).getText().toString());
        // One entry for MR1 after both taps: the failed outcome was replaced, not joined by a
        // second entry.
        assertEquals(1, dao.queryBuilder().where(MedicalOpeEntityDao.Properties.MessageId.eq("MR1")).count());
        assertEquals(1, dao.load("MR1").getMessageOpe());

        // I2: a second record card, confirmed next, shows its own confirmation.
        rowScrolledTo(list, 1).findViewById(R.id.stateTextTv).performClick();
        // The second card's confirmation is tracked under MR2, its own order code.
        waitUntil(() -> "1".equals(rows(activity).get(1).getAppointmentData().isConfirm()));
        assertEquals(1, dao.load("MR2").getMessageOpe());

        // I2: two record-confirmed commands in a row are both stored.
        for (String id : new String[] {"M1", "M2"}) {
            // Command messages with messageType confirmMedical, each with its own detailsId, are
            // saved back to back.
            EMMessage cmd = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
            cmd.addBody(new com.hyphenate.chat.EMCmdMessageBody("other"));
            cmd.setFrom("D0001");
            cmd.setAttribute("messageType", "confirmMedical");
            cmd.setAttribute("detailsId", id);
            EMClient.getInstance().chatManager().saveMessage(cmd);
        }
        // One idle runs the handling of both commands; M2's outcome, the later of the two, is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dao.load("M2").getMessageOpe());
    }

    // I2: a cancelled-appointment card shows the booked and cancel times; a tap opens the
    // cancellation with the order's number.
    @Test
    public void cancelledAppointmentCard() throws InterruptedException {
        EMMessage cancel = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        cancel.addBody(new EMTextMessageBody(""));
        cancel.setFrom("D0001");
        cancel.setAttribute("messageType", "appointment");
        cancel.setAttribute("orderCode", "OA0001");
        cancel.setAttribute("startTime", "2026/12/12 09:00");
        // startTime uses slashes while cancelTime already uses dashes; the card must show both
        // with dashes.
        cancel.setAttribute("cancelTime", "2026-12-11 18:00");
        EMClient.getInstance().chatManager().saveMessage(cancel);
        ChatNewActivity activity = openChat();
        waitUntil(() -> rows(activity).size() == 2);
        RecyclerView list = activity.findViewById(R.id.listRv);
        android.view.View card = rowScrolledTo(list, 0);
        // The booked time appears with its slashes turned into dashes.
        assertEquals("2026-12-12 09:00", ((android.widget.TextView) card.findViewById(R.id.receiveTimeTv)).getText().toString());
        assertEquals("2026-12-11 18:00", ((android.widget.TextView) card.findViewById(R.id.endTimeTv)).getText().toString());
        card.findViewById(R.id.messageCancelLayout).performClick();
        // Tapping the cancel area starts the cancellation screen, whose Intent Robolectric records
        // as with the chat.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.hyphenate.easeui.order.AncelAppActivity.class.getName(), opened.getComponent().getClassName());
        // The order code travels as the orderId extra.
        assertEquals("OA0001", opened.getStringExtra("orderId"));
    }

    // I1: a system protocol message whose text opens with the protocol's name shows that name as
    // its link.
    @Test
    public void protocolMessageLinksItsName() throws InterruptedException {
        EMMessage protocol = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        protocol.addBody(new EMTextMessageBody(""));
        protocol.setFrom("D0001");
        protocol.setAttribute("messageType", "systemText");
        protocol.setAttribute("stateUi", 1);
        // A system text with stateUi 1 whose protocol attribute is JSON holding a title and a
        // message that opens with that title in book-title brackets.
        protocol.setAttribute("protocol", "{\"protocolTitle\":\"服务协议\",\"msgContext\":\"《服务协议》已更新，请查阅\"}");
        EMClient.getInstance().chatManager().saveMessage(protocol);
        ChatNewActivity activity = openChat();
        waitUntil(() -> rows(activity).size() == 2);
        android.widget.TextView text = rowScrolledTo(activity.findViewById(R.id.listRv), 0).findViewById(R.id.contentTv);
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        // Takes the first clickable span of the shown text, which must cover exactly the bracketed
        // title.
        android.text.style.ClickableSpan link = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals("《服务协议》", shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
    }
}
