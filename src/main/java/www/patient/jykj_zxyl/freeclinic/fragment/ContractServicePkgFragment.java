/*
 * Lists the contract service packages of one doctor page by page and opens a package's details
 * when a child view of its row is tapped. The doctor's code is kept in userCode; setUserCode and
 * onResume change it and start a load. Every request is built from userCode and the inherited
 * pageNum and rowNum. Results come back through the presenter into showContractServicePackages,
 * which replaces the list on page 1 and appends on later pages, while showEmpty and showRetry stop
 * the refresh spinners.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.contract.ContractServicePkgContract;
import www.patient.jykj_zxyl.freeclinic.presenter.ContractServicePkgPresenter;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.servicepackage.adapter.ContractServiceHalfScreenAdapter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ContractServicePkgFragment extends AbstractMvpBaseFragment<ContractServicePkgContract.View2, ContractServicePkgPresenter> implements ContractServicePkgContract.View2 {
    @BindView(www.patient.jykj_zxyl.R.id.rv_contract_service)
    RecyclerView rvContractService;
    /**
     * This id comes from the base module's R, which is the imported one; the other ids name the
     * app's R in full.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoadingLayoutManager loadingLayoutManager;
    private ContractServiceHalfScreenAdapter packageAdapter;
    // 当前所选的医生code值
    // 该变量在外界设置其初始值，当切换医生时，会设置其值
    private String userCode = "";
    /**
     * Backs the adapter; it is changed in place and followed by notifyDataSetChanged.
     */
    private List<ContractServicePackageBean> packages = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        initList();
        initLoadingLayout();
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_contract_service_pkg;
    }

    private RequestBody buildRequest() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", pageNum);
        params.put("rowNum", rowNum);
        params.put("userCode", userCode);
        // Reads pageNum at call time, so each caller sets the page before building the request.
        return RequestBodyUtils.toRequestBody(params);
    }

    private void initLoadingLayout() {
        loadingLayoutManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingLayoutManager.setRetryListener((view) -> onRetryClicked(view));
    }

    private void initList() {
        packageAdapter = new ContractServiceHalfScreenAdapter(www.patient.jykj_zxyl.R.layout.item_contract_service_half_screen, packages);
        rvContractService.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContractService.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F)));
        rvContractService.setAdapter(packageAdapter);
        // Only child-view clicks open the details, and the position indexes packages directly.
        packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ContractServiceDetailsActivity.class);
                intent.putExtra("mainDoctorName", packages.get(position).getMainDoctorName());
                intent.putExtra("mainDoctorCode", packages.get(position).getMainDoctorCode());
                intent.putExtra("departmentName", packages.get(position).getDepartmentName());
                intent.putExtra("doctorTitleName", packages.get(position).getDoctorTitleName());
                intent.putExtra("signConfigName", packages.get(position).getSignConfigName());
                // Values appended to "" are sent as String extras, e.g. 12 becomes "12".
                intent.putExtra("buyers", packages.get(position).getBuyers() + "");
                intent.putExtra("figureTextTotle", packages.get(position).getFigureTextTotle() + "");
                intent.putExtra("audioTotle", packages.get(position).getAudioTotle() + "");
                intent.putExtra("videoTotle", packages.get(position).getVideoTotle() + "");
                intent.putExtra("signPrice", packages.get(position).getSignPrice() + "");
                intent.putExtra("signDuration", packages.get(position).getSignDuration() + "");
                intent.putExtra("signDurationName", packages.get(position).getSignDurationName());
                intent.putExtra("signDurationUnit", packages.get(position).getSignDurationUnit());
                intent.putExtra("rule", packages.get(position).getRule());
                intent.putExtra("serviceInclusion", packages.get(position).getServiceInclusion());
                intent.putExtra("signConfigCode", packages.get(position).getSignConfigCode());
                // The guide rate is sent under the key frequencyStr.
                intent.putExtra("frequencyStr", packages.get(position).getGuideRate());
                intent.putExtra("applicationType", packages.get(position).getApplicationType());
                intent.putExtra("overPackageNum", packages.get(position).getOverPackageNum());
                intent.putExtra("contractPackageType", packages.get(position).getContractPackageType());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) {
                // Refresh restarts at page 1, so the result replaces the list.
                pageNum = 1;
                presenter.listGetPatientQueryDoctorContractPackage(buildRequest());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshEvent) {
                // Load-more sends the following page, e.g. after page 1 it sends pageNum 2 and the
                // result is appended.
                pageNum++;
                presenter.listGetPatientQueryDoctorContractPackage(buildRequest());
            }
        });
    }

    private void onRetryClicked(View view) {
        // Retry shows the loading state and asks again for the current pageNum without changing
        // it.
        loadingLayoutManager.showLoading();
        presenter.listGetPatientQueryDoctorContractPackage(buildRequest());
    }

    /**
     * 设置用户的code值，并加载契约服务
     */
    public void setUserCode(String userCode) {
        // The load starts right away with the new code, from page 1.
        this.userCode = userCode;
        pageNum = 1;
        presenter.listGetPatientQueryDoctorContractPackage(buildRequest());
    }

    @Override
    public void showContractServicePackages(List<ContractServicePackageBean> response) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 clears the old rows before the new ones are added.
        if (pageNum == 1) {
            packages.clear();
        }
        if (!ListUtils.isEmpty(response)) {
            packages.addAll(response);
            packageAdapter.notifyDataSetChanged();
            loadingLayoutManager.showContent();
        } else {
            // An empty first page shows the empty view; an empty later page keeps the rows and
            // only ends load-more.
            if (pageNum == 1) {
                loadingLayoutManager.showEmpty();
                loadingLayoutManager.setEmptyText("暂无更多数据了哦");
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showEmpty() {
        // Stops both spinners, since either a refresh or a load-more may be waiting.
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * A failed later page steps pageNum back, so the next load-more asks for it again.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follows the activity's current doctor: on a change userCode is replaced and autoRefresh
        // reloads from page 1.
        if (!userCode.equals(SpecialConRoomDetailsActivity.currentDoctorCode)) {
            userCode = SpecialConRoomDetailsActivity.currentDoctorCode;
            refreshLayout.autoRefresh();
        }
    }
}
