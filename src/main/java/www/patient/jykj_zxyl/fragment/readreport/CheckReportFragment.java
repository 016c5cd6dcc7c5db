/*
 * Shows a patient's check and test reports in a paged, pull-to-refresh list with a search box and
 * two filter tabs, registration type and time. Each load goes through CheckReortFragViewModel.
 * buildParams gathers the shared filter fields, the page number and the patient code, and LiveData
 * observers pass results to handleReportResult and handleRegistrationResult, which call the
 * contract's view methods. Tab taps collapse the host's app bar and reach the popups through a
 * delayed Handler message. Popup confirmations write the filter fields and reload from page 1.
 * Reports are first requested when onResume finds the list empty and calls autoRefresh.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.CheckReportAdapter;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CheckReportBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.myappointment.model.CheckReortFragViewModel;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 检查检验报告列表
 */

public class CheckReportFragment extends AbstractMvpBaseFragment<CheckReportContract.CheckReportView, CheckReportPresenter> implements CheckReportContract.CheckReportView {

    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;//数据过滤

    @BindView(R.id.nomal_recycleview)
    RecyclerView nomalRecycleview; //检查报告数据
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Obtained from PlayerUtils.getApplication() in initData and used to build the view model and
     * to read the logged-in user's patient code.
     */
    private JYKJApplication application;

    /**
     * Sent as userCode in every report request; set by refreshPatient, or taken from the logged-in
     * user in initData while still null.
     */
    private String patientCode;

    //数据过滤适配器
    private FiltrateRvAdapter filterAdapter;

    //检查报告数据适配器
    private CheckReportAdapter reportAdapter;

    //挂号类型弹出框
    private FiltratePopup filterPopup;

    //时间弹出框
    private FiltratePopup datePopup;

    /**
     * Serves both as the tab position in filterTitles and as the Handler message code, so position
     * 0 must stay the registration-type tab.
     */
    private static final int TYPE_REGISTER = 0;

    /**
     * Tab position 1 in filterTitles and the Handler code that opens the date popup.
     */
    private static final int TYPE_TIME = 1;

    //当前弹出框类型
    private int popupType = TYPE_REGISTER;

    //挂号类型：选中内容
    private String filterKeyword;

    //时间：选中内容
    private String dateKeyword;

    /**
     * Cleared and refilled by showFiltrateData, and handed to every registration-type popup that
     * gets built.
     */
    private List<NomalDataBean> filterItems = new ArrayList<>();
    /**
     * Order matters: index 0 is 挂号类型 and index 1 is 时间, matching TYPE_REGISTER and TYPE_TIME.
     */
    private List<String> filterTitles = new ArrayList<>();
    /**
     * Replaced by each showReports call, so it holds only the latest page; onResume checks it for
     * emptiness to decide on an automatic refresh.
     */
    private List<CheckReportBean> reports = new ArrayList<>();

    //为false时挂号类型数据到达后直接弹出
    private boolean filterLoaded = true;
    //页数
    private int pageNum = 1;

    //处理UI显示
    private LoadingLayoutManager loadingManager;

    //挂号类型筛选
    private String treatmentType = "";

    //搜索关键字
    private String name = "";

    //开始时间
    private String startTime = "";

    //结束时间
    private String endTime = "";

    //签约预约是否显示
    private Boolean allowSignAppointment = AppInfoUtils2.isAllowSignAppointment();
    /**
     * Created in initData; a loadReports or loadRegistrationType call before that would fail on a
     * null reference.
     */
    private CheckReortFragViewModel viewModel;

