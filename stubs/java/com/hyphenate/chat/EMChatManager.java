// Stand-in for the Easemob / Hyphenate chat SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but it
// loads native libraries at start-up that Robolectric can't load). The chat service can't be had:
// conversations and messages stay in memory. A sent message joins its conversation, succeeds and
// is reported delivered; a message saved with direction RECEIVE is handed to the listeners as
// received (its only way in here).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) message.setFrom(EMClient.getInstance().getCurrentUser());
        if (!EMClient.getInstance().isConnected()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.statusCallback != null) message.statusCallback.onError(201, "User is not logged in");
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        conversationOf(message).appendMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.statusCallback != null) message.statusCallback.onSuccess();
        List<EMMessage> sent = Collections.singletonList(message);
        // In this stub, listeners hear of delivery as soon as the message is stored, unlike the
        // SDK, which reports delivery only once the receiving device acknowledges the message.
        for (EMMessageListener listener : listeners) listener.onMessageDelivered(sent);
    }

    public void saveMessage(EMMessage message) {
        conversationOf(message).appendMessage(message);
        if (message.direct() != EMMessage.Direct.RECEIVE) return;
        List<EMMessage> received = Collections.singletonList(message);
        // A RECEIVE message fires the receive callbacks here, unlike the SDK's saveMessage, which
        // only stores the message locally and notifies no listener.
        for (EMMessageListener listener : listeners) {
            if (message.getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(received);
            } else {
                listener.onMessageReceived(received);
            }
        }
    }

    public EMMessage getMessage(String messageId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) return message;
        }
        return null;
    }

    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /** Conversations are always in memory here. */
    public void loadAllConversations() {
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat: type = EMConversation.EMConversationType.GroupChat; break;
            case ChatRoom: type = EMConversation.EMConversationType.ChatRoom; break;
            default: type = EMConversation.EMConversationType.Chat;
        }
        return getConversation(message.conversationId(), type, true);
    }
}
