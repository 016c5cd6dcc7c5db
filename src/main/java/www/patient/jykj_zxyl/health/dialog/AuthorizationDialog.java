/*
 * Full-screen dialog that gets an invitation code in one of two ways. A typed code is passed to an
 * OnInvitationListener. The scan button requests camera and storage permissions through
 * RxPermissions; if granted, it opens CaptureActivity with isAuthority set and closes the dialog.
 * If denied, a confirm dialog offers to open the app's settings page. Sizing is applied in show(),
 * once the window is displayed.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

import zxing.android.CaptureActivity;

/**
 * 授权弹窗
 */

public class AuthorizationDialog extends Dialog {
    private EditText invitationInput;
    private TextView scanButton;
    private TextView ensureButton;
    private ImageView closeButton;
    private OnInvitationListener listener;

    public AuthorizationDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_authorization);
        findViews(context);
        bindClicks(context);
    }

    private void bindClicks(Context context) {
        closeButton.setOnClickListener(view -> AuthorizationDialog.this.onCloseClick(view));
        scanButton.setOnClickListener(view -> AuthorizationDialog.this.requestPermissions(context, view));
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a toast and keeps the dialog open. A non-empty code goes
                // to the listener, but the dialog does not dismiss itself here, so the listener
                // decides when to close it.
                if (TextUtils.isEmpty(invitationInput.getText().toString())){
                    ToastUtils2.showToast("请输入邀请码");
                    return;
                }
                if (listener != null){
                    listener.onSubmit(invitationInput.getText().toString());
                }
            }
        });
    }

    private void findViews(Context context) {
        invitationInput = (EditText) findViewById(R.id.et_invitation_code);
        scanButton = (TextView) findViewById(R.id.tv_scan);
        ensureButton = (TextView) findViewById(R.id.tv_ensure);
        closeButton = (ImageView) findViewById(R.id.iv_close);
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * isPermission is the combined result of the three requested permissions; it is true only when
     * every one is granted.
     */
    private void onPermissionResult(Context context, Boolean isPermission) {
        if (isPermission) {
            // The scanner is started first, then this dialog closes.
            ActivityUtils.startActivity(new Intent(context, CaptureActivity.class).putExtra("isAuthority",true));
            dismiss();
        } else {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(context);
            confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Casts context to Activity, so this path needs the dialog to be built with an
                    // Activity context.
                    PermissionUtils.openAppSettings((Activity) context);
                }
            });
            confirmDialog.show();
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButtonText("去开启");
            confirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
        }
    }

    /**
     * The click view is not used; the permission request is tied to the context passed at
     * construction.
     */
    private void requestPermissions(Context context, View view) {
        RxPermissions.getInstance(context)
                .request(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isPermission -> AuthorizationDialog.this.onPermissionResult(context, isPermission));
    }

    public void setListener(OnInvitationListener listener) {
        this.listener = listener;
    }
    @Override
    public void show() {
        // Attributes are changed after super.show() so they apply to the displayed window.
        // Clearing the decor view padding lets the content reach the screen edges.
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    public interface OnInvitationListener {
        void onSubmit(String invitationCode);
    }
}
