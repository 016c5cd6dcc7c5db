/*
 * Renders a consultation card in the chat list: it inflates a sent or received layout by message
 * direction and fills the sender name and a rejection-reason text from the message's string
 * attributes. Tapping the card opens an inquiry screen. The order id read during setup is kept in
 * a field, so the click handler, which runs later, sends the value from the most recent setup.
 * Taps anywhere on the card are forwarded to the reply button, so both use one launch path.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ExtEaseUtils;

public class EaseChatRowConsultation extends EaseChatRow {

    /**
     * Kept from the constructor so the click handler can start the inquiry activity.
     */
    private Context mContext;

    public EaseChatRowConsultation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.mContext = context;
    }

    private TextView mTvContentMsg;
    private TextView mTvReplayBtn;
    private RelativeLayout rootCard;
    private TextView tvUserName, tvConsultationTitle;
    private String nickName;
    private String patientName;
    private String orderId;

    @Override
    protected void onFindViewById() {
        mTvContentMsg = findViewById(R.id.tv_content_msg);
        mTvReplayBtn = findViewById(R.id.tv_replay_btn);
        rootCard = findViewById(R.id.rl_card_root);
        tvUserName = findViewById(R.id.tv_user_name);
        tvConsultationTitle = findViewById(R.id.tv_consultation_title);
    }

    @Override
    protected void onInflateView() {
        // Sent and received messages use different layouts, and both must contain every id looked
        // up in onFindViewById, or setup would call methods on a null view.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_consultation : R.layout.ease_row_send_consultation, this);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {}

    @Override
    protected void onSetUpView() {
        // Own messages show the locally stored nickname; incoming ones use the nickName attribute
        // carried by the message, which is empty if absent.
        if (message.direct() == EMMessage.Direct.SEND) {
            EaseUserUtils.setUserNick(ExtEaseUtils.getInstance().getNickName(), tvUserName);
        } else {
            EaseUserUtils.setUserNick(message.getStringAttribute("nickName", ""), tvUserName);
        }

        nickName = message.getStringAttribute("nickName", "");
        patientName = message.getStringAttribute("patientName", "");
        orderId = message.getStringAttribute("orderId", "");
        // An empty or absent patientName falls back to the nickName attribute, so both fields hold
        // the same text in that case.
        if(TextUtils.isEmpty(patientName)){
            patientName = nickName;
        }
        String reason = message.getStringAttribute("reasonsForRejection", "");
        mTvContentMsg.setText(reason);
        tvConsultationTitle.setText("问诊资料(医生提醒)");
        // performClick runs the reply button's listener, so card taps and button taps send the
        // same intent.
        rootCard.setOnClickListener(view -> mTvReplayBtn.performClick());
        mTvReplayBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            String doctorName = message.getStringAttribute("nickName", "");
            intent.setAction("android.intent.action.Inquiry");
            intent.putExtra("order", orderId);
            intent.putExtra("doctorCode", message.getFrom());
            intent.putExtra("doctorName", doctorName);
            intent.putExtra("treatmentType", "1");
            mContext.startActivity(intent);
        });
    }
}
