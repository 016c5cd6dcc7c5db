/*
 * Shows a received timeout notice: the message time, formatted by DateUtils.getTimestampString,
 * and the tip text from the context attribute. Sent messages get no layout and no setup.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class EaseChatRowTimeout extends EaseChatRow {

    private Context mContext;

    public EaseChatRowTimeout(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;
    }

    private TextView timestamp;
    private TextView tvUserName, tvTip;
    private String orderId;

    @Override
    protected void onFindViewById() {
        timestamp = findViewById(R.id.timestamp);
        tvUserName = findViewById(R.id.tv_user_name);
        tvTip = findViewById(R.id.tv_tip);
    }

    @Override
    protected void onInflateView() {
        // Only received messages inflate a layout, so the views looked up in onFindViewById exist
        // only for them.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            inflater.inflate(R.layout.ease_row_received_timeout, this);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
    }

    @Override
    protected void onSetUpView() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // getMsgTime is in milliseconds, which matches what the Date constructor expects.
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // An absent context attribute leaves the tip empty.
            String context = message.getStringAttribute("context", "");
            tvTip.setText(context);
        }
    }
}
