package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import www.patient.jykj_zxyl.R;

/**
 * A booked slot: the caller fills doctor, type, queue number and time after show(); the button
 * goes on (to payment or to my appointments) through the success listener.
 */
public class Reservation_SuccessDialog extends Dialog {

    public interface OnSuccessClickListener {
        void onSuccessClick();
    }

    private OnSuccessClickListener onSuccessClickListener;

    public Reservation_SuccessDialog(Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_reservation_success);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_success_btn).setOnClickListener(v -> {
            if (onSuccessClickListener != null) {
                onSuccessClickListener.onSuccessClick();
            }
        });
    }

    public void setOnSuccessClickListener(OnSuccessClickListener listener) {
        onSuccessClickListener = listener;
    }
}
