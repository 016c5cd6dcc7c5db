/*
 * Shows a patient's medical records as a paged list that can be narrowed by search text and four
 * dropdown filters: registration type, disease type, department and date range. initView wires the
 * views, creates the view model and asks it for the three filter option lists; each response
 * handler either builds a FiltratePopup or records that the list came back empty. Every filter
 * confirm, search edit, refresh or load-more rewrites the shared filter fields or pageNum and then
 * calls loadRecords with buildParams(0), so each query carries the full current filter state.
 * Tapping a filter title collapses the host activity's app bar and posts a delayed message whose
 * what is the title index, which messageHandler routes to the matching popup.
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
import www.patient.jykj_zxyl.adapter.AllReportAdapter;
import www.patient.jykj_zxyl.adapter.FiltrateRvAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorMedicalRecordBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.ClearEditText;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;
import www.patient.jykj_zxyl.myappointment.model.DoctorMedicalFragViewModel;
import www.patient.jykj_zxyl.pop.FiltratePopup;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements the contract view itself, so the handle*Response methods call the same show/empty
 * callbacks a presenter would.
 */
public class DoctorMedicalRecordsFragment extends AbstractMvpBaseFragment<DoctorMedicalRecordsContract.DoctorMedicalRecordsView, DoctorMedicalRecordsPresenter>
        implements DoctorMedicalRecordsContract.DoctorMedicalRecordsView {

    @BindView(R.id.filtrate_rv)
    RecyclerView filtrateRv;
    @BindView(R.id.nomal_recycleview)
    RecyclerView nomalRecycleview;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.ed_input_content)
    ClearEditText edInputContent; // 搜索输入框

    private LoadingLayoutManager loadingLayout;

    private FiltrateRvAdapter filtrateAdapter;  // 筛选适配器
    private AllReportAdapter reportAdapter; // 报告适配器
    private FiltratePopup treatmentTypePopup;  // 挂号类型弹出框
    private FiltratePopup diseaseTypePopup;    // 疾病类型弹出框
    private FiltratePopup departmentPopup;    // 科室弹出框
    private FiltratePopup datePopup;       // 时间弹出框
    /**
     * Also the index passed to filtrateAdapter.updateTitle and setSortState; each show*Popup sets
     * it first so the right title column changes. After resetFilters it is 3 whenever datePopup
     * exists.
     */
    private int selectedFilter = 0; // 筛选条件   0:挂号类型，1：疾病类型，2:就诊科室，3：时间
    private List<NomalDataBean> treatmentTypes = new ArrayList<>(); // 挂号类型
    private List<NomalDataBean> diseaseTypes = new ArrayList<>(); // 疾病类型
    private List<String> dateOptions = new ArrayList<>();
    /**
     * Holds only the latest non-empty page from showMedicalRecords; onResume auto-refreshes while
     * it is empty, and reloadRecords clears it when switching account with mCheckAccountId 1.
     */
    List<DoctorMedicalRecordBean> records = new ArrayList<>();
    private List<String> filterTitles = new ArrayList<>();  // 筛选标题
    private List<DepartmentListBean> departments = new ArrayList<>();     // 科室
    private String treatmentTypeLabel;    // 上次选择挂号类型
    private String diseaseTypeLabel;      // 上次选择疾病类型
    private String departmentLabel;         // 上次选择科室
    private String dateLabel;             // 上次选择时间
    /**
     * These three lists are rebuilt from a label or from hospitalDepartment when a popup is
     * dismissed, and handed to setSelectedTypes the next time that popup opens.
     */
    private List<String> treatmentTypeNames = new ArrayList<>();     // 挂号类型选中项集合
    private List<String> diseaseTypeNames = new ArrayList<>();       // 疾病类型选中项集合
    private List<String> departmentNames = new ArrayList<>();          // 就诊科室选中项集合
    /**
     * Starts at 1 and is reset to 1 by every filter confirm, search edit and pull-to-refresh;
     * hideRefreshing shows the empty layout only while it is 1.
     */
    private int pageNum = 1;

    private String startTime = "";      //  开始时间
    private String endTime = "";      //  结束时间
    private String patientName="";    //  病人姓名
    private String diseaseType="";    //  疾病类型
    private String hospitalDepartment="";    //  就诊科室
    private String treatmentType="";    //  挂号类型
    /**
     * Starts true, so the first successful load only builds the popup; onRegistrationTypesEmpty
     * sets it false so a later successful load opens the popup at once.
     */
    private boolean treatmentTypeLoaded = true; // 为 false 时，数据到达后直接弹出筛选框
    private boolean diseaseTypeLoaded = true; // 为 false 时，数据到达后直接弹出筛选框

    private JYKJApplication app;  //公用变量
    private String userCode;//患者唯一标识(关联就诊人编码)
    private Boolean showSignedAppointments =AppInfoUtils2.isShowSignedAppointment();    //  是否显示签约预约
    private DoctorMedicalFragViewModel viewModel;
    /**
     * Receives the delayed messages from onFilterSelected, with what equal to the title index
     * 0..3. The no-argument Handler uses the looper of the thread that creates the fragment.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // With no popup yet, the tap re-requests the options instead; that response
                    // opens the popup directly only if treatmentTypeLoaded was left false by an
                    // earlier empty or failed response.
                    if (treatmentTypePopup != null){
                        showTreatmentTypePopup();
                    }else {
                        observeTreatmentTypes();
                    }
                    break;
                case 1:
                    if (diseaseTypePopup != null){
                        showDiseaseTypePopup();
                    }else {
                        observeDiseaseTypes();
                    }
                    break;
                case 2:
                    // Departments have no re-request here: with no popup yet the tap does nothing.
                    if (departmentPopup != null){
                        showDepartmentPopup();
                    }
                    break;
                case 3:
                    // datePopup is built in initFilterViews, so no null check is made here.
                    showDatePopup();
                    break;
            }
        }
    };

    /**
     * @description 获取搜索结果
     */
    private void initSearchListener() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including the setText("") in reloadRecords, and each
                // change restarts from page 1 with a new query.
                patientName= String.valueOf(s);
                pageNum = 1;
                loadRecords(buildParams(0));
            }
        });
    }

    /**
     * @description 初始化筛选列表
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initFilterViews() {
        // The adapter receives the filterTitles list itself, so initFilterTitles must fill it
        // first, as initView does.
        filtrateAdapter = new FiltrateRvAdapter(getActivity(), filterTitles, 0);
        reportAdapter = new AllReportAdapter(getActivity());

        // 筛选标题栏
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filtrateRv.setLayoutManager(layoutManager);
        filtrateRv.setAdapter(filtrateAdapter);

        // Built up front because the date choices need no server data, unlike the other three
        // popups.
        datePopup = new FiltratePopup(getActivity(), null, 2);

        // 点击筛选标题
        filtrateAdapter.setOnItemClickListener(position -> {
            onFilterSelected(position);

        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        nomalRecycleview.setLayoutManager(layoutManager2);
        nomalRecycleview.setAdapter(reportAdapter);
    }

    /**
     * @description 加载报告列表
     */
    private void loadRecords(HashMap<String, Object> params) {
        // The query is sent first; the observer is attached only when none exists, so repeated
        // calls reuse one observer tied to the view lifecycle instead of stacking duplicates that
        // would each handle the same response.
        viewModel.queryMedical(params);
        if (!viewModel.getQueryData().hasObservers()) {
            viewModel.getQueryData().observe(getViewLifecycleOwner(), baseBean -> {
                handleRecordResponse(baseBean);    // 处理病历数据
            });
        }
    }

    /**
     * A resCode of 1 with a non-empty parsed list shows the records; an empty list, blank JSON or
     * other resCode ends the refresh through hideRefreshing, and only the failure case also shows
     * the server message.
     */
    private void handleRecordResponse(BaseBean baseBean) {
        int resCode = baseBean.getResCode();  // 获取响应码
        LogUtils.e("病历  "+baseBean.getResJsonData());
        if (resCode == 1) { // 查询成功
            // 报告列表
            if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                List<DoctorMedicalRecordBean> nomalDataBeans = JsonUtils.parseList(baseBean.getResJsonData(),DoctorMedicalRecordBean.class);
                if (nomalDataBeans.size() > 0) {
                    showMedicalRecords(nomalDataBeans);
                } else { // 未查询到数据
                    hideRefreshing();
                }
            }else { // 未查询到数据
                hideRefreshing();
            }
        } else {
            showMessage(baseBean.getResMsg());
            hideRefreshing();
        }
    }


    /**
     * @description 请求科室数据
     */
    private void observeDepartments() {
        viewModel.loadDepartments();
        if (!viewModel.getDepartmentData().hasObservers()) {
            viewModel.getDepartmentData().observe(getViewLifecycleOwner(), baseBean -> {
                handleDepartmentResponse(baseBean);
            });
        }
    }
    private void handleDepartmentResponse(BaseBean baseBean) {
        int resCode = baseBean.getResCode();  // 获取响应码
        LogUtils.e("科室类型  "+baseBean.getResJsonData());
        // A success with blank JSON counts as no departments, so departmentPopup keeps its current
        // value.
        if (resCode == 1) { // 查询成功
            // 科室列表
            if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                List<DepartmentListBean> nomalDataBeans = JsonUtils.parseList(baseBean.getResJsonData(),DepartmentListBean.class);
                if (nomalDataBeans.size() > 0){
                    showDepartments(nomalDataBeans);
                } else { // 未查询到数据
                    onDepartmentsEmpty();
                }
            } else {
                onDepartmentsEmpty();
            }
        } else {
            // onDepartmentsEmpty does nothing, so a failed request also leaves any earlier
            // departments and popup in place.
            onDepartmentsEmpty();
            showMessage(baseBean.getResMsg());
        }
    }


    /**
     * @description 请求 挂号类型 数据
     */
    private void observeTreatmentTypes() {
        viewModel.loadList();
        if (!viewModel.getListData().hasObservers()) {
            viewModel.getListData().observe(getViewLifecycleOwner(), baseBean -> {
                handleTreatmentTypeResponse(baseBean);    // 挂号类型数据
            });
        }
    }
    private void handleTreatmentTypeResponse(BaseBean baseBean) {
        // An empty list or a failed call sets treatmentTypeLoaded to false, so the next successful
        // load opens the popup at once. Blank JSON on success counts as an empty list.
        if (baseBean.getResCode() == 1) { // 请求数据成功
            if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                // 挂号类型数据
                List<NomalDataBean> nomalDataBeans = JsonUtils.parseList(baseBean.getResJsonData(),NomalDataBean.class);
                if (nomalDataBeans.size()>0){
                    showRegistrationTypes(nomalDataBeans);
                }else{
                    onRegistrationTypesEmpty();
                }
            } else {
                onRegistrationTypesEmpty();
            }
        } else {
            onRegistrationTypesEmpty();
            showMessage(baseBean.getResMsg());
        }
    }



    /**
     * @description 请求 疾病类型 数据
     */
    private void observeDiseaseTypes() {
        // Same request-then-observe-once pattern as loadRecords, on the disease-type LiveData.
        viewModel.loadDiseaseType();
        if (!viewModel.getDiseaseTypeData().hasObservers()) {
            viewModel.getDiseaseTypeData().observe(getViewLifecycleOwner(),diseaseTypes-> {
                handleDiseaseTypeResponse(diseaseTypes);    // 处理疾病类型数据
            });
        }
    }
    /**
     * Empty lists, blank JSON and failures all end in onMedicalRecordsEmpty, which clears
     * diseaseTypeLoaded so the next successful load opens the popup at once.
     */
    private void handleDiseaseTypeResponse(BaseBean baseBean) {
        int resCode = baseBean.getResCode();  // 获取响应码
        LogUtils.e("疾病类型  "+baseBean.getResJsonData());
        if (resCode == 1) { // 查询成功
            // 疾病类型列表
            if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                List<NomalDataBean> nomalDataBeans = JsonUtils.parseList(baseBean.getResJsonData(),NomalDataBean.class);
                if (nomalDataBeans.size() > 0){
                    showDiseaseTypes(nomalDataBeans);
                }else { // 未查询到数据
                    onMedicalRecordsEmpty();
                }
            } else {
                onMedicalRecordsEmpty();
            }

        } else {
            onMedicalRecordsEmpty();
            showMessage(baseBean.getResMsg());
        }
    }


    /**
     * @description 初始化筛选标题集
     */
    private void initFilterTitles() {
        // Cleared first so a repeat call does not duplicate titles; the order fixes the indexes
        // 0..3 used by selectedFilter and by the message what in messageHandler.
        filterTitles.clear();
        filterTitles.add("挂号类型");
        filterTitles.add("疾病类型");
        filterTitles.add("就诊科室");
        filterTitles.add("时间");
    }

    /**
     * @description 初始化加载中控件
     */
    private void initLoadingLayout() {
        // The loading layout wraps the record list; its retry re-sends the record query and all
        // three option requests.
        loadingLayout = LoadingLayoutManager.wrap(nomalRecycleview);
        loadingLayout.setRetryListener(v -> onRetry(v));    // 重试
    }

    /**
     * @description 刷新
     */
    private void initRefresh() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                pageNum++;
                loadRecords(buildParams(0));//执行刷新时间
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                pageNum = 1;
                loadRecords(buildParams(0));//执行刷新时间
                nomalRecycleview.scrollToPosition(0);
            }
        });
    }

    /**
     * @description 重试
     */
    private void onRetry(View view) {
        loadRecords(buildParams(0));
        observeTreatmentTypes(); // 挂号类型
        observeDiseaseTypes();    // 疾病类型
        observeDepartments();

    }

    /**
     * @description 筛选条件
     */
    private void onFilterSelected(int position) {
        // The cast assumes the host is ReadReportActivity. The popup is shown 300 ms after
        // collapseAppBar is called, with position as msg.what.
        if (getActivity() != null) {
            ((ReadReportActivity) getActivity()).collapseAppBar();
            messageHandler.sendEmptyMessageDelayed(position, 300);
        }
    }

    public DoctorMedicalRecordsFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 Parameter 1.
     * @return A new instance of fragment DoctorMedicalRecordsFragment.
     */
    public static DoctorMedicalRecordsFragment newInstance(String param1) {
        DoctorMedicalRecordsFragment fragment = new DoctorMedicalRecordsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * @description 重置筛选信息
     */
    private void resetFilters() {
        // Only popups that already exist are replaced with new instances, which drops their
        // on-screen selections; each one's label, name list and title are cleared too.
        if (treatmentTypePopup != null) {
            selectedFilter = 0;
            treatmentTypePopup = null;
            treatmentTypePopup = new FiltratePopup(getActivity(), 0, treatmentTypes);
            treatmentTypeLabel="";
            splitSlashList("",treatmentTypeNames);
            filtrateAdapter.updateTitle(selectedFilter, treatmentTypeLabel, false);
        }

        if (diseaseTypePopup != null) {
            selectedFilter = 1;
            diseaseTypePopup = new FiltratePopup(getActivity(), 3,diseaseTypes);
            diseaseTypeLabel="";
            splitSlashList("", diseaseTypeNames);
            filtrateAdapter.updateTitle(selectedFilter, diseaseTypeLabel, false);
        }

        if (departmentPopup != null) {
            selectedFilter = 2;
            departmentPopup = new FiltratePopup(1, departments, getActivity());
            departmentLabel="";
            // The department names are rebuilt from hospitalDepartment rather than from an empty
            // string, so reloadRecords blanks that field before calling this.
            splitCommaList(hospitalDepartment, departmentNames);
            filtrateAdapter.updateTitle(selectedFilter, departmentLabel, false);
        }

        if (datePopup != null) {
            selectedFilter = 3;
            datePopup = new FiltratePopup(getActivity(), null, 2);
            dateLabel="";
            // The date title is updated with true, matching the calls in showDatePopup; no name
            // list exists for dates.
            filtrateAdapter.updateTitle(selectedFilter, "", true);
        }
    }

    /**
     * @description 显示科室筛选弹出框
     */
    private void showDepartmentPopup() {
        selectedFilter = 2;

        // Nothing happens while the popup is already showing; otherwise the listeners are set
        // again on each opening.
        if (!departmentPopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, departmentLabel, false);
            departmentPopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            departmentPopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String newData) {
                    if (TextUtils.isEmpty(newData)) {
                        // An empty selection swaps in a fresh popup for the next opening; the
                        // instance on screen keeps its listeners until dismissed.
                        departmentPopup = new FiltratePopup(1, departments, getActivity());
                    }
                    departmentLabel = newData;
                    filtrateAdapter.updateTitle(selectedFilter, departmentLabel, false);
                }

                @Override
                public void onConfirm(String newData, String newId) {
                    pageNum = 1;
                    // The confirmed string becomes the department filter; per buildParams, several
                    // departments are joined with commas.
                    hospitalDepartment=newData;
                    loadRecords(buildParams(0));
                }

            });

            departmentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Preselection is rebuilt from the confirmed hospitalDepartment, so
                    // departments picked but not confirmed are not preselected next time.
                    splitCommaList(hospitalDepartment, departmentNames);
                    filtrateAdapter.setSortState(selectedFilter, false);
                }
            });
            departmentPopup.setSelectedTypes(departmentNames);
        }
    }

    /**
     * @description 显示疾病类型筛选弹出框
     */
    private void showDiseaseTypePopup() {
        selectedFilter = 1;

        if (!diseaseTypePopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, diseaseTypeLabel, false);
            diseaseTypePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            diseaseTypePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String newData) {
                    if (TextUtils.isEmpty(newData)) {
                        // As for departments, an empty selection prepares a fresh popup for the
                        // next opening.
                        diseaseTypePopup = new FiltratePopup(getActivity(), 3,diseaseTypes);
                    }
                    diseaseTypeLabel = newData;
                    filtrateAdapter.updateTitle(selectedFilter, diseaseTypeLabel, false);

                }

                @Override
                public void onConfirm(String newData, String newId) {
                    pageNum = 1;
                    diseaseType=newData;
                    www.patient.jykj_zxyl.base.base_utils.LogUtils.d("xxx   疾病ode  "+diseaseType);
                    loadRecords(buildParams(0));

                }

            });

            diseaseTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Unlike departments, preselection comes from the last label seen in
                    // onSelectChanged, so unconfirmed picks are kept; e.g. "A/B" gives [A, B].
                    splitSlashList(diseaseTypeLabel, diseaseTypeNames);
                    filtrateAdapter.setSortState(selectedFilter, false);

                }
            });
            diseaseTypePopup.setSelectedTypes(diseaseTypeNames);
        }
    }

    /**
     * @description 显示 预约时间段 筛选弹出框
     */
    private void showDatePopup() {
        selectedFilter = 3;
        if (!datePopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, dateLabel, true);
            datePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.TOP);
            datePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String newData) {
                    // A value shorter than two characters, such as "", swaps in a fresh date popup
                    // for the next opening.
                    if (newData.length() < 2) {
                        datePopup = new FiltratePopup(getActivity(), null, 2);
                    }
                    dateLabel = newData;
                    filtrateAdapter.updateTitle(selectedFilter, dateLabel, true);
                }

                @Override
                public void onConfirm(String startTime, String endTime) {
                    pageNum = 1;
                    DoctorMedicalRecordsFragment.this.startTime =startTime;
                    DoctorMedicalRecordsFragment.this.endTime = endTime;
                    loadRecords(buildParams(0));
                }

            });

            datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Only the title state is reset; there is no selection list to rebuild for
                    // dates.
                    filtrateAdapter.setSortState(selectedFilter, false);
                }
            });
        }
    }

    /**
     * @description 显示 挂号类型筛选弹出框
     */
    private void showTreatmentTypePopup() {
        selectedFilter = 0;
        if (!treatmentTypePopup.isShowing()) {
            filtrateAdapter.setSortState(selectedFilter, true);
            filtrateAdapter.updateTitle(selectedFilter, treatmentTypeLabel, false);
            // This popup is anchored with Gravity.NO_GRAVITY, while the other three use
            // Gravity.TOP.
            treatmentTypePopup.showAsDropDown(filtrateRv, 0, 0, Gravity.NO_GRAVITY);
            treatmentTypePopup.setFiltrateListener(new FiltratePopup.FiltrateListener() {
                @Override
                public void onSelectChanged(String newData) {
                    if (TextUtils.isEmpty(newData)) {
                        treatmentTypePopup = new FiltratePopup(getActivity(), 0, treatmentTypes);
                    }
                    treatmentTypeLabel = newData;
                    filtrateAdapter.updateTitle(selectedFilter, treatmentTypeLabel, false);
                }

                @Override
                public void onConfirm(String newData, String newId) {
                    pageNum = 1;
                    treatmentType=newData;
                    loadRecords(buildParams(0));
                }

            });

            treatmentTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Preselection comes from the last label, as for disease types.
                    splitSlashList(treatmentTypeLabel, treatmentTypeNames);
                    filtrateAdapter.setSortState(selectedFilter, false);

                }
            });
            treatmentTypePopup.setSelectedTypes(treatmentTypeNames);
        }
    }

    /**
     * @param value 需要分割的字符串
     * @param list 存放分割结果的list
     * @description 科室用“,”分割
     */
    private void splitCommaList(String value, List<String> list) {
        // The list is cleared first so it always holds only this value's parts; null or "" leaves
        // it empty. "A,B" gives [A, B], and String.split drops trailing empty parts, so "A," gives
        // [A].
        list.clear();
        if (!TextUtils.isEmpty(value)) {
            String[] str = value.split(",");
            for (int i = 0; i < str.length; i++) {
                list.add(str[i]);
            }
        }
    }

    /**
     * @param value 需要分割的字符串
     * @param list 存放分割结果的list
     * @description 用“/”分割
     */
    private void splitSlashList(String value, List<String> list) {
        // Same as splitCommaList but on "/": "X/Y" gives [X, Y], and "" leaves the list empty.
        list.clear();
        if (!TextUtils.isEmpty(value)) {
            String[] str = value.split("/");
            for (int i = 0; i < str.length; i++) {
                list.add(str[i]);
            }

        }
    }



    /**
     * @description 构建请求参数
     */
    private HashMap<String, Object> buildParams(int which) {
        // Any which other than 0 returns an empty map. For a second load-more with no filters set,
        // the map holds empty strings for the filters and 3 for pageNum.
        HashMap<String, Object> params = new HashMap<>();

        if (which == 0) {
            params.put("treatmentType", treatmentType);// 挂号类型
            params.put("diseaseType", diseaseType);   // 疾病类型
            params.put("hospitalDepartment", hospitalDepartment); //就诊科室（前端传多个科室用,隔开）
            params.put("startTime", startTime);//开始时间
            params.put("endTime", endTime);//结束时间
            params.put("name", patientName);     //搜索内容
            params.put("rowNum", pageSize);     //行数
            params.put("pageNum", pageNum);     //页数
            // userCode comes from the patient info in initView and is replaced by reloadRecords.
            params.put("userCode", userCode);     //支持筛选  关联编码

        }

        return params;
    }

    public void reloadRecords(String userCode,int mCheckAccountId) {
        if (isAdded()) {
            // Only mCheckAccountId 1 clears every filter value, the search box and the held
            // records. Otherwise the filters are kept and only userCode changes. The fields are
            // cleared before resetFilters because it rebuilds the department selection from
            // hospitalDepartment.
            if (mCheckAccountId==1){
                startTime = "";      //  开始时间
                endTime = "";      //  结束时间
                patientName="";    //  病人姓名
                diseaseType="";    //  疾病类型
                hospitalDepartment="";    //  就诊科室
                treatmentType="";    //  挂号类型
                resetFilters();
                records.clear();
                this.userCode = userCode;
                edInputContent.setText("");
            }
            // Set again here so the account is switched whether or not the filters were cleared.
            this.userCode = userCode;
            // autoRefresh drives the refresh animation, and loadRecords sends the query with the
            // new userCode.
            mSmartRefresh.autoRefresh();
            loadRecords(buildParams(0));
        }

    }

    /**
     * Both calls are made because the same listener handles refresh and load-more, and either may
     * be running.
     */
    public void finishRefreshing() {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    /**
     * @description 隐藏刷新动画，处理无数据的情况
     */
    @Override
    public void hideRefreshing() {
        finishRefreshing();
        // Any empty or failed page marks the list as having no more data; the list is replaced by
        // the empty layout only on page 1, so earlier pages stay visible.
        mSmartRefresh.finishLoadMoreWithNoMoreData();
        if (pageNum == 1) {
            loadingLayout.showEmpty();
        }
    }

    /**
     * @param list 科室数据
     * @description 显示 科室类型
     */
    @Override
    public void showDepartments(List<DepartmentListBean> list) {
        // Unlike the other two option types there is no loaded flag, so a department list arriving
        // late never opens its popup on its own.
        departments = list;
        departmentPopup = new FiltratePopup(1, departments, getActivity());
    }
    /**
     * @description 科室数据为空
     */
    @Override
    public void onDepartmentsEmpty() {

    }


    /**
     * @param list 疾病类型数据
     * @description 展示疾病类型数据
     */
    @Override
    public void showDiseaseTypes(List<NomalDataBean> list) {
        // Cleared and refilled in place so that this same list object, also used by resetFilters
        // and onSelectChanged, holds the new options.
        diseaseTypes.clear();
        diseaseTypes.addAll(list);
        diseaseTypePopup = new FiltratePopup(getActivity(), 3,diseaseTypes);
        // Only when an earlier response was empty or failed does the popup open at once, and the
        // flag is restored so it opens that way just once.
        if (!diseaseTypeLoaded) {  // 之前未加载到数据时直接弹出
            diseaseTypeLoaded = true;
            showDiseaseTypePopup();
        }
    }
    /**
     * @description 疾病类型数据为空
     */
    @Override
    public void onMedicalRecordsEmpty() {
        diseaseTypeLoaded = false;
    }


    /**
     * @param list 就诊病历数据
     * @description 展示就诊病历数据
     */
    @Override
    public void showMedicalRecords(List<DoctorMedicalRecordBean> list) {
        finishRefreshing();
        // The field is replaced by this page alone, while refreshData gets pageNum == 1 to tell a
        // first page from a later one.
        records = list;
        reportAdapter.refreshData(pageNum == 1, records);

        // Switches back from the empty or loading view that hideRefreshing may have shown.
        loadingLayout.showContent();
    }

    /**
     * @description 弹出提示框
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToast(msg);
    }

    /**
     * @description 初始化视图
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Order matters: titles must exist before initFilterViews builds the adapter, and the view
        // model and userCode must be set before the three requests below.
        initLoadingLayout(); // 初始化加载中控件
        initFilterTitles(); // 初始化筛选标题集
        initFilterViews(); // 初始化筛选列表
        initRefresh();   // 刷新
        initSearchListener();// 搜索输入监听
        app=(JYKJApplication) PlayerUtils.getApplication();      //系统保持的变量
        viewModel = new DoctorMedicalFragViewModel(app);
        userCode=app.getUserInfo().getPatientCode();
        observeTreatmentTypes(); // 挂号类型
        observeDiseaseTypes();    // 疾病类型
        observeDepartments();
    }

    /**
     * @param list 挂号类型数据
     * @description 展示挂号类型数据
     */
    @Override
    public void showRegistrationTypes(List<NomalDataBean> list) {
        treatmentTypes.clear();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // With showSignedAppointments false, the entry named "签约预约" is taken out of the
                // list passed in, not only out of treatmentTypes.
                if (!showSignedAppointments&&"签约预约".equals(list.get(i).getName())) {
                    list.remove(i);
                }
            }
        }
        treatmentTypes.addAll(list);
        // A new popup is built on every successful load, so the popup's earlier selection is not
        // carried over, though treatmentTypeLabel keeps its value.
        treatmentTypePopup = new FiltratePopup(getActivity(), 0, treatmentTypes);
        if (!treatmentTypeLoaded) {  // 之前未加载到数据时直接弹出
            treatmentTypeLoaded = true;
            showTreatmentTypePopup();
        }
    }

    /**
     * @description 挂号类型数据为空
     */
    @Override
    public void onRegistrationTypesEmpty() {
        treatmentTypeLoaded = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any fling in both lists while the fragment is paused.
        filtrateRv.stopScroll();
        nomalRecycleview.stopScroll();

    }
    @Override
    public void onResume() {
        super.onResume();
        //   初始化数据
        if (records.size()==0){
            mSmartRefresh.autoRefresh();
        }

    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed filter messages so a tap in the last 300 ms does not try to show a
        // popup after the view is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; it must contain the four ids bound through
        // @BindView.
        return R.layout.doctor_medical_records_fragment;
    }

    @Override
    protected void initData() {

    }



}
