/*
 * Wraps a PayNewDialog shown through XPopup. Each show() creates a new dialog that passes the
 * chosen type to the listener, then fills its rows with the stored balance and amount. The setters
 * keep their values and refill any dialog that exists, so values set before or after show() both
 * reach it.
 */
package www.patient.jykj_zxyl.util.widget;

import android.content.Context;

import com.lxj.xpopup.XPopup;

import kotlin.Unit;
import www.patient.jykj_zxyl.base.base_dialog.PayNewDialog;

/**
 * Chooser of how to pay an order: WeChat (1), Alipay (2) or the balance (4), on the rows of
 * PayNewDialog. The amount and balance may be set after show().
 */
public class PayDialog2 {
    private final Context context;
    private OnPayListener listener;
    private String money = "0";
    private String balance = "0";
    private PayNewDialog dialog;

    public PayDialog2(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new PayNewDialog(context, type -> {
            if (listener != null) {
                // The listener is read at tap time, so one set after show() still receives
                // choices.
                listener.onPay(type);
            }
            return Unit.INSTANCE;
        });
        new XPopup.Builder(context).asCustom(dialog).show();
        dialog.setupPayOptions(balance, money);
    }

    public void setPayMoney(double money) {
        // The amount is turned into text with String.valueOf: 12.5 gives "12.5" and 10 gives
        // "10.0".
        this.money = String.valueOf(money);
        if (dialog != null) {
            dialog.setupPayOptions(balance, this.money);
        }
    }

    public void setBalance(String balance) {
        this.balance = balance;
        if (dialog != null) {
            dialog.setupPayOptions(balance, money);
        }
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnPayListener {
        void onPay(int type);

        void onCancel();
    }
}
