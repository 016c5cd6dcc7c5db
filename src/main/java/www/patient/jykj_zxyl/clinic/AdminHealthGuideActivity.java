/*
 * Shows a patient's management log for one signed doctor or team, filtered by a time-log-type tab,
 * a sign package, a date range and free search text. Startup either takes the doctor from the
 * intent extras or fetches the patient's signed doctors and adopts the first one. Either way
 * loadBasicDomain then requests contract packages, and that result selects the first package and
 * issues the first log query. Every log request is rebuilt by buildQueryParams from shared fields,
 * so each filter handler only updates a field, resets pageIndex to 1 and reloads. Pages are merged
 * into logItems by showAdminLogList.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.ReadReportFragmentAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.MenagerRecordContractBean;
import www.patient.jykj_zxyl.clinic.adapter.AdminLogSignPkgAdapter;
import www.patient.jykj_zxyl.clinic.adapter.SignDoctorListAdapter;
import www.patient.jykj_zxyl.clinic.dialog.ChooseSignPackDialog;
import www.patient.jykj_zxyl.clinic.model.AdminLogViewModel;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogFiltrateRvAdapter;
import www.patient.jykj_zxyl.freeclinic.adapter.AdminLogRvAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogBean;
import www.patient.jykj_zxyl.freeclinic.contract.AdminLogContract;
import www.patient.jykj_zxyl.freeclinic.fragment.AdminLogFragment;
import www.patient.jykj_zxyl.freeclinic.presenter.AdminLogPresenter;
import www.patient.jykj_zxyl.pop.FiltratePopup;
import www.patient.jykj_zxyl.util.SpacesItemDecoration;
import www.patient.jykj_zxyl.util.viewer.DensityUtils;

import com.allin.commlibrary.CollectionUtils;

/**
 * Acts as its own MVP view and tab listener; the view-model observers below also call the view
 * methods such as showDoctorSignList and showManagerRecordList directly.
 */
public class AdminHealthGuideActivity extends AbstractMvpBaseActivity<AdminLogContract.View2, AdminLogPresenter> implements AdminLogContract.View2, TabLayout.OnTabSelectedListener {

