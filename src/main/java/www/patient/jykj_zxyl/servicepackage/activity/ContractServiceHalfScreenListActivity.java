/*
 * Shows a doctor's contract service packages in a half-screen list with pull-to-refresh and
 * paging, and opens the details screen for a tapped package. initView creates the view model and
 * observes its list response, then sets up the list, the loading/empty/retry wrapper and the
 * refresh listener. initData reads the doctor code and asks for the first page, so the view model
 * from initView must already exist. Each response reaches handleListResponse, which passes it to
 * showContractServicePackages, showEmpty or showRetry. Those methods share pageIndex with the
 * refresh listener to choose between replacing, appending and stepping back.
 */
package www.patient.jykj_zxyl.servicepackage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import www.patient.jykj_zxyl.activity.servicepackage.model.ContractServiceHalfScreenPackageViewModel;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.servicepackage.adapter.ContractServiceHalfScreenAdapter;
import www.patient.jykj_zxyl.servicepackage.contract.ContractServiceHalfScreenContract;
import www.patient.jykj_zxyl.servicepackage.presenter.ContractServiceHalfScreenPresenter;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

/**
 * 半屏签约服务包数据列表
 */
public class ContractServiceHalfScreenListActivity
    extends AbstractMvpBaseActivity<ContractServiceHalfScreenContract.View2, ContractServiceHalfScreenPresenter>
    implements ContractServiceHalfScreenContract.View2 {
  
  /**
   * 列表数据数据集
   */
  private List<ContractServicePackageBean> packageList = new ArrayList<>();
  
  /**
   * 签约服务包列表
   */
  private ContractServiceHalfScreenPackageViewModel viewModel;
  /**
   * Built over packageList, so changes made to that list appear after notifyDataSetChanged.
   */
  private ContractServiceHalfScreenAdapter adapter;
  /**
   * Wraps refreshLayout and shows its loading, empty, retry or content state.
   */
  private LoadingLayoutManager loadingManager;
  /**
   * Taken from the launching intent's "doctorCode" extra and sent as userCode; it is null when the
   * extra is absent.
   */
  private String doctorCode;
  
  /**
   * 注入View 视图控件
   */
  @BindView(R.id.tv_back_bg)
  TextView tvBackBg;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.rv_contract_service_half_screen)
  RecyclerView rvContractServiceHalfScreen;
  @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  
  @Override
  protected int setLayoutId() {
    return R.layout.activity_contract_service_half_screen_list;
  }
  
  @Override
  public void finish() {
    super.finish();
    // Called after super.finish() so this exit animation is used for the closing instead of the
    // default one.
    overridePendingTransition(R.anim.buttom_silent, R.anim.buttom_out);
  }
  
  @Override
  public void hideLoading() {
    super.hideLoading();
    // Also closes the dialog that showLoading opens.
    dismissLoading();
  }
  
  @Override
  protected void initData() {
    super.initData();
    doctorCode = getIntent().getStringExtra("doctorCode");
    requestPackageList();
  }
  
  @Override
  protected void initView() {
    super.initView();
    viewModel = new ContractServiceHalfScreenPackageViewModel(getApplication());
    viewModel.getListGetPatientQueryDoctorContractPackage().observe(this, this::handleListResponse);
    // Sets the opening animation; finish() sets the matching exit one.
    overridePendingTransition(R.anim.buttom_in, R.anim.buttom_silent);
    tvBackBg.setOnClickListener(this::onTvBackClick);
    ivBack.setOnClickListener(this::onIvBackClick);
    initRecyclerView();
    initLoadingAndRetryManager();
    initRefreshListener();
  }
  
  @Override
  public void showLoading(int loadStatus) {
    // loadStatus is ignored, so every status shows the same dialog.
    showDialogLoading();
  }
  
  @Override
  public void showRetry() {
    super.showRetry();
    // Both indicators are stopped because the failed request may have come from a refresh or from
    // a load-more.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // Only a failed first page swaps the list for the retry view. A failed later page keeps the
    // items already loaded and steps back, so the next load-more asks for it again.
    if (pageIndex == 1) {
      loadingManager.showRetry();
    } else {
      pageIndex--;
    }
  }
  
  @Override
  public void showEmpty() {
    super.showEmpty();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // On a later page an empty result leaves the items already shown and the list state unchanged.
    if (pageIndex == 1) {
      loadingManager.showEmpty();
      loadingManager.setEmptyText("暂无更多咨询了哦");
    }
  }
  
  @Override
  public void showContractServicePackages(List<ContractServicePackageBean> packages) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // Page 1 comes from the first load or a refresh, so its items replace the old ones, while
    // later pages append. For example, with 10 items shown, a refresh returning 8 leaves 8, but a
    // load-more returning 8 leaves 18.
    if (pageIndex == 1) {
      packageList.clear();
    }
    if (!ListUtils.isEmpty(packages)) {
      packageList.addAll(packages);
      adapter.notifyDataSetChanged();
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
  
  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    adapter = new ContractServiceHalfScreenAdapter(R.layout.item_contract_service_half_screen, packageList);
    rvContractServiceHalfScreen.setLayoutManager(new LinearLayoutManager(this));
    // Adds a 5 dp gap between items, converted to pixels for the device's density.
    rvContractServiceHalfScreen.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0F)));
    rvContractServiceHalfScreen.setAdapter(adapter);
    adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
  }
  
  /**
   * 初始化刷新监听
   */
  private void initRefreshListener() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      //加载更多
      public void onLoadMore(@NonNull RefreshLayout layout) {
        // Advanced before the request so createRequestParams sends the next page; for example,
        // after pages 1 and 2 it asks for 3. If that request fails, showRetry steps it back to 2.
        pageIndex++;
        requestPackageList();
      }
      
      @Override
      //刷新
      public void onRefresh(@NonNull RefreshLayout layout) {
        // A refresh always restarts at page 1, so the response clears the list before filling it.
        pageIndex = 1;
        requestPackageList();
      }
    });
  }
  
  /**
   *  初始化加载弹窗和重试
   */
  private void initLoadingAndRetryManager() {
    // The wrapper goes around the refresh layout, so its empty and retry views stand in for the
    // list itself.
    loadingManager = LoadingLayoutManager.wrap(refreshLayout);
    loadingManager.setRetryListener(this::onRetryClick);
  }
  
  /**
   * 请求获取签约服务包列表
   */
  private void requestPackageList() {
    // The result does not come back as a return value; it arrives later through the observer
    // registered in initView.
    viewModel.listGetPatientQueryDoctorContractPackageRequest(createRequestParams());
  }
  
  /**
   * 创建请求参数
   *
   * @return {@link HashMap}
   */
  private HashMap<String, Object> createRequestParams() {
    HashMap<String, Object> params = RequestParams.create();
    // pageNum and rowNum take the current pageIndex and pageSize, so a paging change must update
    // pageIndex before this is built.
    params.put("pageNum", pageIndex);
    params.put("rowNum", pageSize);
    params.put("userCode", doctorCode);
    return params;
  }
  
  /**
   * 获取医生签约服务包响应
   *
   * @param baseBean 基础 bean
   */
  private void handleListResponse(BaseBean baseBean) {
    // A resCode of 1 counts as success, and any other code goes to showRetry. A success whose JSON
    // parses to no items is treated as empty, not as an error.
    if (baseBean.getResCode() == 1) {
      List<ContractServicePackageBean> resultList = JsonUtils.parseList(baseBean.getResJsonData(), ContractServicePackageBean.class);
      if (!ListUtils.isEmpty(resultList)) {
        showContractServicePackages(resultList);
      } else {
        showEmpty();
      }
    } else {
      showRetry();
    }
  }
  
  //---------------------------------【事件监听】-------------------------------
  
  /**
   * 重试点击
   *
   * @param view 视图
   */
  private void onRetryClick(View view) {
    loadingManager.showLoading();
  }
  
  /***
   * IV返回点击
   *
   * @param view 视图
   */
  private void onIvBackClick(View view) {
    finish();
  }
  
  /**
   * 文本返回点击
   *
   * @param view 视图
   */
  private void onTvBackClick(View view) {
    finish();
  }
  
  /**
   * 列表Item项中的子视图点击
   *
   * @param adapter  适配器
   * @param view     视图
   * @param position 位置
   */
  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes packageList directly, which works because the adapter shows that same list
    // in the same order. Each value goes under its own key, so a key renamed here must also change
    // wherever the extras are read.
    Intent serviceDetailsIntent = new Intent(this, ContractServiceDetailsActivity.class);
    serviceDetailsIntent.putExtra("mainDoctorName", packageList.get(position).getMainDoctorName());
    serviceDetailsIntent.putExtra("mainDoctorCode", packageList.get(position).getMainDoctorCode());
    serviceDetailsIntent.putExtra("departmentName", packageList.get(position).getDepartmentName());
    serviceDetailsIntent.putExtra("doctorTitleName", packageList.get(position).getDoctorTitleName());
    serviceDetailsIntent.putExtra("signConfigName", packageList.get(position).getSignConfigName());//签约类型名称
    //服务项与价格
    serviceDetailsIntent.putExtra("buyers", packageList.get(position).getBuyers() + ""); //已够买人次
    // These values are turned into text by string concatenation, so a count of 12 is sent as "12",
    // and a null object would be sent as the text "null".
    serviceDetailsIntent.putExtra("figureTextTotle", packageList.get(position).getFigureTextTotle() + "");//图文咨询次数
    serviceDetailsIntent.putExtra("audioTotle", packageList.get(position).getAudioTotle() + "");//音频
    serviceDetailsIntent.putExtra("videoTotle", packageList.get(position).getVideoTotle() + "");//视频
    serviceDetailsIntent.putExtra("signPrice", packageList.get(position).getSignPrice() + ""); //价格
    serviceDetailsIntent.putExtra("signDuration", packageList.get(position).getSignDuration() + ""); //周期
    serviceDetailsIntent.putExtra("signDurationName", packageList.get(position).getSignDurationName() + "");//周期的文字描述
    serviceDetailsIntent.putExtra("signDurationUnit", packageList.get(position).getSignDurationUnit());//周期单位
    serviceDetailsIntent.putExtra("rule", packageList.get(position).getRule()); //规则
    serviceDetailsIntent.putExtra("serviceInclusion", packageList.get(position).getServiceInclusion());//服务内容
    serviceDetailsIntent.putExtra("signConfigCode", packageList.get(position).getSignConfigCode());//服务包code
    serviceDetailsIntent.putExtra("frequencyStr", packageList.get(position).getGuideRate());//随访频率
    serviceDetailsIntent.putExtra("applicationType", packageList.get(position).getApplicationType());
    serviceDetailsIntent.putExtra("overPackageNum", packageList.get(position).getOverPackageNum());
    serviceDetailsIntent.putExtra("contractPackageType", packageList.get(position).getContractPackageType());
    startActivity(serviceDetailsIntent);
  }
  
}
