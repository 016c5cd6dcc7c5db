/*
 * Shows a bottom-anchored, full-width input sheet where the user types a reason of up to 50
 * characters and passes it to an InputListener. The constructor inflates the layout, wires the
 * close and commit controls, then resizes the window. The commit handler forwards the text, clears
 * the field and hides the keyboard, but leaves the dialog open for the caller to dismiss. The
 * stored context is cast to Activity when hiding the keyboard, so it must be an Activity.
 */
package www.patient.jykj_zxyl.freeclinic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;

public class ApplyInputDialog extends Dialog {

    private InputListener listener;
    private Context context;

    public ApplyInputDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        // The zero dim set here is replaced inside initView, which sets dimAmount to 0.5 and adds
        // FLAG_DIM_BEHIND.
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // ReplayInputDialog uses the same layout; only the title, hint, limits and styling set in
        // initViews differ.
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

        // 初始化控件
        BaltNumEdittext input = view.findViewById(R.id.balt_des);
        TextView tvTitle = view.findViewById(com.hyphenate.easeui.R.id.tv_title);
        View ivCloseBtn = view.findViewById(R.id.iv_left_btn);
        ivCloseBtn.setOnClickListener(this::onCloseClick);
        tvTitle.setText("填写申请原因");

        // 调整输入框样式
        input.setAllBackground(R.drawable.bg_round_f4f5f6_10);
        // Caps the reason at 50 characters, where the reply dialog allows 300.
        input.setMaxNum(50);
        input.setHit("请输入申请购买服务包的原因");
        input.setFocusableInTouchMode(true);
        input.setInputMinHeight(R.dimen.size_100);
        input.setFocusable(true);

        View tvCommit = view.findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(v->onCommitClick(input, v));
    }

    private void onCloseClick(View v) {
        dismiss();
        KeyboardUtils.hideSoftInput((Activity) context);
    }

    private void onCommitClick(BaltNumEdittext input, View v) {
        // Requires setListener to have been called first; unlike the reply dialog, empty text is
        // forwarded without a check.
        listener.onInput(input.getContent());
        input.clearContent();
        KeyboardUtils.hideSoftInput((Activity) context);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onInput(String content);
    }

    @Override
    public void show() {
        super.show();
    }
}
