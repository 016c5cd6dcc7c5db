/*
 * Handles a launch of the app through a VIEW intent. It reads the state, item and env query
 * parameters from the intent's URI, then sends the user on. When a stored patient with a non-empty
 * patient code exists, MainActivity opens with those three values as extras; otherwise
 * PhoneLoginActivity opens. initData fills the fields before openNextPage runs, so each extra is
 * null when the intent, action, URI or parameter was absent.
 */
package www.patient.jykj_zxyl.activity;

import android.content.Intent;
import android.net.Uri;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.im.IMUserData;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

/**
 * APP唤醒界面
 * <p>
 * 处理通过URL Scheme唤起本应用的请求，并把参数转交给主界面
 */
public class AwakenActivity extends BaseActivity {

    //URL Scheme中携带的参数
    private String state;
    private String item;
    private String env;

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // 如果action是VIEW的话，就代表找到了scheme
            if ("android.intent.action.VIEW".equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    //依次获取传递的参数
                    state = uri.getQueryParameter("state");
                    item = uri.getQueryParameter("item");
                    env = uri.getQueryParameter("env");
                }
            }
        }
        // This runs whether or not any parameters were found, so a launch without a URI still
        // reaches the main or login page.
        openNextPage();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void openNextPage() {
        ProvideViewSysUserPatientInfoAndRegion patientInfo = UserInfoRouter.getUserInfo();

        // The user counts as logged in only when stored info exists and its patient code is
        // non-empty. A null or empty code falls through to the login page.
        if (patientInfo != null && StringUtils.isNotEmpty(patientInfo.getPatientCode())) {
            // A null logo URL is passed on as an empty string.
            IMUserData.setIMUser(patientInfo.getUserName(),
                    patientInfo.getUserLogoUrl() == null ? "" : patientInfo.getUserLogoUrl(), patientInfo.getPatientCode());
            Intent intent = new Intent(this, MainActivity.class);
            //透传过来的参数，给主界面用
            intent.putExtra("state", state);
            intent.putExtra("item", item);
            intent.putExtra("env", env);
            startActivity(intent);
            // finish() takes this screen off the back stack on both branches, so Back never
            // returns to it.
            finish();
        } else {
            /**
             * 如果没有登录就跳登录界面
             */
            startActivity(new Intent(this, PhoneLoginActivity.class));
            finish();
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }
}
