/*
 * Shows one doctor's signing-clinic applications for the logged-in patient as a paged, filterable
 * list, and lets the patient withdraw an application, start a chat or open its inquiry data.
 * initView wires three view-model results to handlers, builds the filter bar, list, loading
 * layout, refresh layout and operation dialog, then asks for page one. Every list request goes
 * through requestSigningList, which reads mainDoctorCode, filterType, startTime, endTime and
 * pageNum from fields. The status and time popups and setDoctor write those fields and reset
 * pageNum to 1 before asking again. onListLoaded hands the reply to showSigningClinicList,
 * showEmpty or showRetry, which stop the spinners and use pageNum to choose between replacing and
 * appending.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.twjz.InquiryDataActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.clinic.model.SigningClinicViewModel;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogFiltrateRvAdapter;
import www.patient.jykj_zxyl.freeclinic.adapter.SigningClinicRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.SigningClinicBean;
import www.patient.jykj_zxyl.freeclinic.contract.SigningClinicContract;
import www.patient.jykj_zxyl.freeclinic.presenter.SigningClinicPresenter;
import www.patient.jykj_zxyl.health.dialog.OperDialog;
import www.patient.jykj_zxyl.pop.FiltratePopup;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.SpacesItemLinearDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SigningClinicFragment extends AbstractMvpBaseFragment<SigningClinicContract.View2, SigningClinicPresenter> implements SigningClinicContract.View2 {

    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(R.id.rv_signing_clinic)
    RecyclerView recyclerView;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_one_key)
    Button btn_one_key;

    private OperDialog operDialog;
    private SigningClinicViewModel viewModel;
    private JYKJApplication application;

    /**
     * Tab labels filled by initFilterTitles; index 0 is status and index 1 is time, the same codes
     * used by selectedTab and the handler messages.
     */
    private List<String> filterTitles = new ArrayList<>();
    private AdminLogFiltrateRvAdapter filtrateAdapter;
    private FiltratePopup statusPopup, timePopup;
    /**
     * Labels shown in the filter bar; statusFilter is a "/"-joined label, while the value sent to
     * the server is filterType.
     */
    private String statusFilter, timeFilter;
    /**
     * Starts empty and is replaced by the fragment arguments or by setDoctor; it is sent as
     * mainDoctorCode and passed on to the one-key and inquiry screens.
     */
    private String mainDoctorCode = "";
    /**
     * Status popup options, rebuilt in place by getBasicDomainResult from the basic-domain reply.
     */
    private List<NomalDataBean> basicDomainList = new ArrayList<>();
    /**
     * Tab whose popup was opened last (0 status, 1 time); the dismiss listeners use it to reset
     * that tab's arrow.
     */
    private int selectedTab = 0;
    /**
     * Status selections handed back to the popup when it reopens, rebuilt from statusFilter each
     * time it is dismissed.
     */
    private List<String> statusOptions = new ArrayList<>();
    /**
     * Refreshed from the user info on every list request and passed on when opening inquiry data.
     */
    private String patientCode;
    private String userName;

    /**
     * Backing list shared with signingAdapter: cleared on page one, appended to on later pages,
     * and indexed by selectedPosition.
     */
    private List<SigningClinicBean> signingList = new ArrayList<>();
    private SigningClinicRvAdapter signingAdapter;
    private LoadingLayoutManager loadingManager;
    /**
     * Null until setDoctor clears them or the time popup is confirmed; sent unchanged as startTime
     * and endTime.
     */
    private String startTime;
    private String endTime;

    private String doctorName;
    /**
     * Sent as the "type" parameter; set only by setDoctor and by the status popup's confirm.
     */
    private String filterType;
    /**
     * Row last clicked in the list; buildApplyParams reads it when the dialog is confirmed or an
     * application is cancelled.
     */
    private int selectedPosition;

    /**
     * 切换医生时：重置状态筛选、时间筛选的标题和弹窗，并重新请求列表数据
     */
    public void setDoctor(String doctorCode, String doctorName){
        // These are cleared before the isAdded check, so the stored request state is already reset
        // when the tab is built later.
        filterType = "";
        startTime = "";
        endTime = "";
        pageNum = 1;
        this.mainDoctorCode = doctorCode;
        this.doctorName = doctorName;
        // Tab not built yet: it loads this doctor when it is.
        if (!isAdded()) return;
        // The status popup is replaced to drop its old selections; selectedTab is set first
        // because updateItem writes to that tab.
        if (statusPopup != null) {
            selectedTab = 0;
            statusPopup = null;
            statusPopup = new FiltratePopup(getActivity(), 0, basicDomainList);
            statusFilter = "";
            statusOptions.clear();
            filtrateAdapter.updateItem(selectedTab, "", false);
        }
        // Same reset for the time tab; if both popups exist, selectedTab is left at 1.
        if (timePopup != null) {
            selectedTab = 1;
            timePopup = new FiltratePopup(getActivity(), null, 2);
            timeFilter = "";
            filtrateAdapter.updateItem(selectedTab, "", true);
        }
        requestSigningList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signing_clinic;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Arguments override the empty default doctor code; getString gives null for a missing
        // key.
        Bundle bundle = getArguments();
        if(bundle != null){
            mainDoctorCode = bundle.getString("doctorCode");
            doctorName = bundle.getString("doctorName");
        }
        application = (JYKJApplication) getActivity().getApplication();
        viewModel = new SigningClinicViewModel(application);
        // All three observers follow the view lifecycle: the signing result goes to
        // onDeleteResult, the cancel result to onCancelResult and the list reply to onListLoaded.
        viewModel.getSigningResult().observe(getViewLifecycleOwner(), this::onDeleteResult);
        viewModel.getCancelResult().observe(getViewLifecycleOwner(), this::onCancelResult);
        viewModel.getMedicalListResult().observe(getViewLifecycleOwner(), this::onListLoaded);

        // Must run after viewModel is created; it starts the status-options request before the
        // filter popups are built.
        loadBasicDomain();
        initFilterTitles();
        initFilterList();
        // The recycler view is wrapped by the loading manager before its adapter is set.
        initLoadingLayout();
        initRecyclerView();
        initRefreshLayout();
        initOperDialog();
        requestSigningList();

        btn_one_key.setOnClickListener(this::onOneKeyClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10001 is the one-key inquiry opened by onOneKeyClick; any result code reloads page
        // one.
        switch (requestCode){
            case 10001:
                pageNum = 1;
                requestSigningList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the first page again using the current filters.
        pageNum = 1;
        requestSigningList();
    }

    private void onOneKeyClick(View view){
        startActivityForResult(new Intent(getActivity(), OneKeyInquiryActivity.class).putExtra("doctorCode", mainDoctorCode).putExtra("doctorName", doctorName), 10001);
    }

    /**
     * The delete entry is hidden; only confirm does anything, and it acts on the row at
     * selectedPosition.
     */
    private void initOperDialog(){
        operDialog = new OperDialog(requireContext());
        operDialog.setDeleteVisible(false);
        operDialog.setListener(new OperDialog.OperationListener() {
            @Override
            public void onConfirm() {
                deleteApply();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAction() {

            }
        });
    }

    /**
     * The reply comes back through getSigningResult to onDeleteResult.
     */
    private void deleteApply(){
        viewModel.requestSigning(buildApplyParams());
    }

    /**
     * 预约申请撤销
     */
    private void cancelApply(){
        // The reply comes back through getCancelResult to onCancelResult.
        viewModel.cancelSigning(buildApplyParams());
    }

    /**
     * selectedPosition must still index signingList; a reload that shortened the list after the
     * click would make get throw.
     */
    private HashMap<String, Object> buildApplyParams(){
        HashMap<String, Object> params = RequestParams.create();
        params.put("reserveApplyCode", signingList.get(selectedPosition).getReserveApplyCode());
        return params;
    }

    /**
     * resCode 1 counts as success; this forwards to onDelSignAppointmentResult, which refreshes
     * through the refresh layout.
     */
    private void onCancelResult(BaseBean signingBean){
        onDelSignAppointmentResult(signingBean.getResCode()==1, signingBean.getResMsg());
    }

    /**
     * resCode 1 counts as success; this forwards to onCancellationResult, which reloads page one
     * directly.
     */
    private void onDeleteResult(BaseBean signingBean){
        onCancellationResult(signingBean.getResCode()==1, signingBean.getResMsg());
    }

    private void initRecyclerView(){
        signingAdapter = new SigningClinicRvAdapter(R.layout.item_signing_clinic, signingList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The decoration is added only when none exists, so rebuilding the view does not stack the
        // 10 dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemLinearDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));
        }
        recyclerView.setAdapter(signingAdapter);
        signingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the switch because the dialog's confirm and the
                // apply params read it later.
                selectedPosition = position;
                switch (view.getId()){
                    case R.id.btn_cancel://取消申请/去咨询
                        // Rows with applyStatus 5 turn this button into a chat with the row's
                        // doctor; any other status cancels the application.
                        if (signingList.get(position).getApplyStatus() != 5) {
                            cancelApply();
                        }else{
                            ChatRouter.INSTANCE.startChat(signingList.get(position).getMainDoctorCode(), signingList.get(position).getMainDoctorName());
                        }
                        break;
                    case R.id.btn_preliminary_data://初问资料
                        // patientCode and userName come from the last buildListParams call.
                        Intent intent = new Intent(getActivity(), InquiryDataActivity.class);
                        intent.putExtra("order", signingList.get(position).getOrderCode());
                        intent.putExtra("operPatientCode", patientCode);
                        intent.putExtra("operPatientName", userName);
                        intent.putExtra("treatmentType", signingList.get(position).getTreatmentType());
                        intent.putExtra("doctorCode", mainDoctorCode);
                        intent.putExtra("doctorName", doctorName);
                        startActivity(intent);
                        break;
                    case R.id.tv_more://更多
                        operDialog.show();
                        break;
                }
            }
        });
        // Plain row taps do nothing; only child views react.
        signingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always goes back to the first page with the current filters.
                pageNum = 1;
                requestSigningList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum goes up before the request; showRetry lowers it if the request fails.
                pageNum++;
                requestSigningList();
            }
        });
    }

    private void initFilterList(){
        // The adapter shares filterTitles and reports taps to onFilterSelected with the tab
        // position.
        filtrateAdapter = new AdminLogFiltrateRvAdapter(getActivity(), filterTitles, 0);
        LinearLayoutManager filtrateLayoutManager = new LinearLayoutManager(getActivity());
        filtrateLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        filtrateRv.setLayoutManager(filtrateLayoutManager);
        // Guarded like the list decoration so spacing is not added twice.
        if (filtrateRv.getItemDecorationCount() == 0) {
            filtrateRv.addItemDecoration(new SpacesItemDecoration(20));
        }
        filtrateRv.setAdapter(filtrateAdapter);
        filtrateAdapter.setListener(this::onFilterSelected);
        // Both popups are built here; setDoctor and the clear-selection paths replace them later.
        statusPopup = new FiltratePopup(getActivity(), 0, basicDomainList);
        timePopup = new FiltratePopup(getActivity(), null, 2);
    }

    private void initFilterTitles(){
        filterTitles.clear();
        filterTitles.add("状态");
        filterTitles.add("时间");
    }

    private void initLoadingLayout(){
        // The wrapped recycler view is swapped for the content, empty or retry view by the show
        // methods.
        loadingManager = LoadingLayoutManager.wrap((recyclerView));
        loadingManager.setRetryListener(this::onRetryClick);
    }

    /**
     * Repeats the request with the current pageNum; after a failed first page that is still 1.
     */
    private void onRetryClick(View view){
        requestSigningList();
    }

    private void onFilterSelected(int position){
        // Either known host activity collapses its app bar, then the popup opens 300 ms later via
        // the handler, with the tab position as the message code.
        if (getActivity() != null && getActivity() instanceof SpecialConRoomDetailsActivity) {
            ((SpecialConRoomDetailsActivity) getActivity()).collapseAppBar();
        }
        if (getActivity() != null && getActivity() instanceof NewDoctorInfoActivity) {
            ((NewDoctorInfoActivity) getActivity()).collapseAppBar();
        }
        handler.sendEmptyMessageDelayed(position, 300);
    }

    /**
     * Message 0 opens the status popup and 1 the time popup; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // With no status popup, the status options are requested again instead of a
                    // popup being shown.
                    if (statusPopup != null) {
                        showStatusFilter();
                    } else {
                        loadBasicDomain();
                    }
                    break;
                case 1:
                    showTimeFilter();
                    break;
            }
        }
    };

    @Override
    public void getBasicDomainResult(List<BaseReasonBean> resultList) {
        basicDomainList.clear();
        for(int i=0; i<resultList.size();i++){
            NomalDataBean itemBean = new NomalDataBean();
            itemBean.setName(resultList.get(i).getAttrName());
            itemBean.setCode(resultList.get(i).getAttrCode());
            basicDomainList.add(itemBean);
        }
    }

    private void onBasicDomainLoaded(BaseBean resultBean){
        getBasicDomainResult(JsonUtils.parseList(resultBean.getResJsonData(), BaseReasonBean.class));
    }

    /**
     * Sends the request, then observes the result LiveData, which routes through
     * onBasicDomainLoaded into basicDomainList.
     */
    private void loadBasicDomain(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("baseCode", "90109");
        viewModel.getBasicsDomainRequest(params);
        viewModel.getGetBasicsDomain().observe(getViewLifecycleOwner(), this::onBasicDomainLoaded);
    }

    /**
     * Does nothing while the popup is already open; the listener and dismiss handler are set again
     * on each opening.
     */
    private void showStatusFilter(){
        selectedTab = 0;
        if (!statusPopup.isShowing()) {
            filtrateAdapter.updateArrow(selectedTab, true);
            filtrateAdapter.updateItem(selectedTab, (StringUtils.isNotEmpty(statusFilter)) ? statusFilter : "状态", false);
            statusPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.NO_GRAVITY);
            statusPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String selection) {
                    // An empty selection replaces the popup with a fresh one so its checked items
                    // are cleared.
                    if (TextUtils.isEmpty(selection)) {
                        statusPopup = new FiltratePopup(getActivity(), 0, basicDomainList);
                    }
                    statusFilter = selection;
                    filtrateAdapter.updateItem(selectedTab, (StringUtils.isNotEmpty(statusFilter)) ? statusFilter : "状态", false);
                }

                @Override
                public void onConfirm(String filter, String search) {
                    pageNum = 1;
                    // Only the confirmed filter string goes to the server; statusFilter remains
                    // just the tab label.
                    filterType = filter;
                    requestSigningList();
                }
            });
            statusPopup.setOnDismissListener(this::onStatusDismiss);
            // Restores the selections saved by the last dismiss.
            statusPopup.setSelectedList(statusOptions);
        }
    }

    private void onStatusDismiss(){
        splitToList(statusFilter, statusOptions);
        filtrateAdapter.updateArrow(selectedTab, false);
    }

    /**
     * Splits on "/": "A/B" gives ["A", "B"]; a null or empty type leaves the list empty.
     */
    private void splitToList(String type, List<String> list) {
        list.clear();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String[] parts = type.split("/");
        for (int i = 0; i < parts.length; i++) {
            list.add(parts[i]);
        }
    }

    private void showTimeFilter(){
        selectedTab = 1;
        if (!timePopup.isShowing()) {
            filtrateAdapter.updateArrow(selectedTab, true);
            // Unlike the status tab there is no default label, so the first opening shows
            // timeFilter as it stands, possibly null.
            filtrateAdapter.updateItem(selectedTab, timeFilter, true);
            timePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            timePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String selection) {
                    // selection must not be null. A label shorter than 2 characters is treated as
                    // cleared and rebuilds the popup.
                    if (selection.length() < 2) {
                        timePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    timeFilter = selection;
                    filtrateAdapter.updateItem(selectedTab, timeFilter, true);
                }

                @Override
                public void onConfirm(String startTimeStr, String endTimeStr) {
                    pageNum = 1;
                    // The confirmed range is stored and sent with every later request until
                    // changed or cleared by setDoctor.
                    startTime = startTimeStr;
                    endTime = endTimeStr;
                    requestSigningList();
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.updateArrow(selectedTab, false);
                }
            });
        }
    }

    private HashMap<String, Object> buildListParams(){
        // User info is read again on each request, which also updates the fields used by the
        // inquiry-data screen.
        patientCode = application.getUserInfo().getPatientCode();
        userName = application.getUserInfo().getUserName();
        HashMap<String, Object> params = RequestParams.create();
        params.put("mainDoctorCode", mainDoctorCode); // 医生code
        params.put("patientCode", patientCode); // 患者code
        params.put("rowNum", rowNum); // 返回的记录条数
        params.put("pageNum", pageNum); // 页数
        // The name filter is always sent empty.
        params.put("name", "");
        params.put("type", filterType);
        params.put("startTime", startTime); // 记录开始时间
        params.put("endTime", endTime); // 记录结束时间
        return params;
    }

    @Override
    public void onCancellationResult(boolean result, String resMsg) {
        // On success, page one is reloaded at once; the server message is shown as a toast either
        // way.
        if (result) {
            pageNum = 1;
            requestSigningList();
        }
        ToastUtils2.showToast(resMsg);
    }

    @Override
    public void onDelSignAppointmentResult(boolean result, String resMsg) {
        if (result) {
            // autoRefresh fires onRefresh, which resets pageNum to 1 and asks again.
            refreshLayout.autoRefresh();
        }
        ToastUtils2.showToast(resMsg);
    }

    private void requestSigningList(){
        viewModel.requestMedicalList(buildListParams());
    }

    private void onListLoaded(BaseBean resultBean){
        // resCode 1 with rows shows them, resCode 1 with no rows goes to showEmpty, and any other
        // code goes to showRetry.
        if (resultBean.getResCode() == 1) {
            List<SigningClinicBean> listBean = JsonUtils.parseList(resultBean.getResJsonData(), SigningClinicBean.class);
            if (!ListUtils.isEmpty(listBean)) {
                showSigningClinicList(listBean);
            } else {
                showEmpty();
            }
        } else {
            showRetry();
        }
    }

    @Override
    public void showSigningClinicList(List<SigningClinicBean> listBean) {
        // Both spinners are stopped because the reply may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page one replaces the list; later pages append to it.
        if (pageNum == 1) {
            signingList.clear();
        }
        if (!ListUtils.isEmpty(listBean)) {
            signingList.addAll(listBean);
            signingAdapter.notifyDataSetChanged();
            loadingManager.showContent();
        } else {
            if (pageNum == 1) {
                loadingManager.showEmpty();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only an empty first page shows the empty view; an empty page 3 keeps the rows, and
        // pageNum stays at 3, so the next load-more asks for page 4.
        if (pageNum == 1) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            loadingManager.showRetry();
        } else {
            // A failed later page rolls pageNum back, for example from 3 to 2, so the next
            // load-more asks for page 3 again.
            pageNum--;
        }
    }


}
