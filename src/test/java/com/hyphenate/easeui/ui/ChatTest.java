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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.dao.MedicalOpeEntityDao;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** Chatting with a doctor: history, sending text through the sensitive-word check, the usage limit. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private MockWebServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final java.util.Set<String> refuseOnce = ConcurrentHashMap.newKeySet();

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name);
                if (refuseOnce.remove(name)) return new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"refused\"}");
                String data = answers.getOrDefault(name, "");
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":" + quote(data) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"qrCode\":\"QR1\"}");
        // 4 of 5 messages used in a limited, reserved consultation
        answers.put("getCheckNum", "{\"isReserveing\":1,\"reserveType\":1,\"flagLimit\":\"1\",\"sumDuration\":5,\"useDuration\":4,\"orderCode\":\"O1\"}");
        answers.put("getSensitiveWord", "[]");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        EMClient.getInstance().logout(true, null);
        AppInfoUtils2.clearLogin();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private ChatNewActivity openChat() throws InterruptedException {
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.addBody(new EMTextMessageBody("请描述一下症状"));
        reply.setFrom("D0001");
        EMClient.getInstance().chatManager().saveMessage(reply);
        ChatRouter.startChat("D0001", "李医生");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class, intent).setup().get();
        waitFor(() -> paths.contains("getCheckNum") && !rows(activity).isEmpty());
        return activity;
    }

    private static List<IMMessageData> rows(ChatNewActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listRv);
        return ((IMMessageNewAdapter) list.getAdapter()).getData();
    }

    private void send(ChatNewActivity activity, String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.inputMessageEt)).setText(text);
        activity.findViewById(R.id.sendTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // I1: the chat opens on its history; a text passes the sensitive-word check, is sent, reported
    // and counted; then the usage limit blocks the next one.
    @Test
    public void chatWithDoctor() throws InterruptedException {
        ChatNewActivity activity = openChat();
        assertEquals("请描述一下症状", rows(activity).get(0).getMessageContent());

        send(activity, "头疼两天了");
        waitFor(() -> paths.contains("submitCheckNum"));
        assertEquals(2, rows(activity).size());
        assertEquals("头疼两天了", rows(activity).get(1).getMessageContent());
        assertTrue(paths.containsAll(java.util.Arrays.asList("getSensitiveWord", "recordIM", "submitCheckNum")));

        com.hyphenate.easeui.model.ChatViewModel model = new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.hyphenate.easeui.model.ChatViewModel.class);
        waitFor(() -> model.getSubmitCheckNum().getValue() != null);
        Thread.sleep(900);
        send(activity, "还在吗");
        assertEquals("图文消息次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(activity).size());
    }

    // A text holding a sensitive word is not sent; the word is marked in the input.
    @Test
    public void sensitiveWordIsNotSent() throws InterruptedException {
        answers.put("getSensitiveWord", "[{\"sensitive\":[\"骗子\"]}]");
        ChatNewActivity activity = openChat();
        send(activity, "你是骗子");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您提交的信息包含敏感词汇", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(activity).size());
        assertEquals("你是骗子", ((EditText) activity.findViewById(R.id.inputMessageEt)).getText().toString());
    }

    // I2: a history-authorisation card is agreed to, and a consultation-end card is confirmed; each
    // reaches the server and the card shows its new state.
    @Test
    public void actOnCards() throws InterruptedException {
        EMMessage history = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        history.addBody(new EMTextMessageBody(""));
        history.setFrom("D0001");
        history.setAttribute("messageType", "pastHistory");
        history.setAttribute("nickName", "李医生");
        EMClient.getInstance().chatManager().saveMessage(history);
        EMMessage end = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        end.addBody(new EMTextMessageBody(""));
        end.setFrom("D0001");
        end.setAttribute("messageType", "consultationEnd");
        end.setAttribute("orderCode", "O1");
        EMClient.getInstance().chatManager().saveMessage(end);
        ChatNewActivity activity = openChat();
        waitFor(() -> rows(activity).size() == 3);
        RecyclerView list = activity.findViewById(R.id.listRv);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.historyAgreeTv).performClick();
        waitFor(() -> rows(activity).get(0).getHistoryType() == 2);
        assertTrue(paths.contains("updateMedicalAuth"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已同意", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.operationTv)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.agreeTv).performClick();
        waitFor(() -> rows(activity).get(1).getOperationType() == 2);
        assertTrue(paths.contains("confirmPatientRecord"));
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("D0001")
                .getMessage(end.getMsgId(), false).getIntAttribute("operationType", 0));
    }

    // I2: the server refuses a medical-record card's confirmation once; the second tap reaches it
    // again, the card shows confirmed, and the stored outcome for the order is replaced by the success.
    @Test
    public void medicalRecordConfirmedOnRetry() throws InterruptedException {
        refuseOnce.add("checkMedicalSendImCard");
        EMMessage record = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        record.addBody(new EMTextMessageBody(""));
        record.setFrom("D0001");
        record.setAttribute("messageType", "medicalRecord");
        record.setAttribute("orderCode", "MR1");
        EMClient.getInstance().chatManager().saveMessage(record);
        ChatNewActivity activity = openChat();
        waitFor(() -> rows(activity).size() == 2);
        RecyclerView list = activity.findViewById(R.id.listRv);
        MedicalOpeEntityDao dao = DbManager.getInstance().medicalOpeDao();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stateTextTv).performClick();
        waitFor(() -> dao.load("MR1") != null);
        assertEquals(0, dao.load("MR1").getMessageOpe());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stateTextTv).performClick();
        waitFor(() -> "1".equals(rows(activity).get(0).getAppointmentData().isConfirm()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, java.util.Collections.frequency(paths, "checkMedicalSendImCard"));
        assertEquals("已确定", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.stateTextTv)).getText().toString());
        assertEquals(1, dao.queryBuilder().where(MedicalOpeEntityDao.Properties.MessageId.eq("MR1")).count());
        assertEquals(1, dao.load("MR1").getMessageOpe());
    }
}
