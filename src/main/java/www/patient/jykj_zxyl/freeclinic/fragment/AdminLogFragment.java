/*
 * Shows a paged list of time-log entries for the signed-in patient and the doctor currently chosen
 * in SpecialConRoomDetailsActivity, with a type filter, a time-range filter and a keyword box.
 * Pull-to-refresh, load-more, keyword edits and filter confirms all rebuild the full query from
 * the fragment's fields in buildQueryParams and send it to AdminLogViewModel. The one observer set
 * up in initListAndRefresh passes every result to onLogsLoaded, which replaces or appends rows
 * depending on pageNum. Filter tabs ask the activity to collapse its app bar, then open a popup
 * 300 ms later through messageHandler. The doctor code is a static field, so all instances share
 * it and it can be set before the view exists.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean;
import www.patient.jykj_zxyl.clinic.model.AdminLogViewModel;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogFiltrateRvAdapter;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogContract;
import www.patient.jykj_zxyl.freeclinic.presenter.AdminLogPresenter;
import www.patient.jykj_zxyl.pop.FiltratePopup;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AdminLogFragment extends AbstractMvpBaseFragment<AdminLogContract.View2, AdminLogPresenter> implements AdminLogContract.View2 {
    @BindView(R.id.rv_multiple_item)
    RecyclerView rvMultipleItem;
    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    private JYKJApplication application;
    private String patientCode;
    private String patientName;
    private String doctorName;
    private String timeLogType;
    private String keyword;
    private String startTime;
    private String endTime;
    /**
     * Stays 1 until the first onResume, which forces one load whatever the doctor code is; after
     * that it is 0.
     */
    private int firstResume = 1;
    private AdminLogViewModel viewModel;
    private LoadingLayoutManager loadingLayoutManager;
    private AdminLogFiltrateRvAdapter filtrateAdapter;
    /**
     * Labels of the two filter tabs: index 0 is type and index 1 is time, the same numbers used as
     * message codes in messageHandler and as filterIndex.
     */
    private List<String> filtrateTitles = new ArrayList<>();
    private AdminLogRvAdapter logAdapter;
    private FiltratePopup typePopup;
    private List<MultiItemEntity> logItems = new ArrayList<>();
    /**
     * Tab whose arrow and label the popup callbacks update, 0 for type and 1 for time; it is set
     * when a popup opens and read again when that popup is dismissed.
     */
    private int filterIndex = 0;
    /**
     * Type choices built from the basic-domain response and handed to each new type popup.
     */
    private List<NomalDataBean> typeOptions = new ArrayList<>();
    /**
     * Type values from the last dismissed type popup, split from typeSearchText and passed to the
     * type popup each time it opens.
     */
    private List<String> selectedTypes = new ArrayList<>();
    /**
     * The message code is the tapped tab position: 0 opens the type popup, or asks the presenter
     * for domain 90100 when there is no popup, and 1 opens the time popup.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (typePopup != null) {
                        showTypePopup();
                    } else {
                        presenter.getBasicsDomain("90100");
                    }
                    break;
                case 1:
                    showTimePopup();
                    break;
            }
        }
    };
    /**
     * Label of the type tab as reported by onSelectChanged; it is also the '/'-joined source of
     * selectedTypes.
     */
    private String typeSearchText;
    /**
     * Time popup and its tab label; the label changes whenever the popup reports a new selection.
     */
    private FiltratePopup timePopup;
    private String timeSearchText;
    /**
     * Static, so it is shared by all instances; onResume, buildQueryParams and loadLogs all read
     * it.
     */
    public static String doctorCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The application supplies the signed-in user, whose patient code and name go into every
        // log query.
        application = (JYKJApplication) getActivity().getApplication();
        viewModel = new AdminLogViewModel(application);
        patientCode = application.getUserInfo().getPatientCode();
        patientName = application.getUserInfo().getUserName();
        // The type-domain request is sent before the filter popups are built; its result only
        // fills typeOptions.
        loadBasicDomain();
        // 初始化筛选栏
        initFiltrateTitles();
        initFiltrateMenu();
        // 初始化数据显示页
        initLoadingLayout();
        initListAndRefresh();
        initSearchInput();
    }

    /**
     * 初始化筛选tab标签
     */
    private void initFiltrateTitles() {
        filtrateTitles.add("类型");
        filtrateTitles.add("时间");
    }

    private void initLoadingLayout() {
        // Retry taps on the wrapped list go to onRetryClicked, which reloads through
        // pull-to-refresh.
        loadingLayoutManager = LoadingLayoutManager.wrap(rvMultipleItem);
        loadingLayoutManager.setRetryListener(this::onRetryClicked);
    }

    private void initListAndRefresh() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        logAdapter = new AdminLogRvAdapter(getActivity(), logItems);
        logAdapter.setDoctorCode(doctorCode);
        rvMultipleItem.setLayoutManager(manager);
        rvMultipleItem.setAdapter(logAdapter);
        // Results for every page, refresh or load-more, arrive here and go to onLogsLoaded.
        viewModel.getGetTimeLogResult().observe(getViewLifecycleOwner(), response -> onLogsLoaded(response));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) {
                // Refresh restarts at page 1, so showAdminLogList replaces the rows instead of
                // appending.
                pageNum = 1;
                loadLogs(buildQueryParams());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshEvent) {
                // Load-more asks for the following page, e.g. after page 2 has loaded it sends
                // pageNum 3 and the rows are appended.
                pageNum++;
                loadLogs(buildQueryParams());
            }
        });
    }

    /**
     * 初始化搜索框
     */
    private void initSearchInput() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, reruns the query from page 1 with the new
                // keyword.
                keyword = String.valueOf(s);
                pageNum = 1;
                loadLogs(buildQueryParams());
            }
        });
    }

    private void initFiltrateMenu() {
        filtrateAdapter = new AdminLogFiltrateRvAdapter(getActivity(), filtrateTitles, 0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(manager);
        filtrateRv.addItemDecoration(new SpacesItemDecoration(20));
        filtrateRv.setAdapter(filtrateAdapter);
        // A tab tap goes through onFiltrateTabSelected, which delays opening the popup.
        filtrateAdapter.setListener((position) -> onFiltrateTabSelected(position));
        // Both popups are created here; later code only replaces them, in resetPopups and the
        // select listeners, and never leaves them null.
        typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
        timePopup = new FiltratePopup(getActivity(), null, 2);
    }

    private void onLogsLoaded(BaseBean response) {
        // resCode 1 means success; an empty parsed page goes to showEmpty, which changes the
        // screen only on page 1.
        if (response.getResCode() == 1) {
            List<AdminLogBean> logs = JsonUtils.parseList(response.getResJsonData(), AdminLogBean.class);
            if (!ListUtils.isEmpty(logs)) {
                showAdminLogList(logs);
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
            // A failed later page steps back, so the next load-more asks for it again.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_log;
    }

    @Override
    public void showAdminLogList(List<AdminLogBean> logs) {
        // Both spinners are stopped because this method serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows and later pages append, e.g. 10 rows shown plus a page 2 of 5
        // gives 15.
        if (pageNum == 1) {
            logItems.clear();
        }
        logItems.addAll(logs);
        // Tags are set again for every row, old and new, before the adapter gets the whole list.
        markItemTypes(logItems);
        logAdapter.setDatas(logItems);
        loadingLayoutManager.showContent();
    }

    /**
     * 加载管理日志记录信息
     */
    private void loadLogs(HashMap<String, Object> params) {
        // The rows open their details with the doctor they were loaded for.
        logAdapter.setDoctorCode(doctorCode);
        // The result is observed once, in initListAndRefresh, with the view lifecycle owner, so
        // delivery stops when the view is destroyed.
        viewModel.loadDoctorPatientTimeLog(params);
    }

    /**
     * 加载类型筛选值域信息
     */
    private void loadBasicDomain() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("baseCode", "90100");
        viewModel.getBasicsDomainRequest(params);
        // The observer is attached after the request is sent; onBasicDomainLoaded turns the
        // response into typeOptions.
        viewModel.getGetBasicsDomain().observe(getViewLifecycleOwner(), response -> onBasicDomainLoaded(response));
    }

    private HashMap<String, Object> buildQueryParams() {
        // Every query carries all filters together, so each load uses the current keyword, type,
        // time range, doctor and page.
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", this.patientCode);
        params.put("patientName", this.patientName);
        params.put("doctorCode", doctorCode);
        params.put("doctorName", doctorName);
        params.put("pageNum", this.pageNum);
        params.put("rowNum", this.rowNum);
        // Type codes as confirmed in the type popup.
        params.put("timeLogTypes", timeLogType);
        params.put("serarchGuidance", keyword);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("searchInfo", "");
        params.put("signPackageCode", "");
        params.put("userType", 6);
        return params;
    }

    private void onBasicDomainLoaded(BaseBean response) {
        List<BaseReasonBean> basicList = JsonUtils.parseList(response.getResJsonData(), BaseReasonBean.class);
        getBasicDomainResult(basicList);
    }

    /**
     * Sets the adapter's view type: an entry with timeLogType 1 gets "1" and any other value gets
     * "0". Each item must be an AdminLogBean, or the cast throws ClassCastException.
     */
    private void markItemTypes(List<MultiItemEntity> logItems) {
        for (MultiItemEntity item : logItems) {
            AdminLogBean logBean = (AdminLogBean) item;
            if (logBean.getTimeLogType() == 1) {
                logBean.setItemType("1");
            } else {
                logBean.setItemType("0");
            }
        }
    }

    private void onRetryClicked(View view) {
        // Retry goes through pull-to-refresh, so it reloads from page 1.
        refreshLayout.autoRefresh();
    }

    private void onFiltrateTabSelected(int position) {
        // Needs a host activity, and the cast requires it to be SpecialConRoomDetailsActivity.
        if (getActivity() != null) {
            ((SpecialConRoomDetailsActivity) getActivity()).collapseAppBar();
            // The tab position becomes the message code, so the popup opens 300 ms after the app
            // bar is asked to collapse.
            messageHandler.sendEmptyMessageDelayed(position, 300);
        }
    }

    @Override
    public void getBasicDomainResult(List<BaseReasonBean> basicList) {
        // Clears first, so a repeated domain response leaves a single copy of each option.
        typeOptions.clear();
        for (int i = 0; i < basicList.size(); i++) {
            NomalDataBean bean = new NomalDataBean();
            bean.setName(basicList.get(i).getAttrName());
            bean.setCode(basicList.get(i).getAttrCode());
            typeOptions.add(bean);
        }
    }

    /**
     * 医生选择改变，重新加载信息
     */
    public void resetDoctor(String resetDoctorCode, String resetDoctorName, int mode) {
        // Tab not built yet: its onResume takes the activity's current doctor.
        if (!isAdded()) return;
        // Mode 1 also drops the keyword, type and time filters and rebuilds the popups; any other
        // mode keeps the filters and only switches the doctor.
        if (mode == 1) {// 完全重置
            timeLogType = "";
            keyword = "";
            startTime = "";
            endTime = "";
            resetPopups();
        }
        doctorCode = resetDoctorCode;
        doctorName = resetDoctorName;
        // autoRefresh triggers onRefresh, which queries page 1 for the new doctor.
        refreshLayout.autoRefresh();
    }

    /**
     * 当用户选择新的医生时侯，清除原来的筛选信息
     */
    private void resetPopups() {
        // A fresh popup drops the earlier selections, and the tab label is cleared to match.
        if (typePopup != null) {
            filterIndex = 0;
            typePopup = null;
            typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
            typeSearchText = "";
            selectedTypes.clear();
            filtrateAdapter.updateItem(filterIndex, typeSearchText, false);
        }
        if (timePopup != null) {
            filterIndex = 1;
            timePopup = new FiltratePopup(getActivity(), null, 2);
            timeSearchText = "";
            filtrateAdapter.updateItem(filterIndex, timeSearchText, true);
        }
    }

    /**
     * Splits '/'-joined values into the list, e.g. "A/B" gives [A, B]; null or empty text leaves
     * the list empty.
     */
    private void splitToList(String text, List<String> targetList) {
        targetList.clear();
        // 该字符串数组由各个字符串中的具体值组成，通过‘/’符号分割
        if (!TextUtils.isEmpty(text)) {
            String[] strs = text.split("/");
            for (int i = 0; i < strs.length; i++) {
                targetList.add(strs[i]);
            }
        }
    }

    private void showTimePopup() {
        filterIndex = 1;
        // A tap while the popup is showing only sets filterIndex; the listeners are attached again
        // each time it opens.
        if (!timePopup.isShowing()) {
            filtrateAdapter.updateArrow(filterIndex, true);// 更新筛选项的下拉图标
            filtrateAdapter.updateItem(filterIndex, timeSearchText, true);
            timePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            timePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String searchText) {
                    // A selection shorter than two characters puts a new popup in place, so the
                    // next opening uses a fresh instance.
                    if (searchText.length() < 2) {
                        timePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    timeSearchText = searchText;
                    filtrateAdapter.updateItem(filterIndex, timeSearchText, true);
                }

                @Override
                public void onConfirm(String startTime, String endTime) {
                    // A confirmed time range restarts at page 1.
                    pageNum = 1;
                    AdminLogFragment.this.startTime = startTime;
                    AdminLogFragment.this.endTime = endTime;
                    loadLogs(buildQueryParams());
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.updateArrow(filterIndex, false);
                }
            });
        }
    }

    private void showTypePopup() {
        filterIndex = 0;
        // As with the time popup, a tap while it is showing only sets filterIndex.
        if (!typePopup.isShowing()) {
            filtrateAdapter.updateArrow(filterIndex, true);// 更新筛选项的下拉图标
            filtrateAdapter.updateItem(filterIndex, typeSearchText, false);
            typePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.NO_GRAVITY);
            typePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String changedSearchText) {
                    // An empty selection likewise puts a new popup in place for the next opening.
                    if (TextUtils.isEmpty(changedSearchText)) {
                        typePopup = new FiltratePopup(getActivity(), 0, typeOptions);
                    }
                    typeSearchText = changedSearchText;
                    filtrateAdapter.updateItem(filterIndex, typeSearchText, false);
                }

                @Override
                public void onConfirm(String timeType, String none) {
                    pageNum = 1;
                    // timeType holds the type codes chosen in the popup; the second argument plays
                    // no part in this filter.
                    timeLogType = timeType;
                    loadLogs(buildQueryParams());
                }
            });
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 关闭popup后，提前更新已选中的类型值
                    splitToList(typeSearchText, selectedTypes);
                    filtrateAdapter.updateArrow(filterIndex, false);
                }
            });
            // Passes the selection saved at the last dismiss to the popup each time it opens.
            typePopup.setSelectedTypes(selectedTypes);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A later page that comes back empty keeps the rows already shown.
        if (pageNum == 1) {
            loadingLayoutManager.showEmpty();
            loadingLayoutManager.setEmptyText("暂无更多咨询了哦");
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a failed first page swaps the list for the retry view.
        if (pageNum == 1) {
            loadingLayoutManager.showRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on the first resume and whenever the activity's current doctor differs from the
        // one this tab last used; autoRefresh then queries page 1.
        if (firstResume == 1 || !doctorCode.equals(SpecialConRoomDetailsActivity.currentDoctorCode)) {
            firstResume = 0;
            doctorCode = SpecialConRoomDetailsActivity.currentDoctorCode;
            doctorName = SpecialConRoomDetailsActivity.currentDoctorName;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 设置此时的主治医生
     */
    public void setDoctor(String doctorCode, String doctorName) {
        // On the first onResume these values are replaced by the activity's current doctor.
        AdminLogFragment.doctorCode = doctorCode;
        this.doctorName = doctorName;
    }

    /**
     * Required by the view contract; this screen makes no use of these lists.
     */
    @Override
    public void showDoctorSignList(List<DoctorSignListBean> response) {
    }

    @Override
    public void showManagerRecordList(List<MenagerRecordContractBean> response) {
    }
}
