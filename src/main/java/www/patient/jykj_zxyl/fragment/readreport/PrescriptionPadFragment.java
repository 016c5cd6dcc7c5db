/*
 * Shows one patient's prescription pads as a paged list. The list can be narrowed by four filter
 * tabs (registration type, platform prescription, audit state, time) and a search box. initView
 * wires the views, picks the patient code and sends three lookups; their results fill shared
 * lists, and a FiltratePopup is built on each list. Every filter confirm, search edit, refresh,
 * load-more or reload first writes shared fields such as pageNum, the filter values and
 * patientCode, then calls buildQueryParams. Replies come back through ViewModel LiveData observers
 * tied to the view lifecycle. A tab tap first collapses the host's app bar, and the popup opens
 * through a delayed Handler message.
 */
package www.patient.jykj_zxyl.fragment.readreport;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.PrescriptionPadViewModel;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.adapter.PrescriptionPadAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.PrescriptionPadBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements PrescriptionPadContract.View2, but its own results arrive through ViewModel LiveData
 * observed in the load and request methods rather than through the presenter.
 */
public class PrescriptionPadFragment extends AbstractMvpBaseFragment<PrescriptionPadContract.View2, PrescriptionPadPresenter> implements PrescriptionPadContract.View2 {

    @BindView(R.id.filtrate_rv)
    RecyclerView               filtrateRv;
    @BindView(R.id.nomal_recycleview)
    RecyclerView               nomalRecycleview;
    @BindView(R.id.ed_input_content)
    ClearEditText              edInputContent;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout         mSmartRefresh;
    /**
     * Tab (0 to 3) of the popup opened or reset last; the dismiss listeners read it when a popup
     * closes, so it must match the tab of the open popup.
     */
    private int                filterIndex           = 0;
    private PrescriptionPadAdapter prescriptionPadAdapter;
    private FiltrateRvAdapter      filtrateAdapter;
    /**
     * These three lists are cleared and refilled in place by the result handlers, and each new
     * FiltratePopup for a tab is built on the same list.
     */
    private List<NomalDataBean>    registrationTypes     = new ArrayList<>();
    private List<NomalDataBean>    prescriptionTypes     = new ArrayList<>();
    private List<NomalDataBean>    auditStates           = new ArrayList<>();
    private FiltratePopup          registrationTypePopup;
    private FiltratePopup          prescriptionPopup;
    private FiltratePopup          auditStatePopup;
    private FiltratePopup          timePopup;
    /**
     * Keywords picked inside each popup, shown as that tab's title; they are not sent to the
     * server, only the confirmed values below are.
     */
    private String                 registrationTypeKeyword;
    private String                 prescriptionKeyword;
    private String                 auditStateKeyword;
    private String                 timeKeyword;
    private List<String> filterTitles    = new ArrayList<>();
    private List<PrescriptionPadBean> prescriptionPads = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Filter values sent as-is by buildQueryParams; they start empty and reload resets them to
     * empty when currentItem is 1.
     */
    private String             treatmentType = "";
    private String             prescribeType = "";
    private String             status        = "";
    private String             searchName    = "";
    private String             startTime     = "";
    private String             endTime       = "";
    private String             patientCode;
    private LoadingLayoutManager loadingLayout;
    /**
     * These flags start true and are set false when a lookup returns no rows or fails; a later
     * result with rows, arriving while a flag is false, opens that tab's popup at once.
     */
    private boolean            registrationTypesAvailable = true;
    private boolean            prescriptionTypesAvailable = true;
    private boolean            auditStatesAvailable       = true;
    private PrescriptionPadViewModel viewModel;
    // 是否展示签约预约类型
    private Boolean                  isShowToSignedAppointment = AppInfoUtils2.isShowSignAppointment();
    private JYKJApplication          application;

