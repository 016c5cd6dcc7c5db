package com.hyphenate.easeui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.entity.IMMessageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The chat's message rules: sending reports pending then sent on one row, history, and what comes in. */
@RunWith(RobolectricTestRunner.class)
public class IMRepositoryTest {

    @After
    public void signOut() {
        IMRepository.INSTANCE.removeChatListener();
        EMClient.getInstance().logout(true, null);
    }

    private static List<Integer> send(String text) {
        List<Integer> codes = new ArrayList<>();
        List<IMMessageData> rows = new ArrayList<>();
        IMRepository.INSTANCE.sendMessage(text, "D0001", null, EMMessage.ChatType.Chat, (data, code) -> {
            rows.add(data);
            codes.add(code);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        for (IMMessageData row : rows) assertSame(rows.get(0), row);
        return codes;
    }

    // I1: a sent text is pending, then sent, and shows in the conversation's history.
    @Test
    public void sentTextJoinsHistory() {
        IMRepository.INSTANCE.login("P0001", "QR1", true, code -> Unit.INSTANCE);
        assertEquals(java.util.Arrays.asList(0, 1), send("你好"));
        List<IMMessageData> history = new ArrayList<>();
        IMRepository.INSTANCE.getMessageList("D0001", "", list -> { history.addAll(list); return Unit.INSTANCE; });
        assertEquals(1, history.size());
        assertEquals("你好", history.get(0).getMessageContent());
        assertEquals(12, history.get(0).getItemType());
    }

    @Test
    public void sendingWithoutChatLoginFails() {
        assertEquals(java.util.Arrays.asList(0, 2), send("你好"));
    }

    // Incoming messages and commands reach the chat screen's callbacks.
    @Test
    public void incomingMessagesAndCommands() {
        IMRepository.INSTANCE.login("P0001", "QR1", true, code -> Unit.INSTANCE);
        List<IMMessageData> received = new ArrayList<>();
        List<String> commands = new ArrayList<>();
        IMRepository.INSTANCE.callIM(m -> { received.add(m); return Unit.INSTANCE; },
                (type, payload, id) -> { commands.add(type + ":" + payload + ":" + id); return Unit.INSTANCE; });

        EMMessage text = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        text.addBody(new EMTextMessageBody("医生回复"));
        text.setFrom("D0001");
        EMClient.getInstance().chatManager().saveMessage(text);
        EMMessage cmd = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        cmd.addBody(new EMCmdMessageBody("other"));
        cmd.setFrom("D0001");
        cmd.setAttribute("messageType", "confirmMedical");
        cmd.setAttribute("detailsId", "M7");
        EMClient.getInstance().chatManager().saveMessage(cmd);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(11, received.get(0).getItemType());
        assertEquals("D0001", received.get(0).getConversationId());
        assertEquals(java.util.Arrays.asList("4:M7:D0001"), commands);

        IMRepository.INSTANCE.asRead("D0001");
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("D0001").getUnreadMsgCount());
        assertTrue(received.get(0).getFromUser().equals("D0001"));
    }
}
