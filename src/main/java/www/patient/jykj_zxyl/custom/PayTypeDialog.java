package www.patient.jykj_zxyl.custom;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.PayNewDialog;

/**
 * Chooser of how to pay an amount: WeChat (1), Alipay (2) or the balance (4), on the rows of
 * PayNewDialog. The listener hears the chosen type with the amount.
 */
public class PayTypeDialog {
    private final Context context;
    private OnPayTypeListener listener;
    private String price;
    private String balance;
    private PayNewDialog dialog;

    public PayTypeDialog(Context context) {
        this.context = context;
    }

    public void setOnPayTypeListener(OnPayTypeListener listener) {
        this.listener = listener;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Shows the chooser for the button that was tapped, with the price and balance set before.
     */
    public void setCancelButton(View button) {
        dialog = AgreementDialog.createPayDialog(context, balance, price, type -> {
            if (listener != null) {
                listener.onPayType(type, price);
            }
            return Unit.INSTANCE;
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShow();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnPayTypeListener {
        void onPayType(int type, String price);
    }
}
