/*
 * A screen that checks a phone number and password, then hands off to the face liveness screen.
 * Tapping submit runs the field checks in order, so only the first failing message is toasted.
 * When all checks pass, it stores the number and asks the presenter to send the check request. The
 * result comes back through showCheckResult: success opens FaceLivenessExpActivity and closes this
 * screen, while failure keeps it open and toasts the message. The eye icon on the password field
 * switches it between masked and visible text.
 */
package www.patient.jykj_zxyl.biopsy;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.PasswordToggleEditText;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.biopsy.contract.AccountVerificationContract;
import www.patient.jykj_zxyl.biopsy.contract.AccountVerificationPresenter;

/**
 * description:账号密码验证
 */

public class AccountVerficationActivity extends
        AbstractMvpBaseActivity<AccountVerificationContract.AccountVerificationView, AccountVerificationPresenter> implements AccountVerificationContract.AccountVerificationView{

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;//标题

    @BindView(R.id.ed_input_content)
    EditText edInputContent;

    @BindView(R.id.ed_input_pwd)
    PasswordToggleEditText edInputPwd;

    @BindView(R.id.tv_submit_btn)
    TextView tvSubmitBtn;

    /**
     * Starts false to match the masked input type that addListener sets. togglePasswordVisibility
     * flips it after changing the field, so it always names the state now shown.
     */
    private boolean passwordVisible = false;

    /**
     * The phone number sent with the last check request.
     */
    private String checkedPhoneNum;

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        addListener();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_verification;
    }


    /**
     * The branch depends on the current state. If the text is visible, the field switches to
     * masked with the closed-eye icon. Otherwise it switches to visible with the open-eye icon.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            edInputPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_close_eye, 0);
            edInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            edInputPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bg_open_eye, 0);
            edInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        passwordVisible = !passwordVisible;
    }

    private void addListener(){
        // Forces the masked type at setup so the field agrees with passwordVisible being false.
        edInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edInputPwd.setDrawableRightListener(()-> {
            // 处理点击事件，例如切换密码可见性
            togglePasswordVisibility();
        });
        tvSubmitBtn.setOnClickListener(v->{
            String phoneNum = edInputContent.getText().toString();
            if(TextUtils.isEmpty(phoneNum)){
                ToastUtil.showToast(this,"手机号不能为空");
                return;
            }
            String inputPwd = edInputPwd.getText().toString();
            if(TextUtils.isEmpty(inputPwd)){
                ToastUtil.showToast(this,"密码不能为空");
                return;
            }
            // Counts characters, inclusive at both ends. For example, 5 characters is rejected, 6
            // or 12 passes, and 13 is rejected.
            if(inputPwd.length()<6 || inputPwd.length()>12){
                ToastUtil.showToast(this,"密码长度为6到12位");
                return;
            }
            // Saved before the request so showCheckResult can forward exactly this number, even if
            // the field is edited while the request runs.
            checkedPhoneNum = phoneNum;
            mPresenter.sendCheckFaceUpdatePwdRequest(phoneNum,inputPwd);
        });
    }

    /**
     * description:设置标题
     */
    private void setToolBar() {
        toolbar.setRightTitleSearchBtnVisible(false);
        // The back arrow only closes this screen; no request is cancelled.
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showCheckResult(boolean checkResult,String msg) {
        if(checkResult){
            Bundle bundle = new Bundle();
            // Passes the number that was checked, not what the field holds now.
            bundle.putString("phoneNum",checkedPhoneNum);
            // This screen sends the literal tag SettingActivity under the key "from", while
            // DiscernSucessActivity sends its own name under the same key.
            bundle.putString("from","SettingActivity");
            startActivity(FaceLivenessExpActivity.class,bundle);
            // Finishing here means pressing back on the face screen does not return to this form.
            finish();
        }else{
            ToastUtil.showToast(AccountVerficationActivity.this, msg);
        }
    }

    /**
     * 显示加载
     * @param loadingType
     */
    @Override
    public void showLoading(int loadingType) {
        // loadingType is ignored, so every loading type shows the same dialog.
        showDialogLoading();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
