/*
 * Shows the screen after cancellation has been submitted. The button sends the user's phone number
 * and client type "1" through the number-safety view model and watches that view model's result. A
 * result code of 1 opens the number-safety screen, shows "撤销成功" and closes this screen. Any other
 * code leaves the screen as it is, with no message.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.setting.model.NumberSafeViewModel;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 注销账号完成
 */
public class LogoutFinishActivity extends BaseActivity implements View.OnClickListener {
    private NumberSafeViewModel viewModel;
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    private JYKJApplication application;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_logout_finish;
    }


    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new NumberSafeViewModel(application);
        setupToolBar();
        bindClickListeners();
    }

    private void bindClickListeners() {
        btnLogout.setOnClickListener(this);
    }

    private void setupToolBar() {
        toolBar.setRightTitleSearchBtnVisible(false);
        toolBar.setMainTitle("注销账号");
        toolBar.setLeftTitleClickListener(this::onBackClicked);
    }
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onClick(View v) { //完成
        if (v.getId() == R.id.btn_logout) {
            // The button is the only view whose clicks reach this handler.
            submitCancel();
        }
    }

    private void onCancelResult(BaseBean baseBean) {
        // Only code 1 leaves the screen; failures are not reported to the user.
        if (baseBean.getResCode() == 1) {
            startActivity(NumberSafeActivity.class,null);
            ToastUtils2.show("撤销成功");
            finish();
        }

    }

    private void submitCancel() { //去撤销注销 (回到号码安全)
        HashMap<String, Object> params = RequestParams.create();
        // The phone number comes from the logged-in user held by the application.
        params.put("linkPhone", application.getUserInfo().getLinkPhone());
        params.put("requestClientType", "1");
        viewModel.verifyNumber(params);
        // The observer is attached after the request is sent, and again on each click; every reply
        // is handled by onCancelResult.
        viewModel.getVerifyResult().observe(this, this::onCancelResult);
    }
}
