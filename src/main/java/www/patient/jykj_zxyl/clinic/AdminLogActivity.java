/*
 * Shows the signed-in patient's paged management log with one doctor, filtered by sign package,
 * log-type tab, search text and date range. initView reads the intent extras, builds the view
 * model and requests the basic-domain words and then the contract list. The contract response
 * fills signPackages, makes the first package current and starts the first log load. Every load
 * goes through buildLogParams, which reads shared fields (pageIndex, timeLogType, searchGuidance,
 * startTime, endTime, signPackageName, signPackageCode), so each trigger sets those fields before
 * calling loadLogs or autoRefresh. Log results arrive on one LiveData observer and replace
 * logItems on page 1 or append to it otherwise.
 */
package www.patient.jykj_zxyl.clinic;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.allin.commlibrary.CollectionUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.ReadReportFragmentAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean;
import www.patient.jykj_zxyl.clinic.adapter.AdminLogSignPkgAdapter;
import www.patient.jykj_zxyl.clinic.dialog.ChooseSignPackDialog;
import www.patient.jykj_zxyl.clinic.model.AdminLogViewModel;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogFiltrateRvAdapter;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogContract;
import www.patient.jykj_zxyl.freeclinic.fragment.AdminLogFragment;
import www.patient.jykj_zxyl.freeclinic.presenter.AdminLogPresenter;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 管理日志
 */
