/*
 * Asks the user to confirm or cancel in a full-screen centered dialog and reports the answer
 * through a ConfirmListener. initView binds the views and wires the two buttons to onConfirmClick
 * and onCancelClick, while the el_dismiss view closes the dialog without reporting anything. Each
 * button closes the dialog first and then notifies the listener, if one is set.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class CommConfirmButtomDialog extends Dialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private ConfirmListener listener;

    public CommConfirmButtomDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0.0f);
        initView(context);
        setClickListeners();
    }

    private void setClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_comm_buttom_confirm, null);
        setContentView(rootView);
        bindViews(rootView);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
        setClickListeners();
    }

    private void bindViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.tv_comfirm_btn);
        cancelButton = rootView.findViewById(R.id.tv_cancel_btn);
        rootView.findViewById(R.id.el_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dismissal happens before the callback, so a listener that throws still leaves the dialog
     * closed.
     */
    private void onConfirmClick(View v) {
        dismiss();
        // The field is read once into a local so the null check and the call use the same
        // listener.
        ConfirmListener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
        ConfirmListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * A null listener is allowed; both buttons then only close the dialog.
     */
    public void setListener(ConfirmListener confirmListener) {
        listener = confirmListener;
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
