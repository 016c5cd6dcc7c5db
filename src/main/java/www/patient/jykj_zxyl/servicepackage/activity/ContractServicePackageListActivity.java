/*
 * Shows a paged, searchable list of recommended service packages and sends a tap on a row to that
 * doctor's detail screen. Requests go through a view model, and its two result streams feed
 * handleListResult and handleCaStatus. Every list request is built from the shared pageIndex,
 * pageSize and searchName. Typing in the search box and pull-to-refresh restart from page 1,
 * load-more moves on one page, and the show methods clear or append rows according to pageIndex.
 * Tapping a row first asks for the patient's sign status with that doctor and only then opens the
 * doctor screen.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.servicepackage.model.ContractServicePackageViewModel;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.PatientSignCaStatusBean;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.servicepackage.adapter.ServicePackageAdapter;
import www.patient.jykj_zxyl.servicepackage.bean.ContractServiceBean;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServicePackageContract;
import www.patient.jykj_zxyl.servicepackage.presenter.ContractServicePackagePresenter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class ContractServicePackageListActivity extends AbstractMvpBaseActivity<ContractServicePackageContract.View2, ContractServicePackagePresenter> implements ContractServicePackageContract.View2 {

    /**
     * Wraps the refresh layout to switch between the loading, content, empty and retry views; it
     * is created in initLoadingAndRetryManager, and the list result handlers all call it.
     */
    private LoadingLayoutManager loadingManager;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_service_package)
    RecyclerView rvServicePackage;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    private ServicePackageAdapter serviceAdapter;

    private JYKJApplication application;
    /**
     * The adapter is given this list; the show methods change it in place and then notify the
     * adapter, so it must stay the same instance.
     */
    private ArrayList<ContractServiceBean> serviceList = new ArrayList<>();
    /**
     * Stays true until the search box is first edited; while it is true, showLoading shows the
     * dialog, so reloads caused by typing run without it.
     */
    private boolean firstLoad = true;
    private ContractServicePackageViewModel viewModel;
    /**
     * Saved from the tapped row and used by checkPatientSignCaStatusResult when the response
     * carries no doctor info.
     */
    private String doctorCode;
    private String doctorName;
    /**
     * Null until the search box is first edited, so requests before that send a null name.
     */
    private String searchName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contract_service_package_list;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new ContractServicePackageViewModel(application);
        // Results of both requests reach this screen only through these two observers.
        viewModel.getListServiceRecommendation().observe(this, this::handleListResult);
        viewModel.getCheckPatientSignCaStatus().observe(this, this::handleCaStatus);
        setToolBar();
        // Must run before any list result arrives, because every list result handler calls
        // loadingManager.
        initLoadingAndRetryManager();
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the first list request with the current pageIndex and pageSize and a null
        // searchName.
        requestList(buildListParams());
    }

    private HashMap<String, Object> buildSignStatusParams(String doctorCode){
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", application.getUserInfo().getPatientCode());
        map.put("doctorCode", doctorCode);
        return map;
    }

    private HashMap<String, Object> buildListParams() {
        HashMap<String, Object> map = RequestParams.create();
        // pageNum comes from pageIndex, which search, refresh and load-more adjust before calling
        // this builder.
        map.put("pageNum", pageIndex);
        map.put("rowNum", pageSize);
        map.put("name", searchName);
        return map;
    }

    private void initRecyclerView() {
        serviceAdapter = new ServicePackageAdapter(R.layout.item_service_manager, serviceList);
        rvServicePackage.setLayoutManager(new LinearLayoutManager(this));
        rvServicePackage.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 5.0F)));
        rvServicePackage.setAdapter(serviceAdapter);

        etSearch.setOnEditorActionListener(this::onSearchEditorAction);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke resets to page 1 and reloads with the current text, so the
                // result replaces the rows instead of appending; a cleared box sends an empty
                // string, not null.
                firstLoad = false;
                searchName = s.toString();
                pageIndex = 1;
                requestList(buildListParams());
            }
        });

        serviceAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // A second route to the full package list for the row's doctor, sending the same extra as
        // the ll_get_all_list tap.
        serviceAdapter.setSelectListener(this::openHalfScreenList);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Example: after page 1 this requests page 2, and showServiceRecommendations
                // appends those rows because pageIndex is no longer 1.
                pageIndex++;
                requestList(buildListParams());
            }

            // reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                requestList(buildListParams());
            }
        });
    }

    private void onRetry(android.view.View v) {
        // Retries with the current pageIndex; the retry view is only shown when that is 1.
        loadingManager.showLoading();
        requestList(buildListParams());
    }

    private boolean onSearchEditorAction(TextView v_, int actionId, KeyEvent event) {
        // An Enter key press arrives with action id 0, which equals IME_ACTION_UNSPECIFIED; event
        // is non-null only for such key presses, so the keyboard is hidden only for those.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (event != null) {
                etSearch.clearFocus();
                KeyboardUtils3.hideSoftInput(etSearch, this);
            }
        }
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs; the search request itself comes from the text watcher.
        return false;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_get_all_list:
                Intent i_ = new Intent(ContractServicePackageListActivity.this, ContractServiceHalfScreenListActivity.class);
                i_.putExtra("doctorCode", serviceList.get(position).getMainDoctorCode());
                startActivity(i_);
                break;
            case R.id.root:
                // Saved before the request so that checkPatientSignCaStatusResult can fall back to
                // it; navigation happens only after handleCaStatus gets a successful response.
                doctorCode = serviceList.get(position).getMainDoctorCode();
                doctorName = serviceList.get(position).getMainDoctorName();
                viewModel.checkPatientSignCaStatusRequest(buildSignStatusParams(serviceList.get(position).getMainDoctorCode()));
                break;
        }
    }

    private void openHalfScreenList(int position) {
        Intent i_ = new Intent(ContractServicePackageListActivity.this, ContractServiceHalfScreenListActivity.class);
        i_.putExtra("doctorCode", serviceList.get(position).getMainDoctorCode());
        startActivity(i_);
    }

    private void requestList(HashMap<String, Object> params) {
        viewModel.listServiceRecommendationRequest(params);
    }

    private void handleListResult(BaseBean resBean) {
        // Result code 1 means success; a success whose parsed list is empty goes to showEmpty, and
        // any other code goes to showRetry.
        if (resBean.getResCode() == 1) {
            // This local list shadows the field of the same name; only showServiceRecommendations
            // copies it into the field.
            List<ContractServiceBean> serviceList = JsonUtils.parseList(resBean.getResJsonData(), ContractServiceBean.class);
            if (!ListUtils.isEmpty(serviceList))
                showServiceRecommendations(serviceList);
            else
                showEmpty();
        } else {
            showRetry();
        }
    }

    private void    handleCaStatus(BaseBean resBean) {
        if (resBean.getResCode() == 1) {
            PatientSignCaStatusBean patientSignInfoBean = JsonUtils.fromJson(resBean.getResJsonData(), PatientSignCaStatusBean.class);
            // If parsing yields null, nothing happens and no message is shown.
            if (patientSignInfoBean != null) {
                checkPatientSignCaStatusResult(patientSignInfoBean);
            }
        } else {
            // A failed status check shows the server's message and does not open the doctor
            // screen.
            ToastUtils2.showToast(resBean.getResMsg());
        }
    }

    private void onBackClick(android.view.View v) {
        finish();
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingManager.setRetryListener(this::onRetry);
    }

    private void setToolBar() {
        toolbar.setMainTitle("服务推荐");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    @Override
    public void showServiceRecommendations(List<ContractServiceBean> serviceList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows and any later page appends; for example, pageIndex 3 adds its
        // rows below those of pages 1 and 2.
        if (pageIndex == 1) this.serviceList.clear();

        if (!ListUtils.isEmpty(serviceList)) {
            this.serviceList.addAll(serviceList);
            serviceAdapter.notifyDataSetChanged();
            // Switches from the loading, empty or retry view back to the list.
            loadingManager.showContent();
        } else {
            if (pageIndex == 1) {
                loadingManager.showEmpty();
                loadingManager.setEmptyText("暂无更多咨询了哦");
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void checkPatientSignCaStatusResult(PatientSignCaStatusBean patientSignCaStatusBean) {

        String str_doctor_code = doctorCode;
        PatientSignCaStatusBean.SysUserDoctorInfoDTO doctorInfo = patientSignCaStatusBean.getSysUserDoctorInfo();
        // Prefers the doctor code returned by the server; the code saved from the tapped row is
        // used only when that block is absent.
        if (doctorInfo != null) {
            str_doctor_code = doctorInfo.getDoctorCode();
        }
        NewDoctorInfoActivity.Companion.start(this, str_doctor_code, false);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On a later page, an empty result keeps the rows already shown and only stops the refresh
        // and load-more animations.
        if (pageIndex == 1) {
            loadingManager.showEmpty();
            loadingManager.setEmptyText("暂无更多咨询了哦");
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed later page keeps the rows already shown instead of switching to the retry view,
        // and steps the page back so the next load-more asks for it again.
        if (pageIndex == 1) {
            loadingManager.showRetry();
        } else {
            pageIndex--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Closes the dialog that showLoading may have opened.
        dismissLoading();
    }


    @Override
    public void showLoading(int code) {
        // Only the dialog depends on firstLoad; reloads caused by searching update the list in
        // place without it.
        if (firstLoad)
            showDialogLoading();
    }
}
