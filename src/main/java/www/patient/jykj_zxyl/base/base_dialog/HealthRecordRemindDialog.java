/*
 * Shows a full-window, undimmed reminder dialog with three choices: confirm, don't remind again,
 * or close. The constructor builds the view first and then attaches the click handlers, because
 * the handlers use the view fields that the build step assigns. Each click calls the matching
 * method on the optional listener and then dismisses the dialog. The listener can be set at any
 * time before a click; if none is set, every click only dismisses.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;

/**
 * 自定义的健康档案提醒弹窗 (Dialog)。
 */
public class HealthRecordRemindDialog extends Dialog {
    private TextView notRemindText;
    private Button confirmButton;
    private ImageView closeIcon;
    private View rootView;
    /**
     * Optional callback target; while it is null, the click handlers skip the callback and still
     * dismiss.
     */
    private RemindListener listener;


    public HealthRecordRemindDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setCanceledOnTouchOutside(true);
        // A dim amount of zero leaves the content behind the dialog undarkened; requireNonNull
        // throws at once if the dialog has no window.
        Objects.requireNonNull(getWindow()).setDimAmount(0F);
        // This must run before bindListeners, because it assigns the three view fields that
        // bindListeners dereferences.
        initView(context);
        bindListeners();
    }

    /**
     * 绑定所有点击事件的监听器。
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener is notified while the dialog
                // is still showing.
                if (listener!=null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        notRemindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onNotRemind();
                }
                dismiss();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
    }

    /**
     * 初始化 Dialog 的布局和窗口属性。
     *
     * @param context 上下文，用于加载布局。
     */
    private void initView(Context context) {
        // The layout is inflated with a null parent, so its root has no parent to size it; the
        // window size is set explicitly below.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_health_record_remind, null);
        setContentView(rootView);

        findViews(rootView);

        // 设置窗口布局
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Matching the parent in both directions makes the window cover the screen, and the layout
        // decides where its visible card sits.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 【仅负责】查找布局中的所有 View，并赋值给成员变量。
     *
     * @param rootView 布局的根视图。
     */
    private void findViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.btn_immediate_entry);
        notRemindText = rootView.findViewById(R.id.tv_not_remind);
        closeIcon = rootView.findViewById(R.id.iv_close);
    }

    /**
     * Exactly one of these methods is called per click, matching the button, text or icon that was
     * tapped.
     */
    public interface RemindListener{
        public void onConfirm();
        public void onNotRemind();
        public void onClose();
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }
}
