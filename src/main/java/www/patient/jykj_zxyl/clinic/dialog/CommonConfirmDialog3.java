/*
 * Shows a centered confirm dialog with a title, a message, confirm and cancel buttons, and a
 * single-button mode. The constructor inflates and binds every view before bindClicks attaches
 * handlers, so every setter takes effect whether it is called before or after show().
 * setIknowVisible switches between the lone iknow button and the bottom row that holds cancel and
 * confirm. The iknow and confirm buttons both call the same OnConfirmListener.
 */
package www.patient.jykj_zxyl.clinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

/**
 * 双按钮确定弹窗
 */
public class CommonConfirmDialog3 extends Dialog {

    private Context context;

    private View rootView;
    private TextView contentMsg;
    private TextView iknowButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;

    private boolean showCancel;

    private OnConfirmListener confirmListener;
    private OnCancelClickListener cancelListener;

    private LinearLayout bottomRoot;
    public CommonConfirmDialog3(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // A touch outside closes the dialog without calling either listener.
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        initWindow(context);
        bindClicks();
    }

    private void bindClicks() {
        iknowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling onConfirm, so the listener runs while the dialog is
                // already closing. The confirm button below uses the same order.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener runs before dismiss, the opposite order from the two confirm
                // buttons.
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    private void initWindow(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm_3, null);
        setContentView(rootView);
        initViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Width and height both fill the window, and content is centered. No dim amount is set
        // here beyond the 0 from the constructor.
        window.setGravity(Gravity.CENTER);
    }

    private void initViews(View rootView){
        contentMsg = rootView.findViewById(R.id.tv_content_msg);
        iknowButton = rootView.findViewById(R.id.tv_iknow_btn);
        cancelButton = rootView.findViewById(R.id.tv_cancel_btn);
        confirmButton = rootView.findViewById(R.id.tv_confirm_btn);
        // The title view is found with an id from com.hyphenate.easeui.R rather than from this
        // module's R class.
        titleView = rootView.findViewById(com.hyphenate.easeui.R.id.tv_title);
        bottomRoot = rootView.findViewById(R.id.ll_buttom_root);
    }

    /**
     * Takes any CharSequence, so styled text such as a Spanned keeps its spans, whereas
     * setContentString takes a plain String.
     */
    public void setContentText(CharSequence spanned) {
        contentMsg.setText(spanned);
    }

    public void setContentString(String content) {
        contentMsg.setText(content);
    }

    public void setContentColor(@ColorInt int contentColor) {
        contentMsg.setTextColor(contentColor);
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setCancelListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setConfirmColor(@ColorInt int confirmColor) {
        confirmButton.setTextColor(confirmColor);
    }

    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    /**
     * The views are bound in the constructor, so this applies before or after show().
     */
    public void setCancelVisible(boolean visible) {
        this.showCancel = visible;
        if (this.showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setIknowVisible(boolean visible) {
        if (visible) {
            iknowButton.setVisibility(View.VISIBLE);
            // Only one mode shows at a time. Showing the iknow button hides the bottom row with
            // cancel and confirm, and hiding it shows that row again.
            bottomRoot.setVisibility(View.GONE);
        } else {
            iknowButton.setVisibility(View.GONE);
            bottomRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overloads Dialog's setTitle(CharSequence) with a String parameter. A String argument picks
     * this method and writes titleView, while a CharSequence argument goes to Dialog's own window
     * title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public interface OnConfirmListener {

        void onConfirm();
    }

    public interface OnCancelClickListener {

        void onCancelClick();
    }


}
