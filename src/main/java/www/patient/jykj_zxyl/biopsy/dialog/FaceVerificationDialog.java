/*
 * Shows a full-screen dialog with three verification options: SMS code, face check or account
 * password, plus a close icon. Each option click is forwarded to a FaceVerificationListener set by
 * the caller. The dialog itself only dismisses, on close or on a touch outside. All setup runs in
 * the constructor: the layout is inflated, its views are found, the window is sized, and then
 * clicks are bound.
 */
package www.patient.jykj_zxyl.biopsy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class FaceVerificationDialog extends Dialog {
    private Context context;
    /**
     * Null until setListener is called; option clicks made before then are ignored.
     */
    private FaceVerificationListener listener;
    private ImageView closeButton;
    private TextView faceVerificationButton;
    private TextView accountPwdButton;
    private TextView verificationCodeButton;
    private View rootView;

    public interface FaceVerificationListener {
        void onVerificationCodeClick();

        void onFaceVerificationClick();

        void onAccountPwdClick();
    }

    public FaceVerificationDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window, before any view setup runs.
        Objects.requireNonNull(window);
        // A dim amount of 0 leaves whatever is behind the dialog undarkened.
        window.setDimAmount(0.0f);
        initView(context);
    }

    private void bindListeners() {
        this.verificationCodeButton.setOnClickListener(v -> handleVerificationCodeClick(v));
        this.accountPwdButton.setOnClickListener(v -> handleAccountPwdClick(v));
        this.faceVerificationButton.setOnClickListener(v -> handleFaceVerificationClick(v));
        this.closeButton.setOnClickListener(v -> handleCloseClick(v));
    }

    private void initView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_face_verification_confirm, null);
        // Content must be set and views found before bindListeners runs, or the button fields
        // would still be null.
        setContentView(this.rootView);
        findViews(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog fills the screen both ways.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        bindListeners();
    }

    private void findViews(View view) {
        this.verificationCodeButton = view.findViewById(R.id.tv_verification_code_btn);
        this.accountPwdButton = view.findViewById(R.id.tv_account_pwd_btn);
        this.faceVerificationButton = view.findViewById(R.id.tv_face_verification_btn);
        this.closeButton = view.findViewById(R.id.iv_close_btn);
    }

    private void handleVerificationCodeClick(View view) {
        if (this.listener != null) {
            this.listener.onVerificationCodeClick();
        }
    }

    private void handleAccountPwdClick(View view) {
        if (this.listener != null) {
            this.listener.onAccountPwdClick();
        }
    }

    private void handleFaceVerificationClick(View view) {
        if (this.listener != null) {
            this.listener.onFaceVerificationClick();
        }
    }

    private void handleCloseClick(View view) {
        // Close only dismisses and never notifies the listener.
        dismiss();
    }

    public void setListener(FaceVerificationListener listener) {
        // Replaces any earlier listener; later clicks go to the new one, and passing null turns
        // option clicks off.
        this.listener = listener;
    }
}
