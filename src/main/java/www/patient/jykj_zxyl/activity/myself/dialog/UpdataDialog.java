/*
 * Shows a dialog with a scrollable message, a close icon and a confirm button; touching outside
 * the dialog does not close it. The constructor only configures the window and stores the message.
 * The layout is inflated and the views are looked up in onCreate, which Dialog runs when the
 * dialog is first shown, so the message has to be passed in at construction. Close cancels the
 * dialog, while confirm only forwards to the listener.
 */
package www.patient.jykj_zxyl.activity.myself.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorOrderAndTreatment;

/**
 * <pre>
 *     desc   : 更新说明
 * </pre>
 */
public class UpdataDialog extends Dialog {

    private ImageView closeButton;
    private TextView confirmButton;
    private ProvideViewMyDoctorOrderAndTreatment orderInfo;
    private UpdataDialog.ConfirmListener confirmListener;
    private String message="";

    public UpdataDialog(@NonNull Context context, String msg) {
        super(context, R.style.MyCommonDialogX);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.AXIS_CLIP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The text is kept raw here and converted only in onCreate.
        message=msg;
    }

    private void onCloseClick(View v) {
        cancel();
    }
    private void onConfirmClick(View v) {
        // Does not dismiss, so the dialog stays open unless the listener closes it. A listener has
        // to be set before the button is pressed, because it is called without a check.
        confirmListener.onConfirm();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOrderInfo(ProvideViewMyDoctorOrderAndTreatment orderInfo) {
        this.orderInfo = orderInfo;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        closeButton = findViewById(R.id.iv_gb);
        confirmButton = findViewById(R.id.tv_qd);
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);//确定赋值事件
        TextView textView=findViewById(R.id.tv_msg);
        //设置滚动
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(message!=null){

            // Turns the two-character sequence backslash-n into a real line break. For example, a
            // message arriving as "Fixed bugs\nFaster load" with a literal escape shows on two
            // lines.
            if (message.contains("\\n")){
                message=message.replace("\\n", "\n");
            }
            textView.setText(message);
        }else {
            textView.setText("");
        }

    }


    public interface ConfirmListener {
        void onConfirm();
    }

}
