/*
 * Shows a bottom-anchored comment input as a DialogFragment, taking its hint from the "hintStr"
 * argument. onCreateDialog builds the Dialog, inflates and wires the views, sizes the window and
 * installs a dismiss listener, in that order, because later steps use what earlier ones create.
 * The shared handler opens the keyboard 300 ms after onResume and closes it 200 ms after
 * dismissal, and onDestroy clears its pending posts. Send passes trimmed, non-blank text to the
 * listener, while blank text just closes the dialog.
 */
package www.patient.jykj_zxyl.clinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;

import www.patient.jykj_zxyl.R;

/**
 * @Description: 评论dialog
 */
public class CommentDialog extends DialogFragment {

    /**
     * Points at the input of this dialog.
     */
    public EditText commentEdit;
    private TextView sendView;
    private String hint;

    /**
     * Created in onCreateDialog, then dismissed and set back to null in onDestroy.
     */
    private Dialog dialog;
    /**
     * Set to null in onDestroy once its queued runnables have been removed.
     */
    private Handler handler = new Handler();
    private OnCommentSendListener listener;

    private View dismissView;

    public interface OnCommentSendListener {
        void onSend(String content);
    }

    //弹窗关闭后延时隐藏软键盘
    private void setupDismissListener() {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public InputMethodManager inputMethodManager;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInput();
                    }
                }, 200);
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_comment_dialog_layout, null);
        commentEdit = (EditText) view.findViewById(R.id.et_comment);
        commentEdit.setHint(hint);
        sendView = (TextView) view.findViewById(R.id.tv_send);
        dismissView = view.findViewById(R.id.viewDismiss);
        dismissView.setOnClickListener(v -> onDismissClicked(v));
        dialog.setContentView(view);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // closes the dialog without calling the listener.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    dismiss();
                    return;
                }
                KeyboardUtils.hideSoftInput(commentEdit);
                // The listener is called without a null check, so setCommentListener must be
                // called before the user can tap send. The dialog itself stays open after sending.
                listener.onSend(commentEdit.getText().toString().trim());
            }
        });
    }

    /**
     * @Description: 点击空白处隐藏弹窗
     */
    private void onDismissClicked(View v) {
        KeyboardUtils.hideSoftInput(commentEdit);
        dismiss();
    }

    private void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软件盘遮挡界面问题
        // The width is the full display width in pixels, read from the activity's default display.
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        // FLAG_DIM_BEHIND is set, but with dimAmount 0 the content behind is not darkened.
        lp.dimAmount = 0;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
    }

    /**
     * 显示软件盘
     */
    public static void showSoftInput(View view) {
        // Focus is requested only when the InputMethodManager exists, and the keyboard is then
        // requested for that view with no flags.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        try {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the activity or its current focus is null, the NullPointerException is caught and
            // the keyboard is left as it is.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }
    }

    public void setCommentListener(OnCommentSendListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Dialog_Comment);
        // getArguments() must return a Bundle here. A missing "hintStr" entry leaves the hint
        // null.
        hint = getArguments().getString("hintStr");
        initView();
        // Runs after initView because it calls setFocusable on commentEdit, which initView
        // assigns.
        configureWindow();
        setupDismissListener();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message, including the queued show
            // and hide runnables.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts showSoftInput 300 ms after resume. This relies on handler still being non-null,
        // which holds until onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(commentEdit);
            }
        }, 300);
    }
}
