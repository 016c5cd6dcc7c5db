/*
 * Shows a full-screen, undimmed update prompt that the back key and outside taps cannot close, and
 * that switches from a description view to a download progress view. Tapping update signs out of
 * the chat client, clears ActionRouter and requests storage read and write permissions. If they
 * are granted, it shows the progress view and passes the URL from setApkUrl to the UpdateListener;
 * if they are refused, it shows a CommonConfirmDialog that offers to open the app settings.
 * setProgress then moves the bar and percentage while the dialog shows, and closing records the
 * close time through AppInfoUtils2.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Objects;

import rx.functions.Action1;
import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * 更新弹窗
 */
public class CommonUpGradleDialog extends Dialog {

    private Context context;

    private TextView contentText;
    private TextView updateButton;
    private ImageView closeButton;
    private View contentView;
    private UpdateListener updateListener;
    private ProgressBar progressBar;
    private LinearLayout beforeUpdateLayout;
    private LinearLayout progressLayout;
    private TextView progressText;
    private TextView titleText;
    /**
     * Stays null until setApkUrl is called, and is handed to onStartUpdate exactly as stored.
     */
    private String apkUrl;

    public CommonUpGradleDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // With both flags false, only the close button or the caller can dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        initView(context);
        setupClickListeners();
    }


    private void setupClickListeners() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out and route clearing run on every tap, before the permission result is
                // known, so they happen even if permission is then refused.
                EMClient.getInstance().logout(true, null);
                ActionRouter.clear();
                // With several permissions, RxPermissions' request emits a single true only when
                // every one of them is granted.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            titleText.setText("更新进度");
                            beforeUpdateLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.VISIBLE);
                            if (updateListener != null) {
                                updateListener.onStartUpdate(apkUrl);
                            }
                        } else {
                            // The context must be an Activity, because the settings shortcut below
                            // casts it to one.
                            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(context);
                            confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PermissionUtils.openAppSettings((Activity) context);
                                }
                            });
                            // The text setters run after show; they change views the constructor
                            // has already bound, so the new texts still appear.
                            confirmDialog.show();
                            confirmDialog.setCancelText("取消");
                            confirmDialog.setConfirmButtonText("去开启");
                            confirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
                        }
                    }
                });

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // Stores the current time as the moment the user closed the prompt.
                AppInfoUtils2.setUpgradeCloseTime(DateUtils2.getCurrentTime());
                dismiss();
            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_check_upgrade, null);
        setContentView(contentView);
        bindViews(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);
        // Applies the dialogWindowAnim style to the window's enter and exit animations.
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void bindViews(View view) {
        //弹窗内容
        contentText = view.findViewById(R.id.tv_upgrade_content);
        //更新按钮
        updateButton = view.findViewById(R.id.tv_update_btn);
        //关闭按钮
        closeButton = view.findViewById(R.id.iv_close_btn);
        //进度条
        progressBar = view.findViewById(R.id.pb_download_progress);

        // Lets long update notes scroll inside the TextView instead of being cut off.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        beforeUpdateLayout = view.findViewById(R.id.ll_update_before);
        progressLayout = view.findViewById(R.id.ll_update_progress);
        progressText = view.findViewById(R.id.tv_progress);
        titleText = view.findViewById(R.id.tv_update_title);
    }

    /**
     * 设置更新内容
     */
    public void setContent(String content) {
        // Turns each literal two-character backslash-n sequence into a real line break, so "a\\nb"
        // shows as two lines; the content must not be null.
        contentText.setText(content.replace("\\n", "\n"));
    }


    /**
     * 设置更新下载链接
     */
    public void setApkUrl(String url) {
        apkUrl = url;
    }

    /**
     * 核心版本升级时隐藏关闭按钮
     */
    public void setCloseVisible(int coreVersion) {
        // A value of 1 hides the close button, and since the dialog cannot be cancelled, the
        // update button is then the only way forward; any other value shows it.
        if (coreVersion == 1) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }


    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        // Calls made while the dialog is hidden are dropped. A failed download (-1) brings the
        // update button back, so the user can try again.
        if (isShowing() && progress < 0) {
            titleText.setText("下载失败");
            progressLayout.setVisibility(View.GONE);
            beforeUpdateLayout.setVisibility(View.VISIBLE);
        } else if (isShowing()) {
            // For example, 42 sets the bar to 42 and shows "42%", where %% in the format prints a
            // literal percent sign.
            progressBar.setProgress(progress);
            progressText.setText(String.format("%d%%", progress));
        }
    }

    public interface UpdateListener {
        /**
         * Receives the stored apkUrl once the storage permissions are granted.
         */
        void onStartUpdate(String url);
    }
}
