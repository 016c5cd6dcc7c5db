package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;

/**
 * The Bluetooth cuff's connection messages (tv_msg) while the app looks for it and connects. The screen that shows it looks up and fills its views.
 */
public class BleDevDialog extends Dialog {

    public BleDevDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_ble_dev);
    }
}
