/*
 * Shows a patient's health information records in a paged, pull-to-refresh list, filtered by a
 * health-type popup, a date-range popup and a search box. Filter and paging values live in fields.
 * Each change to them rebuilds the query map in buildQueryParams and sends it through
 * HealthInformationFragViewModel. The view model's LiveData results come back to the handle*Result
 * methods, which call this fragment's own view callbacks. Filter-tab taps go through a Handler
 * message sent 300 ms later, after the host activity's app bar collapses. reloadData lets the host
 * switch the member whose records are shown.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.adapter.HealthInformationAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.HealthInformationBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.health.activity.HealthWebActivity;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.myappointment.model.HealthInformationFragViewModel;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements the view interface, and calls those callbacks itself from the view-model results.
 */
public class HealthInformationFragment extends AbstractMvpBaseFragment<HealthInformationContract.HealthInformationView, HealthInformationPresenter>
        implements HealthInformationContract.HealthInformationView {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.nomal_recycleview)
    RecyclerView nomalRecycleview;
    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    @BindView(R.id.doctor_recommendation)
    View tvDoctorRecommendation;
    private JYKJApplication application;
    private HealthInformationFragViewModel viewModel;
    private FiltrateRvAdapter filtrateAdapter;
    private HealthInformationAdapter healthInfoAdapter;
    //当前选中的筛选项
    private int selectedFilterIndex = 0;
    //健康类型数据
    private List<NomalDataBean> firstFilterData = new ArrayList<>();
    //健康状况数据
    private List<NomalDataBean> healthConditionList = new ArrayList<>();
    //筛选的几个条件的标题
    private List<String> filterTitles = new ArrayList<>();
    /**
     * Wraps the record list so that it can switch between the content view and the empty view, and
     * so that it can show a retry action wired to retryLoad.
     */
    private LoadingLayoutManager loadingManager;
    //第一项的筛选的弹窗
    private FiltratePopup firstFilterPopup;
    //第二项的筛选的弹窗
    private FiltratePopup secondFilterPopup;
    //第一项的筛选的关键字
    private String firstFilterKeyword;
    //第二项的筛选的关键字
    private String secondFilterKeyword;
    /**
     * Holds only the latest page returned, because showHealthInfoList replaces it rather than
     * appending. onResume checks its size.
     */
    private List<HealthInformationBean> healthInfoList = new ArrayList<>();
    //分页页码
    private int pageNum = 1;
    //第一项筛选选中的类型
    private String treatmentType = "";
    //健康类型编号
    private String healthType = "";
    //搜索名称
    private String searchName = "";
    //开始时间
    private String startTime = "";
    //结束时间
    private String endTime = "";
    //用户编号
    private String userCode;
    private String cachedUserCode;
    //健康类型数据是否获取成功
    private boolean filterDataAvailable = true;
    //健康状况数据是否获取成功
    private boolean conditionDataAvailable = true;

    public static HealthInformationFragment newInstance(String param1) {
        HealthInformationFragment fragment = new HealthInformationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.all_read_report_fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        application = (JYKJApplication) PlayerUtils.getApplication();
        viewModel = new HealthInformationFragViewModel(application);
        tvDoctorRecommendation.setVisibility(View.VISIBLE);
        edInputContent.setHint("搜健康类型");
        // Setup order matters in one place: filterTitles must be filled before initRecyclerViews
        // hands it to the tab adapter.
        initLoadingLayout();
        initFilterTitles();
        initRecyclerViews();
        initRefresh();
        initSearchInput();
        // userCode must be set before any health information request, because buildQueryParams
        // sends it as userCode: the member picked before this tab was built, else the patient.
        if (userCode == null) {
            userCode = application.getUserInfo().getPatientCode();
        }
        // Both lookup lists are fetched at once, so the health-type popup can be built before the
        // first tab tap.
        observeHealthTypeData();
        observeHealthConditionData();
    }

    /**
     * type 为 1 时重置全部筛选条件后重新加载
     */
    public void reloadData(String userCode, int type) {
        // While the fragment is not attached to an activity, only the member is kept for its first load.
        if (!isAdded()) {
            this.userCode = userCode;
            return;
        }
        // Type 1 clears all five filter values and the search box (which restarts at page 1),
        // rebuilds both popups and empties the list. Any other type keeps the filters and pageNum
        // and only swaps userCode.
        if (type == 1) {
            treatmentType = "";
            healthType = "";
            searchName = "";
            startTime = "";
            endTime = "";

            resetFilterPopups();
            healthInfoList.clear();
            this.userCode = userCode;
            // Clearing the box fires the TextWatcher, which itself sends a page-1 request in
            // addition to the ones below.
            edInputContent.setText("");
        }
        this.userCode = userCode;
        // SmartRefreshLayout's autoRefresh runs onRefresh, which resets pageNum to 1 and sends a
        // request as well.
        mSmartRefresh.autoRefresh();
        requestHealthInformation(buildQueryParams());
    }

    /**
     * Ends both the pull-down animation and the load-more animation, whichever of the two started
     * the request.
     */
    public void stopRefreshing() {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        filtrateRv.stopScroll();
        nomalRecycleview.stopScroll();
    }

    @Override
    public void onDestroyView() {
        // Drops pending tab-tap messages so that no popup opens after the view is gone.
        filterHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when singleTypeResult is 1 or when no records are held yet. The single |
        // evaluates both sides before combining them.
        if (HealthWebActivity.singleTypeResult == 1 | healthInfoList.size() == 0) {
            mSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void setHealthConditions(List<NomalDataBean> list) {
        healthConditionList = list;
    }

    @Override
    public void appendHealthTypes(List<NomalDataBean> list) {
        // Types replace the earlier list, and the popup is rebuilt over it.
        firstFilterData.clear();
        firstFilterData.addAll(list);
        firstFilterPopup = new FiltratePopup(getActivity(), 0, firstFilterData);
        //健康类型之前获取失败时，获取成功后直接显示弹窗
        if (!filterDataAvailable) {
            // Worked case: the first types load fails, so markHealthTypeEmpty sets this flag to
            // false and firstFilterPopup stays null. A tap on tab 0 then refetches the types
            // through filterHandler, and on success this block opens the popup the user asked for.
            filterDataAvailable = true;
            showFirstFilterPopup();
        }
    }

    @Override
    public void showHealthInfoList(List<HealthInformationBean> list) {
        stopRefreshing();
        healthInfoList = list;
        // pageNum tells the adapter which page this list is. The list is passed as received from
        // the parser.
        healthInfoAdapter.updateData(pageNum, list);
        loadingManager.showContent();
    }

    @Override
    public void showHealthInfoEmpty() {
        stopRefreshing();
        // A first page with no rows shows the empty view. A later page undoes the increment from
        // onLoadMore: loading page 3 with no rows sets pageNum back to 2, so the next load-more
        // asks for page 3 again.
        if (pageNum == 1) {
            loadingManager.showEmpty();
        } else {
            pageNum -= 1;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void markHealthTypeEmpty() {
        // Makes the next successful types result open the type popup at once, as handled in
        // appendHealthTypes.
        filterDataAvailable = false;
    }

    @Override
    public void markConditionEmpty() {
        conditionDataAvailable = false;
    }

    /**
     * 观察健康状况
     */
    private void observeHealthConditionData() {
        // Starts a new load on every call but registers the observer only once. Repeated retries
        // therefore add no duplicate handlers, and the observer ends with the view's lifecycle.
        viewModel.loadTypes();
        if (!viewModel.getTypeData().hasObservers()) {
            viewModel.getTypeData().observe(getViewLifecycleOwner(), this::handleHealthConditionResult);
        }
    }

    /**
     * 健康信息查询
     */
    private void requestHealthInformation(HashMap<String, Object> map) {
        // Same pattern of loading every time and observing once, here for the record query with
        // the given parameters.
        viewModel.queryHealthInfo(map);
        if (!viewModel.getHealthInfoData().hasObservers()) {
            viewModel.getHealthInfoData().observe(getViewLifecycleOwner(), this::handleHealthInfoResult);
        }
    }

    /**
     * 使用 hashmap 封装参数
     */
    private HashMap<String, Object> buildQueryParams() {
        // Every request sends all five filter values, the page size as rowNum, the current page
        // and userCode; a filter that was reset is sent as an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("treatmentType", treatmentType);
        map.put("healthType", healthType);
        map.put("name", searchName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("rowNum", pageSize);
        map.put("pageNum", pageNum);
        map.put("userCode", userCode);
        return map;
    }

    /**
     * 观察健康类型
     */
    private void observeHealthTypeData() {
        viewModel.loadList();
        if (!viewModel.getListData().hasObservers()) {
            viewModel.getListData().observe(getViewLifecycleOwner(), this::handleHealthTypeResult);
        }
    }

    /**
     * 健康状况的处理
     */
    private void handleHealthConditionResult(BaseBean bean) {
        int resCode = bean.getResCode();
        LogUtils.e("健康状况  " + bean.getResJsonData());
        if (resCode == 1) {
            // A success with empty JSON leaves the condition state unchanged; only an empty parsed
            // list or a failure marks it missing.
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<NomalDataBean> list = JsonUtils.parseList(bean.getResJsonData(), NomalDataBean.class);
                if (list.size() > 0) {
                    setHealthConditions(list);
                } else {
                    markConditionEmpty();
                }
            }
        } else {
            markConditionEmpty();
            showError(bean.getResMsg());
        }
    }

    /**
     * 健康信息结果的处理
     */
    private void handleHealthInfoResult(BaseBean bean) {
        int resCode = bean.getResCode();
        LogUtils.e("病历  " + bean.getResJsonData());
        if (resCode == 1) {
            // resCode 1 with empty resJsonData is handled as an empty result.
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<HealthInformationBean> list = JsonUtils.parseList(bean.getResJsonData(), HealthInformationBean.class);
                if (!list.isEmpty()) {
                    showHealthInfoList(list);
                } else {
                    showHealthInfoEmpty();
                }
            } else {
                showHealthInfoEmpty();
            }
        } else {
            // Failure shows the message and then runs the same empty handling, so on later pages
            // pageNum is still stepped back.
            showError(bean.getResMsg());
            showHealthInfoEmpty();
        }
    }

    /**
     * 健康类型的处理
     */
    private void handleHealthTypeResult(BaseBean bean) {
        int resCode = bean.getResCode();
        LogUtils.e("健康类型  " + bean.getResJsonData());
        if (resCode == 1) {
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<NomalDataBean> list = JsonUtils.parseList(bean.getResJsonData(), NomalDataBean.class);
                if (list.size() > 0) {
                    appendHealthTypes(list);
                } else {
                    markHealthTypeEmpty();
                }
            } else {
                markHealthTypeEmpty();
            }
        } else {
            // A failed types result marks the list missing as well as showing resMsg, so the next
            // successful load opens the popup.
            markHealthTypeEmpty();
            showError(bean.getResMsg());
        }
    }

    /**
     * 重试监听的事件处理
     */
    private void retryLoad(View view) {
        // Refetches both lookup lists and then the current page, keeping the current filters and
        // page number.
        observeHealthTypeData();
        observeHealthConditionData();
        requestHealthInformation(buildQueryParams());
    }

    private void initFilterTitles() {
        filterTitles.clear();
        filterTitles.add("健康类型");
        filterTitles.add("时间");
    }

    private void initLoadingLayout() {
        loadingManager = LoadingLayoutManager.wrap(nomalRecycleview);
        loadingManager.setRetryListener(view -> retryLoad(view));
    }

    private void initRefresh() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if it comes back empty, showHealthInfoEmpty
                // steps pageNum back.
                pageNum += 1;
                requestHealthInformation(buildQueryParams());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                requestHealthInformation(buildQueryParams());
                // Scrolls to the top right after sending the page-1 request, without waiting for
                // the result.
                nomalRecycleview.scrollToPosition(0);
            }
        });
    }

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
                // Each edit sends a new page-1 query with the box text as name, with no delay
                // between keystrokes.
                searchName = String.valueOf(s);
                pageNum = 1;
                requestHealthInformation(buildQueryParams());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initRecyclerViews() {
        // 顶部的筛选条件筛选
        filtrateAdapter = new FiltrateRvAdapter(getActivity(), filterTitles, 1);
        healthInfoAdapter = new HealthInformationAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The filter tabs lie in a horizontal row above the vertical record list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(linearLayoutManager);
        filtrateRv.setAdapter(filtrateAdapter);
        filtrateAdapter.setOnItemClickListener((position) -> onFilterTabSelected(position));
        // The time popup is built here with no data, while the type popup waits for the
        // health-type list in appendHealthTypes.
        secondFilterPopup = new FiltratePopup(getActivity(), null, 2);
        //健康信息列表
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        nomalRecycleview.setLayoutManager(linearLayoutManager1);
        nomalRecycleview.setAdapter(healthInfoAdapter);
    }

    /**
     * 点击其中一项，通过handler处理,且根据每一项的顺序执行不同的操作
     */
    private void onFilterTabSelected(int position) {
        // Casts the host to ReadReportActivity to collapse its app bar, then posts the tab
        // position as the message's what value for filterHandler 300 ms later.
        if (getActivity() != null) {
            ((ReadReportActivity) getActivity()).collapseAppBar();
            filterHandler.sendEmptyMessageDelayed(position, 300);
        }
    }

    /**
     * Rebuilds each popup that exists with no selection and blanks its tab title.
     * selectedFilterIndex ends at 1 whenever the time popup exists, which is the case after
     * initRecyclerViews.
     */
    private void resetFilterPopups() {
        if (firstFilterPopup != null) {
            selectedFilterIndex = 0;
            firstFilterPopup = new FiltratePopup(getActivity(), 0, firstFilterData);
            firstFilterKeyword = "";
            filtrateAdapter.updateTitle(selectedFilterIndex, "", false);
        }
        if (secondFilterPopup != null) {
            selectedFilterIndex = 1;
            secondFilterPopup = new FiltratePopup(getActivity(), null, 2);
            secondFilterKeyword = "";
            filtrateAdapter.updateTitle(selectedFilterIndex, "", true);
        }
    }

    /**
     * msg.what is the tapped tab position. Tab 0 opens the type popup once the types have built
     * it, and otherwise requests the types again. Tab 1 always opens the time popup.
     */
    private Handler filterHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (firstFilterPopup != null) {
                        showFirstFilterPopup();
                    } else {
                        observeHealthTypeData();
                    }
                    break;
                case 1:
                    showSecondFilterPopup();
                    break;
            }
        }
    };

    private void showFirstFilterPopup() {
        selectedFilterIndex = 0;
        // The listeners are attached again each time the popup opens. onConfirm uses only its
        // start value, as treatmentType, and restarts at page 1.
        if (!firstFilterPopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilterIndex, true);
            filtrateAdapter.updateTitle(selectedFilterIndex, firstFilterKeyword, false);
            firstFilterPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            firstFilterPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    //为空或重置数据时，弹窗恢复为初始状态
                    if (TextUtils.isEmpty(keyword)) {
                        firstFilterPopup = new FiltratePopup(getActivity(), 0, firstFilterData);
                    }
                    firstFilterKeyword = keyword;
                    filtrateAdapter.updateTitle(selectedFilterIndex, firstFilterKeyword, false);
                }

                @Override
                public void onConfirm(String start, String end) {
                    pageNum = 1;
                    treatmentType = start;
                    requestHealthInformation(buildQueryParams());
                }
            });
            // Undoes the setSortState(true) made on opening. selectedFilterIndex is read when the
            // popup is dismissed, not when it opened, so the last tab selected gets the reset.
            firstFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //弹窗消失后恢复筛选项状态
                    filtrateAdapter.setSortState(selectedFilterIndex, false);
                }
            });
        }
    }

    private void showSecondFilterPopup() {
        selectedFilterIndex = 1;
        if (!secondFilterPopup.isShowing()) {
            //设置筛选项的展开状态
            filtrateAdapter.setSortState(selectedFilterIndex, true);
            filtrateAdapter.updateTitle(selectedFilterIndex, secondFilterKeyword, true);
            secondFilterPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            secondFilterPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    // A keyword shorter than two characters replaces the popup with a fresh one,
                    // as an empty keyword does for the type popup.
                    if (keyword.length() < 2) {
                        secondFilterPopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    secondFilterKeyword = keyword;
                    filtrateAdapter.updateTitle(selectedFilterIndex, secondFilterKeyword, true);
                }

                @Override
                public void onConfirm(String start, String end) {
                    pageNum = 1;
                    // Both ends of the range come from the popup, and the list restarts at page 1
                    // with the other filters kept.
                    startTime = start;
                    endTime = end;
                    requestHealthInformation(buildQueryParams());
                }
            });
            secondFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //弹窗消失后恢复筛选项状态
                    filtrateAdapter.setSortState(selectedFilterIndex, false);
                }
            });
        }
    }

}
