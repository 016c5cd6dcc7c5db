/*
 * Runs the patient login screen: account and password sign-in, WeChat authorization and face
 * login, each gated on accepting agreements fetched from the server. A password login goes
 * validateAndLogin, then requestEnvByPhone, which may switch the HTTP base URL, then submitLogin
 * and handleLoginResponse, which stores the session and calls finishLoginAndNavigate. The shared
 * flags agreed and agreeChecked track the checkbox, and agreementList feeds both the inline links
 * and the agreement dialog. Views must be bound and viewModel created in initView before initData,
 * and loadFaceStatus runs on every resume. Each network result arrives through a LiveData on
 * LoginViewModel observed with this activity as owner.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allen.library.manage.RxHttpManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_bean.GetFaceStatusBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_bean.UserInfo;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.FaceLoginDialog;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_utils.DeviceInfoUtils;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils2;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.PasswordToggleEditText;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.bean.FindEnvBean;
import www.patient.jykj_zxyl.user.viewModel.LoginViewModel;

/**
 * Also serves as the password field's right-drawable listener, so tapping the eye icon calls
 * onDrawableRightClick.
 */
public class LoginActivity extends BaseActivity implements PasswordToggleEditText.OnDrawableRightClickListener {

    /**
     * Clickable span for one agreement title inside a TextView; several spans share one string and
     * are told apart by index.
     */
    public class AgreementSpan extends ClickableSpan {
        private int index = 0;//标记哪个协议
        private String title;
        private String linkUrl;

