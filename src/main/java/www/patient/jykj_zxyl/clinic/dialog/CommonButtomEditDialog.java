/*
 * Shows a bottom sheet dialog with edit, delete and cancel rows, each of which notifies a listener
 * and then closes the dialog. The constructor inflates the layout and binds the views in
 * initWindow before bindClicks attaches handlers, and bindClicks depends on that order. Setters
 * change the edit label, the edit row's visibility and the message text.
 */
package www.patient.jykj_zxyl.clinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import www.patient.jykj_zxyl.R;

public class CommonButtomEditDialog extends Dialog {

    private Context context;
    private View rootView;

    private TextView contentMsg;
    private TextView editNameView;
    private RelativeLayout editRoot;
    private RelativeLayout deleteRoot;
    private RelativeLayout cancelRoot;

    /**
     * This listener may be null. Each row still dismisses the dialog when none is set.
     */
    private OnEditDialogListener listener;

    public CommonButtomEditDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // Unlike the sign pack dialog, a touch outside closes this one, and it does so without
        // calling any listener method.
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        initWindow(context);
        bindClicks();
    }

    private void bindClicks() {
        editRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick();
                }
                dismiss();
            }
        });
        deleteRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
                dismiss();
            }
        });
        cancelRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    private void initWindow(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_edit_buttom, null);
        setContentView(rootView);
        initViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The 0 dim from the constructor is replaced here by 0.5, and FLAG_DIM_BEHIND is added so
        // the area behind is darkened. The height wraps content, so only the rows take space at
        // the bottom.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initViews(View rootView) {
        editNameView = rootView.findViewById(R.id.tv_edit_name);
        editRoot = rootView.findViewById(R.id.rl_edit_root);
        deleteRoot = rootView.findViewById(R.id.rl_delete_root);
        cancelRoot = rootView.findViewById(R.id.rl_cancel_root);
        contentMsg = rootView.findViewById(R.id.tv_content_msg);
    }

    public void setEditName(String editName) {
        // Works at any time, because editNameView is bound in the constructor.
        editNameView.setText(editName);
    }

    public void setEditVisible(boolean visible) {
        if (visible) {
            editRoot.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the edit row from the layout, so the remaining rows close up instead of
            // leaving a blank gap.
            editRoot.setVisibility(View.GONE);
        }
    }

    public void setListener(OnEditDialogListener listener) {
        this.listener = listener;
    }

    public void setContentMsg(String contentMsg) {
        // The text is set only while the dialog is showing. A call made before show() has no
        // effect.
        if (isShowing()) {
            this.contentMsg.setText(contentMsg);
        }
    }

    public interface OnEditDialogListener {
        void onEditClick();

        void onDeleteClick();

        void onCancelClick();
    }


}
