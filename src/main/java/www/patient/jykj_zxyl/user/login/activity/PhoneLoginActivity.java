/*
 * Runs the SMS login as a chain of three requests through PhoneLoginViewModel, each answered on
 * LiveData observed in initView. The code button first looks up the number's environment and, if
 * one is returned, switches the shared HTTP base address. Only a successful lookup goes on to
 * request the code, whose token is kept in smsToken. The login button sends the phone, the code
 * and that token; on success the session is stored, the router is refreshed and the main screen
 * opens.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.bean.FindEnvBean;
import www.patient.jykj_zxyl.user.viewModel.PhoneLoginViewModel;

/**
 * The login hub: log in with the phone number and an SMS code; links to the password login.
 * The number's environment is looked up first (as the password login does), then the code is sent.
 */
public class PhoneLoginActivity extends BaseActivity {

    private PhoneLoginViewModel viewModel;
    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Set by a successful code request and sent with the login. It is empty until then, so a login
     * without a code request sends "".
     */
    private String smsToken = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        super.initView();
        phoneEdit = findViewById(R.id.et_phone_login_phone);
        codeEdit = findViewById(R.id.et_phone_login_code);
        TextView getCodeText = findViewById(R.id.tv_phone_login_get_code);
        getCodeText.setOnClickListener(v -> checkPhone());
        findViewById(R.id.bt_phone_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_phone_login_password).setOnClickListener(
                v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        viewModel = new PhoneLoginViewModel(getApplication());
        // Observing with this activity as owner delivers results only while it is started, and
        // stops them once it is destroyed.
        viewModel.getCheckResult().observe(this, this::onEnvResult);
        viewModel.getCodeResult().observe(this, this::onCodeResult);
        viewModel.getLoginResult().observe(this, this::onLoginResult);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs phoneEdit, so initView must run first; the phone saved by the last successful
        // login is prefilled.
        String phone = AppInfoUtils2.getLastPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    private String phone() {
        return phoneEdit.getText().toString().trim();
    }

    private void checkPhone() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils2.show("请先填写手机号");
            return;
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("phone", phone());
        // The answer arrives in onEnvResult, which goes on to request the code.
        params.put("userType", "6");
        viewModel.checkPhone(params);
    }

    private void onEnvResult(BaseBean result) {
        // A failed lookup ends the chain here, so no code is requested.
        if (result.getResCode() != 1) {
            ToastUtils2.show(result.getResMsg());
            return;
        }
        FindEnvBean bean = JsonUtils.fromJson(result.getResJsonData(), FindEnvBean.class);
        // Switching baseUrl and resetting HttpConfig before the code request sends both it and the
        // later login to that environment's server; with no dnsUrl the current server is kept.
        if (bean != null && StringUtils.isNotEmpty(bean.getDnsUrl())) {
            AppInfoUtils2.setEnv(bean.getEnv());
            HttpConfig.baseUrl = bean.getDnsUrl();
            HttpConfig.reset();
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("sendUserLinkPhone", phone());
        viewModel.requestSmsCode(params);
    }

    private void onCodeResult(BaseBean result) {
        if (result.getResCode() == 1) {
            // The token ties the next login to this code request.
            smsToken = result.getResTokenData();
            ToastUtils2.show("获取成功，请注意接收短信");
        } else {
            ToastUtils2.show("获取失败，" + result.getResMsg());
        }
    }

    private void login() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils2.show("请先填写手机号");
            return;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtils2.show("请输入验证码");
            return;
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("userPhone", phone());
        params.put("userLoginSmsVerify", codeEdit.getText().toString().trim());
        params.put("tokenSmsVerify", smsToken);
        params.put("loginClient", "2");
        // A fixed placeholder is sent when no push token is stored, so the field is never empty.
        params.put("deviceToken", StringUtils.isNotEmpty(AppInfoUtils2.getDeviceToken()) ? AppInfoUtils2.getDeviceToken() : "DeviceTokenIsNull");
        viewModel.phoneLogin(params);
    }

    private void onLoginResult(BaseBean result) {
        // Success needs resCode 1 and non-empty user JSON; otherwise only the message is shown.
        if (result.getResCode() != 1 || !StringUtils.isNotEmpty(result.getResJsonData())) {
            ToastUtils2.show(result.getResMsg());
            return;
        }
        AppInfoUtils2.saveUserJson(result.getResJsonData());
        AppInfoUtils2.saveToken(result.getResTokenData());
        // Saves the number read from the field now, which initData prefills next time.
        AppInfoUtils2.savePhone(phone());
        ActionRouter.refresh();
        ArouterHelper.build("http://www.jiuyiteck.com/app/main").navigation(this);
        // Finishing removes the login screen from the back stack once the main screen has been
        // started.
        finish();
    }
}
