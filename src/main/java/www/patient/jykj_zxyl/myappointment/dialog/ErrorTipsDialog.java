/*
 * Shows a full-screen, centered error dialog with an optional message, an icon, a back area and a
 * close icon. The constructors only store the context, message and optional mode and size the
 * window. The views are looked up in onCreate, so showMessage and setIcon work only once the
 * dialog has been created. When mode is 1 part of the message is drawn in a highlight color,
 * otherwise it is plain text, and the second hint line is hidden whenever a message is shown.
 */
package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import www.patient.jykj_zxyl.R;

public class ErrorTipsDialog extends Dialog {
    /**
     * Kept so highlightMessage can resolve the highlight color from resources.
     */
    private Context context;
    private String message;
    private TextView messageView;
    private TextView hintView;
    private ImageView dismissView;
    private ImageView iconView;
    /**
     * A value of 1 makes showMessage highlight the text; any other value, including the default 0
     * left by the two shorter constructors, shows plain text.
     */
    private int mode;
    private OnBackClickListener listener;

    // 构造方法
    public ErrorTipsDialog(@NonNull Context context) {
        // MATCH_PARENT in both directions plus CENTER makes the window cover the whole screen, and
        // touches outside the content do not close it.
        super(context, R.style.MyCommonDialog);
        setCanceledOnTouchOutside(false);
        this.context = context;
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * messageView and hintView are null until onCreate has run, so this must only be called after
     * the dialog has been created.
     */
    public void showMessage() {
        if (mode == 1) {
            highlightMessage();
        } else {
            messageView.setText(message);
        }
        hintView.setVisibility(View.GONE);
    }

    /**
     * iconView is assigned in onCreate, so the icon can only be set once the dialog has been
     * created.
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * The plain text is set first and then rebuilt as a SpannableStringBuilder so a color span can
     * cover indices 5 to 8, because end index 9 is exclusive. The message needs at least 9
     * characters or setSpan throws IndexOutOfBoundsException; for example, a 12-character message
     * gets its 6th through 9th characters colored. A null or empty message, or a view not yet
     * created, leaves the text unchanged.
     */
    public void highlightMessage() {
        if (messageView != null) {
            if (message != null && !TextUtils.isEmpty(message)) {
                ForegroundColorSpan span = new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_78A0E6));
                if (null != messageView) {
                    messageView.setText(message);
                    SpannableStringBuilder textStr = new SpannableStringBuilder(messageView.getText().toString());

                    // 高亮第5到第9个字符
                    textStr.setSpan(span, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    messageView.setText(textStr);
                }
            }
        }
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.error_tips_layout);

        // These ids must exist in error_tips_layout; the fields stay null before this point.
        messageView = findViewById(R.id.msg_1);
        hintView = findViewById(R.id.msg_2);
        dismissView = findViewById(R.id.dismiss_iv);
        iconView = findViewById(R.id.icon_image);

        // Only a non-empty message triggers showMessage, so without one the hint line stays
        // visible and the layout's own text remains.
        if (message != null && !TextUtils.isEmpty(message)) {
            showMessage();
        }

        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // set, the click only closes the dialog.
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onBackClick();
                }

                dismiss();
            }
        });

        // Closing through this icon never notifies the listener, unlike the back area.
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 点击事件回调接口
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * Uses the same window setup as the first constructor; mode stays 0, so the message is shown
     * as plain text.
     */
    public ErrorTipsDialog(@NonNull Context context, String message) {
        super(context, R.style.MyCommonDialog);
        this.message = message;
        this.context = context;
        setCanceledOnTouchOutside(false);
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Passing 1 as mode selects the highlighted display in showMessage.
     */
    public ErrorTipsDialog(@NonNull Context context, String message, int mode) {
        super(context, R.style.MyCommonDialog);
        this.message = message;
        this.context = context;
        this.mode = mode;
        setCanceledOnTouchOutside(false);
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
