/*
 * Shows the logged-in patient's hypertension classification level in a single text view. initData
 * attaches the observer to the view model's LiveData before it sends the request, so the reply has
 * a listener when it arrives. showLevel then either sets the level text or toasts the server's
 * message.
 */
package www.patient.jykj_zxyl.activity;

import android.widget.TextView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.FragmentMySelfViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PatientBaseCommonPersonalCenterBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;

/**
 * The patient's state detail, opened from the health hub's level line: the hypertension
 * classification level the server holds for the logged-in patient (gethtnLClassifyLevel).
 */
public class StateDetActivity extends BaseActivity {
    private TextView levelText;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_state_det;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("状态详情");
        levelText = findViewById(R.id.tv_htn_level);
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentMySelfViewModel viewModel = new FragmentMySelfViewModel(getApplication());
        viewModel.getGethtnLClassifyLevel().observe(this, this::showLevel);
        HashMap<String, Object> params = RequestParams.create();
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        // With no stored user, the request goes out without patientCode, and showLevel handles
        // whatever comes back like any other reply.
        if (user != null) {
            params.put("patientCode", user.getPatientCode());
        }
        viewModel.gethtnLClassifyLevelRequest(params);
    }

    private void showLevel(BaseBean bean) {
        // Only resCode 1 with a non-empty payload is parsed. Any other code, or resCode 1 with an
        // empty payload, falls through to the toast of resMsg.
        if (bean.getResCode() == 1 && StringUtils.isNotEmpty(bean.getResJsonData())) {
            PatientBaseCommonPersonalCenterBean level = JsonUtils.fromJson(bean.getResJsonData(), PatientBaseCommonPersonalCenterBean.class);
            // The level string is shown as the server sends it; no mapping to other text is done
            // here.
            levelText.setText(level.getHtnLClassifyLevel());
        } else {
            ToastUtils2.show(bean.getResMsg());
        }
    }
}
