/*
 * Collects a name and an ID number, checks them locally, posts them with the user's patient code
 * through VerifiedViewModel, and reacts to its LiveData answer. initData creates the view model
 * and subscribes onVerified. initView wires the toolbar and the submit button to submit(). Each
 * submission shows a loading dialog that onVerified dismisses whatever the result.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.myappointment.model.VerifiedViewModel;

/**
 * 实名认证: the patient fills in the real name and ID card number, which the server checks and
 * keeps. Opened when a purchase or booking needs a verified identity.
 */
public class VerifiedActivity extends BaseActivity {
    private EditText etName;
    private EditText etIdNumber;
    private VerifiedViewModel viewModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new VerifiedViewModel(getApplication());
        // Observing with this activity as the owner ties delivery to its lifecycle, and the
        // observer is removed when the activity is destroyed.
        viewModel.getVerifyLiveData().observe(this, this::onVerified);
    }

    private void onVerified(BaseBean bean) {
        dismissLoading();
        // A resCode of 1 counts as success and closes the screen. Any other code keeps the screen
        // open and shows the server's message.
        if (bean.getResCode() == 1) {
            ToastUtils2.show("认证成功");
            finish();
        } else {
            ToastUtils2.show(bean.getResMsg());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        BaseToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("实名认证");
        toolbar.setLeftTitleClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etIdNumber = findViewById(R.id.et_id_number);
        findViewById(R.id.tv_submit_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请输入真实姓名");
            return;
        }
        // Only the length is checked. Any 15- or 18-character string passes, while a 17-character
        // entry is rejected.
        if (idNumber.length() != 15 && idNumber.length() != 18) {
            ToastUtils2.show("请输入正确的身份证号");
            return;
        }
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", UserInfoRouter.getUserInfo().getPatientCode());
        map.put("userName", name);
        map.put("idNumber", idNumber);
        // The loading dialog is shown just before the request so that onVerified has one to
        // dismiss.
        showDialogLoading();
        viewModel.verify(map);
    }
}
