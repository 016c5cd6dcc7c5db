/*
 * Runs the one-key phone login. It sets up a PhoneNumberAuthHelper with a token listener, shows
 * the auth page and asks for a token, then sends that token to the backend login API, logs in to
 * the Hyphenate IM client and opens the main page. The listener built in initPhoneAuth must exist
 * before initAuthHelper fetches the helper with it, and loginConfig is created between the two
 * calls, so the order in initView matters. A token failure with code 700000 just closes this
 * screen, and any other failure hands the user to PhoneLoginActivity. Two dialogs are kept:
 * progressDialog covers the auth-page request, and loadingDialog covers the backend and IM login.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_bean.UserInfo;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.DeviceIdUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.login.config.LoginConfig;
import www.patient.jykj_zxyl.user.utils.WorkerThread;

public class OneKeyLoginActivity extends BaseActivity {

  private static final String TAG =OneKeyLoginActivity.class.getSimpleName();
  /**
   * Created in initView right after initPhoneAuth, so it receives the helper instance that
   * initPhoneAuth obtained.
   */
  private LoginConfig loginConfig;

    /**
     * Spinner for the auth-page request; showAuthProgress creates it once and reuses it
     * afterwards.
     */
    private ProgressDialog progressDialog;
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenResultListener;
    /**
     * Covers the backend and IM login. It is closed by dismissLoading on a request error, on a
     * resCode other than 1, or at the end of finishLoginFlow.
     */
    private CommonProgressDialog loadingDialog;

    /**
     * The dialog is created before getLoginToken is called, so a token callback finds it ready to
     * dismiss; initAuthHelper passes 5000.
     */
    public void requestLoginToken(int timeout) {
        showAuthProgress("正在唤起授权页");
        authHelper.getLoginToken(this, timeout);
    }

    /**
     * Hands the token from the auth callback to a worker thread, which at once posts back to the
     * UI thread. There loginByToken starts the backend request, and then quitLoginPage closes the
     * auth page.
     */
    public void onTokenReceived(String token) {
        WorkerThread.execute(new Runnable() {
            @Override
            public void run() {
                OneKeyLoginActivity.this.runOnUiThread(new Runnable() {
                    private void loginOnUi(String token) {
                        OneKeyLoginActivity.this.loginByToken(token);
                        authHelper.quitLoginPage();
                    }

                    @Override
                    public void run() {
                        loginOnUi(token);
                    }
                });
            }
        });
    }


    /**
     * The null check lets the token listener call this even if showAuthProgress never ran.
     */
    public void dismissAuthProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the token listener, then gets the helper with it and applies the SDK info string.
     * tokenResultListener stays in the field so initAuthHelper can pass it again.
     */
    public void initPhoneAuth(String authSdkInfo) {
        //创建获取token的回调
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // The spinner is closed on every success callback. Code 600001 only logs, and only
                // 600000 carries a token that moves the login on.
                dismissAuthProgress();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + ret);
                    }
                if ("600000".equals(tokenRet.getCode())) {
                    Log.i("TAG", "获取token成功");
                    onTokenReceived(tokenRet.getToken());
                            authHelper.setAuthListener(null);
                        }
                    }
                catch (Exception e){
                            e.printStackTrace();
                    }
            }

            @Override
            public void onTokenFailed(String ret){
                Log.e(TAG, "获取token失败：" + ret);
                dismissAuthProgress();
                try {
                    String code = TokenRet.fromJson(ret).getCode();
                    // Code 700000 finishes the activity without a fallback. Any other code shows a
                    // toast and replaces this screen with PhoneLoginActivity.
                    if ("700000".equals(code)) {
                        OneKeyLoginActivity.this.finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        //跳转到短信登陆页
                        Intent intent=new Intent(OneKeyLoginActivity.this,PhoneLoginActivity.class);
                        // finish() runs straight after the start, so PhoneLoginActivity is left in
                        // this screen's place.
                        startActivityForResult(intent,1002);
                        OneKeyLoginActivity.this.finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
                // This sits outside the try, so the listener is removed after both branches and
                // also after a parse failure.
                authHelper.setAuthListener(null);
            }
        };
            //创建授权页实例
                authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(authSdkInfo);
    }

    /**
     * Creates the dialog once and reuses it. Each call only replaces the message, and the user can
     * still cancel the dialog.
     */
    public void showAuthProgress(String tip) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(tip);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void initView() {
        //初始化登录授权页实例，在后面的每一步配置中均需要用到
        String authSdkInfo="YOUR_AUTH_SDK_INFO";
        // initPhoneAuth must run first: it creates tokenResultListener and the helper that
        // LoginConfig.create receives.
        initPhoneAuth(authSdkInfo);
        loginConfig = LoginConfig.create(this, authHelper);
        initAuthHelper();
    }

    /**
     * Fetches the helper again, this time with the application context and the listener built
     * earlier. It then checks the environment, applies loginConfig and asks for a token with a
     * 5000 timeout.
     */
    private void initAuthHelper() {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenResultListener);
        authHelper.checkEnvAvailable();
        //先配置界面
        loginConfig.start();
        requestLoginToken(5000);
    }

    /**
     * Creates one CommonProgressDialog lazily. A second call while the dialog is visible does
     * nothing.
     */
    @Override
    protected void showDialogLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CommonProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    @Override
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Finishes directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Posts the auth token to the login API with fixed client and user type values. When resCode
     * is 1 and data is present, it stores the response JSON, the returned token and the phone,
     * then continues with the IM login.
     */
    private void loginByToken(String token) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("requestClientType", "1");
        params.put("token", token);
        params.put("userType", "6");
        params.put("loginClient", "2");
        // The stored device token is preferred. When it is empty, the id from DeviceIdUtils is
        // sent under the same key, so the request always includes deviceToken.
        String deviceToken = AppInfoUtils2.getDeviceToken();
        if (StringUtils.isNotEmpty(deviceToken)) {
            params.put("deviceToken", deviceToken);
        } else {
            deviceToken = DeviceIdUtils.getDeviceId(this);
            params.put("deviceToken", deviceToken);
        }
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().request(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        OneKeyLoginActivity.this.showDialogLoading();
                    }

                    @Override
                    public void hideLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        OneKeyLoginActivity.this.dismissLoading();
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (baseBean.getResCode() == 1) {
                            if (baseBean.getResCode() == 1) {
                                String resJsonData = baseBean.getResJsonData();
                                // With an empty resJsonData nothing is saved and no IM login
                                // starts.
                                if (StringUtils.isNotEmpty(resJsonData)) {
                                    ProvideViewSysUserPatientInfoAndRegion provideViewSysUserPatientInfoAndRegion = JsonUtils.fromJson(resJsonData, ProvideViewSysUserPatientInfoAndRegion.class);
                                    //把响应的json字符串保存到本地
                                    AppInfoUtils2.saveUserJson(resJsonData);
                                    //把token保存到本地
                                    AppInfoUtils2.saveToken(baseBean.getResTokenData());
                                    final UserInfo userInfo = new UserInfo();
                                    // Only the phone is copied into UserInfo. The IM login starts
                                    // only when the JSON parsed to a non-null object.
                                    if (provideViewSysUserPatientInfoAndRegion != null) {
                                        //把userinfo数据保存到本地
                                        userInfo.setUserPhone(provideViewSysUserPatientInfoAndRegion.getLinkPhone());
                                        AppInfoUtils2.savePhone(provideViewSysUserPatientInfoAndRegion.getLinkPhone());
                                        AppInfoUtils2.saveUserInfo(JsonUtils.toJson(userInfo));
                                        // patientCode and qrCode become the IM credentials;
                                        // userName and linkPhone are carried on for
                                        // finishLoginFlow.
                                        OneKeyLoginActivity.this.connectImAndLogin(provideViewSysUserPatientInfoAndRegion.getPatientCode(),
                                                provideViewSysUserPatientInfoAndRegion.getQrCode(),
                                                provideViewSysUserPatientInfoAndRegion.getUserName(),
                                                provideViewSysUserPatientInfoAndRegion.getLinkPhone()
                                        );
                                    }
                                }
                            } else {
                                ToastUtils2.show("登录失败，");
                            }
                        } else {
                            ToastUtils2.show(baseBean.getResMsg());
                            OneKeyLoginActivity.this.dismissLoading();
                        }
                    }

                });
    }

    /**
     * When the IM client is already connected, the flow finishes directly. Otherwise the IM login
     * runs on a background thread.
     */
    private void connectImAndLogin(String patientCode, String qrCode, String userName, String linkPhone) {
        if (!EMClient.getInstance().isConnected()) {
            ThreadUtils.getInstance().runOnBackground(()->loginIm(patientCode, qrCode, userName, linkPhone));
        } else {
            finishLoginFlow(userName, linkPhone);
        }
    }

    private void loginIm(String patientCode, String qrCode, String userName, String linkPhone) {
        // patientCode is the IM user name and qrCode the password.
        EMClient.getInstance().login(patientCode, qrCode, new EMCallBack() {
            @Override
            public void onSuccess() {
                finishLoginFlow(userName, linkPhone);
            }

            @Override
            public void onError(int i, final String s) {
                Log.i("PhoneLoginActivity", i + s);
                // A toast needs the UI thread, so the failure message is posted there.
                ThreadUtils.getInstance().runOnUiThread(()-> showLoginFailed());
            }

            private void showLoginFailed() {
                ToastUtils2.show("登录失败，请稍后再试");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Loads groups and conversations, sets the push nickname, records the account, then opens the
     * main page and closes both login screens. A failed nickname update is logged and the steps
     * after it still run.
     */
    private void finishLoginFlow(String userName, String linkPhone) {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        try {
            // 昵称
            EMClient.getInstance().pushManager().updatePushNickname(userName);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        //登录成功切换主页
        ActionRouter.refresh();
        // currentUser is read only for the log line below.
        String currentUser = EMClient.getInstance().getCurrentUser();
        //把用户登录的账号保存到数据库
        LoginRecordEntity loginRecordEntity = new LoginRecordEntity();
        loginRecordEntity.setUserAccount(linkPhone);
        // Each successful login inserts a record holding linkPhone as the account.
        DbManager.getInstance().getLoginRecordDao().insert(loginRecordEntity);
        Log.e("iis", currentUser);
        dismissLoading();
        String appUrl = "http://www.jiuyiteck.com/app/main";
        ArouterHelper.build(appUrl).navigation();
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        finish();
    }
}
