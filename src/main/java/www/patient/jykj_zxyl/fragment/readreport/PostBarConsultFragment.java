/*
 * Shows a paged, pull-to-refresh list of consults for one patient and opens the detail screen when
 * a child view in a row is tapped. Refresh, load-more, retry, resume and reload all call the
 * presenter's search with the current pageIndex. The presenter answers through showConsultList,
 * showEmpty or showRetry. Those three callbacks close the refresh and load-more animations and use
 * pageIndex == 1 to decide whether to replace or append rows and whether to show the full-screen
 * empty or retry state. The list field is shared with the adapter, so it is edited in place and
 * the adapter notified.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.fragment.readreport.adapter.PostBarConsultRvAdapter;
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;
import www.patient.jykj_zxyl.myappointment.model.PostBarFragViewModel;

/**
 * 结束咨询
 *
 */
public class PostBarConsultFragment extends AbstractMvpBaseFragment<PostBarConsultContract.View2, PostBarConsultPresenter>
        implements PostBarConsultContract.View2 {

    private String doctorCode;
    /**
     * Starts null until reload sets it or initView falls back to the logged-in patient's code.
     */
    private String patientCode;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(www.patient.jykj_zxyl.R.id.rv_end_consult)
    RecyclerView rvEndConsult;

    /**
     * The same list instance is handed to the adapter, so it must be cleared and filled in place,
     * never replaced.
     */
    List<ConsultBean> list = new ArrayList<>();
    private PostBarConsultRvAdapter adapter;
    private LoadingLayoutManager loadingLayoutManager;
    private PostBarFragViewModel viewModel;
    private JYKJApplication application;


    /**
     * Both listeners route into this fragment's own handlers; the header and footer are built from
     * the host activity.
     */
    private void initRefresh(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void initLoading(){
        // Wraps refreshLayout so the loading, empty and retry states cover the list area, and
        // starts in the loading state before the first request.
        loadingLayoutManager = LoadingLayoutManager.wrap(refreshLayout);
        loadingLayoutManager.setRetryListener(this::onRetry);
        loadingLayoutManager.showLoading();
    }

    private void initRecycler(){
        adapter = new PostBarConsultRvAdapter(www.patient.jykj_zxyl.R.layout.item_post_bar_consult_rv,list);
        rvEndConsult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEndConsult.setAdapter(adapter);
        // Only taps on child views of a row, not on the row itself, open the consult detail.
        adapter.setOnItemChildClickListener(this::onItemChildClick);


    }

    /**
     * Resets to page 1 before the request, so showConsultList clears the old rows when the answer
     * arrives.
     */
    private void onRefresh(RefreshLayout refreshEvent){
        this.pageIndex = 1;
        // Every search sends an empty search text and interrogationStatus 1.
        presenter.serarchPatientDoctorInterrogationList(doctorCode,patientCode,"",1,pageIndex,pageSize);
    }

    /**
     * pageIndex is advanced before the request. If the request fails, showRetry steps it back, so
     * the next load-more asks for that same page.
     */
    private void onLoadMore(RefreshLayout refreshEvent){
        this.pageIndex++;
        presenter.serarchPatientDoctorInterrogationList(doctorCode,patientCode,"",1,pageIndex,pageSize);
    }

    /**
     * Repeats the request for the current pageIndex, which showRetry has already stepped back
     * after a failed later page.
     */
    private void onRetry(View view){
        loadingLayoutManager.showLoading();
        presenter.serarchPatientDoctorInterrogationList(doctorCode,patientCode,"",1,pageIndex,pageSize);
    }

    private void onItemChildClick(BaseQuickAdapter adapter,View view,int position){
        // Reads from the adapter's data, which is the same list the fragment fills.
        ConsultBean bean = this.adapter.getData().get(position);
        Intent intent = new Intent(getActivity(),ConsultationDetailsActivity.class);
        intent.putExtra("inquiryCode",bean.getInquiryCode());
        intent.putExtra("isHistory",true);
        startActivityForResult(intent,1000);
    }

    private void onInterrogationResult(BaseBean response){
        if(response.getResCode() == 1){
            List<ConsultBean> list = JsonUtils.parseList(response.getResJsonData(), ConsultBean.class);
            if(!ListUtils.isEmpty(list)){
                showConsultList(list);
            }else{
                showEmpty();
            }
        }else{
            showRetry();
        }
    }

    // Loads the consult list through the view model instead of the presenter
    private void requestInterrogationList(String doctorCode, String patientCode, String serarchParam, int interrogationStatus, int pageNum, int rowNum){
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode",doctorCode);
        params.put("patientCode",patientCode);
        params.put("serarchParam",serarchParam);
        params.put("interrogationStatus",interrogationStatus);
        params.put("pageNum",pageNum);
        params.put("rowNum",rowNum);
        viewModel.submitPost(params);
        viewModel.getPostData().observe(getViewLifecycleOwner(), this::onInterrogationResult);
    }


    @Override
    protected int getLayoutId() {
        return www.patient.jykj_zxyl.R.layout.fragment_end_consult;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Needs the fragment to be attached, since getActivity() is dereferenced here.
        application = (JYKJApplication) getActivity().getApplication();
        viewModel = new PostBarFragViewModel(application);
        initData();
        initLoading();
        initRecycler();
        initRefresh();
        // The member picked before this tab was built, else the patient.
        if (patientCode == null) {
            patientCode = application.getUserInfo().getPatientCode();
        }
        // The first load uses the pageIndex and pageSize held by the base fragment, since neither
        // is declared in this class.
        presenter.serarchPatientDoctorInterrogationList(doctorCode,patientCode,"",1,pageIndex,pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so every return to this screen reloads from page 1, in
        // addition to the request sent from initView.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the consults of the member picked in the person pager, from page 1.
     */
    public void reload(String patientCode) {
        this.patientCode = patientCode;
        // Before the fragment is added, only the code is stored; initView then finds it non-null
        // and skips the fallback.
        if (isAdded()) {
            onRefresh(refreshLayout);
        }
    }

    protected void initData() {



    }

    @Override
    public void showConsultList(List<ConsultBean> consultBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows: after a pull-to-refresh, the old rows are dropped before the
        // new page is added.
        if(this.pageIndex == 1){
            this.list.clear();
        }
        if(!ListUtils.isEmpty(consultBeans)){
            this.list.addAll(consultBeans);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }else{
            // An empty first page shows the empty state and returns early, so showContent below is
            // skipped.
            if(this.pageIndex == 1) {
                loadingLayoutManager.showEmpty();
                loadingLayoutManager.setEmptyText("暂无更多咨询了哦");
                return;
            }else{
                refreshLayout.finishLoadMore();
            }
        }
        // Reached for any non-empty page and for an empty later page, which leaves the earlier
        // rows on screen.
        loadingLayoutManager.showContent();
    }

    @Override
    public void showEmpty() {
        // Sent when the search succeeds with no items; on a later page the rows already shown
        // stay.
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(this.pageIndex == 1) {
            loadingLayoutManager.showEmpty();
            loadingLayoutManager.setEmptyText("暂无更多咨询了哦");
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the full retry view and keeps pageIndex at 1; for example, a
        // failed load-more of page 3 instead drops pageIndex to 2, so the next load-more asks for
        // page 3 again.
        if(this.pageIndex == 1) {
            loadingLayoutManager.showRetry();
        }else{
            this.pageIndex--;
        }
    }



}
