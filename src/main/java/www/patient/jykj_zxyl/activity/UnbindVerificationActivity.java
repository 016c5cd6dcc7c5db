/*
 * Confirms the user's identity before unbinding a device, either by an SMS code sent to the bound
 * phone or by an ID-card number. The tv_msg link switches between the two modes. onTokenReceived
 * stores the SMS token that the phone check later sends. A successful check reaches
 * onVerifySuccess, which asks for confirmation and then requests the unbind through unbindDevice.
 * onUnbindSuccess closes the screen. The resend countdown runs on a Timer thread, which only posts
 * messages; a main-thread Handler does all view updates.
 */
package www.patient.jykj_zxyl.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.contract.UnbindVerficationPresenter;
import www.patient.jykj_zxyl.contract.UnbindVerificationContract;
import www.patient.jykj_zxyl.entity.BindDeviceBean;

public class UnbindVerificationActivity extends AbstractMvpBaseActivity<UnbindVerificationContract.UnbindVerificationView, UnbindVerficationPresenter> implements UnbindVerificationContract.UnbindVerificationView {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.lin_card)
    LinearLayout linCard;
    @BindView(R.id.lin_num)
    LinearLayout linNum;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.phone_et)
    TextView etPhone;
    @BindView(R.id.send_ms_tv)
    TextView sendMsTv;
    @BindView(R.id.id_num_tv)
    EditText etUserNum;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.ver_code)
    EditText etVercode;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    private String peripheralCode;
    private String deviceName;
    private String deviceAddress;
    private String smsToken;
    private String phone;
    private String bindingCode;
    private String etText;
    private JYKJApplication app;
    private BindDeviceBean bindDeviceBean;

    private CommonConfirmDialog commonConfirmDialog;
    /**
     * 0 means phone-code mode and 1 means ID-card mode; onClick and setIsVer both branch on it.
     */
    private int isVer = 0;

    @Override
    protected void initData() {
        super.initData();
        // Both phone and bindingCode come from the bean passed in the intent under
        // "bindDeviceBean"; initInfo needs phone to be set first.
        bindDeviceBean = (BindDeviceBean) getIntent().getSerializableExtra("bindDeviceBean");
        app = (JYKJApplication) getApplication();
        if (bindDeviceBean != null) {
            phone = bindDeviceBean.getLinkPhone();
            bindingCode = bindDeviceBean.getBindingCode();
        }
        initInfo();

    }

    @Override
    public void showLoading(int code) {

    }

    /**
     * Seconds left on the resend countdown; only the handler changes it, and it goes back to 60
     * when the countdown ends.
     */
    private int count = 60;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unbind_verification;
    }

    @Override
    protected void initView() {
        super.initView();
        initHandler();

        toolbar.setMainTitle("");
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    /**
     * 验证 手机号  身份证
     */
    @OnClick({R.id.next_tv, R.id.send_ms_tv, R.id.tv_msg})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_tv) {
            if (isVer == 0) {//手机号 验证
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils2.show("请先填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(etVercode.getText().toString().trim())) {
                    ToastUtils2.show("请先填写验证码");
                    return;
                }
                // Sends the bound phone, not the masked text on screen, together with the trimmed
                // code and the token saved by onTokenReceived.
                mPresenter.commitData(buildParams(0));
            } else {//身份证验证
                if (TextUtils.isEmpty(etUserNum.getText().toString().trim())) {
                    ToastUtils2.show("请输入身份证号");
                    return;
                }
                mPresenter.patientCardVerification(buildParams(1));
            }
        } else if (id == R.id.send_ms_tv) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtils2.show("请先填写手机号");
                return;
            }
            // The countdown starts before the code request returns, so the send button is locked
            // even if the request fails.
            startCountDown();
            mPresenter.getCode(buildParams(2));
        } else if (id == R.id.tv_msg) {
            // Flips between the two modes, then redraws the panels and labels to match.
            isVer = isVer == 0 ? 1 : 0;
            setIsVer();
        }

    }

    /**
     * 验证码倒计时，每秒通知一次 handler
     */
    private void startCountDown() {
        // Cancelling the old timer keeps only one countdown ticking after repeated presses.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (UnbindVerificationActivity.this == null) {
                    return;
                }
                if (UnbindVerificationActivity.this.isFinishing()) {
                    return;
                }
                // Views can't be touched from the timer thread, so each tick only posts message 10
                // or 11 to the main-thread handler.
                if (count > 0) {
                    handler.sendEmptyMessage(10);
                } else {
                    handler.sendEmptyMessage(11);
                }
            }
        };
        // No delay and a 1000 ms period, so the first tick locks the button at once; from 60 the
        // label shows 59 down to 0, and the following tick sends 11.
        timer.schedule(timerTask, 0, 1000);
    }

    private void setIsVer() {
        linNum.setVisibility(isVer == 0 ? View.VISIBLE : View.GONE);
        linCard.setVisibility(isVer != 0 ? View.VISIBLE : View.GONE);
        tvTittle.setText(isVer == 0 ? "手机号验证" : "身份证验证");
        tvMsg.setText(isVer == 0 ? "收不到验证码？点击这里进行身份证验证" : "手机号验证");
    }

    private void initInfo() {
        if (bindDeviceBean != null) {
            phone = bindDeviceBean.getLinkPhone();
            String userName = bindDeviceBean.getUserName();
            if (userName != null) {
                // A two-character name "AB" shows as "*B"; any other length shows "**" and the
                // last character, so "ABC" becomes "**C".
                if (userName.length() == 2) {
                    etName.setText(String.format("*%s", userName.charAt(1)));
                } else {
                    etName.setText(String.format("**%s", userName.substring(userName.length() - 1)));
                }
            }
        }
        // phone must hold at least 11 characters; "13812345678" is shown as "138****5678".
        String firstThree = phone.substring(0, 3);
        String lastFour = phone.substring(7, 11);
        etPhone.setText(String.format("%s****%s", firstThree, lastFour));
    }

    private void showDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog(this);
            commonConfirmDialog.setMessage(("是否确定要解绑设备"));
            commonConfirmDialog.setTitleText("温馨提示");
            commonConfirmDialog.setConfirmText("确定");
        }
        commonConfirmDialog.show();
        commonConfirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                RequestBody requestBody = buildParams(3);
                mPresenter.uBindDev(requestBody);
            }

        });
    }

    /**
     * type picks the fields to send: 2 requests a code, 0 checks the phone code, 1 checks the ID
     * card and 3 unbinds. Any other value builds a device payload from the peripheral, name and
     * address fields. Type 1 reads bindDeviceBean, so it needs the intent bean.
     */
    private RequestBody buildParams(int type) {
        Map<String, Object> map = new HashMap<>();
        if (type == 2) { //获取验证码
            map.put("sendUserLinkPhone", phone);
        } else if (type == 0) {//手机号 验证
            map.put("userPhone", phone);
            map.put("userLoginSmsVerify", etVercode.getText().toString().trim());
            map.put("tokenSmsVerify", smsToken);
        } else if (type == 1) { //身份证验证
            map.put("idNumber", etUserNum.getText().toString().trim());
            map.put("patientCode", bindDeviceBean.getPatientCode());
        } else if (type == 3) {
            map.put("bindingCode", bindingCode);
        } else {
            map.put("loginPatientPosition", RequestParams.loginPatientPosition);
            map.put("requestClientType", "1");
            map.put("patientCode", app.getUserInfo().getPatientCode());
            map.put("peripheralCode", peripheralCode);
            map.put("deviceName", deviceName);
            map.put("deviceAddress", deviceAddress);
            map.put("deviceVersion", "1.1");
        }
        return RequestBodyUtils.toRequestBody(map);
    }

    /**
     * Confirm callback for the tip dialog. It ignores the choice value and returns Unit.INSTANCE
     * so the method reference fits a Kotlin function parameter.
     */
    private Unit unbindDevice(Integer choice) {
        RequestBody requestBody = buildParams(3);
        mPresenter.uBindDev(requestBody);
        return Unit.INSTANCE;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued messages keeps a late tick from updating views
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onVerifySuccess(String data) {
        // The unbind request is only sent once the user confirms in this dialog.
        AgreementDialog.showTipDialog(this, "温馨提醒", "是否确定要解绑设备？", "解绑", this::unbindDevice);
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils2.show("解绑成功");
        // The caller gets RESULT_CANCELED even though the unbind succeeded.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void showError(String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void onTokenReceived(String data) {
        ToastUtils2.show("获取验证码成功");
        // Kept so the next phone check (buildParams(0)) can send it as tokenSmsVerify.
        smsToken = data;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created from initView on the main thread, so the no-argument constructor binds it to
        // that thread's looper and handleMessage may update views.
        handler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10: {
                        // The count drops before it is shown, so the first tick displays 59, not
                        // 60.
                        count--;
                        sendMsTv.setText("" + count);
                        sendMsTv.setClickable(false);
                        break;
                    }
                    case 11: {
                        sendMsTv.setText("重新获取");
                        sendMsTv.setClickable(true);
                        count = 60;
                        // Stopping the timer here means the next send press starts a new timer
                        // with count back at 60.
                        timer.cancel();
                        timerTask.cancel();
                        break;
                    }
                    case 12: {
                        sendMsTv.setText("发送验证码");
                        sendMsTv.setClickable(true);
                        count = 60;
                        timer.cancel();
                        timerTask.cancel();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
    }
}
