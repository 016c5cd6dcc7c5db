/*
 * Offers a picture-or-video choice in a full-screen, centered dialog with its own window animation
 * and hands the choice to an UploadChoiceListener. The constructor inflates the layout and binds
 * the three rows first, then attaches click handlers, so bindClickListeners must run after
 * initContentView or the row fields would still be null. Picking picture or video notifies the
 * listener and closes; cancel only closes.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class ChooseUploadDialog extends Dialog {

    private Context context;
    private View rootView;
    private RelativeLayout pictureLayout;
    private RelativeLayout videoLayout;
    private RelativeLayout cancelLayout;
    private UploadChoiceListener listener;

    public ChooseUploadDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // Outside touches cancel the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0.0f);
        initContentView(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        pictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping picture does nothing and the dialog stays open;
                // the video row behaves the same way.
                if (listener != null) {
                    listener.onPictureChosen();
                    dismiss();
                }
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoChosen();
                    dismiss();
                }
            }
        });

        // Cancel closes the dialog without notifying the listener, whether or not one is set.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initContentView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_buttom, null);
        setContentView(rootView);
        bindViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Centered placement plus dialogWindowAnim sets how the window enters and leaves; the zero
        // dim from the constructor is left in place here, so nothing is dimmed behind it.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void bindViews(View rootView) {
        pictureLayout = rootView.findViewById(R.id.rl_picture_root);
        videoLayout = rootView.findViewById(R.id.rl_video_root);
        cancelLayout = rootView.findViewById(R.id.rl_cancel_btn);
    }

    public void setListener(UploadChoiceListener uploadChoiceListener) {
        listener = uploadChoiceListener;
    }

    public interface UploadChoiceListener {
        void onPictureChosen();

        void onVideoChosen();
    }
}
