/*
 * Drives the SMS check that comes before face liveness. The send button asks the presenter for a
 * code; the presenter's success callback stores the returned verify value and token and starts a
 * 60-second countdown on the button. The countdown uses a Timer whose background task only posts
 * message codes to a main-thread Handler, which alone changes the button and counter. The submit
 * button sends the typed number, token and code for checking. A successful check forwards the
 * checked number to FaceLivenessExpActivity and closes this screen, while failures and presenter
 * errors show as toasts.
 */
package www.patient.jykj_zxyl.biopsy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.biopsy.contract.PhoneVerficationCodeContract.PhoneVerificationView;
import www.patient.jykj_zxyl.biopsy.contract.PhoneVerficationPresenter;

public class PhoneVerficationActivity extends AbstractMvpBaseActivity<PhoneVerificationView, PhoneVerficationPresenter> implements PhoneVerificationView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.ed_input_content)
    EditText edInputContent;
    @BindView(R.id.tv_send_verfication_code_btn)
    TextView tvSendVerficationCodeBtn;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    /**
     * Both are set only by onSmsSendSuccess; token stays empty until then, which is what blocks
     * submit.
     */
    private String userRegisterSmsVerify;
    private String token;
    private JYKJApplication app;
    // 提交校验的手机号
    private String checkedPhoneNum;

    // 倒计时秒数
    private int countdownSeconds = 60;

    private Timer timer;
    private TimerTask timerTask;

    // handler类接收数据
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        @SuppressLint({"HandlerLeak", "DefaultLocale"})
        public void handleMessage(Message msg) {
            // 此方法在ui线程运行
            switch (msg.what) {
                // Tick: from 60 the first tick shows 59; the 60th tick brings the counter to 0 and
                // leaves the label at 1, and the next tick sees 0 and sends 11.
                case 10: {
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        tvSendVerficationCodeBtn.setText(String.format("%d", countdownSeconds));
                        tvSendVerficationCodeBtn.setClickable(false);
                    }
                    break;
                }
                // End of a run: the button becomes clickable again, the counter goes back to 60
                // and the timer stops, so the next send starts a full run.
                case 11: {
                    tvSendVerficationCodeBtn.setText("重新获取");
                    tvSendVerficationCodeBtn.setClickable(true);
                    countdownSeconds = 60;
                    timer.cancel();
                    timerTask.cancel();
                    break;
                }
                // Same reset as 11, but with the initial label instead of the retry label.
                case 12:
                    tvSendVerficationCodeBtn.setText("发送验证码");
                    tvSendVerficationCodeBtn.setClickable(true);
                    countdownSeconds = 60;
                    timer.cancel();
                    timerTask.cancel();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Cancelling any earlier timer first keeps two timers from ticking the same counter; the new
     * task fires at once and then every 1000 ms.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessage(10);
                } else {
                    handler.sendEmptyMessage(11);
                }
            }
        };

        timer.schedule(timerTask, 0, 1000);
    }

    private void setToolBar() {
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(v -> {
            finish();
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        setToolBar();
    }

    @Override
    public void onSmsSendSuccess(String userRegisterSmsVerify, String token) {
        this.userRegisterSmsVerify = userRegisterSmsVerify;
        this.token = token;
        // 开始倒计时
        startCountdown();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_send_verfication_code_btn, R.id.tv_submit_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_verfication_code_btn) {
            // Only emptiness of the typed field is checked here; the request itself uses the phone
            // number stored in the application's user info.
            if (TextUtils.isEmpty(edInputContent.getText().toString())) {
                ToastUtil.showToast(this, "手机号不能为空");
                return;
            }

            mPresenter.sendGetFaceUpdateSmsVerifyRequest(app.getUserInfo().getLinkPhone());
        } else if (id == R.id.tv_submit_btn) {
            if (TextUtils.isEmpty(token)) {
                ToastUtil.showToast(this, "请先获取验证码");
                return;
            }

            // requireNonNull throws at once if the field yields null text, instead of failing
            // later inside toString.
            String code = Objects.requireNonNull(edVerificationCode.getText()).toString();
            // 判断输入框是否为空
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(this, "验证码不能为空");
                return;
            }

            // Kept at submit time so the number forwarded after a successful check is the one that
            // was sent, even if the field is edited meanwhile.
            checkedPhoneNum = edInputContent.getText().toString();
            mPresenter.sendCheckFaceUpdateSmsVerifyRequest(checkedPhoneNum, token, code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both are null when no code was ever sent; cancelling stops the background thread from
        // posting to the handler after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.showToast(PhoneVerficationActivity.this, errorMessage);
    }

    @Override
    public void showSmsVerifyResult(boolean isSuccess, String message) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            // The liveness screen gets the number that was checked and a "from" tag. This screen
            // finishes so Back does not return to it.
            bundle.putString("phoneNum", checkedPhoneNum);
            bundle.putString("from", "SettingActivity");
            startActivity(FaceLivenessExpActivity.class, bundle);
            finish();
        } else {
            // message comes from the presenter's reply, so the wording of a failed check is
            // decided there.
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * The type argument is ignored; every loading request shows the same dialog.
     */
    @Override
    public void showLoading(int type) {
        showDialogLoading();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_phone_verification;
    }
}
