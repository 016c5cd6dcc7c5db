/*
 * Collects a reply of up to 300 characters in a bottom sheet and hands non-empty text to a
 * ReplyListener. It reuses the apply dialog's input layout and sizes the window full width at the
 * bottom with a half dim. On commit it rejects empty text with a toast. Otherwise it forwards the
 * text, clears the field and hides the keyboard while the dialog stays open. The context is cast
 * to Activity for keyboard hiding, so it must be one.
 */
package www.patient.jykj_zxyl.freeclinic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;

public class ReplayInputDialog extends Dialog {

    private ReplyListener listener;
    private Context context;

    public ReplayInputDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        // Overridden by initView, which applies a 0.5 dim with FLAG_DIM_BEHIND.
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_replay_input, null);
        setContentView(view);
        initViews(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initViews(View view) {
        BaltNumEdittext input = view.findViewById(R.id.balt_des);
        View ivCloseBtn = view.findViewById(R.id.iv_left_btn);
        ivCloseBtn.setOnClickListener(v -> {
            dismiss();
            KeyboardUtils.hideSoftInput((Activity) context);
        });
        input.setMaxNum(300);
        input.setHit("请输入回复内容");
        View tvCommit = view.findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(v -> {
            // Only a null or zero-length reply is blocked; whitespace-only text passes, since
            // TextUtils.isEmpty does not trim.
            if (TextUtils.isEmpty(input.getContent())) {
                ToastUtils2.showToast("请输入内容");
                return;
            }
            // setListener must be called before a non-empty submit reaches this line.
            listener.onReplySubmit(input.getContent());
            input.clearContent();
            KeyboardUtils.hideSoftInput((Activity) context);
        });
    }


    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }


    public interface ReplyListener {
        void onReplySubmit(String content);
    }
}
