/*
 * Lets the user choose a new password and submits it together with the phone number and SMS values
 * received in the launching intent's extras. onBeforeSetContentLayout reads those extras, then
 * initView creates the view model and wires the toolbar and the submit button. A click runs local
 * checks on the two fields in a fixed order and stops with a toast at the first failure. If all
 * pass, requestSetPassword builds the request map and hands it to the view model, and
 * handleSetPwdResult shows the reply and, on success, closes this screen and the liveness screen.
 */
package www.patient.jykj_zxyl.biopsy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.FacePwdViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.FinishActivityData;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;

public class FaceSettingPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.ed_input_pwd)
    EditText edInputPwd;
    @BindView(R.id.ed_confirm_pwd)
    EditText edConfirmPwd;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmitBtn;
    /**
     * Created in initView before addListener runs, so a submit click always finds it set.
     */
    private FacePwdViewModel viewModel;
    /**
     * These three stay null when the activity starts without extras, and are forwarded unchanged
     * to the request.
     */
    private String linkPhone;
    private String tokenSmsVerify;
    private String userRegisterSmsVerify;


    /**
     * Every reply shows its message, but only resCode 1 counts as success: it posts
     * FinishActivityData(1) on the EventBus for subscribed screens, finishes any
     * FaceLivenessExpActivity held in ActivityStack and then finishes this screen.
     */
    private void handleSetPwdResult(BaseBean bean) {
        int resCode = bean.getResCode();
        ToastUtil.showToast(this,bean.getResMsg());
        if (resCode == 1) {
            EventBus.getDefault().post(new FinishActivityData(1));
            ActivityStack.getInstance().finishActivity(FaceLivenessExpActivity.class);
            finish();
        }

    }

    private void requestSetPassword(String linkPhone, String tokenSmsVerify, String userRegisterSmsVerify, String userType, String pwd, String pwdQ) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("linkPhone", linkPhone);
        map.put("tokenSmsVerify", tokenSmsVerify);
        map.put("userRegisterSmsVerify", userRegisterSmsVerify);
        map.put("userType", userType);
        map.put("pwd", pwd);
        map.put("pwdQ", pwdQ);
        // The request is sent first and the observer attached after it, with this activity as
        // lifecycle owner, so results are delivered only while the screen is active and
        // observation ends when it is destroyed.
        viewModel.bindFace(map);
        viewModel.getBindLiveData().observe(this, bindBean -> {
            handleSetPwdResult(bindBean);
        });
    }

    private void addListener() {
        tvSubmitBtn.setOnClickListener(v -> {
            // 进行非空检查
            if (TextUtils.isEmpty(edInputPwd.getText().toString())) {
                ToastUtil.showToast(this, "新密码不能为空");
                return;
            }

            // Chinese input gets its own message before the general password rule below is tried.
            if (ChineseTextValidator.containsChinese(edInputPwd.getText().toString())) {
                Toast.makeText(this, "密码不可输入中文", Toast.LENGTH_SHORT).show();
                return;
            }

            String password = edInputPwd.getText().toString();
            // 判断密码是否符合规范
            if (!ChineseTextValidator.isValidPassword(password) || password.length() < 8 || password.length() > 12) {
                ToastUtil.showToast(this, "密码必须同时包含大写字母、小写字母、数\n字、特殊字符其中二种，且在8~12位之间");
                return;
            }

            if (TextUtils.isEmpty(edConfirmPwd.getText().toString())) {
                ToastUtil.showToast(this, "确认密码不能为空");
                return;
            }

            // Reached only when both fields are non-empty, so a mismatch is the last thing
            // reported.
            if (!edInputPwd.getText().toString().equals(edConfirmPwd.getText().toString())) {
                ToastUtil.showToast(this, "两次密码不一致");
                return;
            }

            // userType is the fixed string "6"; pwd and pwdQ are both sent and are equal because
            // of the check above.
            requestSetPassword(linkPhone, tokenSmsVerify, userRegisterSmsVerify, 6 + "", edInputPwd.getText().toString(), edConfirmPwd.getText().toString());
        });
    }

    private void setToolBar() {
        toolbar.setMainTitle("设置密码");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        viewModel = new FacePwdViewModel(getApplication());
        setToolBar();
        addListener();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Runs before the layout is set, so the three values are in place before any view or
        // listener exists.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            linkPhone = extras.getString("linkPhone");
            tokenSmsVerify = extras.getString("tokenSmsVerify");
            userRegisterSmsVerify = extras.getString("userRegisterSmsVerify");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_face_setting_pwd_1;
    }
}
