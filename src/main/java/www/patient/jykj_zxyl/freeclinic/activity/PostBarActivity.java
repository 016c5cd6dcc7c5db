/*
 * Hosts a doctor's 贴吧留言 consultation list and a free-consultation button for that doctor. initView
 * reads the doctor code and name from the intent and hands the code to the embedded
 * StartConsultFragment. It then asks the view model for the doctor's service status, which enables
 * or disables the button. Tapping the button sends a check for this patient and doctor, and a
 * success code opens the inquiry-data form. When a screen returns result code 1001, the fragment
 * reloads for the same doctor. Server results arrive through the two view model observers
 * registered in initView.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ConsultStatusBean;
import www.patient.jykj_zxyl.util.ClickUtils;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.freeclinic.contract.PostBarContract;
import www.patient.jykj_zxyl.freeclinic.fragment.StartConsultFragment;
import www.patient.jykj_zxyl.freeclinic.presenter.PostBarPresenter;
import www.patient.jykj_zxyl.myappointment.model.PostBarViewModel;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class PostBarActivity extends AbstractMvpBaseActivity<PostBarContract.View2, PostBarPresenter>
        implements PostBarContract.View2 {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.btn_free_consult)
    Button btnFreeConsult;
    /**
     * Created in initView before readIntentExtras, so that method can set its arguments.
     */
    public StartConsultFragment consultFragment;
    private JYKJApplication application;
    public String doctorName ;
    /**
     * Starts from the intent extra and is overwritten by the status response.
     */
    private int flagFreeClinic;
    public String doctorCode ;
    private PostBarViewModel viewModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_post_bar;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new PostBarViewModel(application);
        setToolBar();
        consultFragment = new StartConsultFragment();
        // Must follow the fragment's creation, since it sets the fragment's arguments. It must
        // also precede the transaction, because arguments belong on the fragment before it is
        // added.
        readIntentExtras();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, consultFragment).commit();
        btnFreeConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickUtils reports a repeated tap.
                if (ClickUtils.isFastClick(0)){
                    return ;
                }
                HashMap<String,Object> params = RequestParams.create();
                params.put("patientCode", application.getUserInfo().getPatientCode());
                params.put("doctorCode", doctorCode );
                // The result comes back through the getQueryData observer below, not as a return
                // value.
                viewModel.queryPosts(params);
            }
        });
        viewModel.getQueryData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean bean) {
                checkFreeConsultResult(bean);
            }
        });

        HashMap<String, Object> submitMap = new HashMap<>();
        // doctorCode and doctorName here are the intent values read above; serviceType is sent as
        // 6.
        submitMap.put("loginDoctorPosition", RequestParams.loginPatientPosition);
        submitMap.put("operDoctorCode",doctorCode);
        submitMap.put("operDoctorName", doctorName);
        submitMap.put("serviceType", 6);
        viewModel.submitPost(submitMap);
        viewModel.getSubmitData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean bean) {
                handleConsultStatus(bean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any returning screen that sets 1001 reloads the
        // fragment for the current doctor.
        if (resultCode == 1001) {
            consultFragment.reloadForDoctor(doctorCode, doctorName);
        }
    }

    /*
        处理咨询状态数据
     */
    private void handleConsultStatus(BaseBean bean){
        // Codes other than 1 and unparsable data leave the button as laid out.
        if (bean.getResCode() == 1){
            ConsultStatusBean consultStatus = JsonUtils.fromJson(bean.getResJsonData(), ConsultStatusBean.class);
            if (consultStatus != null) {
                showConsultStatus(consultStatus);
            }
        }
    }

    /*
        根据是否开启免费咨询设置按钮
     */
    @Override
    public void showConsultStatus(ConsultStatusBean consultStatus) {
        flagFreeClinic = consultStatus.getFlagOpening();
        // A value of 0 disables the button and shows the closed text on the b3b3b3 background; any
        // other value enables it.
        if (flagFreeClinic == 0) {
            btnFreeConsult.setClickable(false);
            btnFreeConsult.setEnabled(false);
            btnFreeConsult.setText("(贴吧服务已关闭)");
            btnFreeConsult.setBackgroundResource(R.drawable.background_b3b3b3_rad1);
        }else {
            btnFreeConsult.setClickable(true);
            btnFreeConsult.setEnabled(true);
            btnFreeConsult.setText("免费咨询");
            btnFreeConsult.setBackgroundResource(R.drawable.background_main_color_rad1);
        }
    }

    @Override
    public void showLoading(int flag) {

    }

    private void readIntentExtras(){
        // Without extras, the doctor code and name stay null and the fragment gets no arguments.
        if (getIntent().getExtras() != null){
            flagFreeClinic = getIntent().getExtras().getInt("flagFreeClinic");
            doctorName = getIntent().getExtras().getString("doctorName");
            doctorCode = getIntent().getExtras().getString("doctorCode");

            Bundle bundle = new Bundle();
            bundle.putString("doctorCode", doctorCode);
            consultFragment.setArguments(bundle);
        }
    }

    /**
     * 返回上一级
     *
     * @param view
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 初始化tooBar
     */
    private void setToolBar() {
        toolbar.setMainTitle("贴吧留言");
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    private void checkFreeConsultResult(BaseBean bean) {
        // Code 1 opens the inquiry form; any other code toasts the server message.
        if (bean.getResCode() == 1){
            showCommitFinished();
        }else {
            showCommitError(bean.getResMsg());
        }
    }
    @Override
    public void showCommitFinished(){
        /*
            发起免费咨询
            主治医生code，姓名也传过去
        */
        Intent intent = new Intent(this, FreeLinicInquiryDataActivity.class);
        intent.putExtra("doctorCode",doctorCode);
        intent.putExtra("doctorName",doctorName);
        // Uses request code 1000, but onActivityResult checks only the result code.
        startActivityForResult(intent, 1000);
    }
    @Override
    public void showCommitError(String msg){
        ToastUtils2.show(msg);

    }
}
