package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;

/**
 * The measurement under way: the seconds left (success_num) and a close button (iv_close) that stops it. The screen that shows it looks up and fills its views.
 */
public class DetectDialog extends Dialog {

    public DetectDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_detect);
    }
}
