/*
 * Builds ChatPopDialogActivity, replaces its content with a bare FrameLayout carrying the
 * rl_message_list id, and points its chat at room ROOM1. It then saves incoming room messages and
 * sends one typed message. The test logs in to IM as P0001 first and logs out after each test. The
 * room list must hold the two ROOM1 messages and the sent text, but not the ROOM2 message.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.IMRepository;
import com.hyphenate.easeui.widget.chatrow.EaseChatRoomRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowGift;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import kotlin.Unit;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

/** A live room's chat over the video: room messages and gifts show as rows; typed text goes to the room. */
public class LiveRoomChatTest extends StandInTest {

    @After
    public void signOut() {
        // Logging out after each test keeps this test's IM session from carrying over into the
        // next one.
        EMClient.getInstance().logout(true, null);
    }

    /**
     * Builds a received text message from P0002 to a chat room, with the nickName 李四. A non-null
     * gift adds the em_gift attribute, which the list renders as a gift row.
     */
    private static EMMessage roomMessage(String text, String gift) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom("P0002");
        message.setTo("ROOM1");
        message.setAttribute("nickName", "李四");
        if (gift != null) message.setAttribute("em_gift", gift);
        return message;
    }

    // V4: the room's messages, a gift among them, show in the chat list; the viewer's own text is sent to the room.
    @Test
    public void roomChat() {
        // The login callback ignores its result code and returns Unit.INSTANCE, as a Kotlin
        // function type called from Java requires.
        IMRepository.INSTANCE.login("P0001", "P0001", true, code -> Unit.INSTANCE);
        ChatPopDialogActivity room = Robolectric.buildActivity(ChatPopDialogActivity.class).setup().get();
        // The content is replaced so that initChatFragment finds a container with the
        // rl_message_list id.
        FrameLayout container = new FrameLayout(room);
        container.setId(R.id.rl_message_list);
        room.setContentView(container);
        Bundle arguments = new Bundle();
        arguments.putString("userId", "ROOM1");
        // The room arguments are set before initChatFragment and initChatListener, which prepare
        // the chat for ROOM1.
        room.setChatArguments(arguments);
        room.initChatFragment();
        room.initChatListener();

        EMClient.getInstance().chatManager().saveMessage(roomMessage("大家好", null));
        EMClient.getInstance().chatManager().saveMessage(roomMessage("[鲜花]", "1"));
        EMMessage other = roomMessage("别的房间", null);
        other.setTo("ROOM2");
        // This message is addressed to ROOM2, so it checks that another room's messages stay out
        // of this list.
        EMClient.getInstance().chatManager().saveMessage(other);
        ((EditText) room.findViewById(R.id.et_sendmessage)).setText("讲得好");
        room.findViewById(R.id.btn_send).performClick();
        // Idling runs the queued main-thread work, so the list reflects the saved and sent
        // messages before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = room.findViewById(R.id.lv_room_messages);
        // Three rows: the two ROOM1 messages and the sent text.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(0, null, list) instanceof EaseChatRoomRowText);
        assertTrue(list.getAdapter().getView(1, null, list) instanceof EaseChatRowGift);
        EaseChatRoomRowText mine = (EaseChatRoomRowText) list.getAdapter().getView(2, null, list);
        assertEquals("讲得好", ((TextView) mine.findViewById(R.id.tv_chatcontent)).getText().toString());
        EMMessage sent = (EMMessage) list.getAdapter().getItem(2);
        assertEquals(EMMessage.ChatType.ChatRoom, sent.getChatType());
        // The sent message carries the viewer's own nickName, 张三, while the incoming messages
        // carry 李四.
        assertEquals("张三", sent.getStringAttribute("nickName", ""));
    }
}
