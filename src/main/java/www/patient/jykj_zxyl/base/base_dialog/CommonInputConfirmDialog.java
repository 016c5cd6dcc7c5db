/*
 * Full-screen, undimmed dialog that collects one piece of text. Confirm passes non-empty input to
 * OnInputListener and clears the field, while cancel dismisses the dialog. The constructor
 * inflates and binds the views in setupContent before bindListeners attaches clicks, because the
 * click handlers dereference those bound fields.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class CommonInputConfirmDialog extends Dialog {
    private Context context;
    private View contentView;
    private TextView iKnowButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleText;
    private EditText inputEdit;
    private OnInputListener inputListener;
    private OnActionListener actionListener;

    public CommonInputConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // A dim amount of 0 leaves the screen behind undarkened. A touch outside the content
        // cancels the dialog.
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        // Must run before bindListeners; otherwise cancelButton and confirmButton are still null
        // when the listeners are set.
        setupContent(context);
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only rejects zero length. Input of "  " passes and reaches the
                // listener unchanged.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUtils2.showToast("请输入内容");

                } else {
                    // With no listener set, the text is still cleared and nothing else happens.
                    if (inputListener != null) {
                        inputListener.onInput(inputEdit.getText().toString());
                    }
                    // The field is cleared after the callback and the dialog stays showing, so
                    // closing it after a confirm is up to the caller.
                    inputEdit.setText("");
                }
            }
        });
    }

    private void setupContent(Context context) {
        this.context = context;
        // The view is inflated with a null parent and then set as the whole dialog content.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_input_confirm, null);
        setContentView(contentView);
        bindViews(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window covers the screen. The layout itself
        // positions the visible card.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void bindViews(View view) {
        iKnowButton = view.findViewById(R.id.tv_iknow_btn);
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        confirmButton = view.findViewById(R.id.tv_confirm_btn);
        titleText = view.findViewById(R.id.tv_title);
        inputEdit = view.findViewById(R.id.ed_content_msg);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Can be set at any time before the user taps confirm. A later call replaces the earlier
     * listener.
     */
    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnActionListener {
        void onAction();
    }

    public interface OnInputListener {
        void onInput(String content);
    }
}
