/*
 * Fills a chat-room row with the sender's nickname and the message text, with smileys rendered by
 * EaseSmileUtils. The constructor of EaseChatRow calls the three hooks in the order inflate, find
 * views, set up, so both views exist before onSetUpView reads them. A recycled row reruns only
 * onSetUpView.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ExtEaseUtils;

/** A live-room chat line: the sender's name and the text. */
public class EaseChatRoomRowText extends EaseChatRow {
    private TextView nameView;
    private TextView contentView;

    public EaseChatRoomRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_chatroom_text, this);
    }

    @Override
    protected void onFindViewById() {
        nameView = findViewById(R.id.tv_user_name);
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Sent messages show the local user's nickname. Received ones use the message's nickName
        // attribute, or an empty name when it is absent.
        EaseUserUtils.setUserNick(message.direct() == EMMessage.Direct.SEND
                ? ExtEaseUtils.getInstance().getNickName() : message.getStringAttribute("nickName", ""), nameView);
        // Only text bodies write into the content view.
        if (message.getBody() instanceof EMTextMessageBody) {
            contentView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
        }
    }
}