    /**
     * msg.what is the tab position posted by onFilterTabSelected. Position 0 is registration type,
     * 1 is platform prescription, 2 is audit state and 3 is time. Any other value does nothing. If
     * a popup is not built yet, a load is started instead of showing it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg );
            switch (msg.what) {
                case 0 :
                    if(registrationTypePopup != null ) {
                        showRegistrationTypePopup();
                    } else {
                        loadRegistrationTypes();
                    }
                    break ;
                case 1 :
                    if(prescriptionPopup != null) {
                        showPrescriptionPopup();
                    } else {
                        // Reissues the same baseCode lookup as loadBasicsDomain; the observer
                        // added in initView is still attached, so only the request is sent again.
                        viewModel.getBasicsDomainRequest(buildBaseCodeParams(10033 ));
                    }
                    break ;
                case 2 :
                    if(auditStatePopup != null) {
                        showAuditStatePopup();
                    } else {
                        viewModel.getPrescriptionsStateRequest();
                    }
                    break ;
                case 3 :
                    showTimePopup();
                    break ;
            }
        }
    };

    /**
     * Returns the fragment with an empty arguments Bundle; the patient code is set through reload
     * or taken from the user info in initView.
     */
    public static PrescriptionPadFragment newInstance(String params) {
        //创建fragment
        PrescriptionPadFragment sortFragment = new PrescriptionPadFragment();
        //创建bundle对象
        Bundle bundle = new Bundle();
        sortFragment.setArguments(bundle);
        return sortFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView(View view) {
        super.initView(view );
        application = (JYKJApplication) PlayerUtils.getApplication();
        viewModel = new PrescriptionPadViewModel(application);
        // Views and adapters are set up before the lookups start, because the result handlers
        // build popups and update filtrateAdapter.
        initSearchInput();
        initLoadingLayout();
        initFilterTitles();
        initRecyclerViews();
        initRefreshLayout();

        // The member picked before this tab was built, else the patient.
        if (patientCode == null) {
            patientCode = application.getUserInfo().getPatientCode();
        }
        // The pad list is not requested here: onResume sees an empty list and calls autoRefresh,
        // whose onRefresh sends page 1.
        loadRegistrationTypes();
        loadPrescriptionsState();
        loadBasicsDomain();
    }

    private void initRefreshLayout() {
        // Load-more raises pageNum before the params are built; if the reply fails,
        // onPrescriptionPadResult steps it back, so a failed page 3 leaves pageNum at 2.
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                             @Override
                             public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                 pageNum++;
                                 requestPrescriptionPads(buildQueryParams());
                             }

                             @Override
                             public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                 pageNum = 1;
                                 requestPrescriptionPads(buildQueryParams());
                                 // Runs right after the request is sent, not when the new data
                                 // arrives.
                                 nomalRecycleview.scrollToPosition(0);
                             }
                         });
    }

    private void initLoadingLayout() {
        // The loading layout wraps the pad list, so empty and content states replace only that
        // list, and its retry button calls retryLoad.
        loadingLayout = LoadingLayoutManager.wrap(nomalRecycleview );
        loadingLayout.setRetryListener((view ) -> retryLoad(view ));

    }

    /**
     * Resends all three lookups plus the current page with the current filters, so a retry after a
     * full failure also rebuilds any missing popups.
     */
    private void retryLoad(View view) {
        loadRegistrationTypes();
        loadPrescriptionsState();
        loadBasicsDomain();
        requestPrescriptionPads(buildQueryParams());
    }

    /**
     * The order must match the positions that handleMessage switches on: 0 registration type, 1
     * platform prescription, 2 audit state, 3 time.
     */
    private void initFilterTitles() {
        filterTitles.clear();
        filterTitles.add("挂号类型");
        filterTitles.add("平台处方");
        filterTitles.add("审方状态");
        filterTitles.add("时间");
    }

    /**
     * resCode 1 with rows calls showPrescriptionTypes, and an empty list calls showPadEmpty; blank
     * JSON with resCode 1 changes nothing. Any other code clears the flag and toasts the server
     * message.
     */
    private void onBasicsDomainResult(BaseBean bean ) {
        int resCode = bean.getResCode();
        LogUtils.e("处方类型  " + bean.getResJsonData());
        switch (resCode) {
            case 1 :
                if (!TextUtils.isEmpty(bean.getResJsonData())) {
                    List<NomalDataBean> domainList = JsonUtils.parseList(
                            bean.getResJsonData(), NomalDataBean.class);
                    if (domainList.size() > 0 ) {
                        showPrescriptionTypes(domainList );
                    } else {
                        showPadEmpty();
                    }
                }
                break ;
            default :
                showPadEmpty();
                showErrorMessage(bean.getResMsg());
                break ;
        }
    }

    /**
     * The cast means the host must be ReadReportActivity. The message is posted 300 ms after the
     * collapse is requested, and with no activity nothing happens.
     */
    private void onFilterTabSelected(int position) {
        if (getActivity() != null) {
            ((ReadReportActivity) getActivity()).collapseAppBar();
            handler.sendEmptyMessageDelayed(position, 300 );
        }
    }

    /**
     * A non-empty page is shown. An empty page or blank JSON goes to showPadRetry, which shows the
     * empty view only on page 1. A failure ends the refresh, steps back an advanced page and shows
     * the server message.
     */
    private void onPrescriptionPadResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<PrescriptionPadBean> list = JsonUtils.parseList(
                        bean.getResJsonData(), PrescriptionPadBean.class);
                if (list.size() > 0 ) {
                    showPrescriptionPads(list );
                } else {
                    showPadRetry();
                }
            } else {
                showPadRetry();
            }
        } else {
            finishRefreshAndLoad();
            // Only an advanced page is stepped back, so a failed page 1 stays at 1.
            if (pageNum > 1) {
                pageNum--;
            }
            showErrorMessage(bean.getResMsg());
        }
    }

    /**
     * Same flow as onRegistrationTypeResult, but for audit states: a new popup is built on each
     * reply with rows, and it opens at once only if an earlier reply left the flag false.
     */
    private void onPrescriptionsStateResult(BaseBean bean ) {
        int resCode = bean.getResCode();
        LogUtils.e("审方类型  " + bean.getResJsonData());
        switch (resCode) {
            case 1 :
                if (!TextUtils.isEmpty(bean.getResJsonData())) {
                    List<NomalDataBean> list = JsonUtils.parseList(
                            bean.getResJsonData(), NomalDataBean.class);
                    if(list.size() > 0 ) {
                        auditStates.clear();
                        auditStates.addAll(list );
                        auditStatePopup = new FiltratePopup(getActivity(), 0, auditStates);
                        if (!auditStatesAvailable ) {
                            auditStatesAvailable = true;
                            showAuditStatePopup();
                        }
                    } else {
                        auditStatesAvailable = false;
                    }
                }
                break ;
            default :
                auditStatesAvailable = false;
                showErrorMessage(bean.getResMsg());
                break ;
        }
    }

    /**
     * When the app setting from AppInfoUtils2 is off, entries named 签约预约 are removed before the
     * list is copied into registrationTypes and the popup is rebuilt.
     */
    private void onRegistrationTypeResult(BaseBean bean) {
        if (bean.getResCode() == 1) {
            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                List<NomalDataBean> domainList = JsonUtils.parseList(
                        bean.getResJsonData(),
                        NomalDataBean.class);
                if(domainList.size() > 0 ) {
                    if (!ListUtils.isEmpty(domainList)) {
                        for (int i = 0; i < domainList.size(); i++) {
                            if (!isShowToSignedAppointment && "签约预约".equals(domainList.get(i).getName())) {
                                domainList.remove(i);
                            }
                        }
                    }
                    registrationTypes.clear();
                    registrationTypes.addAll(domainList );
                    registrationTypePopup = new FiltratePopup(
                            getActivity(), 0, registrationTypes);
                    if (!registrationTypesAvailable) {
                        registrationTypesAvailable = true;
                        showRegistrationTypePopup();
                    }
                } else {
                    registrationTypesAvailable = false;
                }
            }
        } else {
            registrationTypesAvailable = false;
            // Failure toasts the server message directly instead of going through
            // showErrorMessage.
            ToastUtils2.show((bean.getResMsg()));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initRecyclerViews() {
        // filtrateAdapter receives the same filterTitles list, so tab positions follow its order.
        filtrateAdapter = new FiltrateRvAdapter(getActivity(), filterTitles, 3);
        prescriptionPadAdapter = new PrescriptionPadAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(layoutManager);
        filtrateRv.setAdapter(filtrateAdapter);
        filtrateAdapter.setOnItemClickListener(( position) -> {
            onFilterTabSelected(position);
        });
                // The time popup needs no lookup, so it is built here; handler case 3 can
                // therefore show it without a null check.
                timePopup = new FiltratePopup(getActivity(), null, 2);
        LinearLayoutManager listManager = new LinearLayoutManager(getActivity());
        listManager.setOrientation(LinearLayoutManager.VERTICAL);
        nomalRecycleview.setLayoutManager(listManager);
        nomalRecycleview.setAdapter(prescriptionPadAdapter);
    }

    /**
     * 重新加载
     * @param userCode 就诊人
     * @param currentItem 当前选中页
     */
    public void reload(String userCode, int currentItem) {
        if (isAdded() ) {
            // currentItem 1 clears every filter, the held pads, the popups and the search box;
            // other values only switch the patient and reload page 1. patientCode is set before
            // setText(""), so the request sent by the text watcher already uses the new user.
            if (currentItem == 1) {
                treatmentType = "";
                prescribeType = "";
                status = "";
                searchName = "";
                startTime = "";
                endTime = "";
                prescriptionPads.clear();
                rebuildPopups();
                patientCode = userCode;
                edInputContent.setText("");
            }
            patientCode = userCode;
            pageNum = 1;
            // If the layout does not start an automatic refresh, the page 1 request is sent
            // directly instead.
            if (!mSmartRefresh.autoRefresh()) {
                requestPrescriptionPads(buildQueryParams());
            }
        } else {
            patientCode = userCode; // kept for the first load
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // prescriptionPads holds only the latest page shown, so this auto-refresh runs on first
        // show or after reload cleared it.
        if (prescriptionPads.size() == 0) {
            mSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any fling in the two lists while the fragment is paused.
        filtrateRv.stopScroll();
        nomalRecycleview.stopScroll();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending tab message, so no popup is shown after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Each popup that already exists is replaced by a fresh one, and its keyword and tab title are
     * cleared. filterIndex ends at the last tab rebuilt, which is 3 whenever timePopup exists.
     */
    private void rebuildPopups() {
        if (registrationTypePopup != null) {
            filterIndex = 0;
            registrationTypePopup = null;
            registrationTypePopup = new FiltratePopup(getActivity(), 0, registrationTypes);
            registrationTypeKeyword = "";
            filtrateAdapter.updateTitle(filterIndex, "", false);
        }
        if (prescriptionPopup != null) {
            filterIndex = 1;
            prescriptionPopup = new FiltratePopup(getActivity(), 4, prescriptionTypes);
            prescriptionKeyword = "";
            filtrateAdapter.updateTitle(filterIndex, "", false);
        }
        if (auditStatePopup != null) {
            filterIndex = 2;
            filtrateAdapter.updateTitle(filterIndex, auditStateKeyword, false);
            auditStatePopup = new FiltratePopup(getActivity(), 0, auditStates);
            auditStateKeyword = "";
            filtrateAdapter.updateTitle(filterIndex, "", false);
        }
        if (timePopup != null) {
            filterIndex = 3;
            timePopup = new FiltratePopup(getActivity(), null, 2);
            timeKeyword = "";
            filtrateAdapter.updateTitle(filterIndex, "", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_read_report_fragment;
    }

    //    ================================获取异常数据================================
    @Override
    public void showErrorMessage(String error) {
        ToastUtils2.show(error );
    }

    //    ================================处方类型================================
    @Override
    public void showPrescriptionTypes(List<NomalDataBean> domainList) {
        // The list is refilled before the popup is built on it; type 4 is used for this tab both
        // here and in rebuildPopups.
        prescriptionTypes.clear();
        prescriptionTypes.addAll(domainList);
        prescriptionPopup = new FiltratePopup(getActivity(), 4, prescriptionTypes);
        if (!prescriptionTypesAvailable) {
            prescriptionTypesAvailable = true;
            showPrescriptionPopup();
        }
    }

    @Override
    public void showPadEmpty() {
        // Only marks the platform prescription types as unavailable, so the next lookup result
        // with rows opens that popup.
        prescriptionTypesAvailable = false;
    }

    //    ================================处方状态================================
    @Override
    public void showPadCompleted() {
        // Only marks audit states as unavailable.
        auditStatesAvailable = false;
    }

    @Override
    public void showPadRetry() {
        finishRefreshAndLoad();
        // On later pages an empty reply only stops the footer, and items already shown stay.
        if (pageNum == 1) {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void hidePadLoading() {
        // Only marks registration types as unavailable.
        registrationTypesAvailable = false;
    }

    /**
     * 关闭刷新和加载状态
     */
    public void finishRefreshAndLoad() {
        // Both are finished on every outcome, since the same reply handler serves refresh and
        // load-more.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void showPrescriptionStates(List<NomalDataBean> stateList) {
        // Opens the popup when auditStatesAvailable is false but leaves the flag unchanged, unlike
        // onPrescriptionsStateResult.
        auditStates.clear();
        auditStates.addAll(stateList );
        auditStatePopup = new FiltratePopup(getActivity(), 0, auditStates);
        if (!auditStatesAvailable) {
            showAuditStatePopup();
        }
    }

    //    ================================加载信息================================
    @Override
    public void showRegistrationTypes(List<NomalDataBean> typeList) {
    }

    @Override
    public void showPrescriptionPads(List<PrescriptionPadBean> padList) {
        // pageNum goes to the adapter with the page, and prescriptionPads is replaced by this page
        // alone.
        finishRefreshAndLoad();
        prescriptionPads = padList;
        // 填充适配器数据
        prescriptionPadAdapter.setData(pageNum, padList );
        loadingLayout.showContent();
    }

    /**
     * Caller must make sure prescriptionPopup is non-null; handleMessage and the result handlers
     * do so.
     */
    private void showPrescriptionPopup() {
        filterIndex = 1;
        if (!prescriptionPopup.isShowing()) {
            filtrateAdapter.setSortState(filterIndex, true);
            filtrateAdapter.updateTitle(filterIndex, prescriptionKeyword, false);
            prescriptionPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            // Listeners are set on every show, because popups are replaced by new instances. An
            // empty keyword builds a fresh popup for the next opening, while the one on screen
            // stays.
            prescriptionPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    if( TextUtils.isEmpty(keyword) ) {
                        prescriptionPopup = new FiltratePopup(
                                getActivity(), 4, prescriptionTypes);
                    }
                    prescriptionKeyword = keyword;
                    filtrateAdapter.updateTitle(filterIndex, prescriptionKeyword, false);
                }

                @Override
                public void onConfirm(String value, String type) {
                    // Confirming restarts at page 1 with the new prescribeType and keeps the other
                    // filters.
                    pageNum = 1;
                    prescribeType = value;
                    requestPrescriptionPads(buildQueryParams());
                }
            });
            prescriptionPopup.setOnDismissListener(() -> onFilterPopupDismissed());
        }
    }

    private void onFilterPopupDismissed() {
        // Uses filterIndex as it is when the popup closes, not when it opened.
        filtrateAdapter.setSortState(filterIndex, false);
    }

    private void showAuditStatePopup() {
        filterIndex = 2;
        // Same flow as showPrescriptionPopup; a confirm sets status and reloads page 1.
        if (!auditStatePopup.isShowing()) {
            filtrateAdapter.setSortState(filterIndex, true);
            filtrateAdapter.updateTitle(filterIndex, auditStateKeyword, false);
            auditStatePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            auditStatePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    if( TextUtils.isEmpty(keyword) ) {
                        auditStatePopup = new FiltratePopup(getActivity(), 0, auditStates);
                    }
                    auditStateKeyword = keyword;
                    filtrateAdapter.updateTitle(filterIndex, auditStateKeyword, false);
                }

                @Override
                public void onConfirm(String value, String type) {
                    pageNum = 1;
                    status = value;
                    requestPrescriptionPads(buildQueryParams());
                }
            });
            auditStatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.setSortState(filterIndex, false);
                }
            });
        }
    }

    private void showRegistrationTypePopup() {
        filterIndex = 0;
        // Same flow; a confirm sets treatmentType and reloads page 1.
        if (!registrationTypePopup.isShowing()) {
            filtrateAdapter.setSortState(filterIndex, true);
            filtrateAdapter.updateTitle(filterIndex, registrationTypeKeyword, false);
            registrationTypePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            registrationTypePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    if( TextUtils.isEmpty(keyword) ) {
                        registrationTypePopup = new FiltratePopup(getActivity(), 0, registrationTypes);
                    }
                    registrationTypeKeyword = keyword;
                    filtrateAdapter.updateTitle(filterIndex, registrationTypeKeyword, false);
                }

                @Override
                public void onConfirm(String value, String type) {
                    pageNum = 1;
                    treatmentType = value;
                    requestPrescriptionPads(buildQueryParams());
                }
            });
            registrationTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.setSortState(filterIndex, false);
                }
            });
        }
    }

    private void showTimePopup() {
        filterIndex = 3;
        if (!timePopup.isShowing()) {
            filtrateAdapter.setSortState(filterIndex, true);
            filtrateAdapter.updateTitle(filterIndex, timeKeyword, true);
            timePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            timePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String keyword) {
                    // A keyword shorter than two characters counts as cleared, and a fresh time
                    // popup replaces this one for the next opening.
                    if( keyword.length() < 2 ) {
                        timePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    timeKeyword = keyword;
                    filtrateAdapter.updateTitle(filterIndex, timeKeyword, true);
                }

                @Override
                public void onConfirm(String value, String type) {
                    // The popup sends the start time in value and the end time in type; both go
                    // out as startTime and endTime.
                    pageNum = 1;
                    startTime = value;
                    endTime = type;
                    requestPrescriptionPads(buildQueryParams());
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filtrateAdapter.setSortState(filterIndex, false);
                }
            });
        }
    }

    private void loadRegistrationTypes() {
        viewModel.getRegistrationTypeRequest();
        // Each call sends a request; the first adds an observer tied to the view lifecycle, which is
        // removed when the view is destroyed.
        if (!viewModel.getGetRegistrationType().hasObservers()) {
            viewModel.getGetRegistrationType().observe(getViewLifecycleOwner(), (registrationTypeObserver) -> onRegistrationTypeResult(registrationTypeObserver));
        }
    }

    private void loadPrescriptionsState() {
        // The request is sent first, and the observer is added only once, as in
        // loadRegistrationTypes.
        viewModel.getPrescriptionsStateRequest();
        if (!viewModel.getGetPrescriptionsState().hasObservers()) {
            viewModel.getGetPrescriptionsState().observe(getViewLifecycleOwner(), (prescriptionStateObserver) -> onPrescriptionsStateResult(prescriptionStateObserver ));
        }
    }

    private HashMap<String, Object> buildBaseCodeParams(int position) {
        // A map with the single key baseCode, holding the given number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("baseCode", position);
        return params;
    }

    private void requestPrescriptionPads(HashMap<String, Object> params) {
        // Uses the same request-then-observe-once pattern, so every pad reply, from refresh,
        // load-more, search or filter, goes to onPrescriptionPadResult.
        viewModel.getPrescriptionPadRequest(params);
        if (!viewModel.getGetPrescriptionPad().hasObservers()) {
            viewModel.getGetPrescriptionPad().observe(getViewLifecycleOwner(), (prescriptionPadObserver) -> onPrescriptionPadResult(prescriptionPadObserver ));
        }
    }

    private HashMap<String, Object> buildQueryParams() {
        // Built from the current fields at call time. For example, after a load-more from page 1
        // with only status set, the map holds that status, empty strings for the rest, rowNum
        // pageSize, pageNum 2 and the current patientCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("treatmentType", treatmentType);
        params.put("prescribeType", prescribeType);
        params.put("status", status);
        params.put("name", searchName);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("rowNum", pageSize);
        params.put("pageNum", pageNum);
        params.put("userCode", patientCode);
        return params;
    }

    private void loadBasicsDomain() {
        // Sent once at start and again on retry; handler case 1 sends it again when the popup is
        // still missing.
        viewModel.getBasicsDomainRequest(buildBaseCodeParams(10033));
        if (!viewModel.getGetBasicsDomain().hasObservers()) {
            viewModel.getGetBasicsDomain().observe(getViewLifecycleOwner(), (basicsDomainObserver) -> onBasicsDomainResult(basicsDomainObserver));
        }
    }

    private void initSearchInput() {
        edInputContent.setHint("搜医生姓名、药名名称");
        // Each text change, including the clear icon and reload's setText(""), resets to page 1
        // and sends its own request with searchName as name.
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2 ) {
            }

            @Override
            public void afterTextChanged(Editable input) {
                searchName = String.valueOf(input);
                pageNum = 1;
                requestPrescriptionPads(buildQueryParams());
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2 ) {
            }
        });
    }
}
