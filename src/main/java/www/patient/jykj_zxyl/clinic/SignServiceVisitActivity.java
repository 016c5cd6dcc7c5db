/*
 * Screen for a visit under an existing signing with a doctor. It takes doctorCode and doctorName
 * from the intent extras and passes them into a SigningClinicFragment placed in the fragment
 * container. It then asks the server for the patient's doctor signing list. The status of the
 * first entry decides whether the one-key button is shown; that button opens OneKeyInquiryActivity
 * for the same doctor.
 */
package www.patient.jykj_zxyl.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorSigning;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;
import www.patient.jykj_zxyl.freeclinic.fragment.SigningClinicFragment;

/**
 * @Description: 签约就诊
 */
public class SignServiceVisitActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_one_key_btn)
    TextView tvOneKeyBtn;

    private JYKJApplication application;
    /**
     * Both values come from the extras and are null when there are none; they go to the fragment
     * and to the inquiry screen unchanged.
     */
    private String doctorCode;
    private String doctorName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_service_visit;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
            doctorName = bundle.getString("doctorName");
        }

        setToolBar();

        addListener();

        // The arguments are set before the transaction is committed, so the fragment sees the
        // doctor values read above.
        Fragment fragment = new SigningClinicFragment();
        Bundle bundleParams = new Bundle();
        bundleParams.putString("doctorCode", doctorCode);
        bundleParams.putString("doctorName", doctorName);
        fragment.setArguments(bundleParams);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();

        // Runs asynchronously after the fragment is added; the button keeps its layout visibility
        // until a response arrives.
        loadSigningStatus();

    }

    /**
     * 获取医生的签约工单状态
     */
    private void loadSigningStatus() {

        ProvideViewMyDoctorSigning param = new ProvideViewMyDoctorSigning();
        // The paging values are inherited ints, turned into strings by concatenation with an empty
        // string.
        param.setRowNum("" + pageSize);
        param.setPageNum("" + pageIndex);
        param.setLoginUserPosition(application.loginUserPosition);
        param.setRequestClientType("1");
        param.setOperPatientCode(application.getUserInfo().getPatientCode());
        param.setOperPatientName(application.getUserInfo().getUserName());
        ApiClient.getApi()
                .getMyDoctorSigningList(RequestBodyUtils.toRequestBody(RequestParamUtils.toJson(param)))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // Any result code other than 1 leaves the button as it was.
                        if (baseBean.getResCode() == 1) {
                            List<ProvideViewMyDoctorSigning> doctorSignings =
                                    JSON.parseArray(
                                            baseBean.getResJsonData(),
                                            ProvideViewMyDoctorSigning.class);
                            // Only the first entry is checked, and an empty or null list leaves
                            // visibility unchanged. A status of "1" shows the button, while "0",
                            // "" or null hides it.
                            if (!ListUtils.isEmpty(doctorSignings)) {
                                String seeDoctorOpenStatus =
                                        doctorSignings.get(0).getSeeDoctorOpenStatus();
                                if (StringUtils.isNotEmpty(seeDoctorOpenStatus) && seeDoctorOpenStatus.equals("1")) {
                                    tvOneKeyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    tvOneKeyBtn.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    private void addListener() {
        tvOneKeyBtn.setOnClickListener(
                view -> {
                    Intent intent = new Intent(SignServiceVisitActivity.this, OneKeyInquiryActivity.class);
                    intent.putExtra("doctorCode", doctorCode);
                    intent.putExtra("doctorName", doctorName);
                    // Started for a result under request code 1001, carrying the doctor this
                    // screen was opened with.
                    startActivityForResult(intent,1001);
                });
    }

    private void setToolBar() {
        toolbar.setMainTitle("签约挂号");
        // Tapping the left title closes this screen.
        toolbar.setLeftTitleClickListener(view -> finish());
        toolbar.setRightTitleSearchBtnVisible(false);
    }
}
