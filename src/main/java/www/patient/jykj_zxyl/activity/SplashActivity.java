package www.patient.jykj_zxyl.activity;

import android.content.Intent;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

/**
 * The launcher: a stored patient is logged in to the IM services and goes on to the main screen (with the push payload a notification
 * click brought, extra "message"), anyone else to the SMS-code login hub.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        ProvideViewSysUserPatientInfoAndRegion patientInfo = UserInfoRouter.getUserInfo();
        if (patientInfo != null && StringUtils.isNotEmpty(patientInfo.getPatientCode())) {
            ActionRouter.refresh();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("message", getIntent().getStringExtra("message"));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        }
        finish();
    }
}
