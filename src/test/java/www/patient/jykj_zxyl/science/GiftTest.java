package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.ChatPopDialogActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.science.fragment.GiftFragment;

/** Sending a gift in a live room. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private MockWebServer server;
    private ActivityController<ChatPopDialogActivity> controller;
    private ChatPopDialogActivity room;
    private GiftFragment gifts;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"userUseType\":1,\"userLogoUrl\":\"http://127.0.0.1/a.png\"}");
        idle();
        if (!EMClient.getInstance().isConnected()) EMClient.getInstance().login("P0001", "pw", new com.hyphenate.EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
        });
        controller = Robolectric.buildActivity(ChatPopDialogActivity.class).setup();
        room = controller.get();
    }

    @After
    public void tearDown() throws IOException {
        if (controller != null) controller.destroy();
        server.shutdown();
        EMClient.getInstance().logout(true, null);
        idle();
        AppInfoUtils2.clearLogin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordedRequest request() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) return request;
            idle();
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private RecyclerView openGifts(String stateJson) throws InterruptedException {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":\"" + stateJson.replace("\"", "\\\"") + "\"}"));
        gifts = GiftFragment.newInstance3("LIVE1", "ROOM1");
        gifts.show(room.getSupportFragmentManager(), "gift");
        idle();
        RecordedRequest state = request();
        assertEquals("/getGiftState", state.getPath());
        String body = state.getBody().readUtf8();
        assertTrue(body, body.contains("\"userCode\":\"P0001\"") && body.contains("\"detailsCode\":\"LIVE1\""));
        RecyclerView list = gifts.getView().findViewById(R.id.rv_list);
        waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 1000, 300); return list.getChildCount() == 2; });
        idle();
        return list;
    }

    private void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // V4: the room's gift panel sends a flower; the server takes it and the room's chat shows it.
    @Test
    public void sendFlowerToLiveRoom() throws InterruptedException {
        RecyclerView list = openGifts("[]");
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":\"{\\\"type\\\":1}\"}"));
        click(list, 0);
        String body = request().getBody().readUtf8();
        assertTrue(body, body.contains("\"type\":1") && body.contains("\"detailsCode\":\"LIVE1\""));
        waitFor(() -> EMClient.getInstance().chatManager().getConversation("ROOM1") != null);
        EMConversation roomChat = EMClient.getInstance().chatManager().getConversation("ROOM1");
        EMMessage sent = roomChat.getLastMessage();
        assertEquals(EMMessage.ChatType.ChatRoom, sent.getChatType());
        assertEquals("[鲜花]", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("1", sent.getStringAttribute("em_gift", null));
        assertEquals("张三 [鲜花]", ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("gift"));
    }

    // A gift still counting down ignores the click; a refused gift shows the server's reason.
    @Test
    public void countdownBlocksAndRefusalIsShown() throws InterruptedException {
        RecyclerView list = openGifts("[{\"type\":2,\"remainTime\":5000}]");
        View clapping = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, clapping.findViewById(R.id.tv_duration_time).getVisibility());
        click(list, 1);
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));

        server.enqueue(new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"礼物次数已用完\"}"));
        click(list, 0);
        assertEquals("/sendGift", request().getPath());
        waitFor(() -> "礼物次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼物次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(EMClient.getInstance().chatManager().getConversation("ROOM1"));
    }
}
