package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;

/**
 * A measured blood pressure or pulse: the values, their labels, measure again (tv_cancel), save (lin_back) and close (iv_close). The screen that shows it looks up and fills its views.
 */
public class HypertensionDialog extends Dialog {

    public HypertensionDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_hypertension);
    }
}
