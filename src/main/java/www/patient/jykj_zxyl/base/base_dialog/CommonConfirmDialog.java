/*
 * Shows a full-screen, undimmed message dialog with a title, a message, a cancel button that can
 * be hidden, and two buttons that both confirm. After construction, callers set texts, colours and
 * cancel visibility through setters. These work on a new instance because the constructor binds
 * every view before it wires the clicks. Each button closes the dialog first and only then calls
 * its listener, if one is set.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;

/**
 * 通用确认弹窗
 */
public class CommonConfirmDialog extends Dialog {

    private Context context;

    private TextView messageText;
    private TextView iKnowButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private View contentView;
    private ConfirmListener confirmListener;
    /**
     * Holds the last value given to setCancelVisible; the button's actual visibility is set on the
     * view itself.
     */
    private boolean cancelable;
    private CancelListener cancelListener;
    private TextView titleText;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        initView(context);
        // Must follow initView, because the click listeners attach to views that bindViews looks
        // up.
        setupClickListeners();
    }

    private void setupClickListeners() {
        iKnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissing when onConfirm runs.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a CancelListener a cancel tap still closes the dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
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

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent; the window attributes set below make the content fill the
        // screen.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null);
        setContentView(contentView);
        bindViews(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);
    }


    private void bindViews(View view) {
        //弹窗内容
        messageText = view.findViewById(R.id.tv_content_msg);
        //我知道了按钮
        iKnowButton = view.findViewById(R.id.tv_iknow_btn);
        //取消按钮
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        //确认按钮
        confirmButton = view.findViewById(R.id.tv_confirm_btn);
        titleText = view.findViewById(R.id.tv_title);
    }

    /**
     * 自定义确认按钮文字
     *
     * @param confirmText 确认按钮文字
     */
    public void setConfirmText(String confirmText) {
        // Sets the same button text as setConfirmButtonText.
        confirmButton.setText(confirmText);
    }

    /** The confirm button's text colour. */
    public void setConfirmTextColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }

    /**
     * 弹框信息内容
     *
     * @param message 弹框信息
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }


    /**
     * 设置提示文字颜色
     *
     * @param color 提示文字颜色
     */
    public void setMessageColor(@ColorInt int color) {
        messageText.setTextColor(color);
    }

    /**
     * 自定义取消按钮文字
     *
     * @param cancelText 取消按钮文字
     */
    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }


    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }


    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setConfirmButtonText(String text) {
        // Same effect as setConfirmText.
        confirmButton.setText(text);
    }

    public void setCancelVisible(boolean cancelable) {
        this.cancelable = cancelable;
        if (this.cancelable) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the cancel button from layout, not just from view.
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
