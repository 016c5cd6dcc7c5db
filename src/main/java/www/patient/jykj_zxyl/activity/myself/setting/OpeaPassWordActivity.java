/*
 * Checks a password typed twice against a fixed series of rules. If all pass, it sends the
 * password with the logged-in user's phone to FacePwdViewModel.setPassword. The answer arrives
 * through the view model's LiveData observed in initView, which closes the loading dialog opened
 * before the request and finishes the screen on success.
 */
package www.patient.jykj_zxyl.activity.myself.setting;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.activity.FacePwdViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.ChineseTextValidator;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * 账号与安全 - 重设密码: the logged-in patient sets a new login password (typed twice), under the
 * same rule as the other password screens.
 */
public class OpeaPassWordActivity extends BaseActivity {
    private EditText edInputPwd;
    private EditText edConfirmPwd;
    private FacePwdViewModel viewModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_face_setting_pwd_1;
    }

    @Override
    protected void initView() {
        super.initView();
        BaseToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("重设密码");
        toolbar.setRightTitleSearchBtnVisible(false);
        toolbar.setLeftTitleClickListener(v -> finish());
        edInputPwd = findViewById(R.id.ed_input_pwd);
        edConfirmPwd = findViewById(R.id.ed_confirm_pwd);
        // Built directly with the application rather than through ViewModelProvider, so it is not
        // kept across activity recreation.
        viewModel = new FacePwdViewModel(getApplication());
        viewModel.getSetPwdLiveData().observe(this, this::onPasswordSet);
        findViewById(R.id.tv_submit_btn).setOnClickListener(v -> submit());
    }

    /**
     * The checks stop at the first failure, in order: empty, Chinese characters, the
     * character-class rule together with a length of 8 to 12, then a match with the confirmation.
     * For example, a 13-character password that passes the rule still fails on length.
     */
    private void submit() {
        String password = edInputPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show("新密码不能为空");
            return;
        }
        if (ChineseTextValidator.containsChinese(password)) {
            ToastUtils2.show("密码不可输入中文");
            return;
        }
        if (!ChineseTextValidator.isValidPassword(password) || password.length() < 8 || password.length() > 12) {
            ToastUtils2.show("密码必须同时包含大写字母、小写字母、数\n字、特殊字符其中二种，且在8~12位之间");
            return;
        }
        if (!password.equals(edConfirmPwd.getText().toString())) {
            ToastUtils2.show("两次密码不一致");
            return;
        }
        HashMap<String, Object> map = RequestParams.create();
        // Expects a logged-in user, since getUserInfo() is read without a null check.
        map.put("linkPhone", UserInfoRouter.getUserInfo().getLinkPhone());
        map.put("userType", "6");
        map.put("pwd", password);
        // By this point pwdQ equals pwd, because the match check has passed.
        map.put("pwdQ", edConfirmPwd.getText().toString());
        showDialogLoading();
        viewModel.setPassword(map);
    }

    /**
     * Runs for every answer, so the loading dialog closes on failure too; only resCode 1 finishes
     * the screen, otherwise the server message is shown.
     */
    private void onPasswordSet(BaseBean bean) {
        dismissLoading();
        ToastUtils2.show(bean.getResCode() == 1 ? "密码设置成功" : bean.getResMsg());
        if (bean.getResCode() == 1) {
            finish();
        }
    }
}
