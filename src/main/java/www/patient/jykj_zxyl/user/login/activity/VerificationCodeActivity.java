/*
 * Shows the phone number a verification code was sent to, asks the presenter for that code as soon
 * as data loads, and runs a 60-second resend countdown once the presenter reports success. The
 * countdown uses a Timer on its own thread, which posts messages to countdownHandler so the button
 * changes on the main thread. A correct code sends the number and both tokens from the presenter
 * to the face page. A FinishActivityData event of type 1 closes the screen.
 */
package www.patient.jykj_zxyl.user.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.PasswordInputView;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.user.R;
import www.patient.jykj_zxyl.user.login.contract.VerificationCodeContract;
import www.patient.jykj_zxyl.user.login.presenter.VerificationCodePresenter;

/**
 * 通过验证码进行后续的人脸信息采集动作
 */
public class VerificationCodeActivity extends AbstractMvpBaseActivity<VerificationCodeContract.VerificationCodeView, VerificationCodePresenter> implements VerificationCodeContract.VerificationCodeView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.tv_send_phone_number)
    TextView tvSendPhoneNumber;

    @BindView(R.id.password_et)
    PasswordInputView passwordEt;

    @BindView(R.id.tv_retrieve_btn)
    TextView tvRetrieveBtn;
    private String phoneNumber;
    /**
     * The value 60 means no countdown is running, and the retrieve click checks for exactly this
     * value.
     */
    private int countdownSeconds = 60;
    /**
     * Both are set by onGetCodeSuccess and passed on later; they stay null until a code request
     * succeeds.
     */
    private String tokenSmsVerify, userRegisterSmsVerify;
    private Timer countdownTimer;
    private TimerTask countdownTask;

    private void onLeftClick(View view) {
        finish();
    }

    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @SuppressLint({"HandlerLeak", "DefaultLocale"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // Example: the first tick turns 60 into 59 and shows 重新获取59. The tick that
                    // turns 1 into 0 leaves the text alone, and the next tick sees 0 and sends 11.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        tvRetrieveBtn.setText(String.format("重新获取%d", countdownSeconds));
                        tvRetrieveBtn.setClickable(false);
                    }
                    break;
                case 11:
                    //允许点击重新获取
                    tvRetrieveBtn.setText("重新获取");
                    tvRetrieveBtn.setClickable(true);
                    // Going back to 60 lets onClick accept a resend again.
                    countdownSeconds = 60;
                    countdownTimer.cancel();
                    countdownTask.cancel();
                    break;
                case 12:
                    //获取验证码失败
                    tvRetrieveBtn.setText("发送验证码");
                    tvRetrieveBtn.setClickable(true);
                    countdownSeconds = 60;
                    countdownTimer.cancel();
                    countdownTask.cancel();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any earlier timer is cancelled first, so two timers never decrement the same counter.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessage(10);
                } else {
                    //取消
                    countdownHandler.sendEmptyMessage(11);
                }
            }
        };
        // With zero delay the first tick fires at once, so the button shows 59 right after a
        // successful request.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification_code;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Registers only when not yet registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(this::onLeftClick);
        // The text reads null if the intent carried no result extra.
        tvSendPhoneNumber.setText(String.format("已发送验证码至%s", phoneNumber));
    }

    @Override
    public void onCheckResult(boolean smsVerifyState, String msg) {
        // On success the face page gets the phone number, both tokens from the last successful
        // code request, and a from value naming this screen.
        if (smsVerifyState) {
            // 跳转到人脸识别
            ArouterHelper.build("http://www.jiuyiteck.com/app/face")
                    .withString("phoneNum", phoneNumber)
                    .withString("tokenSmsVerify", tokenSmsVerify)
                    .withString("userRegisterSmsVerify", userRegisterSmsVerify)
                    .withString("from", "VerificationCodeActivity")
                    .navigation();
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    public void onGetCodeSuccess(String userRegisterSmsVerify, String tokenSmsVerify) {
        this.userRegisterSmsVerify = userRegisterSmsVerify;
        this.tokenSmsVerify = tokenSmsVerify;
        startCountdown();
    }

    @Override
    public void onGetCodeFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(int tip) {
        showDialogLoading();
    }


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getIntent().getExtras();
        // Without extras, phoneNumber stays null and is still used for the text and the requests.
        if (bundle != null) {
            phoneNumber = bundle.getString("result");
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The first code is requested automatically; later requests go through the retrieve
        // button.
        mPresenter.sendGetFaceLoginSmsVerifyRequest(phoneNumber);
    }

    @OnClick({R.id.tv_retrieve_btn, R.id.tv_comfirm_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_retrieve_btn) {
            // Resend taps are ignored while a countdown runs, because countdownSeconds is below 60
            // then.
            if (countdownSeconds == 60) {
                mPresenter.sendGetFaceLoginSmsVerifyRequest(phoneNumber);
            }
        } else if (id == R.id.tv_comfirm_btn) {
            String smsVerify = passwordEt.getText().toString();
            if (TextUtils.isEmpty(smsVerify)) {
                ToastUtil.showToast(this, "验证码不能为空");
                return;
            }
            //  check sms verify
            mPresenter.sendCheckFaceLoginSmsVerifyRequest(phoneNumber, tokenSmsVerify, smsVerify);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from posting to the handler after the views are
        // gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FinishActivityData finishActivityData) {
        // Only type 1 closes this screen; other types are ignored.
        if (finishActivityData.getType() == 1) {
            finish();
        }
    }
}
