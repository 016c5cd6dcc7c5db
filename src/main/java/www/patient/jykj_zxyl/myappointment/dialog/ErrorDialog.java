package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import www.patient.jykj_zxyl.R;

/**
 * A failed booking: the server's message (or a plain failure text) with one button that closes
 * it and runs the confirm listener; initButtons() adds a cancel button for a question (type 1:
 * the signed quota is used up, book with payment?).
 */
public class ErrorDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public ErrorDialog(Context context) {
        this(context, "预约失败，请稍后再试");
    }

    public ErrorDialog(Context context, String message) {
        this(context, message, 0);
    }

    public ErrorDialog(Context context, String message, int type) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_error);
        ((TextView) findViewById(R.id.tv_error_msg)).setText(message);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void initButtons() {
        findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
        setConfirmText("继续预约");
    }

    public void setConfirmText(String text) {
        ((TextView) findViewById(R.id.tv_confirm)).setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