    @BindView(R.id.dr_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(R.id.rv_multiple_item)
    RecyclerView rvMultipleItem;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_pager_fragment)
    ViewPager2 vpPagerFragment;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayoutRight)
    SmartRefreshLayout refreshLayoutRight;
    @BindView(R.id.tv_current_sign_package_name)
    TextView tvCurrentSignPackageName;
    @BindView(R.id.rvSignPkg)
    RecyclerView rvSignPkg;
    @BindView(R.id.rl_switch_root)
    RelativeLayout rlSwitchRoot;
    @BindView(R.id.rlEmptyRoot)
    LinearLayout rlEmptyRoot;
    @BindView(R.id.timeLayout)
    LinearLayout timeLayout;
    @BindView(R.id.iv_triangle)
    ImageView hintIv;
    @BindView(R.id.tv_time_select)
    TextView timeTv;

    private List<String> filterLabels = new ArrayList<>();
    private AdminLogFiltrateRvAdapter filtrateAdapter;
    private AdminLogRvAdapter logAdapter;
    private List<MultiItemEntity> logItems = new ArrayList<>();
    /**
     * Index of the filter whose popup is active, passed to filtrateAdapter for its expanded state
     * and label text: 0 for the keyword and time popup, 2 for the sign-package popup.
     */
    private int filterType = 0;
    private AdminLogViewModel viewModel;
    /**
     * Name/code pairs from the base code "90100" response; used only when resetFilters rebuilds
     * typePopup.
     */
    private List<NomalDataBean> basicDomainList = new ArrayList<>();
    /**
     * One entry per contract package, shared by reference with signPkgAdapter, signPackagePopup
     * and signPackDialog, so it is always cleared and refilled in place rather than reassigned.
     */
    private List<NomalDataBean> signPackageList = new ArrayList<>();
    /**
     * The doctor and team the log is shown for; set from the extras, from the first signed doctor,
     * or from a drawer click.
     */
    private String doctorCode, doctorName, teamCode;
    /**
     * 0 for an individual doctor, 1 for a team; set to 1 whenever the chosen entry has a non-empty
     * teamCode.
     */
    private int contractPackageType;
    private String patientCode, patientName;
    private String keyword, typeFilter, signPackageName, signPackageCode;
    /**
     * Created in initView before initDoctorList hands the same list to doctorListAdapter, so later
     * adds show without rebinding.
     */
    private List<DoctorSignListBean> doctorSignList;
    private SignDoctorListAdapter doctorListAdapter;
    private List<MenagerRecordContractBean> contractList = new ArrayList<>();
    /**
     * The comma-separated signPackageName split into parts when the sign-package popup closes; the
     * popup receives this same list as its selection.
     */
    private List<String> signPackageNames = new ArrayList<>();

    /**
     * The selected tab position plus one, as a string: the first tab gives "1", the second "2".
     */
    private String timeLogTypes;
    private String guidanceKeyword;

    private List<Fragment> fragments = new ArrayList<>();

    private String[] tabTitles = {"健康日志", "管理指导方案"};

    /**
     * Paging for the signed-doctor request only; log paging uses pageIndex and pageSize instead.
     * showDoctorSignList clears the drawer list while pageNumber is 1.
     */
    protected int pageNumber = 1;
    protected int rowNumber = 10;
    /**
     * Position in signPackageList last chosen in signPackDialog, handed back to the dialog so it
     * can show the current choice; starts at 0.
     */
    private int selectedPackageIndex;

    /**
     * Popups are replaced with new instances to drop their inner state rather than being reset in
     * place.
     */
    private FiltratePopup typePopup, keywordPopup, signPackagePopup;
    private ChooseSignPackDialog signPackDialog;
    private String startTime, endTime, searchInfo;
    private JYKJApplication app;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_admin_guide;
    }

    /**
     * Sends the basic-domain request and then starts the contract-package request at once without
     * waiting for the first result; only the package result goes on to load the log.
     */
    private void loadBasicDomain() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("baseCode", "90100");
        viewModel.getBasicsDomainRequest(map);
        viewModel.getGetBasicsDomain().observe(this, bean -> {
            getBasicDomainResult(JsonUtils.parseList(bean.getResJsonData(), BaseReasonBean.class));
        });
        loadContractPackages();
    }

    @Override
    public void getBasicDomainResult(List<BaseReasonBean> response) {
        // Cleared first so a repeated call after switching doctors does not stack duplicates.
        basicDomainList.clear();
        for (int i = 0; i < response.size(); i++) {
            NomalDataBean nomalDataBean = new NomalDataBean();
            nomalDataBean.setName(response.get(i).getAttrName());
            nomalDataBean.setCode(response.get(i).getAttrCode());
            basicDomainList.add(nomalDataBean);
        }

    }

    /**
     * Takes a snapshot of every filter field at call time, null values included, so callers must
     * update fields before calling. For example, on the second tab and after one load-more,
     * timeLogTypes is "2" and pageNum is 2. userType is always 6.
     */
    private HashMap<String, Object> buildQueryParams() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", patientCode);
        map.put("patientName", patientName);
        map.put("doctorCode", doctorCode);
        map.put("doctorName", doctorName);
        map.put("pageNum", pageIndex);
        map.put("rowNum", pageSize);
        map.put("timeLogTypes", timeLogTypes);
        map.put("serarchGuidance", guidanceKeyword);
        map.put("startTime", startTime);//开始时间
        map.put("endTime", endTime);//结束时间
        map.put("searchInfo", searchInfo);//日志记录，搜索框内容（输入内容,暂可搜索日志记录）
        map.put("signPackageName", signPackageName);// 签约包名称（检索条件）
        map.put("signPackageCode", signPackageCode);// 签约包code（检索条件）
        map.put("userType", 6);// 当前菜单所属的角色

        return map;
    }


    /**
     * Uses whatever doctorCode, teamCode and contractPackageType hold right now, so callers set
     * them first. A response code other than 1 is ignored, and then no log load follows.
     */
    private void loadContractPackages() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("doctorCode", doctorCode);
        map.put("patientCode", patientCode);
        map.put("contractPackageType", contractPackageType);//签约包的类型(0是医生个人 1是团队)
        map.put("teamCode", teamCode);//团队code
        viewModel.loadReply(map);
        if (!viewModel.getGetReplyResult().hasObservers()) {
            viewModel.getGetReplyResult().observe(this, response -> {
                if (response.getResCode() == 1) {
                    showManagerRecordList(JsonUtils.parseList(response.getResJsonData(), MenagerRecordContractBean.class));
                }
            });
        }
    }

    /**
     * Every element must be an AdminLogBean or the cast throws. A timeLogType of 1 maps to item
     * type "1" and any other value to "0". The whole list is re-marked on every page.
     */
    private void setItemTypes(List<MultiItemEntity> datas) {
        for (MultiItemEntity data : datas) {
            AdminLogBean bean = (AdminLogBean) data;
            if (bean.getTimeLogType() == 1) {
                bean.setItemType("1");
            } else {
                bean.setItemType("0");
            }
        }
    }

    @Override
    protected void initView() {
        // app is set before anything else because the doctor-list branch below reads the current
        // user from it.
        super.initView();
        app = (JYKJApplication) getApplication();
        viewModel = new AdminLogViewModel(app);
        patientCode = app.getUserInfo().getPatientCode();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            doctorCode = bundle.getString("doctorCode");
            doctorName = bundle.getString("doctorName");
            teamCode = bundle.getString("teamCode");
            // A missing "type" extra defaults to 0, the individual-doctor case.
            contractPackageType = bundle.getInt("type", 0);//0是医生个人，1是团队
        }

        // With a doctor passed in, packages load straight away; otherwise the first page of signed
        // doctors is requested and showDoctorSignList adopts its first entry.
        if (StringUtils.isNotEmpty(doctorCode)) {
            loadBasicDomain();
        } else {
            //获取签约医生列表，并自动选中第一项
            HashMap<String, Object> map = RequestParams.create();
            // First page of 10 doctors, using pageNumber and rowNumber.
            map.put("rowNum", rowNumber);
            map.put("pageNum", pageNumber);
            map.put("patientCode", app.getUserInfo().getPatientCode());
            viewModel.requestSignDoctorList(map);
            viewModel.getSignDoctorList().observe(this, response -> {
                if (response.getResCode() == 1) {

                    showDoctorSignList(JsonUtils.parseList(response.getResJsonData(), DoctorSignListBean.class));

                }
            });
        }
        // doctorSignList, the adapters and the dialog are created further down. The doctor-list
        // and package callbacks depend on them.
        doctorSignList = new ArrayList<>();
        patientName = app.getUserInfo().getUserName();
        signPackDialog = new ChooseSignPackDialog(this);
        // The dialog reports the chosen name and its index in signPackageList.
        signPackDialog.setOnSignPackSelectListener((name, pos) -> onSignPackageChosen(name, pos));
        setToolBar();
        initFilterLabels();
        initFiltrateList();
        initRefreshLayout();
        initSearchInput();
        addListener();
        initSignPackageList();
        initViewPager();
        initTabs();
        initDoctorList();
    }

    private void initDoctorList() {
        // The drawer list; tapping a doctor makes it the current one and reloads everything once
        // its sign permission is confirmed.
        doctorListAdapter = new SignDoctorListAdapter(R.layout.item_clinic_doctor, doctorSignList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0F)));
        rvList.setAdapter(doctorListAdapter);
        doctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Marks the tapped doctor and copies its codes before the permission check. The
                // fields therefore hold the new doctor even when the check fails and nothing
                // reloads.
                markChoosedDoctorByIndex(position);
                teamCode = doctorSignList.get(position).getTeamCode();
                doctorCode = doctorSignList.get(position).getDoctorCode();
                // A non-empty teamCode means a team entry, so the team code is checked; otherwise
                // the doctor's own code is checked.
                if (StringUtils.isNotEmpty(teamCode)) {
                    //是团队
                    ApiClient.getInstance().checkSignPermission(teamCode, app.getUserInfo().getPatientCode(), (ok, msg) -> {
                        if (ok) {
                            // The permission callback may run after the drawer has closed. Package
                            // loading, and through it the log query, starts only here.
                            contractPackageType = 1;
                            //签约权限
                            pageIndex = 1;
                            loadBasicDomain();
                            mPresenter.getSignDoctorAndTeamList(rowNumber, pageNumber, app.getUserInfo().getPatientCode());

                        }
                    });
                } else {
                    //是医生个人
                    ApiClient.getInstance().checkSignPermission(doctorCode, app.getUserInfo().getPatientCode(), (ok, msg) -> {
                        if (ok) {
                            contractPackageType = 0;
                            //签约权限
                            pageIndex = 1;
                            loadBasicDomain();
                            mPresenter.getSignDoctorAndTeamList(rowNumber, pageNumber, app.getUserInfo().getPatientCode());

                        }
                    });
                }

                // Runs right after the click, before the permission result arrives.
                doctorListAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                pageIndex = 1;

            }
        });
    }


    private void initViewPager() {
        // Swiping is disabled, so pages change only through tab selection.
        vpPagerFragment.setUserInputEnabled(false);
        ReadReportFragmentAdapter pagerAdapter = new ReadReportFragmentAdapter(this,
                fragments);
        vpPagerFragment.setAdapter(pagerAdapter);
        // The tab configurator does nothing; the tab views are built afterwards in initTabs.
        new TabLayoutMediator(tlTab, vpPagerFragment, (tab, position) -> configureTabPage(tab, position)).attach();
    }

    private void initTabs() {

        // Tabs are rebuilt from tabTitles after the mediator attached, so titles come from
        // configureTab.
        tlTab.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            // TabLayout selects the first tab added. The listener is registered only after the
            // loop, so that automatic selection does not reach onTabSelected.
            tlTab.addTab(tlTab.newTab());
            // Styles tab 0 as selected and the rest as unselected by calling the listener methods
            // directly. This also sets timeLogTypes to "1".
            configureTab(i, 0);
        }
        tlTab.setOnTabSelectedListener(this);
    }

    private static void configureTabPage(TabLayout.Tab tab, int position) {

    }

    private void initRefreshLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // logAdapter keeps the doctorCode known at this point; later doctor switches do not update
        // it here.
        logAdapter = new AdminLogRvAdapter(this, logItems);
        logAdapter.setDoctorCode(doctorCode);
        rvMultipleItem.setLayoutManager(layoutManager);
        rvMultipleItem.setAdapter(logAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // onRefresh restarts at page 1 and onLoadMore advances one page. Both rebuild params
                // at call time, so current filters always apply.
                pageIndex = 1;
                loadLogList(buildQueryParams());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadLogList(buildQueryParams());
            }
        });
    }

    private void initFiltrateList() {
        filtrateAdapter = new AdminLogFiltrateRvAdapter(this, filterLabels, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(layoutManager);
        filtrateRv.setAdapter(filtrateAdapter);
        // Label clicks are posted with a 300 ms delay, and the handler turns the position into a
        // popup.
        filtrateAdapter.setListener(position -> {
            sendDelayedMessage(position);
        });
        // The keyword/time popup is built with no data list; the sign-package popup shares
        // signPackageList, so later package loads show up in it.
        keywordPopup = new FiltratePopup(this, null, 2);
        signPackagePopup = new FiltratePopup(this, 0, signPackageList);
    }

    private void initSearchInput() {
        edInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Hides the keyboard only for unspecified or search actions that come with a key
                // event. Returning false leaves the default editor handling in place.
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent != null) {
                        edInputContent.clearFocus();
                        KeyboardUtils3.hideSoftInput(edInputContent, AdminHealthGuideActivity.this);
                    }
                }
                return false;
            }

        });

        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change reloads page 1 with the new text, so every keystroke issues a
                // request.
                searchInfo = String.valueOf(editable);
                pageIndex = 1;
                loadLogList(buildQueryParams());
            }
        });
    }

    private void showSignPackagePopup() {
        // Recorded before the isShowing check so the dismiss handler updates the right label.
        filterType = 2;
        if (!signPackagePopup.isShowing()) {
            filtrateAdapter.updateArrow(filterType, true);
            filtrateAdapter.updateItem(filterType, typeFilter, false);
            signPackagePopup.showAsDropDown(filtrateRv, 0, 0, 0);
            signPackagePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                //检索
                @Override
                public void onSelectChanged(String keyword) {
                    if (TextUtils.isEmpty(keyword)) {
                        // An empty result swaps in a fresh popup instance for the next opening;
                        // the one on screen keeps the callbacks set here.
                        signPackagePopup = new FiltratePopup(AdminHealthGuideActivity.this, 0, signPackageList);
                    }
                    signPackageName = keyword;
                    filtrateAdapter.updateItem(filterType, signPackageName, false);
                    refreshLayout.autoRefresh();
                }

                //选择完毕
                @Override
                public void onConfirm(String signPackageName, String searchKeyword) {
                    // Only resets paging; no reload is issued from here.
                    pageIndex = 1;
                }
            });

            signPackagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Splits the chosen name on commas into signPackageNames, the same list handed
                    // to the popup below, so it reopens with the choice marked. For example, "A,B"
                    // becomes ["A", "B"].
                    splitToList(signPackageName, signPackageNames);
                    filtrateAdapter.updateArrow(filterType, false);
                    refreshLayout.autoRefresh();
                }
            });
            signPackagePopup.setSelectedList(signPackageNames);
        }
    }

    private void showKeywordPopup() {
        // Keyword and time range share the filter at index 0.
        filterType = 0;
        if (!keywordPopup.isShowing()) {
            filtrateAdapter.updateArrow(filterType, true);
            filtrateAdapter.updateItem(filterType, keyword, true);
            keywordPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            keywordPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                //搜索关键词
                @Override
                public void onSelectChanged(String keyword) {
                    // Text shorter than 2 characters swaps in a fresh popup for the next opening.
                    if (keyword.length() < 2) {
                        keywordPopup = new FiltratePopup(AdminHealthGuideActivity.this, null, 2);
                    }
                    AdminHealthGuideActivity.this.keyword = keyword;
                    guidanceKeyword = keyword;
                    if (!TextUtils.isEmpty(AdminHealthGuideActivity.this.keyword)) {
                        // The label shows the first five characters plus "..."; for example,
                        // "abcdefg" becomes "abcde...".
                        String filterStr = keyword.length() > 5 ? keyword.substring(0, 5) + "..." : keyword;
                        filtrateAdapter.updateItem(filterType, filterStr, true);
                    }
                    refreshLayout.autoRefresh();
                }

                //选择起止日期
                @Override
                public void onConfirm(String startTime, String endTime) {
                    // Stores the range and reloads from page 1; buildQueryParams picks up
                    // startTime and endTime.
                    pageIndex = 1;
                    AdminHealthGuideActivity.this.startTime = startTime;
                    AdminHealthGuideActivity.this.endTime = endTime;
                    loadLogList(buildQueryParams());
                }


            });
            keywordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.updateArrow(filterType, false);
                }
            });
        }
    }

    private void selectSignPackage(BaseQuickAdapter adapter, View view, int oldSelectedPackageIndex) {
        // Clicking an entry that is already chosen does nothing. Otherwise all flags are cleared
        // before the tapped one is set, which keeps exactly one package chosen and its name and
        // code ready for the next query.
        if (!signPackageList.get(oldSelectedPackageIndex).isChoice()) {
            for (int i = 0; i < signPackageList.size(); i++) {
                signPackageList.get(i).setChoice(false);
            }
            signPackageList.get(oldSelectedPackageIndex).setChoice(true);
            signPackageName = signPackageList.get(oldSelectedPackageIndex).getName();
            signPackageCode = signPackageList.get(oldSelectedPackageIndex).getSignPackageCode();
            signPkgAdapter.notifyDataSetChanged();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * description：管理指导方案筛选 适配器
     */
    private AdminLogSignPkgAdapter signPkgAdapter;

    private void initSignPackageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignPkg.setLayoutManager(linearLayoutManager);
        // The adapter wraps signPackageList directly; selection is wired to item child clicks, not
        // whole-item clicks.
        rvSignPkg.setAdapter(signPkgAdapter = new AdminLogSignPkgAdapter(R.layout.item_admin_log_sign_pkg, signPackageList));
        signPkgAdapter.setOnItemChildClickListener((adapter, view, selectedPackageIndex) -> {
            selectSignPackage(adapter, view, selectedPackageIndex);
        });
    }

    private void initFilterLabels() {
        // A single label at index 0, which the handler maps to the keyword/time popup.
        filterLabels.add("时间");
    }

    private void sendDelayedMessage(int position) {
        // The message code is the label position; the handler decides which popup to show.
        messageHandler.sendEmptyMessageDelayed(position, 300);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showKeywordPopup();
                    break;
                case 2:
                    // When no sign-package popup exists, the packages are requested again instead
                    // of showing one.
                    if (signPackagePopup != null) {
                        showSignPackagePopup();
                    } else {
                        loadContractPackages();
                    }
                    break;
            }
        }
    };

    private void setToolBar() {
        toolbar.setMainTitle("管理日志");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
        // The right title opens the right-hand drawer that holds the signed-doctor list.
        toolbar.setRightTitle("切换医生");
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示右侧抽屉
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showLoading(int id) {

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty view replaces the list only on page 1. An empty later page keeps the items
        // already shown; for example, an empty page 3 leaves pages 1 and 2 visible.
        if (pageIndex == 1) {
            rlEmptyRoot.setVisibility(View.VISIBLE);
            rvMultipleItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        super.showRetry();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Same rule as showEmpty: only a failure on page 1 hides the list.
        if (pageIndex == 1) {
            rlEmptyRoot.setVisibility(View.VISIBLE);
            rvMultipleItem.setVisibility(View.GONE);
        }
    }

    private void resetFilters() {
        // Each popup is rebuilt only if it already exists, and its label text is cleared at the
        // same time.
        if (typePopup != null) {
            filterType = 0;
            typePopup = null;
            typePopup = new FiltratePopup(this, 0, basicDomainList);
            typeFilter = "";
            filtrateAdapter.updateItem(filterType, typeFilter, false);
        }
        if (keywordPopup != null) {
            filterType = 1;
            keywordPopup = new FiltratePopup(this, null, 2);
            keyword = "";
            filtrateAdapter.updateItem(filterType, keyword, true);
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view must be the TextView set in configureTab. applyDimension with pixel
        // units returns 19 unchanged, so the text becomes 19sp.
        TextView tabText = (TextView) tab.getCustomView();
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                19, getResources()
                        .getDisplayMetrics()));
        tabText.setTextColor(Color.BLACK);
        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlTab.setTabIndicatorFullWidth(false);//设置下划线不是全屏（开）
        // Numeric addition happens before the string is appended: position 1 gives 2 and then "2",
        // not "11". The change then flows into the next query.
        timeLogTypes = tab.getPosition() + 1 + "";
        refreshLayout.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = (TextView) tab.getCustomView();
        // Unselected tabs drop back to 18sp and normal weight.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                18,
                getResources().getDisplayMetrics()));
        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabText.setTextColor(Color.BLACK);
        tlTab.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void configureTab(int position, int selectedPosition) {
        // The tab exists because initTabs adds it just before this call; the text view built here
        // is what the selection callbacks style.
        TabLayout.Tab tab = tlTab.getTabAt(position);
        TextView tab_text_view = new TextView(this);
        tab_text_view.setText(tabTitles[position]);
        tab_text_view.setGravity(Gravity.CENTER);
        tab.setCustomView(tab_text_view);
        if (position == selectedPosition) {
            onTabSelected(tab);
        } else {
            onTabUnselected(tab);
        }
    }

    @Override
    public void showDoctorSignList(List<DoctorSignListBean> response) {

        // The first doctor in the response is adopted only while doctorCode is still empty. A
        // doctor from the extras or a drawer choice is therefore never overwritten.
        if (TextUtils.isEmpty(doctorCode) && !CollectionUtils.isEmpty(response)) {
            doctorCode = response.get(0).getDoctorCode();
            teamCode = response.get(0).getTeamCode();
            // A team entry switches to type 1; otherwise contractPackageType keeps its current
            // value.
            if (!TextUtils.isEmpty(teamCode)) {
                contractPackageType = 1;
            }
            loadBasicDomain();
        }
        // On page 1 the drawer list is replaced; on other pages the response is appended.
        if (pageNumber == 1) {
            doctorSignList.clear();
            refreshLayoutRight.finishRefresh();
        }
        if (!CollectionUtils.isEmpty(response)) {
            doctorSignList.addAll(response);
        }
        doctorListAdapter.setNewData(doctorSignList);
        // Re-marks the current doctor so the highlight survives the list being rebuilt.
        if (StringUtils.isNotEmpty(doctorCode)) {
            markChoosedDoctorByCode(doctorCode, doctorSignList);
        }
        doctorListAdapter.notifyDataSetChanged();
    }

    public void onDoctorFilterChanged(String doctorCode, String doctorName, int contractPackageTypeCode) {
        // Type 1 clears the tab type, guidance text, date range and the popup labels before
        // reloading.
        if (contractPackageTypeCode == 1) {
            timeLogTypes = "";
            guidanceKeyword = "";
            startTime = "";
            endTime = "";
            resetFilters();
        }
        // The doctorCode parameter goes only to the static AdminLogFragment.doctorCode;
        // this activity's own doctorCode field is left as is.
        AdminLogFragment.doctorCode = doctorCode;
        this.doctorName = doctorName;
        refreshLayout.autoRefresh();
    }

    @Override
    public void showManagerRecordList(List<MenagerRecordContractBean> response) {
        // Both lists are rebuilt together, so positions in signPackageList match contractList.
        contractList.clear();
        signPackageList.clear();
        if (!CollectionUtils.isEmpty(response)) {
            contractList.addAll(response);
            for (int i = 0; i < contractList.size(); i++) {
                NomalDataBean data = new NomalDataBean();
                data.setName(contractList.get(i).getSignPackageName());
                data.setSignPackageCode(contractList.get(i).getSignPackageCode());
                // The code is the list position: three packages get codes 0, 1 and 2.
                data.setCode(i);
                signPackageList.add(data);
            }
        }

        // The first package becomes the default filter; with no packages the name and code are
        // blanked so the query is not limited by a stale package.
        if (!CollectionUtils.isEmpty(signPackageList)) {
            //设置默认选择第一项
            signPackageName = signPackageList.get(0).getName();
            signPackageCode = signPackageList.get(0).getSignPackageCode();
            tvCurrentSignPackageName.setText(signPackageName);
            signPackageList.get(0).setChoice(true);
        } else {
            signPackageName = "";
            signPackageCode = "";
            tvCurrentSignPackageName.setText("");
        }
        signPkgAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
        // The log is requested right after the packages arrive, using the defaults chosen above.
        loadLogList(buildQueryParams());
    }

    private void loadLogList(HashMap<String, Object> map) {
        viewModel.loadDoctorPatientTimeLog(map);
        // Only response code 1 with a parsed list reaches showAdminLogList. Any other result,
        // failures included, goes to showEmpty, which keeps earlier pages when pageIndex is above
        // 1.
        if (!viewModel.getGetTimeLogResult().hasObservers()) {
            viewModel.getGetTimeLogResult().observe(this, response -> {
                if (response.getResCode() == 1) {
                    List<AdminLogBean> logBeans = JsonUtils.parseList(response.getResJsonData(), AdminLogBean.class);
                    if (!CollectionUtils.isEmpty(logBeans)) {
                        showAdminLogList(logBeans);
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            });
        }
    }

    @Override
    public void showAdminLogList(List<AdminLogBean> datas) {
        // Page 1 replaces logItems and later pages append; for example, two pages of 10 rows give
        // 20 items. The whole list is re-typed and handed back to the adapter.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            logItems.clear();
        }
        logItems.addAll(datas);
        setItemTypes(logItems);
        logAdapter.setDatas(logItems);
        rvMultipleItem.setVisibility(View.VISIBLE);
        rlEmptyRoot.setVisibility(View.GONE);
    }

    private void markChoosedDoctorByIndex(int position) {
        // Leaves exactly one doctor flagged, the one at position; an out-of-range position clears
        // every flag.
        for (int i = 0; i < doctorSignList.size(); i++) {
            doctorSignList.get(i).setChoosed(position == i);
        }
    }

    //将选中的医生标记
    private void markChoosedDoctorByCode(String doctorCode, List<DoctorSignListBean> doctorSignList) {
        // equals is called on each bean's doctor code, so none of them may be null. If several
        // beans share the code, all are flagged.
        for (DoctorSignListBean bean : doctorSignList) {
            if (bean.getDoctorCode().equals(doctorCode)) {
                bean.setChoosed(true);
            } else {
                bean.setChoosed(false);
            }
        }
    }

    private void splitToList(String src, List<String> dst) {
        // The target is always cleared first; null or empty input leaves it empty.
        dst.clear();
        if (!TextUtils.isEmpty(src)) {
            Collections.addAll(dst, src.split(","));
        }
    }

    private void onSignPackageChosen(String signPackageName, int selectedPackageIndex) {
        this.signPackageName = signPackageName;
        this.selectedPackageIndex = selectedPackageIndex;
        // The code is looked up by index in signPackageList, while the name comes straight from
        // the dialog, so the index must lie within the list.
        signPackageCode = signPackageList.get(selectedPackageIndex).getSignPackageCode();
        tvCurrentSignPackageName.setText(signPackageName);
        pageIndex = 1;
        loadLogList(buildQueryParams());
    }

    private void addListener() {
        // The dialog opens only when the CollectionUtils.isEmpty check on signPackageList fails. It is shown with
        // the current list and the last chosen index.
        rlSwitchRoot.setOnClickListener(v -> {
            if (!CollectionUtils.isEmpty(signPackageList)) {
                signPackDialog.show();
                signPackDialog.setSignPacks(signPackageList, selectedPackageIndex);
            }
        });
    }
}
