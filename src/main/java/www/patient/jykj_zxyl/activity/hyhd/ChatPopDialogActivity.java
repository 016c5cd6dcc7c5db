package www.patient.jykj_zxyl.activity.hyhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRoomRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowGift;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Base of the video screens that show a live room's chat: the room's messages (text lines and
 * gifts) over the video and an input bar that sends text to the room. The room is the chat user
 * set by setChatArguments ("userId"). GiftFragment, shown over it, reports a gift it has sent to
 * the room through onGiftSent and showGiftMessage.
 */
public class ChatPopDialogActivity extends AppCompatActivity {

    protected EaseChatInputMenu inputMenu;
    /** The like, comment and share column of the page on screen; the video screen sets it as it plays a page. */
    protected View interactionView;

    /** The room the chat shows and sends to. */
    protected String chatTarget;
    private View chatView;
    private final List<EMMessage> roomMessages = new ArrayList<>();
    private final RoomMessageAdapter messageAdapter = new RoomMessageAdapter();

    private final EMMessageListener roomListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(() -> addRoomMessages(messages));
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            runOnUiThread(() -> addRoomMessages(messages));
        }
    };

    protected void setChatArguments(Bundle arguments) {
        chatTarget = arguments.getString("userId");
    }

    /** Puts the room's message list and input bar into the layout's rl_message_list (a view of their own otherwise). */
    protected void initChatFragment() {
        ViewGroup container = findViewById(R.id.rl_message_list);
        if (container == null) {
            container = new FrameLayout(this);
        }
        chatView = LayoutInflater.from(this).inflate(R.layout.ease_live_chat_layout, container, false);
        container.addView(chatView);
        ListView listView = chatView.findViewById(R.id.lv_room_messages);
        listView.setAdapter(messageAdapter);
        inputMenu = chatView.findViewById(R.id.input_menu);
        inputMenu.setSendListener(this::sendRoomText);
    }

    protected void initChatListener() {
        EMClient.getInstance().chatManager().addMessageListener(roomListener);
    }

    /** Shows the chat of the room roomCode (the landscape overlay). */
    protected void showLandscapeChat(String roomCode) {
        if (roomCode != null && !roomCode.equals(chatTarget)) {
            chatTarget = roomCode;
            roomMessages.clear();
            messageAdapter.notifyDataSetChanged();
        }
        if (chatView != null) chatView.setVisibility(View.VISIBLE);
    }

    protected void hideLandscapeChat() {
        if (chatView != null) chatView.setVisibility(View.GONE);
    }

    /** The room's audience size; the chat stand-in reports none, screens that show it override this. */
    protected void onOnlineCountChanged(int onlineNum) {
    }

    /** Where a received gift is shown as an animation; none by default. */
    protected GifImageView getGiftAnimView() {
        return null;
    }

    /** Where the name of the last sender is shown; none by default. */
    protected TextView getChatUserNameView() {
        return null;
    }

    public void onShareStart() {
    }

    /** Called for each message that joins the room's list. */
    public void onMessageReceived(EMMessage message) {
    }

    /** Called with the number of messages in the room's list. */
    public void onMessageCount(int messageCount) {
    }

    /** Called when the gift panel has sent a gift; screens that keep the panel state override it. */
    public void onGiftSent() {
    }

    /** Shows the sender's own gift in the room, as the others see it: the name and the gift in brackets. */
    public void showGiftMessage(String name, int type) {
        ToastUtils2.showToast(name + " [" + (type == 1 ? "鲜花" : type == 2 ? "鼓掌" : "") + "]");
    }

    private void sendRoomText(String text) {
        if (chatTarget == null) return;
        EMMessage message = EMMessage.createTxtSendMessage(text, chatTarget);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        if (user != null) {
            message.setAttribute("nickName", user.getUserName());
            message.setAttribute("imageUrl", user.getUserLogoUrl());
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void addRoomMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (chatTarget == null || message.getChatType() != EMMessage.ChatType.ChatRoom || !chatTarget.equals(message.getTo())) {
                continue;
            }
            roomMessages.add(message);
            onMessageReceived(message);
            TextView nameView = getChatUserNameView();
            if (nameView != null) nameView.setText(message.getStringAttribute("nickName", ""));
            GifImageView giftView = getGiftAnimView();
            String gift = message.getStringAttribute("em_gift", "");
            if (giftView != null && !gift.isEmpty()) {
                giftView.setImageResource("1".equals(gift) ? R.mipmap.flower : R.mipmap.hand);
                giftView.setVisibility(View.VISIBLE);
            }
        }
        messageAdapter.notifyDataSetChanged();
        onMessageCount(roomMessages.size());
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(roomListener);
        super.onDestroy();
    }

    /** The room's messages: a gift row for gifts, a text line for the rest. */
    private class RoomMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return roomMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return roomMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getStringAttribute("em_gift", "").isEmpty() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (convertView instanceof com.hyphenate.easeui.widget.chatrow.EaseChatRow) {
                ((com.hyphenate.easeui.widget.chatrow.EaseChatRow) convertView).setUpView(message, position);
                return convertView;
            }
            return getItemViewType(position) == 1
                    ? new EaseChatRowGift(ChatPopDialogActivity.this, message, position, this)
                    : new EaseChatRoomRowText(ChatPopDialogActivity.this, message, position, this);
        }
    }
}
