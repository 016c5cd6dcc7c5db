package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;

/**
 * Tells the patient that a page is not online yet (the indicator overview shows it when the server
 * gave no trend-chart URL). Its one button closes it.
 */
public class MessageOnlineDialog extends Dialog {

    public MessageOnlineDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_online);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
