/*
 * Asks the user to confirm connecting to a found device while a three-second countdown runs on the
 * confirm button. A java.util.Timer ticks once a second on its own thread and posts messages to a
 * Handler on the creating thread. The Handler decrements the count, rewrites the label, and
 * cancels the timer once the count is used up. The countdown only changes the label: connecting
 * still needs a confirm tap, which dismisses the dialog and calls the ConfirmListener.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import www.patient.jykj_zxyl.R;

public class SearchEquipmentConfirmDialog extends Dialog {

    /**
     * Read on the timer thread and written on the handler thread. It starts at 3 for each newly
     * constructed dialog, because the countdown begins in the constructor rather than on show.
     */
    private int countdown = 3;
    private TextView cancelButton;
    private TextView confirmButton;
    private TimerTask countdownTask;
    private Timer countdownTimer;
    private Handler handler;
    private View contentView;
    private ConfirmListener listener;

    public SearchEquipmentConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        Objects.requireNonNull(window).setDimAmount(0f);
        initLayout(context);
        bindClicks();
        // The handler must exist before startCountdown, because the first tick runs with no delay
        // and posts to it immediately.
        initHandler();
        startCountdown();
    }

    /**
     * 绑定所有监听器
     */
    private void bindClicks() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void initLayout(Context context) {
        // 设置对话框内容视图
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_search_equip_confirm, null);
        setContentView(contentView);
        // 查找视图
        findViews(contentView);
        // 设置对话框参数
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框高度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 倒计时
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the constructing thread's Looper, so this dialog must
        // be built on a thread that has one, such as the main thread.
        handler = new Handler() {
            @SuppressLint({"HandlerLeak", "DefaultLocale"})
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 10: // 倒计时
                        // Guards against extra message 10s: the timer thread can test countdown
                        // again before an earlier decrement has run.
                        if (countdown <= 0) break;
                        countdown--;
                        // Trace starting from 3: the ticks at 0, 1000 and 2000 ms show 连接(2s),
                        // 连接(1s) and 连接(0s), and the tick at 3000 ms finds 0 and sends 11.
                        confirmButton.setText(String.format("连接(%ds)", countdown));
                        break;
                    case 11: // 完毕
                        // Cancelling both stops any further ticks from being posted.
                        countdownTimer.cancel();
                        countdownTask.cancel();
                }
            }
        };
    }

    private void findViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        confirmButton = view.findViewById(R.id.tv_confirm_btn);
    }

    /**
     * 取消按钮
     * @param view
     */
    private void onCancelClick(View view) {
        // Stops the ticking before closing, so the label is not updated on a dismissed dialog.
        countdownTimer.cancel();
        countdownTask.cancel();
        dismiss();
    }

    /**
     * 确定按钮
     * @param view
     */
    private void onConfirmClick(View view) {
        dismiss();
        if(listener != null) listener.onConfirm();
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (countdown > 0) {
                    handler.sendEmptyMessage(10);
                }else {
                    handler.sendEmptyMessage(11);
                }
            }
        };
        // With a delay of 0 and a period of 1000 ms, the first tick fires at once, so the label
        // drops to 2 almost as soon as the dialog is built.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onConfirm();

    }

}
