/*
 * Shows an agreement notice whose text comes from the msgContext attribute and turns the first 《…》
 * title in it into a link with no underline. Tapping the link opens an in-app web page using the
 * URL and title from the protocalLinkUrl and protocalTitle attributes. Both directions use the
 * same received layout.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;

public class EaseChatRowProtocal extends EaseChatRow {

    public EaseChatRowProtocal(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    private String protocalLinkUrl;
    private String protocalTitle;
    private TextView mTvMessage;

    @Override
    protected void onFindViewById() {
        mTvMessage = findViewById(R.id.tv_content_msg);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_protocal : R.layout.ease_row_received_protocal, this);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
    }

    @Override
    protected void onSetUpView() {
        protocalLinkUrl = message.getStringAttribute("protocalLinkUrl", "");
        protocalTitle = message.getStringAttribute("protocalTitle", "");
        String msgContext = message.getStringAttribute("msgContext", "");
        // Turns literal backslash-n pairs from the attribute into real line breaks before the
        // indexes are computed, so the span offsets match the displayed text.
        String showText = msgContext.replace("\\n","\n");
        SpannableString spannableString = new SpannableString(showText);
        int spanStart = showText.indexOf("《");
        // The end is the index just past the first 》 after the 《. For example, "read 《Terms》 now"
        // gives spanStart 5 and spanEnd 12. A missing 》 yields -1 + 1 = 0, which the check below
        // rejects.
        int spanEnd = showText.indexOf("》", spanStart + 1) + 1;
        if (StringUtils.isNotEmpty(msgContext) && spanStart >= 0 && spanEnd > spanStart) {
            spannableString.setSpan(new URLSpanNoNnderline(protocalTitle, protocalLinkUrl), spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvMessage.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A clickable span that opens H5WebActivity with its URL and title and is drawn in a fixed
     * color with no underline.
     */
    public class URLSpanNoNnderline extends ClickableSpan {

        private String url;
        private String title;

        public URLSpanNoNnderline(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            H5WebActivity.Companion.startUrl(context, url, title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Clears the underline that the base ClickableSpan draws and replaces the link color
            // with color_799dfe.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(context, R.color.color_799dfe));
        }
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, clz);
        context.startActivity(intent);
    }
}
