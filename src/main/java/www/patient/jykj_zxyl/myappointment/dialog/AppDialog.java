package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;

import www.patient.jykj_zxyl.R;

/**
 * The booking's "pay now?" question: the caller sets the message (appdialog_tv) and the actions of
 * its two buttons (tv_cancel, tv_determine) after show().
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context, R.style.MyCommonDialog);
        setContentView(R.layout.dialog_app);
        setCanceledOnTouchOutside(false);
    }
}
