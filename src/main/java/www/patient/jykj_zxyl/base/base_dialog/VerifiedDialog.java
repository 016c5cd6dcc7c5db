/*
 * Shows a full-screen dialog with a message and a single acknowledge area. Part of the message is
 * enlarged and bolded. Clicking the area dismisses the dialog first and then notifies the optional
 * listener. The window is forced to full width and height each time show runs.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import www.patient.jykj_zxyl.base.R;

public class VerifiedDialog extends Dialog {
    private RelativeLayout knownLayout;
    private TextView messageText;
    private KnownListener listener;

    public VerifiedDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_verified);
        findViews(context);
        bindListeners();
    }

    private void bindListeners(){
        knownLayout.setOnClickListener(this::onKnownClick);
    }

    private void findViews(Context context){
        knownLayout = this.findViewById(R.id.cl_i_knowed);
        messageText = this.findViewById(R.id.tv_verified_dialog);
    }

    /**
     * Unlike the reminder dialog, this dismisses before calling the listener.
     */
    private void onKnownClick(View view){
        dismiss();
        if (listener!=null) {
            listener.onKnown();
        }
    }

    /**
     * Both spans cover the same range from start up to end, and the exclusive flags keep text
     * typed at either edge outside them; setSpan throws IndexOutOfBoundsException if end exceeds
     * the text length.
     */
    private void applyBoldSpan(TextView textView, int start, int end, String originalText) {
        SpannableString spannableString = new SpannableString(originalText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public void setMessage(String message,int length){
        // The emphasis always starts at index 2. For example, a message "ab1234cd" with length 4
        // emphasizes "1234" (indices 2 to 6), so 2 + length must not exceed the message length.
        applyBoldSpan(messageText,2,2+length,message);
    }

    public void setListener(KnownListener listener) {
        this.listener = listener;
    }

    public interface KnownListener{
        public void onKnown();
    }

    @Override
    public void show() {
        super.show();
        // The size is applied after super.show, so it overrides the size the window had when it
        // was shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框宽度为屏幕宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing the decor view's padding lets the content reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
