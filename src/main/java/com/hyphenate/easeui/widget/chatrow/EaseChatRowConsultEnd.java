/*
 * Shows a received end-of-consultation notice: the message time formatted by DateUtils and the
 * text from its context attribute. Sent messages inflate no layout and set nothing.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class EaseChatRowConsultEnd extends EaseChatRow {

  private TextView timestamp;
  private TextView tvTip;
  private TextView tvUserName;
  private String orderId;
  private Context mContext;

  public EaseChatRowConsultEnd(Context context, EMMessage message, int position, BaseAdapter adapter) {
    super(context, message, position, adapter);
    this.mContext = context;
  }

  @Override
  protected void onFindViewById() {
    timestamp = (TextView) findViewById(R.id.timestamp);
    tvUserName = (TextView) findViewById(R.id.tv_user_name);
    tvTip = (TextView) findViewById(R.id.tv_tip);
  }

  @Override
  protected void onInflateView() {
    // Views exist only for received messages, matching the direction check in onSetUpView.
    if (message.direct() == EMMessage.Direct.RECEIVE) {
      inflater.inflate(R.layout.ease_consult_end, this);
    }
  }

  @Override
  protected void onSetUpView() {

    if (message.direct() == EMMessage.Direct.RECEIVE) {
      timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
      // A missing context attribute shows an empty tip.
      String context = message.getStringAttribute("context", "");
      tvTip.setText(context);
    }
  }


  @Override
  protected void onViewUpdate(EMMessage msg) {

  }
}