    /**
     * The returned fragment carries an empty argument Bundle; its patient code comes later from
     * refreshPatient or from initData.
     */
    public static CheckReportFragment newInstance(String patientCode) {
        CheckReportFragment visitRecordFragmentAll = new CheckReportFragment();
        Bundle bundle = new Bundle();
        visitRecordFragmentAll.setArguments(bundle);
        return visitRecordFragmentAll;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_read_report_fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Starts a request and attaches handleReportResult to the report LiveData only once; without
     * the hasObservers check each load would add another observer and handle every result several
     * times. The observer follows the view lifecycle, so it is dropped when the view is destroyed.
     */
    private void loadReports(HashMap<String, Object> map) {
        viewModel.loadCheckReport(map);
        LiveData<BaseBean> liveData = viewModel.getReportLiveData();
        if (!liveData.hasObservers()) {
            liveData.observe(getViewLifecycleOwner(), bean -> handleReportResult(bean));
        }
    }

    /**
     * Snapshots the current filter fields into request parameters; unset filters stay empty
     * strings and pageNum counts from 1. Example: after a date confirm and one load-more,
     * startTime and endTime hold the chosen dates and pageNum is 2.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("treatmentType", treatmentType);
        map.put("name", name);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("rowNum", rowNum);
        map.put("pageNum", pageNum);
        map.put("userCode", patientCode);
        return map;
    }

    /**
     * 加载挂号类型
     */
    private void loadRegistrationType() {
        // Same single-observer pattern as loadReports, routing each result to
        // handleRegistrationResult.
        viewModel.requestCheckItems();
        LiveData<BaseBean> detailLiveData = viewModel.getDetailLiveData();
        if (!detailLiveData.hasObservers()) {
            detailLiveData.observe(getViewLifecycleOwner(), bean -> handleRegistrationResult(bean));
        }
    }

    @Override
    public void showEmpty() {
        finishRefresh();
        // On later pages an empty result only ends the load-more spinner, so the rows already
        // shown stay visible.
        if (pageNum == 1) {
            loadingManager.showEmpty();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToast(message);
    }

    private void initSearchHint() {
        edInputContent.setHint("搜检查检验项目名称、部位");
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initViews() {
        filterAdapter = new FiltrateRvAdapter(getActivity(), filterTitles,2);
        reportAdapter = new CheckReportAdapter(getActivity());

        //过滤条件横向排列
        LinearLayoutManager reportLayoutManager = new LinearLayoutManager(getActivity());
        reportLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        filtrateRv.setLayoutManager(reportLayoutManager);
        filtrateRv.setAdapter(filterAdapter);
        // The clicked position is used directly as a popup type; see onFilterTabClick.
        filterAdapter.setOnItemClickListener(filterPosition -> {
            onFilterTabClick(filterPosition);
        });

        // The date popup is built up front with no items, while the registration popup waits for
        // type data in showFiltrateData.
        datePopup = new FiltratePopup(getActivity(), null, 2);

        LinearLayoutManager reportLayoutManager2 = new LinearLayoutManager(getActivity());
        reportLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        //将数据显示设置检查报告适配器
        nomalRecycleview.setLayoutManager(reportLayoutManager2);
        nomalRecycleview.setAdapter(reportAdapter);
    }

    private void initFilterTitles() {
        filterTitles.clear();
        filterTitles.add("挂号类型");
        filterTitles.add("时间");
    }

    private void initLoadingLayout() {
        // Wraps the report list so the empty and content states can replace it; a retry reloads
        // both the registration types and the reports.
        loadingManager = LoadingLayoutManager.wrap(nomalRecycleview);
        loadingManager.setRetryListener(v -> {
            onRetry(v);
        });
    }

    private void initRefresh() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so buildParams already carries the next
                // page number.
                pageNum++;
                loadReports(buildParams());
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 with the current filters and scrolls the list back
                // to the top.
                pageNum = 1;
                loadReports(buildParams());
                nomalRecycleview.scrollToPosition(0);
            }
        });
    }

    private void initSearchWatcher() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, clearing included, restarts the search from page 1 with the whole
                // text as the name filter, so every change sends one request.
                name = String.valueOf(s);
                pageNum = 1;
                loadReports(buildParams());
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_REGISTER:
                    // The registration popup exists only after type data has arrived. Otherwise
                    // the tap just requests that data, and the popup opens on arrival only if an
                    // earlier empty result left filterLoaded false.
                    if (filterPopup != null) {
                        showFilterPopup();
                    } else {
                        loadRegistrationType();
                    }
                    break;
                case TYPE_TIME:
                    showDatePopup();
                    break;
                default:
                    break;
            }
        }
    };

    //处理检查记录查询结果
    private void handleReportResult(BaseBean bean) {
        // resCode 1 is success; any other code only shows the server message.
        int statue = bean.getResCode();
        LogUtils.e("病历  " + bean.getResJsonData());
        if (statue == 1) {
            // A success with empty JSON or an empty parsed list counts as no data, which on page 1
            // shows the empty layout.
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<CheckReportBean> data = JsonUtils.parseList(bean.getResJsonData(), CheckReportBean.class);
                if (data.size() > 0) {
                    showReports(data);
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } else {
            showMessage(bean.getResMsg());
        }
    }

    //处理挂号类型数据
    private void handleRegistrationResult(BaseBean bean) {
        int statue = bean.getResCode();
        LogUtils.e("挂号类型  " + bean.getResJsonData());
        // Every non-success path, empty data included, goes through onFiltrateEmpty so that the
        // next successful result opens the popup at once.
        if (statue == 1) {
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<NomalDataBean> data = JsonUtils.parseList(bean.getResJsonData(), NomalDataBean.class);
                if (!CollectionUtils.isEmpty(data)) {
                    showFiltrateData(data);
                } else {
                    onFiltrateEmpty();
                }
            } else {
                onFiltrateEmpty();
            }
        } else {
            onFiltrateEmpty();
            showMessage(bean.getResMsg());
        }
    }

    private void onFilterTabClick(int position) {
        // Requires the host to be ReadReportActivity, since the cast below throws otherwise; the
        // app bar is collapsed before any popup opens.
        if (getActivity() != null) {
            ((ReadReportActivity) getActivity()).collapseAppBar();
            // The tab position becomes the message code and is delivered 300 ms later; for
            // example, tapping 时间 (position 1) posts TYPE_TIME.
            messageHandler.sendEmptyMessageDelayed(position, 300);
        }
    }

    private void onRetry(View v) {
        // Retry repeats both requests the screen depends on.
        loadRegistrationType();
        loadReports(buildParams());
    }

    /**
     * The "签约预约" entry is removed when sign appointments are not allowed. The remaining items
     * replace filterItems, and the popup is rebuilt over them.
     */
    @Override
    public void showFiltrateData(List<NomalDataBean> beans) {
        if(!ListUtils.isEmpty(beans)){
            for(int i = 0; i < beans.size(); i++){
                if(!allowSignAppointment && "签约预约".equals(beans.get(i).getName())){
                    beans.remove(i);
                }
            }
        }
        // filterItems is emptied and refilled rather than reassigned, so the popup built below
        // sees only the latest items.
        filterItems.clear();
        filterItems.addAll(beans);
        filterPopup = new FiltratePopup(getActivity(), TYPE_REGISTER, filterItems);
        // filterLoaded is false when an earlier request came back empty. The first data to arrive
        // after that opens the popup immediately and resets the flag, so later arrivals only
        // rebuild the popup.
        if (!filterLoaded) {
            filterLoaded = true;
            showFilterPopup();
        }
    }

    /**
     * 刷新完毕
     */
    public void finishRefresh() {
        // Both states are ended because the same result path serves pull-down refresh and
        // load-more.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onFiltrateEmpty() {
        // Flags that the registration popup should open as soon as data does arrive.
        filterLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        filtrateRv.stopScroll();
        nomalRecycleview.stopScroll();
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed tab messages so no popup is shown against views that are being
        // destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reports is empty before the first result and after refreshPatient with index 1;
        // autoRefresh then runs onRefresh, which loads page 1.
        if (reports.size()==0){
            mSmartRefresh.autoRefresh();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData(View view) {
        super.initData(view);

        // The view model must exist before any load. patientCode (the member picked before this tab
        // was built, else the patient) is read after the views are set up and before the first
        // registration-type request.
        application = (JYKJApplication) PlayerUtils.getApplication();
        viewModel = new CheckReortFragViewModel(application);
        initLoadingLayout();
        initSearchHint();
        initFilterTitles();
        initViews();
        initRefresh();
        initSearchWatcher();
        if (patientCode == null) {
            patientCode = application.getUserInfo().getPatientCode();
        }
        // Only registration types are requested here; the report list is filled by onResume's
        // autoRefresh.
        loadRegistrationType();
    }

    /**
     * Only keeps the patient when the fragment is not attached. patientIndex 1 clears all filters, the search
     * text and the cached rows. Any other index switches the patient but keeps the current
     * filters.
     */
    public void refreshPatient(String patientCode, int patientIndex) {

        if (isAdded()) {

            if (1 == patientIndex) {
                //清除数据筛选条件
                treatmentType = "";
                name = "";
                startTime = "";
                endTime = "";
                // Rebuilds the existing popups and blanks their tab titles so old selections no
                // longer show.
                resetFilterPopups();
                reports.clear();
                this.patientCode = patientCode;
                edInputContent.setText("");
            }

            // Stored for every index so that buildParams sends the new userCode.
            this.patientCode = patientCode;

            // Starts the refresh animation and also requests the current page directly.
            mSmartRefresh.autoRefresh();
            loadReports(buildParams());
        } else {
            this.patientCode = patientCode;
        }

    }

    private void resetFilterPopups() {

        // When a registration popup exists it is replaced by a new one over filterItems; popupType
        // is set here only to key the updateTitle call.
        if (filterPopup != null) {
            popupType = TYPE_REGISTER;
            filterPopup = null;
            filterPopup = new FiltratePopup(getActivity(), TYPE_REGISTER, filterItems);
            filterKeyword = "";
            filterAdapter.updateTitle(popupType, filterKeyword, false);
        }
        // datePopup is created in initViews, so this branch runs once the views are set up, and
        // popupType ends as TYPE_TIME.
        if (datePopup != null) {
            popupType = TYPE_TIME;
            datePopup = new FiltratePopup(getActivity(), null, 2);
            dateKeyword = "";
            filterAdapter.updateTitle(popupType, dateKeyword, true);
        }
    }

    private void showFilterPopup() {
        // popupType is a shared field that the dismiss listener below reads when the popup closes,
        // so it reflects whichever popup was opened last.
        popupType = TYPE_REGISTER;
        // Reached only with filterPopup already built, from messageHandler or showFiltrateData;
        // opening it again while it is shown does nothing.
        if (!filterPopup.isShowing()) {
            filterAdapter.setSortState(popupType, true);
            filterAdapter.updateTitle(popupType, filterKeyword, false);
            filterPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            filterPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    // An empty keyword swaps the field to a fresh popup over filterItems; the
                    // instance already on screen stays open until it is dismissed.
                    if (TextUtils.isEmpty(keyword)) {
                        filterPopup = new FiltratePopup(getActivity(), TYPE_REGISTER, filterItems);
                    }
                    filterKeyword = keyword;
                    filterAdapter.updateTitle(popupType, filterKeyword, false);
                }

                @Override
                public void onConfirm(String startDate, String endDate) {
                    pageNum = 1;
                    // The first confirm argument carries the chosen registration type, and the
                    // list restarts at page 1.
                    treatmentType = startDate;
                    loadReports(buildParams());
                }
            });

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterAdapter.setSortState(popupType, false);
                }
            });
        }
    }

    private void showDatePopup() {
        popupType = TYPE_TIME;
        // Opening again while the date popup is shown does nothing.
        if (!datePopup.isShowing()) {
            filterAdapter.setSortState(popupType, true);
            filterAdapter.updateTitle(popupType, dateKeyword, true);
            datePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            datePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    // A keyword shorter than two characters swaps the field to a fresh, empty date
                    // popup.
                    if (keyword.length() < 2) {
                        datePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    dateKeyword = keyword;
                    filterAdapter.updateTitle(popupType, dateKeyword, true);
                }

                @Override
                public void onConfirm(String startDate, String endDate) {
                    pageNum = 1;
                    // Confirming sets both ends of the date range and reloads from page 1.
                    startTime = startDate;
                    endTime = endDate;
                    loadReports(buildParams());
                }
            });

            datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterAdapter.setSortState(popupType, false);
                }
            });
        }
    }

    @Override
    public void showReports(List<CheckReportBean> beans) {
        finishRefresh();
        // The list is replaced, not appended, and the adapter receives pageNum together with the
        // rows; a non-empty page here keeps onResume from refreshing again.
        this.reports = beans;
        reportAdapter.refreshData(pageNum, reports);
        loadingManager.showContent();
    }
}