        /**
         * index must be the item's position in agreementList, because a click opens the agreement
         * by index and not by the stored title or URL.
         */
        public AgreementSpan(int index, String s, String url) {
            this.title = s;
            this.linkUrl = url;
            this.index = index;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Goes through openAgreementWeb, which shows a toast instead of navigating when
            // agreementList is still empty.
            openAgreementWeb(REQUEST_AGREEMENT, index);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link look without the default ClickableSpan underline and colors the span
            // with the app's main color.
            ds.setUnderlineText(false);//没有下划线
            ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));//下划线内容字体颜色
        }
    }

    /**
     * Request codes for startActivityForResult; onActivityResult replays the matching button click
     * when the result code is 2.
     */
    private static final int REQUEST_AGREEMENT = 0x001;
    private static final int REQUEST_LOGIN_BUTTON = 0x002;
    private static final int REQUEST_WX_LOGIN = 0x003;
    private static final int REQUEST_FACE_LOGIN = 0x004;

    /**
     * Static handle, replaced by a freshly created and registered instance on every WeChat login
     * attempt.
     */
    private static IWXAPI api;

    private LoginViewModel viewModel;

    private TextView phoneLoginTextView;//使用验证码登录
    private TextView userRegistTextView;//注册
    private Button loginButton;//登录按钮
    private EditText accountEdit;//帐号
    private PasswordToggleEditText passwordEdit;//密码
    private ImageView agreeImage;//同意协议按钮
    private RelativeLayout loginAgreeLayout;//同意协议容器
    private ImageView wxLoginImage;//微信登录按钮

    private ScrollView scrollView;

    private RelativeLayout forgetPwdLayout;//忘记密码

    /**
     * agreed is what the login paths check; the accept callbacks of the agreement dialog set it to
     * true without touching agreeChecked.
     */
    private boolean agreed = false;//协议是否勾选
    /**
     * Read only by updateAgreeImage, so the dialog paths set the checkbox image themselves.
     */
    private boolean agreeChecked = false;

    private ImageView faceLoginButton;//人脸识别

    private String wxAppId = "YOUR_WECHAT_APP_ID";

    private TextView agreementText;
    private TextView privacyText;

    private String privacyUrl = "https://app.example/AppAssembly/privacy.html";
    private CommonProgressDialog progressDialog;
    private boolean passwordVisible = false;
    private FaceLoginDialog faceLoginDialog; // 引入FaceLoginDialog用于人脸登录
    private RelativeLayout maskLayout; // 遮罩层

    private LinearLayout agreementRoot;

    /**
     * Last value from loadFaceStatus; 1 shows the face login button, and the value is passed to
     * ForgetPwdActivity as the "status" extra.
     */
    private int faceStatus;
    /**
     * Starts empty and is replaced when the agreement list request succeeds; until then the dialog
     * text has only the prefix and agreement links show a toast.
     */
    private List<WebRvBean> agreementList = new ArrayList<>();

    /**
     * Builds the dialog text: the fixed prefix followed by every title, separated by single
     * spaces, with no trailing space after the last one.
     */
    private String buildAgreementText(List<WebRvBean> list) {
        StringBuilder sb = new StringBuilder();
        String prefix = "我已阅读并同意";
        sb.append(prefix);
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getTitle());
            } else {
                sb.append(list.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Same joining as buildAgreementText but without the prefix, so span offsets start at 0.
     */
    private String joinTitles(List<WebRvBean> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getTitle());
            } else {
                sb.append(list.get(i).getTitle()).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Spans must line up exactly with buildAgreementText's output; a change to the prefix or
     * separator there has to be mirrored in these offsets.
     */
    private SpannableString buildAgreementSpannable(List<WebRvBean> list) {
        String allText = buildAgreementText(list);
        SpannableString spannableString = new SpannableString(allText);
        // 7 is the length of the prefix "我已阅读并同意", so the first title starts at offset 7.
        int tmp = 7;
        // Example with titles "AB" and "CDE": the first span covers [7, 9), then tmp moves past
        // the space to 10 and the second covers [10, 13).
        for (int i = 0; i < list.size(); i++) {
            int start = tmp;
            int end;
            if (i == 0) {
                tmp += list.get(i).getTitle().length();
                end = tmp;
            } else {
                // Skips the single space that buildAgreementText places between titles.
                tmp += 1;
                start = tmp;
                tmp += list.get(i).getTitle().length();
                end = tmp;
            }
            WebRvBean webRvBean = list.get(i);
            spannableString.setSpan(new AgreementSpan(i, webRvBean.getTitle(), webRvBean.getLinkUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Paging values sent with the agreement list request; nothing in this class changes them.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Fetches the register/login agreements and, on success, replaces agreementList and redraws
     * the inline links.
     */
    private void requestAgreementList() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("businessType", "USER_REGISTER_LOGIN_");
        params.put("appType", "1");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Posts through the view model's smsLogin call; the result is read from getSmsLoginResult
        // below.
        viewModel.smsLogin(params);
        viewModel.getSmsLoginResult().observe(this, result -> {
            // On any other result code the list stays as it was, so the dialog and links keep
            // their earlier content.
            if (result.getResCode() == 1) {
                String resJsonData = result.getResJsonData();
                //数据解析
                List<WebRvBean> webRvBeanList = JsonUtils.parseList(resJsonData, WebRvBean.class);
                // Shares the parsed list with the dialog builder and openAgreementWeb, which both
                // index into it.
                agreementList = webRvBeanList;
                showAgreementSpans(agreementList);
            }

        });
    }

    /**
     * Sets the inline agreement links, one span per title, on agreementText.
     */
    private void showAgreementSpans(List<WebRvBean> list) {
        String allText = joinTitles(list);
        SpannableString spannableString = new SpannableString(allText);
        // lastIndex holds the end of the previous span; e.g. titles "AB" and "CDE" give spans [0,
        // 2) and [3, 6).
        int lastIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            int start = lastIndex;
            int end;
            if (i == 0) {
                end = start + list.get(i).getTitle().length();
            } else {
                // Adds 1 to step over the space that joinTitles puts between titles.
                start = lastIndex + 1;
                end = start + list.get(i).getTitle().length();
            }
            lastIndex = end;
            WebRvBean webRvBean = list.get(i);
            spannableString.setSpan(
                    new AgreementSpan(i, webRvBean.getTitle(), webRvBean.getLinkUrl()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        agreementText.setText(spannableString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Finds the views and wires the listeners; it must run before any method that touches these
     * fields, including initData and the network observers.
     */
    private void bindViews() {
        scrollView = findViewById(R.id.scrollView);
        faceLoginButton = findViewById(R.id.iv_face_login_btn);
        phoneLoginTextView = findViewById(R.id.textView_activityLogin_phoneLoginTextView);
        userRegistTextView = findViewById(R.id.textView_activityLogin_userRegistTextView);
        accountEdit = findViewById(R.id.tv_activityLogin_accountEdit);
        passwordEdit = findViewById(R.id.tv_activityLogin_passWordEdit);
        // Starts in hidden-password mode, matching passwordVisible = false so the first eye tap
        // shows the text.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 设置监听器
        passwordEdit.setDrawableRightListener(this);
        agreementRoot = findViewById(R.id.ll_agreement_root);
        agreeImage = findViewById(R.id.iv_activityLogin_agreeImg);
        loginAgreeLayout = findViewById(R.id.rl_login_agree);
        maskLayout = findViewById(R.id.rl_mask);
        // The mask and the agreement row both toggle the checkbox through the same branch of
        // ClickHandler.
        maskLayout.setOnClickListener(new ClickHandler());
        // Draws the initial unchecked state, since agreeChecked starts false.
        updateAgreeImage();
        loginAgreeLayout.setOnClickListener(new ClickHandler());
        loginButton = findViewById(R.id.button_activityLogin_LoginButton);
        loginButton.setOnClickListener(new ClickHandler());
        phoneLoginTextView.setOnClickListener(new ClickHandler());
        userRegistTextView.setOnClickListener(new ClickHandler());
        wxLoginImage = findViewById(R.id.iv_wxLogin);
        wxLoginImage.setOnClickListener(new ClickHandler());
        forgetPwdLayout = findViewById(R.id.rv_forgetPwd);
        forgetPwdLayout.setOnClickListener(new ClickHandler());
        faceLoginButton.setOnClickListener(new ClickHandler());
        agreementText = findViewById(R.id.tv_yhxy);
        privacyText = findViewById(R.id.tv_yszc);
        // Privacy opens a plain web page by URL, while agreements open through the agreementList
        // route.
        privacyText.setOnClickListener(this::openPrivacyPage);
    }

    //判断手机是否有微信
    public static boolean isWeChatInstalled(Context context) {
        // Scans the installed packages (flags 0) and returns true on the first package name
        // matching the WeChat client.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One instance per view; the click is routed by the view id, and ids not listed do nothing.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            //使用验证码登录
            if (id == R.id.textView_activityLogin_phoneLoginTextView) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, PhoneLoginActivity.class);
                LoginActivity.this.startActivity(intent);
            } else if (id == R.id.textView_activityLogin_userRegistTextView) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, UseRegistActivity.class);
                LoginActivity.this.startActivity(intent);
            } else if (id == R.id.button_activityLogin_LoginButton) {
                KeyboardUtils.hideSoftInput(LoginActivity.this);
                validateAndLogin();
            } else if (id == R.id.rl_login_agree || id == R.id.rl_mask) {
                // The toggle keeps agreed and agreeChecked equal so updateAgreeImage shows the
                // same state the login checks use.
                agreed = !agreed;
                agreeChecked = agreed;
                updateAgreeImage();
            } else if (id == R.id.iv_wxLogin) {
                // With no consent yet, the keyboard is hidden and the agreement dialog is shown;
                // accepting it marks consent and continues the WeChat login.
                if (!agreed) {
                    //关闭软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // Rebuilds the dialog text from the current agreementList each time, so it
                    // reflects the latest successful fetch.
                    AgreementDialog.INSTANCE.show(LoginActivity.this, buildAgreementSpannable(agreementList), integer -> {
                        agreed = true;
                        agreeImage.setImageResource(R.mipmap.choice);
                        loginWithWeChat();
                        return Unit.INSTANCE;
                    });
                } else {
                    loginWithWeChat();
                }
            } else if (id == R.id.rv_forgetPwd) {
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                // Forwards the face-login status most recently loaded by loadFaceStatus.
                intent.putExtra("status", faceStatus);
                LoginActivity.this.startActivity(intent);
            } else if (id == R.id.iv_face_login_btn) {
                // Face login follows the same consent gate; after acceptance it asks for camera
                // and storage permissions before showing the face dialog.
                if (!agreed) {
                    //关闭软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    AgreementDialog.INSTANCE.show(LoginActivity.this, buildAgreementSpannable(agreementList), integer -> {
                        agreed = true;
                        agreeImage.setImageResource(R.mipmap.choice);
                        requestPermissions();
                        return Unit.INSTANCE;
                    });
                } else {
                    requestPermissions();
                }
            }
        }
    }

    /**
     * Method-reference target for the back view set in initData.
     */
    private void closeActivity(View view) {
        finish();
    }

    /**
     * Opens a single agreement in the web list page and waits for a result under requestCode.
     */
    private void openAgreementWeb(int requestCode, int index) {
        // Guard for a failed or pending fetch, since index would be out of range on an empty list.
        if (agreementList.size() == 0) {
            ToastUtils2.show("网络开小差了，请稍后再试");
            return;
        }
        ArrayList<WebRvBean> webRvBeans = new ArrayList<>();
        // Wraps only the chosen agreement, so the web page receives a one-item list.
        webRvBeans.add(agreementList.get(index));
        // The bundle key "urlList" carries the Parcelable list to the routed page.
        ArouterHelper.build("http://www.jiuyiteck.com/app/webList").fillParams(bundle -> { bundle.putParcelableArrayList("urlList", webRvBeans); return kotlin.Unit.INSTANCE; })
                .navigation(this, requestCode);
    }

    /**
     * Uses the privacy text view's current label as the page title.
     */
    private void openPrivacyPage(View view) {
        H5WebActivity.Companion.startUrl(this, privacyUrl, privacyText.getText().toString());
    }

    //更新协议按钮是否被点击，被点击为点,否则为圆圈
    private void updateAgreeImage() {
        // Reads agreeChecked, not agreed.
        if (agreeChecked) {
            agreeImage.setImageResource(R.mipmap.choice);
        } else {
            agreeImage.setImageResource(R.mipmap.nochoice);
        }
    }

    //协议区域抖动提示
    private void shakeAgreementRoot() {
        // Plays the shake animation on the whole agreement row.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        agreementRoot.startAnimation(animation);
    }

    //验证手机号和密码是否输入正确
    private void validateAndLogin() {
        // Checks run in order and stop at the first failure: empty account, empty password,
        // Chinese characters, then format and length.
        if ("".equals(accountEdit.getText().toString())) {
            ToastUtils2.show("帐号不能为空");
        } else if ("".equals(passwordEdit.getText().toString())) {
            ToastUtils2.show("密码不能为空");
        } else if (ChineseTextValidator.containsChinese(passwordEdit.getText().toString())) {
            Toast.makeText(this, "密码不可输入中文", Toast.LENGTH_SHORT).show();
        } else if (ChineseTextValidator.isValidPassword(passwordEdit.getText().toString()) && passwordEdit.getText().toString().length() >= 8 && passwordEdit.getText().toString().length() <= 12) {
            // Valid input without consent shows the agreement dialog instead of logging in;
            // accepting it continues through onAgreementAccepted.
            if (!agreed) {
                //关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Scrolls to the bottom, where the agreement row sits, before the dialog opens.
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Returns Unit because the dialog callback is a Kotlin function type.
                AgreementDialog.INSTANCE.show(LoginActivity.this, buildAgreementSpannable(agreementList), this::onAgreementAccepted);
            } else {
                requestEnvByPhone();
            }
        } else {
            ToastUtil.showToast(this, "密码必须同时包含大写字母、小写字母、数\n字、特殊字符其中二种，且在8~12位之间");
        }
    }

    /**
     * Accept callback of the dialog: marks consent, checks the image and continues the password
     * login.
     */
    private Unit onAgreementAccepted(Integer integer) {
        agreed = true;
        agreeImage.setImageResource(R.mipmap.choice);
        requestEnvByPhone();
        return Unit.INSTANCE;
    }

    //根据手机号查询环境配置，成功后进行登录
    private void requestEnvByPhone() {
        // The loading dialog stays up across the environment lookup and the login call; error
        // paths dismiss it.
        showDialogLoading();
        HashMap<String, Object> params = RequestParams.create();
        params.put("phone", accountEdit.getText().toString());
        params.put("userType", "6");
        // Looks up the environment for this phone number with user type "6".
        viewModel.checkLogin(params);
        // The observer is added only on the first call; on later calls it is already attached and
        // handles the new result, so this early return does not lose it.
        if (viewModel.getCheckResult().hasObservers()) {
            return;
        }
        // Observing after the request is sent still works, because LiveData delivers the latest
        // value to a new active observer.
        viewModel.getCheckResult().observe(this, result -> {
            if (result.getResCode() == 1) {
                // A null bean keeps the current environment and base URL, and the login still goes
                // ahead.
                FindEnvBean bean = JsonUtils.fromJson(result.getResJsonData(), FindEnvBean.class);
                if (bean != null) {
                    AppInfoUtils2.setEnv(bean.getEnv());
                    // Cancels requests in flight before the base URL changes so none finish
                    // against the old host.
                    RxHttpManager.get().cancelAll();
                    HttpConfig.baseUrl = bean.getDnsUrl();
                    HttpConfig.reset();
                }
                // The login is sent only after the environment is applied, so it goes to the host
                // chosen for this phone.
                submitLogin();
            } else {
                dismissLoading();
                ToastUtils.showShort(result.getResMsg());
            }
        });
    }

    /**
     * Builds the password login request: credentials plus device details, sent through the view
     * model's wechatLogin call.
     */
    private void submitLogin() {
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("loginPatientPosition", RequestParams.loginPatientPosition);
        loginParams.put("userPhone", accountEdit.getText().toString());
        loginParams.put("userPwd", passwordEdit.getText().toString());
        loginParams.put("requestClientType", "1");
        loginParams.put("loginClient", "2");
        // With no device token a fixed marker is sent, and the device info is uploaded separately
        // with the phone number and channel.
        String deviceToken = AppInfoUtils2.getDeviceToken();
        if (StringUtils.isNotEmpty(deviceToken)) {
            loginParams.put("deviceToken", deviceToken);
        } else {
            loginParams.put("deviceToken", "DeviceTokenIsNull");
            ApiClient.getInstance().uploadDeviceInfo(accountEdit.getText().toString(), "", "", DeviceInfoUtils.getBrand(), AppInfoUtils.getChannel(LoginActivity.this), 1);
        }
        loginParams.put("brand", DeviceInfoUtils.getBrand());
        loginParams.put("opSystem", "Android");
        loginParams.put("systemVersion", "Android" + DeviceInfoUtils.getSystemVersion());
        loginParams.put("network", DeviceInfoUtils.getNetworkType(LoginActivity.this));
        loginParams.put("mobileOperator", DeviceInfoUtils.getOperator(LoginActivity.this));
        // Screen size formatted as width*height, e.g. "1080*2340".
        loginParams.put("screen", DeviceInfoUtils.getScreenWidth(LoginActivity.this) + "*" + DeviceInfoUtils.getScreenHeight(LoginActivity.this));

        // Sends the request before checking for an observer; an observer added afterwards still
        // receives the latest value.
        viewModel.wechatLogin(loginParams);
        // Observes once, so repeated login taps do not stack duplicate handlers.
        if (!viewModel.getWechatLoginResult().hasObservers()) {
            viewModel.getWechatLoginResult().observe(this, this::handleLoginResponse);
        }
    }

    /**
     * On success stores the raw user JSON, token, phone and a UserInfo holding only the phone,
     * then leaves the screen; on failure it dismisses loading and shows the server message.
     */
    private void handleLoginResponse(BaseBean result) {
        if (result.getResCode() == 1) {
            String resJsonData = result.getResJsonData();
            // An empty payload skips storage and navigation, but the keyboard helper below still
            // runs.
            if (StringUtils.isNotEmpty(resJsonData)) {
                AppInfoUtils2.saveUserJson(resJsonData);

                ProvideViewSysUserPatientInfoAndRegion provideViewSysUserPatientInfoAndRegion = JsonUtils.fromJson(resJsonData, ProvideViewSysUserPatientInfoAndRegion.class);
                // The token comes from a separate field of the response, not from the user JSON.
                AppInfoUtils2.saveToken(result.getResTokenData());

                UserInfo bean = new UserInfo();
                bean.setUserPhone(accountEdit.getText().toString());

                AppInfoUtils2.savePhone(accountEdit.getText().toString());//记录当前登录手机号
                AppInfoUtils2.saveUserInfo(JsonUtils.toJson(bean));

                // Navigation needs a parsed user; if parsing fails the session is stored but the
                // screen stays open.
                if (provideViewSysUserPatientInfoAndRegion != null) {
                    finishLoginAndNavigate(provideViewSysUserPatientInfoAndRegion.getUserName());
                }
            }
            // Runs for every success code, whether or not navigation happened.
            KeyboardUtils2.onLoginSuccess(LoginActivity.this);
            return;
        } else {
            dismissLoading();
            ToastUtils2.show(result.getResMsg());
        }
    }

    /**
     * Logs into the Hyphenate IM client on a background thread when it is not connected, otherwise
     * goes straight to finishLoginAndNavigate.
     */
    private void ensureImLogin(String account, String password, String nickname) {
        // If already connected, the given account and password are not used.
        if (!EMClient.getInstance().isConnected()) {
            ThreadUtils.getInstance().runOnBackground(() -> loginIm(account, password, nickname));
        } else {
            finishLoginAndNavigate(nickname);
        }
    }

    /**
     * Success and failure callbacks come from the IM SDK; the error toast is posted to the UI
     * thread.
     */
    private void loginIm(String account, String password, String nickname) {
        EMClient.getInstance().login(account, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                finishLoginAndNavigate(nickname);
            }

            @Override
            public void onError(int i, String s) {
                // Called from the SDK callback, not inside the UI-thread runnable below.
                dismissLoading();
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show("登录失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * Only proceeds when UserInfoRouter reports a stored user; otherwise it returns silently and
     * the screen stays open.
     */
    private void finishLoginAndNavigate(String name) {
        // name is accepted but not used inside this method.
        if (UserInfoRouter.getUserInfo() != null) {
            ActionRouter.refresh();

            LoginRecordEntity loginRecordEntity = new LoginRecordEntity();
            loginRecordEntity.setUserAccount(accountEdit.getText().toString());
            // Records the account in the local login history before leaving.
            DbManager.getInstance().getLoginRecordDao().insert(loginRecordEntity);

            ArouterHelper.build("http://www.jiuyiteck.com/app/main").navigation();
            // Clears the activity stack except PhoneLoginActivity, then finishes this screen too.
            ActivityStack.getInstance().finishExcept(PhoneLoginActivity.class);
            finish();
        }
    }

    //微信登录
    private void loginWithWeChat() {
        // Without the WeChat client installed no request is sent, only a toast.
        if (isWeChatInstalled(LoginActivity.this)) {
            // Registers the app ID with WeChat before sending, as the SDK expects a registered
            // app.
            api = WXAPIFactory.createWXAPI(getApplicationContext(), wxAppId);
            api.registerApp(wxAppId);
            // The auth result does not come back to this activity; it reaches whatever the app has
            // set up to receive WeChat responses.
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = "wechat_sdk_demo_test";
            //向微信发送请求
            api.sendReq(req);
        } else {
            ToastUtils2.show("您还没有安装微信，请先安装微信客户端");
        }
    }

    @Override
    public void onDrawableRightClick() {
        // Swaps icon and input type together so the eye icon always matches whether the text is
        // shown.
        if (passwordVisible) {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_close_eye, 0); // 设置闭眼图标
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 隐藏密码
        } else {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_open_eye, 0); // 设置睁眼图标
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 显示密码
        }
        // Flipped last, so the branch above acts on the state from before this tap.
        passwordVisible = !passwordVisible; // 切换状态
    }

    @Override
    protected void dismissLoading() {
        // Safe before the dialog is ever created, and when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // Pre-fills the account with the last phone saved by handleLoginResponse.
        String phone = AppInfoUtils2.getLastPhone();
        if (!TextUtils.isEmpty(phone)) {
            accountEdit.setText(phone);
        }
        // Created once here; requestPermissions only shows it, and its listener decides where face
        // login goes next.
        faceLoginDialog = new FaceLoginDialog(this);
        faceLoginDialog.setOnLoginStatusListener(new FaceLoginDialog.OnLoginStatusListener() {
            @Override
            public void onFaceStatus(String results, int status) {
                faceLoginDialog.dismiss();
                Bundle bundle = new Bundle();

                // Status 0 sends the result string to VerificationCodeActivity; any other status
                // opens the face page with the result as "phoneNum".
                if (status == 0) {
                    bundle.putString("result", results);
                    startActivity(VerificationCodeActivity.class, bundle);
                } else {
                    // "from" tells the face page it was opened by this login screen.
                    ArouterHelper.build("http://www.jiuyiteck.com/app/face")
                            .withString("phoneNum", results).withString("from", "LoginActivity")
                            .navigation();
                }
            }

            @Override
            public void onLoginError(String error) {
                ToastUtils2.show(error);
            }
        });
        // The agreement fetch starts once per creation, not on every resume.
        requestAgreementList();
        // The back view only finishes this activity, unlike the system back key, which clears the
        // whole stack.
        findViewById(R.id.back).setOnClickListener(this::closeActivity);
    }

    @Override
    protected int setLayoutId() {
        // Locks to portrait and removes the title bar; requestWindowFeature must run before the
        // content view is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Guards against registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.setStatusBar(this);
        // The view model is created here, before bindViews, and every network method relies on it.
        viewModel = new LoginViewModel(getApplication());
        // Binding here means initData can safely use accountEdit and the other view fields.
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 means the agreement was accepted on the opened page; other codes leave
        // consent as it was.
        if (resultCode == 2) {
            agreed = true;
            agreeImage.setImageResource(R.mipmap.choice);
            // Replays the button that started the flow so it continues now that consent is set.
            if (requestCode == REQUEST_LOGIN_BUTTON) {
                loginButton.performClick();
            } else if (requestCode == REQUEST_WX_LOGIN) {
                wxLoginImage.performClick();
            } else if (requestCode == REQUEST_FACE_LOGIN) {
                faceLoginButton.performClick();
            }
        }
    }

    @Override
    protected void showDialogLoading() {
        // Created lazily on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }
        // Avoids calling show again on a dialog already on screen.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void startActivity(Class target, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle just starts the target with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, target);
        this.startActivity(intent);
    }

    @Override
    protected void startActivity(Class target, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(this, target);
        // Same as the two-argument version but waits for a result under requestCode.
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main thread for each FinishActivityData posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FinishActivityData finishActivityData) {
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, every activity on the stack is finished as well.
        super.onBackPressed();
        // Relies on ActivityStack tracking the app's open screens.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the face login status each time the screen returns, so the face button and the
        // forgot-password extra stay current.
        loadFaceStatus();
    }

    /**
     * Asks the server for face login status (user type "6", type "1") through the view model's
     * passwordLogin call.
     */
    private void loadFaceStatus() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("userType", "6");
        params.put("type", "1");
        // The result is read from getPasswordLoginResult; a failed call leaves faceStatus and the
        // button unchanged.
        viewModel.passwordLogin(params);
        // A new observer is attached on each call, all with this activity as lifecycle owner.
        viewModel.getPasswordLoginResult().observe(this, baseBean -> {
            if (baseBean.getResCode() == 1) {
                GetFaceStatusBean statusBean = JsonUtils.fromJson(baseBean.getResJsonData(), GetFaceStatusBean.class);
                if (statusBean != null) {
                    faceStatus = statusBean.getStatus();
                    // Only status 1 shows the face button; any other value hides it and frees its
                    // space.
                    if (faceStatus == 1) {
                        faceLoginButton.setVisibility(View.VISIBLE);
                    } else {
                        faceLoginButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void requestPermissions() {
        // Requests camera and storage together; RxPermissions emits true only when all three are
        // granted.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Boolean b) -> {
                    // Granted: the face dialog made in initData opens.
                    if (b) {
                        faceLoginDialog.show();
                    } else {
                        // Denied: a confirm dialog offers to open the app's system settings page.
                        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(LoginActivity.this);
                        confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionUtils.openAppSettings(LoginActivity.this);
                            }
                        });
                        // The texts are set after show.
                        confirmDialog.show();
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmButtonText("去开启");
                        confirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
                    }
                });
    }

}
