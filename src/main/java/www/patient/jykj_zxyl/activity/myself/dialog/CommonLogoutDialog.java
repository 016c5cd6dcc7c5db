/*
 * Builds a full-window dialog from the dialog_common_logout layout when it is constructed, so
 * every setter can be called right after new and before show(). The constructor inflates the
 * layout and caches its views. It then sizes the window and wires the three buttons to private
 * click handlers. With setKnowVisible, callers choose between a single acknowledge button and a
 * row of cancel and confirm buttons. Outcomes come back through the two listener interfaces, and
 * the acknowledge and confirm buttons both report to the same ConfirmListener.
 */
package www.patient.jykj_zxyl.activity.myself.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

/**
 * <pre>
 *     desc   : 通用弹窗
 * </pre>
 */
public class CommonLogoutDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView knowButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private boolean cancelVisible;
    private LinearLayout buttonRoot;
    private View rootView;


    public CommonLogoutDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        // A dim amount of zero leaves the screen behind the dialog undimmed. requireNonNull turns
        // a missing window into an immediate NullPointerException at construction.
        Objects.requireNonNull(getWindow()).setDimAmount(0.0f);
        // initView must run before bindClicks, because bindClicks dereferences the button fields
        // that bindViews fills in.
        initView(context);
        bindClicks();
    }

    private void bindClicks() {
        knowButton.setOnClickListener(this::onKnowClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_logout, null);
        setContentView(rootView);
        bindViews(rootView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams windowLayout = dialogWindow.getAttributes();
        // Both dimensions fill the screen, so the visible card's size and position come from the
        // inflated layout itself.
        windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayout.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(windowLayout);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void bindViews(View viewRoot) {
        messageView = viewRoot.findViewById(R.id.tv_content_msg);
        knowButton = viewRoot.findViewById(R.id.tv_iknow_btn);
        cancelButton = viewRoot.findViewById(R.id.tv_cancel_btn);
        confirmButton = viewRoot.findViewById(R.id.tv_confirm_btn);
        titleView = viewRoot.findViewById(R.id.tv_title);
        buttonRoot = viewRoot.findViewById(R.id.ll_buttom_root);
    }

    /**
     * Dismisses first and then reports through the confirm listener, so callers cannot tell the
     * acknowledge button from confirm. With no listener set, it only closes the dialog.
     */
    private void onKnowClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }


    /**
     * Unlike confirm, this notifies the cancel listener before dismissal, so the listener runs
     * while the dialog is still showing.
     */
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void setContentText(String message) {
        messageView.setText(message);
    }

    public void setContentTextColor(@ColorInt int color) {
        messageView.setTextColor(color);
    }

    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    /**
     * 设置取消的监听
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setConfirmTextColor(@ColorInt int colorValue) {
        confirmButton.setTextColor(colorValue);
    }


    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    /**
     * The views are bound in the constructor, so this applies before or after show().
     */
    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        if (this.cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置我知道了
     */
    public void setKnowVisible(boolean knowVisible) {
        // Keeps the acknowledge button and the cancel/confirm row mutually exclusive: true shows
        // only the single button, and false shows only the row.
        if (knowVisible) {
            knowButton.setVisibility(View.VISIBLE);
            buttonRoot.setVisibility(View.GONE);
        } else {
            knowButton.setVisibility(View.GONE);
            buttonRoot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * setTitleText and setHeaderText write to the same view, so whichever is called last wins.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setHeaderText(String headerText) {
        titleView.setText(headerText);
    }

    /**
     * Both callbacks are single-method interfaces, so callers can pass lambdas or method
     * references.
     */
    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }


}
