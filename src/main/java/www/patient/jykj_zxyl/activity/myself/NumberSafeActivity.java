/*
 * Runs the account-and-security settings screen, where four rows open password reset, face
 * verification, account logoff and account management. Each onResume asks the server for the
 * logoff status and stores logoffConfirmResult, which a tap on the logoff row later reads to
 * choose between the finish screen and the reason screen. The face row first requests camera and
 * storage permissions, then asks for the face status of the user's linked phone and opens either
 * the success screen or liveness capture. Both server replies come back through the view model's
 * LiveData to handlers on this activity.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.bean.LogoffStatus;
import www.patient.jykj_zxyl.activity.myself.setting.OpeaPassWordActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.GetFaceStatusBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.biopsy.DiscernSucessActivity;
import www.patient.jykj_zxyl.biopsy.FaceLivenessExpActivity;
import www.patient.jykj_zxyl.setting.model.NumberSafeViewModel;
import www.patient.jykj_zxyl.user.activity.AccountManagementActivity;

/**
 * 设置-账号与安全
 *
 */
public class NumberSafeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.ll_reset_pass_word)
    LinearLayout llResetPassWord;//重设密码
    @BindView(R.id.ll_biometric)
    LinearLayout llBiometric;//人脸识别
    @BindView(R.id.ll_logout_account)
    LinearLayout llLogoutAccount;//注销账号
    @BindView(R.id.ll_account_number)
    LinearLayout llAccountNumber;//账号管理
    /**
     * Created in initView; every server request on this screen goes through it.
     */
    private NumberSafeViewModel viewModel;
    private JYKJApplication application;
    /**
     * Null until a status reply with resCode 1 arrives; a failed reply leaves the earlier value in
     * place.
     */
    private String logoffConfirmResult;
    private String faceStatusPhoneNum;



    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initView() {
        super.initView();
        application= (JYKJApplication) getApplication();
        viewModel=new NumberSafeViewModel(application);
        initToolBar();
        bindClickListeners();
        // A state of 0 hides the account management row; any other value shows it.
        int i = AppInfoUtils2.getAccountNumberState();
        if (i==0){
            llAccountNumber.setVisibility(View.GONE);
        }else {
            llAccountNumber.setVisibility(View.VISIBLE);
        }
    }

    private void loadLogoffStatus() {
        HashMap<String, Object> map = RequestParams.create();
        viewModel.queryStatus(map);
        // The reply arrives later through the LiveData, so a tap on the logoff row before it lands
        // still sees the previous logoffConfirmResult.
        viewModel.getStatusResult().observe(this, this::handleLogoffStatus);
    }


    private void checkFaceStatus(String phoneNum) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("linkPhone", phoneNum);
        map.put("userType", "6");
        faceStatusPhoneNum = phoneNum;
        viewModel.requestFaceStatus(map);
        // The phone number is kept so the handler can pass it on to whichever screen it opens.
        if (!viewModel.getFaceStatusLiveData().hasObservers()) {
            // The observer is added only the first time, so repeated taps do not stack handlers;
            // because the lambda reads the field, it always gets the most recently requested
            // number.
            viewModel.getFaceStatusLiveData().observe(this, b -> handleFaceStatus(faceStatusPhoneNum, b));
        }
    }

    private void bindClickListeners() {
        llResetPassWord.setOnClickListener(this);
        llBiometric.setOnClickListener(this);
        llLogoutAccount.setOnClickListener(this);
        llAccountNumber.setOnClickListener(this);
    }

    private void initToolBar() {
        toolBar.setRightTitleSearchBtnVisible(false);
        toolBar.setMainTitle("账号与安全");
        toolBar.setLeftTitleClickListener(this::onBackClick);
    }

    private void handleLogoffStatus(BaseBean baseBean) {
        // resCode 1 marks success; any other code leaves logoffConfirmResult unchanged.
        if (baseBean.getResCode() == 1) {
            LogoffStatus logoffStatus = JsonUtils.fromJson(baseBean.getResJsonData(), LogoffStatus.class);
            logoffConfirmResult = logoffStatus.getLogoffConfirmResult();
        }
    }

    private void handleFaceStatus(String phoneNum, BaseBean resultBean) {
        if (resultBean.getResCode() == 1) {
            GetFaceStatusBean getFaceStatusBean = JsonUtils.fromJson(resultBean.getResJsonData(), GetFaceStatusBean.class);
            int status = getFaceStatusBean.getStatus();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            // Status 1 opens the success screen with just the phone number; any other status goes
            // to liveness capture, tagged with from = "SettingActivity".
            if (status == 1) {
                startActivity(DiscernSucessActivity.class, bundle);
            } else {
                bundle.putString("from", "SettingActivity");
                startActivity(FaceLivenessExpActivity.class, bundle);
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 sends the user straight to liveness capture for the stored linked
        // phone, marked as coming from SettingActivity.
        if (resultCode == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", application.getUserInfo().getLinkPhone());
            bundle.putString("from", "SettingActivity");
            startActivity(FaceLivenessExpActivity.class, bundle);
        }
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_number_safe;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reset_pass_word:
                //重设密码
                startActivity(new Intent(this, OpeaPassWordActivity.class));
                break;
            case R.id.ll_biometric:
                //人脸识别
                RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> handleBiometricPermission(granted));
                break;
            case R.id.ll_logout_account:
                // Trace: "0" opens LogoutFinishActivity; "1", "2" or "3" open
                // LogoutReasonActivity; any other value does nothing; null, meaning no status has
                // loaded yet, also opens the reason screen.
                if (logoffConfirmResult != null) {
                    switch (logoffConfirmResult) {
                        case "0":
                            startActivity(new Intent(this, LogoutFinishActivity.class));
                            break;
                        case "1":
                        case "2":
                        case "3":
                            startActivity(new Intent(this, LogoutReasonActivity.class));
                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(this, LogoutReasonActivity.class));
                }
                break;
            case R.id.ll_account_number:
                AccountManagementActivity.Companion.start(this);
                break;
            default:
                break;
        }
    }

    private void handleBiometricPermission(Boolean granted) {
        if (granted) {
            checkFaceStatus(application.getUserInfo().getLinkPhone());
        } else {
            // On denial, a confirm dialog offers to open the app's system settings page, where the
            // permissions can be granted by hand.
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this);
            commonConfirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.openAppSettings(NumberSafeActivity.this);
                }
            });
            commonConfirmDialog.show();
            commonConfirmDialog.setCancelText("取消");
            commonConfirmDialog.setConfirmText("去开启");
            commonConfirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the logoff status each time the user
        // comes back to this screen, for example after leaving the logoff flow.
        loadLogoffStatus();
    }
}
