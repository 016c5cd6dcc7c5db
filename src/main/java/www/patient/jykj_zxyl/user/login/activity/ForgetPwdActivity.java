/*
 * Drives the forgot-password screen. The user enters a phone number, and the account check returns
 * an environment config that switches the app's env and request base URL. An SMS code is then
 * requested, and a 60-second countdown blocks new requests until it ends. Submitting checks the
 * phone, code and password locally and sends them with the SMS token kept from the code response;
 * success opens LoginActivity. Network calls go through ForgetPwdViewModel, whose LiveData results
 * are routed to the on...Result methods. A face-retrieve entry appears only when the face-status
 * request allows it, and it opens a face dialog once camera and storage permissions are granted.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_bean.GetFaceStatusBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.FaceLoginDialog;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.PasswordToggleEditText;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.bean.FindEnvBean;
import www.patient.jykj_zxyl.user.viewModel.ForgetPwdViewModel;

public class ForgetPwdActivity extends BaseActivity {
    private EditText phoneEdit, vCodeEdit;
    private TextView faceRetrieveText;
    private PasswordToggleEditText passwordEdit, passwordReEdit;
    private Button registButton;
    private TextView getVCodeText;
    private RelativeLayout backLayout;
    private ForgetPwdViewModel viewModel;
    private boolean enabled = true;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left on the resend countdown. Message 10 lowers it by one on the handler's thread,
     * and message 11 puts it back to 60.
     */
    private int countdown = 60;
    private Handler handler;
    /**
     * Token from the last successful SMS code response, sent back as smsVerifyTokenData on submit.
     * It stays null until a code request succeeds.
     */
    private String smsToken;
    /**
     * Whether each password field currently shows plain text. The eye-icon click handlers flip
     * these after switching the input type.
     */
    private boolean passwordVisible = false, rePasswordVisible = false;
    private FaceLoginDialog faceLoginDialog;
    private CommonProgressDialog progressDialog;

    @Override
    protected void initData() {
        // The dialog's callbacks report errors as toasts. onFaceStatus with status 0 means no face
        // was collected for that phone. Any other status closes the dialog and navigates to the
        // face route with the phone number and a from tag.
        faceLoginDialog = new FaceLoginDialog(this);
        faceLoginDialog.setOnLoginStatusListener(new FaceLoginDialog.OnLoginStatusListener() {
            @Override
            public void onLoginError(String desc) {
                ToastUtils2.show(desc);
            }

            @Override
            public void onFaceStatus(String phone, int status) {
                if (status == 0) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "未采集过人脸");
                } else {
                    faceLoginDialog.dismiss();
                    ArouterHelper.build("http://www.jiuyiteck.com/app/face").withString("phoneNum", phone).withString("from", "Forget_activity").navigation();
                }
            }
        });
        // Uses viewModel and faceRetrieveText, so initView must already have run.
        requestFaceStatus();
    }

    @Override
    protected void initView() {
        // The guard stops a second registration from throwing. onDestroy unregisters, and
        // onEventMain needs this registration to receive finish events.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewModel = new ForgetPwdViewModel(getApplication());
        StatusBarUtils.setStatusBar(this);
        initViews();
        // The handler has to exist before startCountdown runs, because its TimerTask posts to it.
        initHandler();
    }

    /**
     * 10: 倒计时减一；11: 倒计时结束，恢复获取按钮
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created without a Looper argument, so it binds to the thread running initView and
        // handles its messages there; this lets the timer thread update getVCodeText only through
        // messages. Trace: with countdown at 60, the first tick posts 10 and shows 59. After 60
        // ticks it shows 0, and the next tick posts 11.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        countdown--;
                        getVCodeText.setText(countdown + "");
                        getVCodeText.setClickable(false);
                        break;
                    case 11:
                        getVCodeText.setText("重新获取");
                        getVCodeText.setClickable(true);
                        countdown = 60;
                        // Stops both the timer and its task, so no further ticks arrive until the
                        // next successful code request.
                        timer.cancel();
                        timerTask.cancel();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initViews() {
        phoneEdit = findViewById(R.id.et_activityRegist_phoneNumEdit);
        vCodeEdit = findViewById(R.id.et_activityRegist_vCodeEdit);
        passwordEdit = findViewById(R.id.et_activityRegist_passwordEdit);
        // Starts hidden; the text class must be combined with the password variation for the
        // variation to apply.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordEdit.setDrawableRightListener(new PasswordToggleEditText.OnDrawableRightClickListener() {
            @Override
            public void onDrawableRightClick() {
                // If the text is currently visible, switch to hidden with the closed-eye icon;
                // otherwise show plain text with the open-eye icon. The flag flips afterwards so
                // it keeps matching the field.
                if (passwordVisible) {
                    passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_close_eye, 0);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_open_eye, 0);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
                passwordVisible = !passwordVisible;
            }
        });

        faceRetrieveText = findViewById(R.id.tv_face_retrieve);

        passwordReEdit = findViewById(R.id.et_activityRegist_passwordReEdit);
        passwordReEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordReEdit.setDrawableRightListener(new PasswordToggleEditText.OnDrawableRightClickListener() {
            @Override
            public void onDrawableRightClick() {
                // Same toggle logic as the first password field, with its own flag.
                if (rePasswordVisible) {
                    passwordReEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_close_eye, 0);
                    passwordReEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordReEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_open_eye, 0);
                    passwordReEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                rePasswordVisible = !rePasswordVisible;
            }
        });

        registButton = findViewById(R.id.bt_activityRegist_registBt);
        getVCodeText = findViewById(R.id.tv_activityRetist_getVCodeText);
        // The three clickable views each get a ForgetPwdClickListener, which branches on the view
        // id.
        getVCodeText.setOnClickListener(new ForgetPwdClickListener());
        registButton.setOnClickListener(new ForgetPwdClickListener());
        faceRetrieveText.setOnClickListener(new ForgetPwdClickListener());

        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Dispatches by view id. The code button checks the account before any SMS request, the submit
     * button runs the reset checks, and the face text asks for permissions.
     */
    class ForgetPwdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_activityRetist_getVCodeText) {
                // Trimming means a phone field holding only spaces counts as empty.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils2.show("请先填写手机号");
                    return;
                }

                // The account check comes first because its response carries the environment to
                // use before the SMS code is requested.
                final HashMap<String, Object> params = RequestParams.create();
                params.put("phone", phoneEdit.getText().toString());
                params.put("userType", "6");
                viewModel.checkAccount(params);
                // Each observe call adds another observer, so it is attached only once; otherwise
                // repeated taps would trigger duplicate callbacks.
                if (!viewModel.getCheckResult().hasObservers())
                    viewModel.getCheckResult().observe(ForgetPwdActivity.this, baseBean -> onEnvConfigResult(baseBean));
            } else if (id == R.id.bt_activityRegist_registBt) {
                submitPasswordReset();
            } else if (id == R.id.tv_face_retrieve) {
                // Camera and storage permissions are requested together, and a single Boolean
                // reports whether all of them were granted.
                RxPermissions.getInstance(ForgetPwdActivity.this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    faceLoginDialog.show();
                                } else {
                                    // On denial, offers to open the app settings page instead of
                                    // showing the face dialog.
                                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(
                                            ForgetPwdActivity.this);
                                    commonConfirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            PermissionUtils.openAppSettings(ForgetPwdActivity.this);
                                        }
                                    });
                                    commonConfirmDialog.show();
                                    commonConfirmDialog.setCancelText("取消");
                                    commonConfirmDialog.setConfirmButtonText("去开启");
                                    commonConfirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
                                }
                            }
                        });
            }
        }

        /**
         * 按返回的配置切换环境和接口域名，然后获取验证码
         */
        private void onEnvConfigResult(BaseBean baseBean) {
            // Only resCode 1 counts as success. If parsing returns null, the method ends with no
            // toast and no code request.
            if (baseBean.getResCode() == 1) {
                FindEnvBean findEnvBean = JsonUtils.fromJson(baseBean.getResJsonData(), FindEnvBean.class);
                if (null != findEnvBean) {
                    // Order matters here. Pending requests are cancelled before the base URL
                    // changes. HttpConfig.reset runs after baseUrl is assigned and before
                    // requestSmsCode, so the SMS request is made only after the switch.
                    AppInfoUtils2.setEnv(findEnvBean.getEnv());
                    com.allen.library.manage.RxHttpManager.get().cancelAll();
                    HttpConfig.baseUrl = findEnvBean.getDnsUrl();
                    HttpConfig.reset();
                    requestSmsCode();
                }
            } else {
                ToastUtils.showShort(baseBean.getResMsg());
            }
        }
    }

    /**
     * Sends the phone number with fixed client fields. The result observer is attached once, as
     * with the account check.
     */
    private void requestSmsCode() {
        HashMap<String, String> getSmsCodeParams = new HashMap<>();
        getSmsCodeParams.put("loginPatientPosition", RequestParams.loginPatientPosition);
        getSmsCodeParams.put("requestClientType", "1");
        getSmsCodeParams.put("sendUserLinkPhone", phoneEdit.getText().toString());
        viewModel.requestCode(getSmsCodeParams);
        if (!viewModel.getCodeResult().hasObservers())
            viewModel.getCodeResult().observe(this, baseBean -> onSmsCodeResult(baseBean));
    }

    /**
     * On success, starts the countdown and keeps the token for submitPasswordReset. On failure,
     * the server message is added to the toast.
     */
    private void onSmsCodeResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            startCountdown();
            smsToken = baseBean.getResTokenData();
            ToastUtils2.show("获取成功，请注意接收短信");
        } else {
            ToastUtils2.show("获取失败，" + baseBean.getResMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both stops any pending tick from posting to the handler after the activity is
        // destroyed.
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
        timer = null;
        timerTask = null;
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FinishActivityData data) {
        // Only type 1 closes this screen; other types are ignored.
        switch (data.getType()) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void startActivity(Class clz, Bundle bundle) {
        // Both overrides build an explicit Intent for clz and attach the bundle only when it is
        // non-null. The second override starts the activity for a result with requestCode.
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(ForgetPwdActivity.this, clz);
        this.startActivity(intent);
    }

    @Override
    protected void startActivity(Class clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(ForgetPwdActivity.this, clz);
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the face-retrieve entry only for status 1. A failed response or a null parse leaves
     * the visibility as it was.
     */
    private void onFaceStatusResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            GetFaceStatusBean getFaceStatusBean = JsonUtils.fromJson(baseBean.getResJsonData(), GetFaceStatusBean.class);
            if (null != getFaceStatusBean) {
                if (getFaceStatusBean.getStatus() == 1) {
                    faceRetrieveText.setVisibility(View.VISIBLE);
                } else {
                    faceRetrieveText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The face-status query goes through resetPassword and getResetResult. It is observed without
     * a hasObservers check and is called from initData.
     */
    private void requestFaceStatus() {
        final HashMap<String, Object> params = RequestParams.create();
        params.put("userType", "6");
        params.put("type", "3");
        viewModel.resetPassword(params);
        viewModel.getResetResult().observe(this, baseBean -> onFaceStatusResult(baseBean));
    }

    /**
     * Cancels any earlier timer before creating a new one. The task runs once immediately and then
     * every 1000 ms, posting 10 while countdown is above 0 and 11 once it reaches 0.
     */
    private void startCountdown() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (countdown > 0) {
                    handler.sendEmptyMessage(10);
                } else {
                    handler.sendEmptyMessage(11);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 重置密码提交
     */
    private void submitPasswordReset() {
        // Checks run in order and stop at the first failure: phone, code and password must be
        // present, then password strength and length, then no Chinese characters, then both
        // entries must match.
        if (phoneEdit.getText().toString() == null || "".equals(phoneEdit.getText().toString())) {
            ToastUtils2.show("请先输入手机号");
            return;
        }
        if (vCodeEdit.getText().toString() == null || "".equals(vCodeEdit.getText().toString())) {
            ToastUtils2.show("请先输入验证码");
            return;
        }
        if (passwordEdit.getText().toString() == null || "".equals(passwordEdit.getText().toString())) {
            ToastUtils2.show("请先输入密码");
            return;
        }

        final String password = passwordEdit.getText().toString();
        // Length must be 8 to 12 inclusive. A 7- or 13-character password is rejected even when
        // isValidPassword accepts it.
        if (!ChineseTextValidator.isValidPassword(password) || (password.length() < 8 || password.length() > 12)) {
            ToastUtil.showToast(this, "密码必须同时包含大写字母、小写字母、数\n字、特殊字符其中二种，且在8~12位之间");
            return;
        }

        if (ChineseTextValidator.containsChinese(passwordEdit.getText().toString())) {
            Toast.makeText(this, "密码不可输入中文", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!passwordReEdit.getText().toString().equals(passwordEdit.getText().toString())) {
            ToastUtils2.show("两次输入密码不一致");
            return;
        }

        // smsToken is the value kept by onSmsCodeResult, which ties this submission to the last
        // code requested.
        HashMap<String, String> verifyCodeParams = new HashMap<>();
        verifyCodeParams.put("loginPatientPosition", RequestParams.loginPatientPosition);
        verifyCodeParams.put("requestClientType", "1");
        verifyCodeParams.put("sendUserLinkPhone", phoneEdit.getText().toString());
        verifyCodeParams.put("smsVerifyData", vCodeEdit.getText().toString());
        verifyCodeParams.put("newPassWord", passwordEdit.getText().toString());
        verifyCodeParams.put("smsVerifyTokenData", smsToken);
        viewModel.verifyCode(verifyCodeParams);
        // The observer is attached once, as for the other requests.
        if (!viewModel.getVerifyResult().hasObservers())
            viewModel.getVerifyResult().observe(this, stringBaseBean -> onPasswordResetResult(stringBaseBean));
    }

    /**
     * Success opens LoginActivity and closes this screen. Failure shows a generic toast without
     * the server message.
     */
    private void onPasswordResetResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            ToastUtils2.show("修改成功，请立即登录");
            startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
            finish();
        } else {
            ToastUtils2.show("修改失败");
        }
    }

    @Override
    protected void showDialogLoading() {
        // Created on first use and then reused. show is skipped while the dialog is already
        // visible, so repeated calls do not stack.
        if (null == progressDialog) {
            progressDialog = new CommonProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
