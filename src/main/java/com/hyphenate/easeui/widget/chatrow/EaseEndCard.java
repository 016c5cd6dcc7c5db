/*
 * Shows the fixed ease_end_card layout for every message direction; the other hooks are empty, so
 * no message data is bound to the card.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

public class EaseEndCard extends EaseChatRow {

    private TextView contentView,tvUserStatus,allNum,remainNum;
    private LinearLayout linNum;

    public EaseEndCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_end_card, this);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
    }

    @Override
    public void onSetUpView() {
    }

    /**
     * A public hook that takes a row position; it has no body, so calling it changes nothing.
     */
    public void onAckUserUpdate(int position) {
    }
}
