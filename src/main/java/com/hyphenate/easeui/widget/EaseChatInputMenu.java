/*
 * Builds a vertical bar from its layout. The send button passes the trimmed field text to the
 * single registered listener and then clears the field. Callers reach the field through
 * getPrimaryMenu, while hideAudioBtn and showMoreOption switch the voice button and the more area.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/** The input bar of a live-room chat: a text field and a send button, with a voice button and a more area. */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * Gets trimmed, non-empty text only. setSendListener keeps one listener and replaces any
     * earlier one.
     */
    public interface SendListener {
        void onSend(String text);
    }

    /** The bar's first row, which holds the text field. */
    public static class PrimaryMenu {
        private final EditText editText;

        /**
         * Package-private, so only this widget package creates the wrapper.
         */
        PrimaryMenu(EditText editText) {
            this.editText = editText;
        }

        public EditText getEditText() {
            return editText;
        }
    }

    private final PrimaryMenu primaryMenu;
    private final View audioButton;
    private final View moreOption;
    private SendListener sendListener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        EditText editText = findViewById(R.id.et_sendmessage);
        primaryMenu = new PrimaryMenu(editText);
        audioButton = findViewById(R.id.btn_set_mode_voice);
        moreOption = findViewById(R.id.ll_more_option);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            // Whitespace-only input, or no listener set, leaves the field as typed.
            if (!TextUtils.isEmpty(text) && sendListener != null) {
                sendListener.onSend(text);
                // Cleared only after onSend returns, so text stays in the field if the listener
                // throws.
                editText.setText("");
            }
        });
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void hideAudioBtn() {
        // GONE also frees the button's space in the row.
        audioButton.setVisibility(GONE);
    }

    public void showMoreOption() {
        moreOption.setVisibility(VISIBLE);
    }
}
