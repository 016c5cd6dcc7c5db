/*
 * Wires the settings rows and sign-out. Tapping sign-out shows a loading dialog and sends
 * operPatientSignOutRequest through SettingViewModel. onSignedOut receives the reply through
 * LiveData observed with this activity and dismisses the dialog. On success it clears the local
 * session and then opens PhoneLoginActivity.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.MMKVUtil;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.setting.PermissionManagerActivity;
import www.patient.jykj_zxyl.setting.model.SettingViewModel;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

/**
 * 设置: account and security, the app's system permissions, and signing out (the session is ended on the server, forgotten here,
 * and the login hub opens).
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.ll_setting_number_safe)
    LinearLayout llSettingNumberSafe;
    @BindView(R.id.ll_permission_manager)
    LinearLayout llPermissionManager;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;

    private SettingViewModel viewModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        toolBar.setMainTitle("设置");
        toolBar.setRightTitleSearchBtnVisible(false);
        toolBar.setLeftTitleClickListener(v -> finish());
        viewModel = new SettingViewModel(getApplication());
        viewModel.getOperPatientSignOut().observe(this, this::onSignedOut);
        llSettingNumberSafe.setOnClickListener(v -> startActivity(NumberSafeActivity.class, null));
        llPermissionManager.setOnClickListener(v -> startActivity(PermissionManagerActivity.class, null));
        findViewById(R.id.tv_sign_out).setOnClickListener(v -> {
            HashMap<String, Object> map = RequestParams.create();
            // The dialog stays up until onSignedOut runs, whatever the result.
            showDialogLoading();
            viewModel.operPatientSignOutRequest(map);
        });
    }

    private void onSignedOut(BaseBean bean) {
        dismissLoading();
        if (bean.getResCode() == 1) {
            // The order matters. Stored data and ActionRouter are cleared first, then every
            // activity in ActivityStack is finished. Only after that is the login screen started,
            // so it is not among the activities finished.
            MMKVUtil.INSTANCE.clearNonTemp();
            ActionRouter.clear();
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, PhoneLoginActivity.class));
            finish();
        } else {
            // On failure the user stays signed in on this screen and sees the server's message.
            ToastUtils2.show(bean.getResMsg());
        }
    }
}
