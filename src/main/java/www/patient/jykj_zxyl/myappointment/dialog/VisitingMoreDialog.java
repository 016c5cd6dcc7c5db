/*
 * Presents a full-screen, undimmed action sheet offering inquiry, medical-record review, back and
 * cancel. The layout is inflated and the views are bound inside the constructor, so
 * setReviewVisible and setListener can be called before show. Inquiry and review close the dialog
 * and then report to the optional listener. Back, cancel and outside touches only close it.
 */
package www.patient.jykj_zxyl.myappointment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class VisitingMoreDialog extends Dialog {
    private TextView inquiryView;
    private TextView reviewRecordsView;
    private TextView backView;
    private TextView cancelView;
    private OnVisitingActionListener listener;

    public VisitingMoreDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true); // 外部点击取消
        Window window = getWindow();
        // Throws NullPointerException right away if the dialog has no window, before any window
        // settings are applied.
        Objects.requireNonNull(window);
        // 0f leaves whatever is behind the full-screen window fully undimmed.
        window.setDimAmount(0f);
        inflateLayout(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        inquiryView.setOnClickListener(this::onInquiryClicked);
        reviewRecordsView.setOnClickListener(this::onReviewClicked);
    }

    /**
     * The content view is set before the views are looked up, and the window is then stretched to
     * MATCH_PARENT in both directions and centered.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_visiting_more, null);
        setContentView(view);
        bindViews(view);

        // 宽高均充满屏幕
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        bindClickListeners();
    }

    /**
     * Back and cancel are wired here, while inquiry and review are wired in bindClickListeners.
     * All four ids must exist in dialog_visiting_more, or setOnClickListener throws
     * NullPointerException.
     */
    private void bindViews(View view) {
        inquiryView = view.findViewById(R.id.tv_Inquiry_information);
        cancelView = view.findViewById(R.id.tv_cancel_btn);
        reviewRecordsView = view.findViewById(R.id.tv_review_medical_records);
        backView = view.findViewById(R.id.tv_back);
        backView.setOnClickListener(this::onBackClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Dismisses before calling back, so whatever the listener opens appears with this dialog
     * already closing.
     */
    private void onInquiryClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onInquiry();
        }
    }

    private void onReviewClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onReview();
        }
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    // 回调接口
    public interface OnVisitingActionListener {
        void onInquiry();

        void onReview();
    }

    public void setListener(OnVisitingActionListener listener) {
        this.listener = listener;
    }

    /**
     * GONE rather than INVISIBLE removes the review row from the layout, so it takes up no space.
     */
    public void setReviewVisible(boolean visible) {
        if (visible) {
            reviewRecordsView.setVisibility(View.VISIBLE);
        } else {
            reviewRecordsView.setVisibility(View.GONE);
        }
    }
}
