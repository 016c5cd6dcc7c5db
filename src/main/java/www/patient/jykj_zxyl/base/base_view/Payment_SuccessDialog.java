/*
 * A full-screen dialog shown after a payment succeeds, with one confirm area whose clicks go to a
 * listener. The constructor sets the theme and the window size, and onCreate inflates the layout
 * and wires the click. The listener field is read only at click time, so it can be set before or
 * after the dialog is shown.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.base.R;

/**
 * 支付成功弹窗
 */
public class Payment_SuccessDialog extends Dialog {

    private Context context;
    private ImageView successImage;
    private LinearLayout commitLayout;
    private View contentView;
    private OnCommitListener commitListener;

    public Payment_SuccessDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        //初始化参数
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT, so the dialog window fills the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 点击确认
     */
    private void setupClickListener() {
        // A click only calls the listener; closing the dialog is left to the listener.
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitListener != null) {
                    commitListener.onCommit();
                }
            }
        });
    }

    public interface OnCommitListener {

        public void onCommit();
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.commitListener = onCommitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success_layout);
        // The views exist only after setContentView, so the click is wired here and not in the
        // constructor.
        commitLayout = findViewById(R.id.lin_commit);
        setupClickListener();
    }
}