public class AdminLogActivity extends AbstractMvpBaseActivity<AdminLogContract.View2, AdminLogPresenter> implements AdminLogContract.View2, TabLayout.OnTabSelectedListener {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.rv_multiple_item)
    RecyclerView rvMultipleItem;

    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;

    /**
     * Resolved from the base module's R class, not this module's; its refresh and load-more
     * callbacks drive all paging of the log list.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;

    @BindView(R.id.tv_current_sign_package_name)
    TextView tvCurrentSignPackageName;

    @BindView(R.id.rl_switch_root)
    RelativeLayout rlSwitchRoot;


    @BindView(R.id.rvSignPkg)
    RecyclerView rvSignPkg;


    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @BindView(R.id.vp_pager_fragment)
    ViewPager2 vpPagerFragment;

    /**
     * Wraps rvMultipleItem so the list area can switch between content, empty and retry views.
     */
    private LoadingLayoutManager loadingManager;

    /**
     * Filled by the search box and the date popup; they stay null until set and are sent as they
     * are.
     */
    private String searchGuidance, startTime, endTime;
    private String doctorName;
    private String doctorCode;
    private String patientCode, patientName;
    /**
     * Taken from the "type" extra, 0 when absent, and sent only with the contract request.
     */
    private int contractPackageType;

    private String signPackageName;
    /**
     * Tab position plus one as a string: the first tab gives "1", the second "2".
     */
    private String timeLogType;
    private String signPackageCode;

    /**
     * Labels of the top filter row; only "时间" is added, so it sits at index 0.
     */
    private List<String> filterLabels = new ArrayList<>();
    /**
     * Pages accumulated for logAdapter; cleared whenever a page-1 result arrives.
     */
    private List<MultiItemEntity> logItems = new ArrayList<>();
    private AdminLogRvAdapter logAdapter;
    private AdminLogFiltrateRvAdapter filtrateAdapter;

    /**
     * Message codes that equal the filter index the row reports: 0 opens the date popup, 2 the
     * sign-package popup.
     */
    private static final int REFRESH = 0;
    private static final int REFRESH1 = 2;
    /**
     * Index of the filter item the open popup updates; set to 0 or 2 before showing.
     */
    private int filterTabIndex = 0;
    /**
     * categoryPopup is the date-range popup; signPackagePopup lists signPackages; either is
     * rebuilt when its selection is cleared.
     */
    private FiltratePopup reasonPopup, categoryPopup, signPackagePopup;
    private String reasonFilterText, categoryFilterText;

    private ChooseSignPackDialog signPackDialog;
    /**
     * Last index chosen in the dialog, passed back to preselect it; taps on rvSignPkg do not
     * change it.
     */
    private int signPackageIndex;

    private List<NomalDataBean> reasonList = new ArrayList<>();
    /**
     * Shared by signPkgAdapter, signPackagePopup and the dialog; showManagerRecordList appends to
     * it without clearing it.
     */
    private List<NomalDataBean> signPackages = new ArrayList<>();
    private List<MenagerRecordContractBean> contractList = new ArrayList<>();
    /**
     * signPackageName split on commas, handed to the sign-package popup as its preselection.
     */
    private List<String> selectedLabels = new ArrayList<>();

    private AdminLogViewModel viewModel;
    /**
     * Keeps loadLogs from registering more than one observer on the log result.
     */
    private boolean logObserverAdded;
    private String teamCode;
    private AdminLogSignPkgAdapter signPkgAdapter;
    private JYKJApplication application;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Two tabs; position + 1 becomes timeLogType.
     */
    private String[] tabTitles = {"健康日志", "管理指导方案"};

    @Override
    protected void initView() {
        // Extras and user info are read before loadBasicDomains because loadContracts sends
        // doctorCode, teamCode, contractPackageType and patientCode. LiveData only delivers to
        // started observers, so the responses reach views and adapters built by the later setup
        // calls.
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
            doctorName = bundle.getString("doctorName");
            teamCode = bundle.getString("teamCode");
            contractPackageType = bundle.getInt("type", 0);
        }
        application = (JYKJApplication) this.getApplication();
        viewModel = new AdminLogViewModel(application);
        patientCode = application.getUserInfo().getPatientCode();
        patientName = application.getUserInfo().getUserName();

        signPackDialog = new ChooseSignPackDialog(AdminLogActivity.this);
        // Selection from the dialog becomes the current package and reloads page 1.
        signPackDialog.setOnSignPackSelectListener((finalText, index) -> {
            switchSignPackage(finalText, index);
        });

        setToolBar();
        loadBasicDomains();//加载基础词数据.
        addTimeLabel();
        setupFiltrateList();
        initLoadingAndRetryManager();
        setupLogList();
        setupSearchInput();
        addListener();
        setupSignPackageList();
        setupViewPager();
        // Runs last; styling the first tab as selected calls onTabSelected, which sets timeLogType
        // to "1" and starts a refresh.
        setupTabs();
    }

    /**
     * Horizontal list over signPackages; child clicks switch the package through
     * onSignPackageClicked.
     */
    private void setupSignPackageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSignPkg.setLayoutManager(layoutManager);
        signPkgAdapter = new AdminLogSignPkgAdapter(R.layout.item_admin_log_sign_pkg, signPackages);
        rvSignPkg.setAdapter(signPkgAdapter);

        signPkgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onSignPackageClicked(adapter, view, position);
        });
    }

    private void addListener() {
        // The dialog opens only when packages exist; it is shown first and then given the list and
        // the current index.
        rlSwitchRoot.setOnClickListener(view -> {
            if (!CollectionUtils.isEmpty(signPackages)) {
                signPackDialog.show();
                signPackDialog.setSignPacks(signPackages, signPackageIndex);
            }
        });
    }

    /**
     * 初始化加载管理器.
     */
    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(rvMultipleItem);
        // Retry goes through autoRefresh, so it reaches onRefresh and reloads page 1.
        loadingManager.setRetryListener(v -> refreshLayout.autoRefresh());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The cast holds only for tabs whose custom view setupTab installed as a TextView.
        TextView tabTextView = (TextView) tab.getCustomView();
        // applyDimension with COMPLEX_UNIT_PX returns 19 unchanged, so the selected tab text is 19
        // sp against 18 sp when unselected.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19.0f, getResources().getDisplayMetrics()));
        tabTextView.setTextColor(Color.BLACK);
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlTab.setTabIndicatorFullWidth(false);
        // Changing tab changes the log type and reloads through onRefresh from page 1.
        timeLogType = (tab.getPosition() + 1) + "";
        refreshLayout.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView();
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18.0f, getResources().getDisplayMetrics()));
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTextView.setTextColor(Color.BLACK);
        tlTab.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds the text view for tab i and styles it selected when i equals pos, unselected
     * otherwise.
     */
    private void setupTab(int i, int pos) {
        TabLayout.Tab tab = tlTab.getTabAt(i);
        TextView tabTextView = new TextView(this);
        tabTextView.setText(tabTitles[i]);
        tabTextView.setGravity(Gravity.CENTER);
        tab.setCustomView(tabTextView);

        if (i == pos) {
            onTabSelected(tab);
        } else {
            onTabUnselected(tab);
        }
    }

    private void setupViewPager() {
        // Swiping is disabled, so the page changes only when a tab is tapped.
        vpPagerFragment.setUserInputEnabled(false);
        ReadReportFragmentAdapter pagerAdapter = new ReadReportFragmentAdapter(this, fragments);
        vpPagerFragment.setAdapter(pagerAdapter);
        // configureTab sets nothing; setupTabs runs afterwards, removes any tabs here and adds its
        // own styled ones.
        new TabLayoutMediator(tlTab, vpPagerFragment, (tab, position) -> {
            configureTab(tab, position);
        }).attach();
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_admin_log;
    }

    /**
     * 加载管理日志.
     */
    private void loadLogs(HashMap<String, Object> params) {
        // The request goes out first; the observer is attached only on the first call, so repeated
        // loads do not stack observers that would each handle the same page.
        viewModel.loadDoctorPatientTimeLog(params);
        if (!logObserverAdded) {
            logObserverAdded = true;
            viewModel.getGetTimeLogResult().observe(this, baseBean -> handleLogResponse(baseBean));
        }
    }

    /**
     * Only resCode 1 with a non-empty list is shown; any other code, or an empty page, goes to
     * showEmpty rather than showRetry.
     */
    private void handleLogResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            String jsonData = baseBean.getResJsonData();
            List<AdminLogBean> listBeans = JsonUtils.parseList(jsonData, AdminLogBean.class);
            if (!CollectionUtils.isEmpty(listBeans)) {
                showAdminLogList(listBeans);
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * 加载基础词数据.
     */
    private void loadBasicDomains() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("baseCode", "90100");
        viewModel.getBasicsDomainRequest(params);
        // Registered once, since loadBasicDomains runs only from initView.
        viewModel.getGetBasicsDomain().observe(this, baseBean -> handleBasicDomainResponse(baseBean));

        // The contract request is chained here, so it always follows the basic-domain request.
        loadContracts();
    }

    private void handleBasicDomainResponse(BaseBean baseBean) {
        // The result is parsed without checking resCode.
        String jsonData = baseBean.getResJsonData();
        List<BaseReasonBean> listBeans = JsonUtils.parseList(jsonData, BaseReasonBean.class);
        getBasicDomainResult(listBeans);
    }

    private void loadContracts() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("doctorCode", doctorCode);
        map.put("patientCode", patientCode);
        map.put("contractPackageType", contractPackageType);
        map.put("teamCode", teamCode);
        viewModel.loadReply(map);
        viewModel.getGetReplyResult().observe(this, baseBean -> handleContractResponse(baseBean));
    }

    /**
     * On any code other than 1 nothing happens, so no log load starts from this path.
     */
    private void handleContractResponse(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            List<MenagerRecordContractBean> listBeans = JsonUtils.parseList(baseBean.getResJsonData(), MenagerRecordContractBean.class);
            showManagerRecordList(listBeans);
        }
    }

    private void setupTabs() {
        // Tabs are rebuilt from tabTitles; the listener is attached after styling, so the initial
        // onTabSelected call is made directly by setupTab.
        tlTab.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tlTab.addTab(tlTab.newTab());
            setupTab(i, 0);
        }
        tlTab.setOnTabSelectedListener(this);
    }

    private void setupSearchInput() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including clearing the box, resets to page 1 and sends a
                // request at once, with no delay between keystrokes.
                searchGuidance = String.valueOf(s);//输入的搜索条件.
                pageIndex = 1;
                HashMap<String, Object> params = buildLogParams();
                loadLogs(params);
            }
        });
    }


    private void setupFiltrateList() {
        // Filter-row taps are routed by index through the handler after a short delay.
        filtrateAdapter = new AdminLogFiltrateRvAdapter(AdminLogActivity.this, filterLabels, 0);
        LinearLayoutManager manager = new LinearLayoutManager(AdminLogActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(manager);
        filtrateRv.setAdapter(filtrateAdapter);
        filtrateAdapter.setListener(index -> scheduleFiltrate(index));

        // Both popups are built up front, so the handler's null check finds signPackagePopup
        // present unless it has been cleared.
        categoryPopup = new FiltratePopup(AdminLogActivity.this, null, 2);
        signPackagePopup = new FiltratePopup(AdminLogActivity.this, 0, signPackages);
    }

    private void scheduleFiltrate(int index) {
        // The tapped index becomes the message code and is handled 300 ms later on the handler's
        // looper.
        handler.sendEmptyMessageDelayed(index, 300);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Index 0 opens the date popup; 2 opens the package popup, or reloads contracts if
            // that popup is null; other values do nothing.
            switch (msg.what) {
                case REFRESH:
                    showCategoryFiltrate();
                    break;
                case REFRESH1:
                    if (signPackagePopup != null) {
                        showSignPackageFiltrate();
                    } else {
                        loadContracts();
                    }
                    break;
            }
        }
    };

    /**
     * 显示时间筛选弹窗.
     */
    private void showCategoryFiltrate() {
        // The isShowing guard keeps repeated taps from showing the same popup twice.
        filterTabIndex = 0;
        if (!categoryPopup.isShowing()) {
            filtrateAdapter.updateArrow(filterTabIndex, true);
            filtrateAdapter.updateItem(filterTabIndex, categoryFilterText, true);
            categoryPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            categoryPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String text) {
                    // A selection under two characters replaces categoryPopup with a fresh one for
                    // the next opening; the popup now showing keeps this listener.
                    if (text.length() < 2) {
                        categoryPopup = new FiltratePopup(AdminLogActivity.this, null, 2);
                    }
                    categoryFilterText = text;
                    if (!TextUtils.isEmpty(categoryFilterText)) {
                        // A 12-character label becomes its first 5 characters plus "...", 8
                        // characters in all.
                        if (text.length() > 5) {
                            text = text.substring(0, 5) + "...";
                        }
                        filtrateAdapter.updateItem(filterTabIndex, text, true);
                    }
                }

                @Override
                public void onConfirm(String startDate, String endDate) {
                    // Confirming stores the range and reloads page 1; the label text itself is not
                    // sent.
                    pageIndex = 1;
                    AdminLogActivity.this.startTime = startDate;
                    AdminLogActivity.this.endTime = endDate;
                    HashMap<String, Object> params = buildLogParams();
                    loadLogs(params);
                }
            });
            categoryPopup.setOnDismissListener(() -> {
                filtrateAdapter.updateArrow(filterTabIndex, false);
            });
        }
    }

    /**
     * 顶部筛选列表加载获取方案套餐数据.
     */
    private void showSignPackageFiltrate() {
        filterTabIndex = 2;
        if (!signPackagePopup.isShowing()) {
            filtrateAdapter.updateArrow(filterTabIndex, true);
            filtrateAdapter.updateItem(filterTabIndex, reasonFilterText, false);
            signPackagePopup.showAsDropDown(filtrateRv, 0, 0, 0);
            signPackagePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String text) {
                    // An empty selection rebuilds the popup over signPackages so it reopens
                    // without marks.
                    if (TextUtils.isEmpty(text)) {
                        signPackagePopup = new FiltratePopup(AdminLogActivity.this, 0, signPackages);
                    }
                    // The text, possibly several names joined by commas, is sent as
                    // signPackageName; the dismiss listener refreshes again after splitting it.
                    signPackageName = text;
                    filtrateAdapter.updateItem(filterTabIndex, signPackageName, false);
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onConfirm(String startDate, String endDate) {
                    // Confirming here only resets the page; the load comes from the refreshes
                    // above.
                    pageIndex = 1;
                }
            });
            signPackagePopup.setOnDismissListener(() -> {
                splitSelectedLabels(signPackageName, selectedLabels);
                filtrateAdapter.updateArrow(filterTabIndex, false);
                refreshLayout.autoRefresh();
            });
            // Set after showing so the popup marks the packages chosen last time.
            signPackagePopup.setSelectedList(selectedLabels);
        }
    }

    /**
     * "A,B" fills domains with "A" and "B"; a null or empty selection leaves it empty.
     */
    private void splitSelectedLabels(String selection, List<String> domains) {
        domains.clear();
        if (!TextUtils.isEmpty(selection)) {
            String[] selections = selection.split(",");
            for (int i = 0; i < selections.length; i++) {
                domains.add(selections[i]);
            }
        }
    }

    /**
     * Null fields go in as null values; searchInfo is always an empty string; pageNum and rowNum
     * come from the inherited paging fields.
     */
    private HashMap<String, Object> buildLogParams() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("patientName", patientName);
        params.put("doctorCode", doctorCode);
        params.put("doctorName", doctorName);
        params.put("pageNum", pageIndex);
        params.put("rowNum", pageSize);
        params.put("timeLogTypes", timeLogType);
        params.put("serarchGuidance", searchGuidance);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("searchInfo", "");
        params.put("signPackageName", signPackageName);
        params.put("signPackageCode", signPackageCode);
        params.put("userType", 6);
        return params;
    }

    @Override
    public void getBasicDomainResult(List<BaseReasonBean> object) {
        reasonList.clear();
        for (int i = 0; i < object.size(); i++) {
            NomalDataBean bean = new NomalDataBean();
            bean.setName(object.get(i).getAttrName());
            bean.setCode(object.get(i).getAttrCode());
            reasonList.add(bean);
        }
    }

    @Override
    public void showManagerRecordList(List<MenagerRecordContractBean> object) {
        contractList.clear();
        if (!CollectionUtils.isEmpty(object)) {
            contractList.addAll(object);
            for (int i = 0; i < contractList.size(); i++) {
                NomalDataBean bean = new NomalDataBean();
                bean.setName(contractList.get(i).getSignPackageName());
                bean.setSignPackageCode(contractList.get(i).getSignPackageCode());
                bean.setCode(i);
                signPackages.add(bean);
            }
        }

        if (!CollectionUtils.isEmpty(signPackages)) {
            signPackageName = signPackages.get(0).getName();
            signPackageCode = signPackages.get(0).getSignPackageCode();
            tvCurrentSignPackageName.setText(signPackageName);
            signPackages.get(0).setChoice(true);
        }

        signPkgAdapter.notifyDataSetChanged();

        HashMap<String, Object> params = buildLogParams();
        loadLogs(params);
    }

    private void addTimeLabel() {
        filterLabels.add("时间");
    }

    private void setToolBar() {
        toolbar.setMainTitle("管理日志");
        // Back on the toolbar finishes the activity.
        toolbar.setLeftTitleClickListener(view -> onBackClicked(view));
    }

    /**
     * 返回点击事件
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * When lastTab is 1 the type, search and date filters are cleared first. The code goes into
     * AdminLogFragment's static field, shared across the class; the activity's own doctorCode,
     * which buildLogParams sends, is left unchanged.
     */
    public void onFilterChanged(String code, String name, int lastTab) {
        if (lastTab == 1) {
            timeLogType = "";
            searchGuidance = "";
            startTime = "";
            endTime = "";
            resetFiltrates();
        }
        AdminLogFragment.doctorCode = code;
        doctorName = name;
        refreshLayout.autoRefresh();
    }

    private void resetFiltrates() {
        // reasonPopup is rebuilt only if one already exists.
        if (reasonPopup != null) {
            filterTabIndex = 0;
            reasonPopup = null;
            reasonPopup = new FiltratePopup(AdminLogActivity.this, 0, reasonList);
            reasonFilterText = "";
            filtrateAdapter.updateItem(filterTabIndex, "", false);
        }
        if (categoryPopup != null) {
            // The date popup and its label are cleared so the next opening starts empty.
            filterTabIndex = 0;
            categoryPopup = new FiltratePopup(AdminLogActivity.this, null, 2);
            categoryFilterText = "";
            filtrateAdapter.updateItem(filterTabIndex, "", true);
        }
    }

    @Override
    public void showAdminLogList(List<AdminLogBean> moreRequest) {
        // Both spinners stop before the list changes; page 1 replaces the items, later pages
        // append.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            logItems.clear();
        }
        logItems.addAll(moreRequest);
        // Types are recomputed over the whole list on every page.
        markItemTypes(logItems);
        logAdapter.setDatas(logItems);
        loadingManager.showContent();
    }

    private void markItemTypes(List<MultiItemEntity> moreRequest) {
        for (MultiItemEntity entity : moreRequest) {
            // The cast holds because only showAdminLogList adds to logItems, always with
            // AdminLogBean items.
            AdminLogBean bean = (AdminLogBean) entity;
            // Entries with timeLogType 1 get item type "1"; every other type gets "0".
            if (bean.getTimeLogType() == 1) {
                bean.setItemType("1");
            } else {
                bean.setItemType("0");
            }
        }
    }

    private void setupLogList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AdminLogActivity.this);
        logAdapter = new AdminLogRvAdapter(this, logItems);
        // The adapter gets doctorCode once here; later changes are not passed on.
        logAdapter.setDoctorCode(doctorCode);
        rvMultipleItem.setLayoutManager(layoutManager);
        rvMultipleItem.setAdapter(logAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request and is not rolled back when the page comes
                // back empty.
                pageIndex++;
                HashMap<String, Object> params = buildLogParams();
                loadLogs(params);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                HashMap<String, Object> params = buildLogParams();
                loadLogs(params);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Only page 1 shows the empty view; an empty later page just stops the loading spinner.
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showEmpty();
            loadingManager.setEmptyText("暂无更多咨询了哦");
        }
    }

    @Override
    public void showRetry() {
        // As with showEmpty, the retry view appears only for page 1.
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            loadingManager.showRetry();
        }
    }

    @Override
    public void showLoading(int what) {

    }

    @Override
    public void showDoctorSignList(List<DoctorSignListBean> moreRequest) {

    }

    /**
     * 切换方案
     */
    private void switchSignPackage(String finalText, int index) {
        // index comes from the dialog and must be within signPackages; the horizontal list's
        // choice flags are not changed here.
        signPackageName = finalText;
        signPackageIndex = index;
        signPackageCode = signPackages.get(index).getSignPackageCode();
        tvCurrentSignPackageName.setText(finalText);
        pageIndex = 1;
        HashMap<String, Object> params = buildLogParams();
        loadLogs(params);
    }

    /**
     * 方案点击切换.
     */
    private void onSignPackageClicked(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the package already chosen does nothing; otherwise the choice becomes single,
        // the name and code switch and autoRefresh reloads page 1. The header text and
        // signPackageIndex are left unchanged.
        NomalDataBean selectItem = signPackages.get(position);
        if (!selectItem.isChoice()) {
            for (int i = 0; i < signPackages.size(); i++) {
                signPackages.get(i).setChoice(false);
            }

            signPackages.get(position).setChoice(true);
            signPackageName = signPackages.get(position).getName();
            signPackageCode = signPackages.get(position).getSignPackageCode();

            signPkgAdapter.notifyDataSetChanged();

            refreshLayout.autoRefresh();
        }
    }
}
