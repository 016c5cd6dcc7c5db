/*
 * Builds the payment-password dialog from its layout in the constructor and watches the password
 * field; only that watcher feeds the listener, so setOnPasswordListener must be called before the
 * user finishes typing, or the sixth digit passes unnoticed and stays in the field.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.PasswordInputView;

/**
 * Asks for the six-digit payment password before a balance payment; the sixth digit hands the
 * password to the listener.
 */
public class CommonPayPwdCheckDialog extends Dialog {
    private final TextView moneyView;
    private final PasswordInputView passwordView;
    private PasswordCheckListener listener;

    public CommonPayPwdCheckDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_pay_pwd_check);
        moneyView = findViewById(R.id.tv_pay_money);
        passwordView = findViewById(R.id.et_pay_pwd);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only at exactly six characters with a listener set; clearing the field
                // below re-enters this watcher with length 0, which falls through.
                if (s.length() == 6 && listener != null) {
                    String password = s.toString();
                    // Cleared before the callback so a wrong password leaves an empty field for
                    // the next try; the string was copied first.
                    s.clear();
                    listener.onPasswordInput(password);
                }
            }
        });
    }

    public void setPayMoney(String money) {
        // Prefixes the yuan sign to the text as given: "12.50" shows "¥12.50".
        moneyView.setText("¥" + money);
    }

    public void setOnPasswordListener(PasswordCheckListener listener) {
        this.listener = listener;
    }

    public interface PasswordCheckListener {
        void onPasswordInput(String password);
    }
}
