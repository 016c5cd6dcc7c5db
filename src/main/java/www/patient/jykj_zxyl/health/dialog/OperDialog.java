/*
 * Shows a full-screen action sheet with confirm, cancel, delete and refund buttons over a tappable
 * backdrop. Each button closes the dialog first and then forwards the tap to an OperationListener.
 * Delete and refund both map to onAction, so the caller must know which of them it made visible
 * through setDeleteVisible or setRefundVisible. A tap on the backdrop only closes the dialog and
 * notifies no one.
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

public class OperDialog extends Dialog {

    private TextView deleteButton;
    private TextView refundButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private View refundDivider;
    private View deleteDivider;
    private OperationListener listener;

    public OperDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The zero dim keeps the screen behind undimmed, and initLayout leaves it unchanged.
        Objects.requireNonNull(window).setDimAmount(0f);
        initLayout(context);
        bindClicks();
    }

    /**
     * 绑定所有监听器
     */
    private void bindClicks() {
        // 绑定确定按钮的点击事件监听器
        confirmButton.setOnClickListener(this::onConfirmClick);
        // 绑定取消按钮的点击事件监听器
        cancelButton.setOnClickListener(this::onCancelClick);
        // 绑定删除按钮的点击事件监听器
        deleteButton.setOnClickListener(this::onDeleteClick);
        // 绑定退款按钮的点击事件监听器
        refundButton.setOnClickListener(this::onRefundClick);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void initLayout(Context context) {
        // 设置对话框内容视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_heath_oper, null);
        setContentView(contentView);
        // 查找视图
        findViews(contentView);
        // 设置对话框参数
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The full-screen height makes the rl_out root span the window, so taps around the
            // panel land on that view and reach onOutsideClick.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        // 绑定点击事件监听器
        bindClicks();
    }

    /**
     * 查找界面中的控件
     * @param view
     */
    private void findViews(View view) {
        confirmButton = view.findViewById(R.id.tv_comfirm_btn);
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        deleteButton = view.findViewById(R.id.tv_comfirm_delete);
        refundButton = view.findViewById(R.id.tv_refund_btn);
        refundDivider = view.findViewById(com.hyphenate.easeui.R.id.viewLine);
        deleteDivider = view.findViewById(R.id.viewLine1);
        // The backdrop listener is attached here rather than in bindClicks.
        view.findViewById(R.id.rl_out).setOnClickListener(this::onOutsideClick);
    }

    /**
     * 确定按钮
     * @param view
     */
    private void onConfirmClick(View view) {
        // The dialog is already dismissed when the listener runs, and every button follows this
        // same order.
        dismiss();
        if(listener != null) listener.onConfirm();
    }

    /**
     * 取消按钮
     * @param view
     */
    private void onCancelClick(View view) {
        dismiss();
        if(listener != null) listener.onCancel();
    }

    /**
     * 删除按钮
     * @param view
     */
    private void onDeleteClick(View view) {
        dismiss();
        // Shares onAction with the refund button, so the listener cannot tell which of the two was
        // tapped.
        if(listener != null) listener.onAction();
    }

    /**
     * 退款按钮
     * @param view
     */
    private void onRefundClick(View view) {
        dismiss();
        if(listener != null) listener.onAction();
    }

    /**
     * 点击外部区域关闭
     * @param view
     */
    private void onOutsideClick(View view) {
        // Closes the dialog without any listener call, unlike the buttons.
        dismiss();
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示退款
     * @param visible
     */
    public void setRefundVisible(boolean visible){
        // The button and its divider line are shown or hidden together; GONE also removes the
        // space they take in the layout.
        if(visible) {
            refundButton.setVisibility(View.VISIBLE);
            refundDivider.setVisibility(View.VISIBLE);
        }else {
            refundButton.setVisibility(View.GONE);
            refundDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示删除
     * @param visible
     */
    public void setDeleteVisible(boolean visible){
        // Mirrors setRefundVisible for the delete button and its own divider.
        if(visible) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteDivider.setVisibility(View.VISIBLE);
        }else {
            deleteButton.setVisibility(View.GONE);
            deleteDivider.setVisibility(View.GONE);
        }
    }

    public interface OperationListener {

        void onCancel();

        void onConfirm();

        /**
         * Fired by both the delete button and the refund button.
         */
        void onAction();

    }

}
