/*
 * Shows a full-screen, undimmed agreement dialog whose message holds two tappable links, one to
 * the privacy policy page and one to the user service agreement page, both opened through
 * ChromeH5WebActivity. The constructor inflates the layout, binds the views, wires the cancel and
 * confirm buttons, then builds the styled text. That order matters because the later steps use the
 * TextViews that bindViews fills in. Both button handlers report to the one AgreementListener set
 * through setListener and then close the dialog.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_activity.ChromeH5WebActivity;

/**
 * 协议确认弹窗
 */
public class CommonAgreementDialog extends Dialog {

    /**
     * Kept so setupAgreementText can read the tip string and hand the same context to both link
     * spans, which start the web page from it.
     */
    private Context context;

    private TextView contentText;
    private TextView iKnowButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private View contentView;
    private AgreementListener listener;

    public CommonAgreementDialog(@NonNull Context context) {
        super(context, R.style.DiamondDialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(true);
        // requireNonNull fails at once if the dialog has no window; a dim amount of 0 leaves the
        // screen behind the dialog undimmed.
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        initView(context);
    }

    private void setupClickListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's own layout params are not applied; the window
        // attributes below make it fill the screen instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_agreement, null);
        setContentView(contentView);
        bindViews(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);
        // Both calls must come after bindViews, since they dereference the bound buttons and the
        // content TextView.
        setupClickListeners();
        setupAgreementText();
    }

    /**
     * 设置协议文案
     */
    private void setupAgreementText() {
        // The tip string must contain 《, 》 and 服务协议; each index is taken from the first match
        // only.
        String agreementText = context.getString(R.string.common_agreement_tip);
        int policyStart = agreementText.indexOf("《");
        int policyEnd = agreementText.indexOf("》");
        int agreementStart = agreementText.indexOf("服务协议");
        SpannableString spannableString = new SpannableString(agreementText);
        // 同一个颜色span对象先后设置到两段文字上
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#799DFE"));
        // 隐私协议高亮
        spannableString.setSpan(highlightSpan, policyStart, policyEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Covers 《 through 》 inclusive because the end index is exclusive, hence policyEnd + 1.
        spannableString.setSpan(new PrivacyPolicySpan(context), policyStart, policyEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 用户协议高亮
        spannableString.setSpan(highlightSpan, agreementStart - 1, agreementStart + 4 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The user agreement run reaches one character past each side of 服务协议: if it starts at
        // index 10, the range is 9 to 15 with the end exclusive, covering the four characters plus
        // one on either side.
        spannableString.setSpan(new UserAgreementSpan(context), agreementStart - 1, agreementStart + 4 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        // LinkMovementMethod is what makes taps reach each ClickableSpan's onClick; a transparent
        // highlight colour stops a pressed link from getting a coloured background.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.TRANSPARENT);
    }

    private void bindViews(View view) {
        //弹窗内容
        contentText = view.findViewById(R.id.tv_content_msg);
        //我知道了按钮
        iKnowButton = view.findViewById(R.id.tv_iknow_btn);
        //取消按钮
        cancelButton = view.findViewById(R.id.tv_cancel_btn);
        //确认按钮
        confirmButton = view.findViewById(R.id.tv_confirm_btn);
    }


    /**
     * 取消
     *
     * @param view 点击View
     */
    private void onCancelClick(View view) {
        // With no listener set the tap neither reports nor closes the dialog; when one is set it
        // is called before dismiss.
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }


    /**
     * 确认
     *
     * @param view 点击View
     */
    private void onConfirmClick(View view) {
        // Same rule as cancel: nothing happens without a listener, and onConfirm runs before the
        // dialog is dismissed.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    /**
     * 获取点击监听器
     */
    public AgreementListener getListener() {
        return listener;
    }

    /**
     * 设置点击监听器
     *
     * @param listener 监听器
     */
    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件监听
     */
    public interface AgreementListener {
        /**
         * Called when cancel is tapped, just before the dialog closes.
         */
        void onCancel();

        /**
         * Called when confirm is tapped, just before the dialog closes.
         */
        void onConfirm();
    }

    /**
     * 用户协议样式监听
     */
    public class UserAgreementSpan extends ClickableSpan {
        private Context context;

        public UserAgreementSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the user agreement page with 用户协议 as the page title.
            ChromeH5WebActivity.Launcher.startPage(context, "https://www.hospital-app.example/privacy/userServiceAgreement.html", "用户协议");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link colour and underline; the next two lines
            // then replace the colour and remove the underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#799DFE"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私协议样式监听
     */
    public class PrivacyPolicySpan extends ClickableSpan {
        private Context context;

        public PrivacyPolicySpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the privacy policy page with 隐私协议 as the page title.
            ChromeH5WebActivity.Launcher.startPage(context, "https://www.hospital-app.example/privacy/patientPrivacyPolicy.html", "隐私协议");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // As in UserAgreementSpan, this draws the link in the highlight colour with no
            // underline, overriding the default link style.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#799DFE"));
            ds.setUnderlineText(false);
        }
    }

}
