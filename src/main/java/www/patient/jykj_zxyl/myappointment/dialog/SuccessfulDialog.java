package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import www.patient.jykj_zxyl.R;

/**
 * Shown while a booking is being submitted; the caller counts down in success_num.
 */
public class SuccessfulDialog extends Dialog {

    public SuccessfulDialog(Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_successful);
        setCancelable(false);
    }
}
