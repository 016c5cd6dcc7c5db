/*
 * Shows a received system tip with its timestamp and highlights in red every occurrence of the
 * extend attribute inside the context attribute text. onInflateView and onSetUpView both skip sent
 * messages, so those get no layout and no content.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class EaseChatRowSigningClinic extends EaseChatRow {

    private TextView timestamp, tvTip;

    public EaseChatRowSigningClinic(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * String.replace swaps every match. For example, originalString "3pm" in "Visit at 3pm"
     * becomes "Visit at <font color = '#FF0000'>3pm</font>". With no match, the text is parsed
     * unchanged.
     */
    private void setTextViewColors(TextView textView, String originalString, String newString) {
        String color = "<font color = '#FF0000'>" + originalString + "</font>";
        String html;
        if (newString.contains(originalString)) {
            html = newString.replace(originalString, color);
        } else {
            html = newString;
        }
        // The fromHtml overload that takes a flag exists only from API 24, so older devices use
        // the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    @Override
    protected void onFindViewById() {
        tvTip = findViewById(R.id.tv_tip);
        timestamp = findViewById(R.id.timestamp);
    }

    @Override
    protected void onInflateView() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            inflater.inflate(R.layout.ease_row_received_signing_clinic, this);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
    }

    @Override
    protected void onSetUpView() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            String extend = message.getStringAttribute("extend", "");
            String context = message.getStringAttribute("context", "");
            timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // With no extend value, the tip is shown as plain text and no HTML is parsed.
            if (TextUtils.isEmpty(extend)){
                tvTip.setText(context);
            }else {
                setTextViewColors(tvTip, extend, context);
            }
        }
    }
}
