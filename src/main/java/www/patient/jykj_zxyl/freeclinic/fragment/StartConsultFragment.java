/*
 * Shows the patient's consultation list for one doctor as a list with pull-to-refresh and
 * load-more. initData sets up the loading wrapper, the list and the refresh layout, subscribes to
 * the view model's LiveData, and then asks for the first page. Every later request goes through
 * requestConsultList and returns only through that one observer: refresh, load-more, retry, reload
 * after the details screen, and a doctor switch. The observer sends each response to
 * showConsultList, showEmpty or showRetry, which share pageIndex with the request side. Page 1
 * replaces the rows, later pages append, and an empty or failed later page steps pageIndex back.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.adapter.StartConsultRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;
import www.patient.jykj_zxyl.freeclinic.contract.StartConsultContract;
import www.patient.jykj_zxyl.freeclinic.presenter.StartConsultPresenter;
import www.patient.jykj_zxyl.myappointment.model.PostBarFragViewModel;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

public class StartConsultFragment extends AbstractMvpBaseFragment<StartConsultContract.View2, StartConsultPresenter> implements StartConsultContract.View2{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_start_consult)
    RecyclerView rvStartConsult;
    private JYKJApplication app;
    /**
     * Sends every list request and publishes its responses. initData creates it from the
     * application.
     */
    private PostBarFragViewModel viewModel;
    /**
     * Empty until the "doctorCode" argument or reloadForDoctor sets it, and sent unchanged in
     * every request. Bundle.getString gives null if the arguments lack that key.
     */
    private String doctorCode="";
    /**
     * Backing list given to the adapter. It is changed in place and the adapter is then notified,
     * so reassigning it would leave the adapter showing a stale list.
     */
    List<ConsultBean> consultList=new ArrayList<>();
    private StartConsultRvAdapter adapter;
    private LoadingLayoutManager loadingLayoutManager;
    private boolean isHistory=false;
    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_start_consult;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
         // app must be set before any request, because every request reads the patient code from
         // its user info.
         app= (JYKJApplication) getActivity().getApplication();
        viewModel = new PostBarFragViewModel(app);
        Bundle bundle=getArguments();
        if(bundle!=null){
            doctorCode=bundle.getString("doctorCode");
        }
        initLoadingLayout();
        initRecyclerView();
        initRefreshLayout();
        // Subscribes before the first request, so the observer is in place when the view model
        // posts a result.
        observeConsultList();
        // First load: empty search text, interrogation status 0, and the current paging values.
        requestConsultList(doctorCode,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求网络数据
            if(resultCode== 1001 ){
                requestConsultList(doctorCode,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
            }
    }

    //初始化加载管理器
    private void initLoadingLayout() {
        loadingLayoutManager= LoadingLayoutManager.wrap(rvStartConsult);
        // Retry asks again for the page that failed. showRetry shows this view only on page 1, so
        // that is normally page 1.
        loadingLayoutManager.setRetryListener(view -> onRetry(view));
    }
    private void initRecyclerView(){
         adapter=new StartConsultRvAdapter(www.patient.jykj_zxyl.R.layout.item_start_consult_rv,consultList);
        rvStartConsult.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing between rows: 10 dp converted to pixels for the device density.
        rvStartConsult.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));
        rvStartConsult.setAdapter(adapter);
     adapter.setOnItemChildClickListener((adapter1, view, position) -> {
         // The adapter's data is consultList, so position maps to the same row that was tapped.
         ConsultBean bean=adapter.getData().get(position);
         // Clears the unread flag locally and redraws only that row. This handler sends no request
         // for it.
         bean.setFlagPatientRead(false);
         adapter.notifyItemChanged(position);
         isHistory="3".equals(bean.getInterrogationStatus());
         Intent intent=new Intent(getActivity(), ConsultationDetailsActivity.class);
         intent.putExtra("inquiryCode",bean.getInquiryCode());
         intent.putExtra("isHistory",isHistory);
         // Started from the host activity with request code 1, so Android delivers the result to
         // the activity's onActivityResult. This fragment reloads only when it receives result
         // code 1001.
         getActivity().startActivityForResult(intent, 1);
     });
    }
    //初始化下拉刷新
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener((refreshLayout ->onLoadMore(refreshLayout)));
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so showConsultList clears the old rows before adding the new
        // ones.
        pageIndex = 1;
        requestConsultList(doctorCode,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, and showEmpty or showRetry undo it if that page fails.
        // Example: at page 2, load-more asks for page 3; an empty reply sets pageIndex back to 2,
        // so the next load-more asks for 3 again.
        pageIndex++;
        requestConsultList(doctorCode,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
    }
    //重新加载数据
    private void onRetry(View view) {
        requestConsultList(doctorCode,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
    }
    /**
     * Builds the parameter map from RequestParams.create and gives it to the view model. The
     * result arrives later in observeConsultList, not as a return value. All keys, including
     * "serarchParam", are sent exactly as spelled.
     */
    private void requestConsultList(String doctorCode,String patientCode,String serarchParam,int interrogationStatus,int pageNum,int rowNum) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("doctorCode",doctorCode);
        map.put("patientCode",patientCode);
        map.put("serarchParam",serarchParam);
        map.put("interrogationStatus",interrogationStatus);
        map.put("pageNum", pageNum);
        map.put("rowNum", rowNum);
        //调用viewModel请求数据
        viewModel.submitPost(map);
    }
    private void observeConsultList() {
        // Bound to the view lifecycle owner, so LiveData stops delivering when the fragment's view
        // is destroyed.
        viewModel.getPostData().observe(getViewLifecycleOwner(),baseBean -> {
            // Result code 1 with rows goes to showConsultList, code 1 with no rows goes to
            // showEmpty, and any other code goes to showRetry.
            if (baseBean.getResCode() == 1) {
                List<ConsultBean> list = JsonUtils.parseList(baseBean.getResJsonData(), ConsultBean.class);
                if (!ListUtils.isEmpty(list)) {
                    showConsultList(list);
                } else {
                   showEmpty();
                }
            } else {
              showRetry();
            }
        });
    }
    /**
     * Switches to code; reloads from page 1 once the fragment is attached (app is only set in
     * initData, which then loads this code).
     */
    public void reloadForDoctor(String code,String doctorCode) {
        this.doctorCode=code;
        pageIndex = 1;
        if (isAdded()) {
            requestConsultList(code,app.getUserInfo().getPatientCode(),"",0,pageIndex,pageSize);
        }
    }
   // 填充问诊列表
    @Override
    public void showConsultList(List<ConsultBean> resJsonData) {
        // Both finish calls run on every response, because either a refresh or a load-more may
        // have started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows: with 10 rows shown and 4 returned after a refresh, the list
        // holds 4. On page 2 the same 4 rows would be appended, giving 14.
        if(pageIndex==1){
        consultList.clear();
        }
        if(!ListUtils.isEmpty(resJsonData)){
            consultList.addAll(resJsonData);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }else{
            if(pageIndex==1){
                loadingLayoutManager.showEmpty();
                loadingLayoutManager.setEmptyText("暂无数据");
            }else{
                refreshLayout.finishLoadMore();
            }
        }
        loadingLayoutManager.showContent();
    }
    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On page 1 the empty view takes the list's place. On a later page the loaded rows stay
        // and the page number is undone, so load-more requests that page again.
        if(pageIndex==1){
            loadingLayoutManager.showEmpty();
            loadingLayoutManager.setEmptyText("暂无数据");
        }else{
            pageIndex--;
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The retry view is shown only on page 1. On later pages the loaded rows stay, and the
        // page steps back so the next load-more asks for it again.
        if(pageIndex==1){
            loadingLayoutManager.showRetry();
        }else{
            pageIndex--;
        }
    }
}
