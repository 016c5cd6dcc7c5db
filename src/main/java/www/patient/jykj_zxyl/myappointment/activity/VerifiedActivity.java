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
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * 实名认证: the patient fills in the real name and ID card number, which the server checks and
 * keeps. Opened when a purchase or booking needs a verified identity.
 */
public class VerifiedActivity extends BaseActivity {
    private EditText etName;
    private EditText etIdNumber;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verified;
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
        if (idNumber.length() != 15 && idNumber.length() != 18) {
            ToastUtils2.show("请输入正确的身份证号");
            return;
        }
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", UserInfoRouter.getUserInfo().getPatientCode());
        map.put("userName", name);
        map.put("idNumber", idNumber);
        showDialogLoading();
        ApiClient.getApi().patientCardVerification(RequestBodyUtils.toRequestBody(map))
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        dismissLoading();
                        if (bean.getResCode() == 1) {
                            ToastUtils2.show("认证成功");
                            finish();
                        } else {
                            ToastUtils2.show(bean.getResMsg());
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        dismissLoading();
                    }
                });
    }
}
