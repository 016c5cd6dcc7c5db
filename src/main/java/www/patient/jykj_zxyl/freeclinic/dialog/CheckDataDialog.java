/*
 * Presents a bottom sheet with two choices, health chart and consultation data, and reports the
 * chosen one through an optional CheckDataListener. The constructor inflates the layout and looks
 * up the views, then sets a full-width, wrap-height, dimmed window with a window animation style.
 * Only after that does it attach the click handlers. Each choice notifies the listener first and
 * then dismisses; the close button only dismisses.
 */
package www.patient.jykj_zxyl.freeclinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class CheckDataDialog extends Dialog {

    private View rootView;
    private CheckDataListener listener;
    private Context context;
    private LinearLayout healthChartLayout;
    private LinearLayout consultationDataLayout;
    private ImageView closeButton;

    public CheckDataDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        initView(context);
        // Must follow initView, because findViews fills the button and layout fields these
        // handlers are attached to.
        setListeners();
    }

    private void setListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        healthChartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown without a listener, in which case the
                // tap simply closes it.
                if(listener != null) listener.onHealthChartClick();
                dismiss();

            }
        });
        consultationDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onConsultationDataClick();
                dismiss();
            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_check_data, null);
        setContentView(rootView);
        findViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        // The animation style applies when the window is shown and dismissed; the other dialogs in
        // this package set none.
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void findViews(View root) {
        closeButton = root.findViewById(R.id.iv_close_btn);
        healthChartLayout = root.findViewById(R.id.ll_health_chart);
        consultationDataLayout = root.findViewById(R.id.ll_consultation_data);
    }

    /**
     * Can be called before or after show, since the handlers read the field at tap time.
     */
    public void setListener(CheckDataListener listener) {
        this.listener = listener;
    }


    public interface CheckDataListener {
        void onHealthChartClick();

        void onConsultationDataClick();
    }
}
