/*
 * Shows the service packages the logged-in patient has signed with one doctor and team, and links
 * to the list of recommended packages. initView reads the doctor and team codes from the launching
 * intent and takes the patient code from the logged-in user. It then sends a single request
 * through the view model and observes the result, which handlePkgResult turns into the list, the
 * empty view or the retry view. Both back controls close the screen.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.servicepackage.model.MyContractServicePkgViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.servicepackage.adapter.MyContractServiceRvAdapter;
import www.patient.jykj_zxyl.servicepackage.bean.MyServicePkgBean;
import www.patient.jykj_zxyl.servicepackage.contract.MyContractServicePkgContract;
import www.patient.jykj_zxyl.servicepackage.presenter.MyContractServicePkgPresenter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class MyContractServicePkgActivity extends AbstractMvpBaseActivity<MyContractServicePkgContract.View2,
        MyContractServicePkgPresenter> implements MyContractServicePkgContract.View2 {

    @BindView(R.id.tv_back_bg)
    TextView tvBackBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_my_contract_service_pkg)
    RecyclerView rvMyContractServicePkg;
    @BindView(R.id.btn_service_recommend)
    Button btnServiceRecommend;

    /**
     * Holds the rows first given to the adapter; showSignPackages refills it from each response.
     */
    private ArrayList<MyServicePkgBean> packageList = new java.util.ArrayList<>();

    /**
     * doctorCode and teamCode are null if the launching intent lacks those extras, and they are
     * sent as they are.
     */
    private String doctorCode, patientCode, teamCode;
    private MyContractServicePkgViewModel viewModel;
    private MyContractServiceRvAdapter adapter;
    private JYKJApplication application;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_contract_service_pkg;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new MyContractServicePkgViewModel(application);
        // Must run before buildPkgParams below, which reads the three codes set here.
        readIntentExtras();
        tvBackBg.setOnClickListener(this::onTitleBackClick);
        ivBack.setOnClickListener(this::onBackClick);
        btnServiceRecommend.setOnClickListener(this::openPackageList);
        initRecycler();
        // The request is sent only once, when the screen is built.
        viewModel.findSignPackageByDoctorAndPatientCodeRequest(buildPkgParams());
        viewModel.getSignPackageByDoctorAndPatientCode().observe(this, this::handlePkgResult);

    }

    private HashMap<String,Object> buildPkgParams(){
        HashMap<String,Object> map = RequestParams.create();
        map.put("patientCode", patientCode);
        map.put("doctorCode", doctorCode);
        map.put("teamCode", teamCode);
        return map;
    }

    private void readIntentExtras(){
        doctorCode = getIntent().getStringExtra("doctorCode");
        patientCode = application.getUserInfo().getPatientCode();
        teamCode = getIntent().getStringExtra("teamCode");

    }

    private void initRecycler() {
        LinearLayoutManager manager_ = new LinearLayoutManager(this);
        adapter = new MyContractServiceRvAdapter(R.layout.item_my_service_pkg_rv, packageList);

        rvMyContractServicePkg.setLayoutManager(manager_);
        rvMyContractServicePkg.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 5.0F)));
        rvMyContractServicePkg.setAdapter(adapter);
    }

    private void onTitleBackClick(android.view.View v) {
        finish();
    }

    private void onBackClick(android.view.View v) {
        finish();
    }

    private void openPackageList(android.view.View v) {
        Intent i_ = new Intent(this, ContractServicePackageListActivity.class);
        startActivity(i_);
    }

    private void handlePkgResult(BaseBean resBean){
        // Result code 1 means success; a success with an empty parsed list calls showEmpty, and
        // any other code calls showRetry.
        if(resBean.getResCode() == 1){
            List<MyServicePkgBean> packageBeans = JsonUtils.parseList(resBean.getResJsonData(), MyServicePkgBean.class);
            if(!ListUtils.isEmpty(packageBeans))
                showSignPackages(packageBeans);
            else
                showEmpty();
        }else{
            showRetry();
        }
    }

    @Override
    public void showSignPackages(List<MyServicePkgBean> servicePkgBeans) {

        // There is no paging here, so each result replaces every row; packageList is refilled,
        // while the adapter gets servicePkgBeans itself as its new data.
        packageList.clear();
        packageList.addAll(servicePkgBeans);
        adapter.setNewData(servicePkgBeans);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showLoading(int code) {
        // Unlike the recommendation list, this screen shows the dialog for every loading call.
        showDialogLoading();
    }
}
