/*
 * Shows a paged list of recommended doctors for the patient, narrowed by a filter bar (region,
 * department, ranking, extra filters) and a search box, and lets the patient grant or cancel a
 * doctor's data authorization one at a time or in bulk. Each filter change writes fields, usually
 * sets pageNum back to 1 and calls requestDoctorList, which builds one request from all those
 * fields and hands it to ProficientRecommendViewModel. A LiveData observer registered only once
 * then merges each page into the doctors list that FragmentHomeTJZJAdapter draws. Reference lists
 * (domains, departments, regions, rankings) are loaded in initData and kept in fields that each
 * popup reads when it is opened. switchMode swaps the filter bar for a bulk-authorization bar, and
 * every authorization change passes through AgreementDialog before the view model sends it.
 */
package www.patient.jykj_zxyl.activity.home.patient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.ProficientRecommendViewModel;
import www.patient.jykj_zxyl.activity.home.patient.WDYS_JZJLListActivity;
import www.patient.jykj_zxyl.activity.home.patient.contract.ProficientRecommendContract;
import www.patient.jykj_zxyl.activity.home.patient.contract.ProficientRecommendPresenter;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.FragmentHomeTJZJAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.bean.RankingBean;
import www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity;
import www.patient.jykj_zxyl.entity.ProvidePatientBindingMyDoctorInfo;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.myappointment.activity.ReservationActivity;
import www.patient.jykj_zxyl.pop.DepartmentPopupWindow;
import www.patient.jykj_zxyl.pop.FilterPopupWindow;
import www.patient.jykj_zxyl.pop.RankingPopupWindow;
import www.patient.jykj_zxyl.pop.RegionPopupWindow;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Implements the MVP view contract, but showRecommendDoctors and showAuthResult are empty; list
 * and authorization results arrive through the view model's LiveData observers.
 */
public class ProficientRecommendFragment extends AbstractMvpBaseFragment<ProficientRecommendContract.ProficientRecommendView, ProficientRecommendPresenter> implements ProficientRecommendContract.ProficientRecommendView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.iv_departments)
    ImageView ivDepartments;
    @BindView(R.id.tv_departments)
    TextView tvDepartments;
    @BindView(R.id.ll_departments)
    LinearLayout llDepartments;
    @BindView(R.id.iv_comprehensive_ranking)
    ImageView ivComprehensiveRanking;
    @BindView(R.id.tv_comprehensive_ranking)
    TextView tvComprehensiveRanking;
    @BindView(R.id.ll_comprehensive_ranking)
    LinearLayout llComprehensiveRanking;
    @BindView(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.ll_filtrate_root)
    LinearLayout llFiltrateRoot;
    @BindView(R.id.et_search)
    EditText edSearch;
    @BindView(R.id.tv_activityJoinDoctorsUnion_searchText)
    TextView tvSearchBtn;

    @BindView(R.id.tv_all_select)
    TextView allSelectTv; // 全选按钮
    @BindView(R.id.ll_option_doctor)
    LinearLayout optionDoctorLayout; // 操作医生父布局
    @BindView(R.id.tv_option_tip)
    TextView optionTipTv; // 提示文本
    @BindView(R.id.tv_option_type)
    TextView optionTypeTv; // 操作类型文本

    /**
     * Status codes set here: 4 at start, 0 once rows are added, 1 for an empty first page, 2 for a
     * failed first page; later pages never change it.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Bound through the base module's R class; its refresh and load-more listeners are set in
     * bindListeners, so autoRefresh anywhere ends in onPullRefresh.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Supplies the logged-in user's patient code, name and last selected hospital for every
     * request; set in initView.
     */
    private JYKJApplication app;
    private FragmentHomeTJZJAdapter doctorAdapter;
    /**
     * Set at the end of initView's setup so that refresh() called from outside before the view
     * exists does nothing.
     */
    private boolean initialized = false;
    private ProvideViewDoctorExpertRecommend selectedDoctor;//当前操作的医生
    private int selectedIndex;//当前操作的索引
    private ProficientRecommendViewModel viewModel;
    private LoadingLayout pageLoadingLayout;
    private FilterPopupWindow filtratePopup;
    private RankingPopupWindow rankingPopup;
    private RegionPopupWindow areaPopup;
    private DepartmentPopupWindow departmentPopup;
    /**
     * Read from the "pos" argument; chooses the adapter mode, whether a doctor must pass the
     * getFlagUse check before opening, the Chinese-medicine flag of the filter popup, and is
     * passed with every list request.
     */
    private int pagePosition;
    /**
     * Empty string means no region filter; the area popup and selectRegion write them and
     * resetFilters clears them.
     */
    private String province = "";
    private String city = "";
    /**
     * -1 means no package filter; showFiltratePopup treats any other value as an active selection.
     */
    private int hasPackage = -1;
    /**
     * Start as null and are sent as null until the filter popup confirms or a reset sets them to
     * an empty string.
     */
    private String doctorTitle, hospitalType, medicalType;
    /**
     * The department ids start as null; choosing the "不限" child or resetting turns them into empty
     * strings, which the request sends instead of an id.
     */
    private String departmentId;
    private String departmentSecondId;
    private String departmentName;
    /**
     * These three default to -1 but become 0 when arguments exist without the key, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int hasSigning = -1;
    private int hasMedical = -1;
    private int hasAttention = -1;
    /**
     * Index of the checked entry in rankings, sent as is; 0 is the first entry and also the value
     * resetFilters restores.
     */
    private int sortType = 0;
    /**
     * Replaced in initView before initRecyclerView hands it to the adapter; after that it is only
     * changed in place with clear and addAll, and position indexes from the adapter are looked up
     * in it.
     */
    private List<ProvideViewDoctorExpertRecommend> doctors = new ArrayList<>();
    /**
     * Both region lists get a sentinel entry at index 0 in initRegions, with id "0" for provinces
     * and "00" for cities, which the area popup listener maps back to empty filters.
     */
    private List<ProvideBasicsRegion> regions = new ArrayList<>();
    private List<ProvideBasicsRegion> subRegions = new ArrayList<>();
    /**
     * Replaced by the server list in setDepartmentList; stays empty until the department request
     * succeeds, which onDepartmentClick guards against.
     */
    private List<DepartmentListBean> departments = new ArrayList<>();
    /**
     * Order matters: the position picked in the ranking popup is sent as sortType, and isCheck on
     * any entry marks the ranking arrow as active.
     */
    private List<RankingBean> rankings = new ArrayList<>();
    /**
     * The three domain lists are replaced whole by the observers in requestBasicsDomain and only
     * read when the filter popup is built, so a popup opened before a response shows an empty
     * list.
     */
    private List<ProvideBasicsDomain> doctorTitleDomains = new ArrayList<>();
    private List<ProvideBasicsDomain> hospitalTypeDomains = new ArrayList<>();
    private List<ProvideBasicsDomain> medicalTypeDomains = new ArrayList<>();
    /**
     * These flags only decide which arrow icon (highlighted or plain) a filter shows when its
     * popup opens or closes.
     */
    private boolean departmentFiltered = false;
    private boolean areaFiltered = false;
    private boolean filtrateFiltered = false;
    /**
     * Read once at construction and only passed on to the filter popup.
     */
    private Boolean showFlag = AppInfoUtils2.getShowFlag();
    /**
     * In option mode it holds the auth value passed to switchMode; values above -1 are sent as
     * "authorization" and decide the status submitAuthorization requests.
     */
    private int authorizationFilter = -1;//筛选-授权状态

    // 批量操作相关
    private int selectedCount = 0;
    private boolean allSelected = false;
    /**
     * Remembers the previous allSelected so the all-select button is redrawn only when the state
     * flips, not on every selection change.
     */
    private boolean lastAllSelected = false;
    private boolean optionMode = false;//是否开启全选模式
    /**
     * Shared by the item dialogs and switchMode; showAuthorizeDialog shows whatever was assigned
     * last, so it must be set before the dialog is opened.
     */
    private SpannableString tipText = null;//提示文案
    /**
     * Taken from the adapter after each selection change and used by markSelectedDoctors to
     * restore ticks on freshly loaded pages.
     */
    private List<ProvideViewDoctorExpertRecommend> selectedDoctors = new ArrayList<>();//已选择医生
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proficient_recommend;
    }

    /**
     * Relies on app and viewModel already being set in initView; every request below goes through
     * viewModel.
     */
    @Override
    protected void initData() {
        super.initData();
        initLoadingLayout(mRefreshLayout);
        initRankings();
        initRegions();
        // Each code fills one domain list: 50001 doctorTitleDomains, 50003 hospitalTypeDomains,
        // 900060 medicalTypeDomains.
        requestBasicsDomain(50001);
        requestBasicsDomain(50003);
        requestBasicsDomain(900060);
        requestDepartments();
        // Loads the first page with the filters from the arguments; pageNum is not reset here, so
        // it uses whatever value it already holds.
        requestDoctorList();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Arguments are optional; without them the -1 defaults of the fields stay, which the
        // request sends as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasSigning = bundle.getInt("hasSigning");
            hasMedical = bundle.getInt("hasMedical");
            hasAttention = bundle.getInt("hasAttention");
            pagePosition = bundle.getInt("pos");
        }
        // Marked before the list is built so refresh() works as soon as this method returns.
        initialized = true;
        doctors = new ArrayList<>();
        // The view model is built from the application object itself, and the view observers use
        // getViewLifecycleOwner, so they are dropped when the view is destroyed.
        app = (JYKJApplication) requireActivity().getApplication();
        viewModel = new ProficientRecommendViewModel(app);
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000 carrying isOption=true is acted on; any other
        // result, or a null data Intent, is ignored.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            boolean isOption = data != null && data.getBooleanExtra("isOption", false);
            if (isOption) {
                // Updates the row last stored in selectedDoctor, or reloads with reset filters
                // when no doctor is stored.
                applyAuthorizeLocally();
            }
        }
    }

    /**
     * autoRefresh triggers onPullRefresh, so this reloads page 1 with the current filters.
     */
    public void refresh() {
        if (initialized) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Left empty; the doctor list is delivered by the LiveData observer in requestDoctorList
     * instead.
     */
    @Override
    public void showRecommendDoctors(List<ProvideViewDoctorExpertRecommend> doctors) {

    }

    @Override
    public void showAuthResult(String msg) {

    }

    /**
     * Stops both spinners; the empty view replaces the list only on page 1, so a later empty page
     * keeps the loaded rows.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum == 1) mLoadingLayout.setStatus(1);
    }

    /**
     * As showEmpty, but with the retry status 2 on page 1.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum == 1) mLoadingLayout.setStatus(2);
    }

    /**
     * Filters the list by a region picked outside the filter bar (TJZJActivity's ProvincePicker);
     * an empty id means the whole country or the whole province.
     */
    public void selectRegion(String provinceCode, String cityCode, String regionName) {
        province = provinceCode;
        city = cityCode;
        areaFiltered = true;
        tvArea.setText(regionName);
        // The doctor list is not cleared here; the page-1 response clears it in the observer
        // before new rows are added.
        pageNum = 1;
        requestDoctorList();
    }

    // 初始化加载布局
    private void initLoadingLayout(View bindView) {
        // The retry button calls onRetryClick; status 4 is the starting state until the first
        // response.
        mLoadingLayout.setRetryListener(this::onRetryClick);
        mLoadingLayout.setStatus(4);
    }

    // 初始化排序选项
    private void initRankings() {
        // Four entries, so sortType can be 0 to 3; for example picking the third entry sends
        // sortType 2. None starts checked, so the ranking arrow starts plain.
        RankingBean rankingBean = new RankingBean();
        rankingBean.setRankName("综合排序");
        rankingBean.setCheck(false);
        rankings.add(rankingBean);

        RankingBean rankingBean2 = new RankingBean();
        rankingBean2.setRankName("就诊人数");
        rankingBean2.setCheck(false);
        rankings.add(rankingBean2);

        RankingBean rankingBean3 = new RankingBean();
        rankingBean3.setRankName("点赞量");
        rankingBean3.setCheck(false);
        rankings.add(rankingBean3);

        RankingBean rankingBean5 = new RankingBean();
        rankingBean5.setRankName("知名专家");
        rankingBean5.setCheck(false);
        rankings.add(rankingBean5);
    }

    // 初始化地区
    private void initRegions() {
        // Province and city lists come from AppInfoUtils2; the sentinel entries are inserted at
        // index 0 after addAll so they lead the lists.
        List<ProvideBasicsRegion> lstProvincetest = AppInfoUtils2.getProvinces();
        ProvideBasicsRegion provideBasicsprovince2 = new ProvideBasicsRegion();
        provideBasicsprovince2.setRegion_name("全国");
        provideBasicsprovince2.setRegion_id("0");
        regions.addAll(lstProvincetest);
        // Region id "0" is the sentinel the area popup listener turns into an empty province.
        regions.add(0, provideBasicsprovince2);

        ProvideBasicsRegion provideBasics2 = new ProvideBasicsRegion();
        provideBasics2.setRegion_name("不限");
        provideBasics2.setRegion_id("00");
        provideBasics2.setRegion_parent_id("0");
        List<ProvideBasicsRegion> subTest = AppInfoUtils2.getCities();
        subRegions.addAll(subTest);
        // City id "00" is the sentinel for no city; its parent id "0" ties it to the province
        // sentinel.
        subRegions.add(0, provideBasics2);
    }

    // 初始化科室
    private void setDepartmentList(List<DepartmentListBean> d) {
        // Keeps the list object it is given and inserts into it, so the list from the parser must
        // accept add.
        departments = d;
        DepartmentListBean departmentBean = new DepartmentListBean();
        departmentBean.setDepartmentName("全部科室");
        departmentBean.setParentId("0");
        departmentBean.setChildren(new ArrayList<>());
        // A leading entry with parent id "0" and no children stands for all departments.
        departments.add(0, departmentBean);
        // Runs after the leading entry is inserted, so every entry, that one included, gets a "不限"
        // child with id "00" at index 0; a list of 5 from the server ends with 6 entries, each
        // starting with "不限".
        for (int i = 0; i < departments.size(); i++) {
            DepartmentListBean.ChildrenDTO children = new DepartmentListBean.ChildrenDTO();
            children.setDepartmentName("不限");
            children.setHospitalDepartmentId("00");
            departments.get(i).getChildren().add(0, children);
        }
    }

    // 初始化列表
    private void initRecyclerView() {
        // Builds the adapter over the shared doctors list and wires row actions; every callback
        // gets a row position and reads doctors by that index.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        doctorAdapter = new FragmentHomeTJZJAdapter(doctors, true, getContext());
        // The first argument is pagePosition; the meaning of the mode values lives in the adapter.
        doctorAdapter.setMode(pagePosition, 1);
        doctorAdapter.setItemListener(new FragmentHomeTJZJAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int pos) {
                selectedDoctor = doctors.get(pos);
                selectedIndex = pos;
                // On page 0 a doctor opens only when getFlagUse returns 1, otherwise a toast is
                // shown; other pages open any doctor.
                if (pagePosition == 0) {
                    if (selectedDoctor.getFlagUse() == 1) {
                        NewDoctorInfoActivity.Companion.start(requireContext(), selectedDoctor.getDoctorCode(), false);
                    } else {
                        ToastUtils2.show("该医生暂未备案!");

                    }
                } else {
                    NewDoctorInfoActivity.Companion.start(requireContext(), selectedDoctor.getDoctorCode(), false);
                }
            }

            @Override
            public void onItemLongClick(int pos) {

            }

            @Override
            public void onVisitRecordClick(int pos) {
                // Only the doctor code is filled in; the target screen gets the rest of the info
                // object empty.
                ProvidePatientBindingMyDoctorInfo info = new ProvidePatientBindingMyDoctorInfo();
                info.setDoctorCode(doctors.get(pos).getDoctorCode());
                startActivity(new Intent(getContext(), WDYS_JZJLListActivity.class).putExtra("providePatientBindingMyDoctorInfo", info));
            }

            @Override
            public void onInquiryClick(int pos) {
                // Passes the doctor's three consultation flags plus fixed operaType 1 and status
                // "1" (a String, not an int) to the reservation screen.
                startActivity(new Intent(getContext(), ReservationActivity.class)
                        .putExtra("flagImgText", doctors.get(pos).getFlagImgText())
                        .putExtra("flagAudio", doctors.get(pos).getFlagAudio())
                        .putExtra("flagVideo", doctors.get(pos).getFlagVideo())
                        .putExtra("operaType", 1)
                        .putExtra("status", "1")
                        .putExtra("userCode", doctors.get(pos).getDoctorCode())
                        .putExtra("userName", doctors.get(pos).getUserName()));
            }
            @Override
            public void onConsultClick(int pos) {
                ChatRouter.startChat(doctors.get(pos).getDoctorCode(), doctors.get(pos).getUserName());
            }
        });
        // type -1 asks to grant and -2 to cancel authorization for one doctor; any other type is
        // handled as a change of the bulk selection.
        doctorAdapter.setDoctorStateListener((pos, type, code) -> {
            if (type == -1) {
                selectedDoctor = doctors.get(pos);
                selectedIndex = pos;
                // The numbers are half-open character ranges coloured by buildHighlightTip: 12 to
                // 18 and 19 to 23 of this text.
                tipText = buildHighlightTip("授权后，医生将能查阅您的健康数据展板和建档档案。",12,18,19,23);
                showAuthorizeDialog(code,1);

            } else if (type == -2) {
                selectedDoctor = doctors.get(pos);
                selectedIndex = pos;
                // The cancel text starts with three more characters, so each offset of the grant
                // text is shifted by 3: 12 to 18 becomes 15 to 21 and 19 to 23 becomes 22 to 26.
                tipText = buildHighlightTip("取消授权后，医生将不能查阅您的健康数据展板和建档档案。", 15,21,22,26);
                showAuthorizeDialog(code,0);

            } else {
                // The stored selection is replaced by the adapter's current one; all-select holds
                // only when every loaded doctor is selected, for example 10 of 10 but not 9 of 10.
                selectedDoctors.clear();
                selectedDoctors = doctorAdapter.getSelectedDoctors();
                allSelected = selectedDoctors.size() == doctors.size();
                if (allSelected != lastAllSelected) {
                    refreshAllSelectState();
                }
                // Redrawn on every selection change, so rows can reflect the new all-select state.
                doctorAdapter.notifyDataSetChanged();
                lastAllSelected = allSelected;
            }
        });
        rvList.setAdapter(doctorAdapter);
    }

    //显示科室弹窗
    private void showDepartmentPopup() {
        // A new popup is built on each click, seeded with the current department id and name so
        // the previous choice can be shown.
        departmentPopup = new DepartmentPopupWindow(getContext(), departments, departmentId, departmentName);
        departmentPopup.showAsDropDown(llDepartments, 0, 0, 0);
        // The lambda parameters share names with the fields, so the fields are written through
        // this.
        departmentPopup.setOnDepartmentSelectedListener((departmentId, hospitalDepartmentId, departmentName, parentName) -> {
            departmentFiltered = true;
            pageNum = 1;
            // Child id "00" is the "不限" entry added in setDepartmentList; under the leading entry,
            // whose id is "0", both ids end up empty and no department filter is sent.
            if ("00".equals(hospitalDepartmentId) ) {
                this.departmentSecondId = "";
                if ("0".equals(departmentId)) {
                    this.departmentId = "";
                } else {
                    this.departmentId = departmentId;
                }
                this.departmentName = departmentName;
            } else {
                this.departmentId = departmentId;
                this.departmentSecondId = hospitalDepartmentId;
                // For a real child the label shows the parent name, while both ids go into the
                // request.
                this.departmentName = parentName;
            }
            tvDepartments.setText(this.departmentName);
            // Unlike the area and ranking choices, the list is emptied right away, before the
            // request returns.
            doctors.clear();
            doctorAdapter.notifyDataSetChanged();
            KeyboardUtils.hideSoftInput(getActivity());
            requestDoctorList();

            tvDepartments.setTextColor(Color.parseColor("#799dfe"));
            ivDepartments.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            departmentPopup.dismiss();
        });
        // When the popup closes, the arrow goes back to pointing down, highlighted only if a
        // department was ever chosen.
        departmentPopup.setOnDismissListener(() -> {
            if (departmentFiltered) {
                ivDepartments.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            } else {
                ivDepartments.setImageResource(R.mipmap.icon_down_readreport_filtrate);
            }
        });

    }

    //显示区域弹窗
    private void showAreaPopup() {
        // Built anew on each click with the current province and city codes.
        areaPopup = new RegionPopupWindow(getContext(), regions, subRegions, province, city);
        areaPopup.showAsDropDown(llArea, 0, 0, 0);
        areaPopup.setOnRegionSelectedListener((provinceCode, cityCode, cityName, provinceName) -> {
            areaFiltered = true;
            pageNum = 1;
            // City "00" is the "不限" sentinel: under the province sentinel "0" both filters clear,
            // otherwise only the province is kept and its name is shown.
            if ("00".equals(cityCode)) {
                city = "";
                if ("0".equals(provinceCode)) {
                    province = "";
                } else {
                    province = provinceCode;
                }
                tvArea.setText(provinceName);
            } else {
                province = provinceCode;
                city = cityCode;
                tvArea.setText(cityName);
            }
            requestDoctorList();
            tvArea.setTextColor(Color.parseColor("#799dfe"));
            ivArea.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            areaPopup.dismiss();
        });
        areaPopup.setOnDismissListener(() -> {
            if (areaFiltered) {
                ivArea.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            } else {
                ivArea.setImageResource(R.mipmap.icon_down_readreport_filtrate);
            }
        });
    }

    //显示筛选弹窗
    private void showFiltratePopup() {
        // pagePosition 3 is passed to the popup as the Chinese-medicine flag; the current filter
        // values are passed so the popup opens with them.
        boolean isChineseMedicine = pagePosition == 3;
        filtratePopup = new FilterPopupWindow(
                getContext(),
                doctorTitleDomains,
                medicalTypeDomains,
                hospitalTypeDomains,
                hospitalType,
                medicalType,
                doctorTitle,
                hasPackage,
                isChineseMedicine,
                authorizationFilter,
                showFlag
        );
        filtratePopup.showAsDropDown(llFiltrate, 0, 0, 0);
        filtratePopup.setOnFilterSelectedListener(new FilterPopupWindow.OnFilterSelectedListener() {
            @Override
            public void onConfirm(String selectedHospitalType,
                                             String selectedMedicalType,
                                             String selectedDoctorTitle,
                                             int selectedHasPackage,
                          int selectedAuthorizationFilter) {
                hospitalType = selectedHospitalType;
                authorizationFilter = selectedAuthorizationFilter;
                doctorTitle = selectedDoctorTitle;
                medicalType = selectedMedicalType;
                hasPackage = selectedHasPackage;

                // autoRefresh runs onPullRefresh, which resets pageNum to 1 and requests with the
                // fields just written.
                mRefreshLayout.autoRefresh();

                // Any non-empty text or a value other than -1 counts as active, for example only
                // hasPackage 1 highlights the filter label.
                boolean hasSelection =
                        !TextUtils.isEmpty(selectedHospitalType)
                                || !TextUtils.isEmpty(selectedMedicalType)
                                || !TextUtils.isEmpty(selectedDoctorTitle)
                                || selectedHasPackage != -1
                                || selectedAuthorizationFilter != -1;

                if (hasSelection) {
                    tvFiltrate.setTextColor(Color.parseColor("#799dfe"));
                    ivFiltrate.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
                } else {
                    tvFiltrate.setTextColor(Color.parseColor("#999999"));
                    ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
                }
                filtratePopup.dismiss();
            }

            // Clears all popup filters including authorizationFilter, then reloads page 1 through
            // autoRefresh.
            @Override
            public void onReset() {
                hospitalType = "";
                doctorTitle = "";
                medicalType = "";
                hasPackage = -1;
                authorizationFilter = -1;

                mRefreshLayout.autoRefresh();

                tvFiltrate.setTextColor(Color.parseColor("#999999"));
                ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
                filtratePopup.dismiss();
            }
        });
        // Only the arrow icon and filtrateFiltered change on close; authorizationFilter is not
        // part of this test.
        filtratePopup.setOnDismissListener(() -> {
            if (TextUtils.isEmpty(hospitalType)
                    && TextUtils.isEmpty(doctorTitle)
                    && TextUtils.isEmpty(medicalType)
                    && hasPackage == -1) {
                ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
                filtrateFiltered = false;
            } else {
                ivFiltrate.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
                filtrateFiltered = true;
            }
        });
    }

    //显示排序弹窗
    private void showRankingPopup() {
        // Receives the shared rankings list, so the checks set below are seen the next time the
        // popup opens.
        rankingPopup = new RankingPopupWindow(getContext(), rankings);
        rankingPopup.showAsDropDown(llComprehensiveRanking, 0, 0, 0);
        rankingPopup.setOnRankingSelectedListener((rankingPosition, rankingContent) -> {
            // Exactly one entry ends checked, the one at rankingPosition.
            for (int i = 0; i < rankings.size(); i++) {
                rankings.get(i).setCheck(rankingPosition == i);
            }
            sortType = rankingPosition;
            pageNum = 1;
            requestDoctorList();
            tvComprehensiveRanking.setText(rankingContent);
            tvComprehensiveRanking.setTextColor(Color.parseColor("#799dfe"));
            ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            rankingPopup.dismiss();
        });
        // Highlights the arrow while any ranking is checked; once set, a check is only moved,
        // never cleared.
        rankingPopup.setOnDismissListener(() -> {
            boolean isFiltered = false;
            for (int i = 0; i < rankings.size(); i++) {
                if (rankings.get(i).isCheck()) {
                    isFiltered = true;
                }
            }
            if (isFiltered) {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
            } else {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_readreport_filtrate);
            }
        });
    }

    private void bindListeners() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action or a bare editor action closes the keyboard, with or without a
                // key event. Returning false leaves the action for default handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    edSearch.clearFocus();
                    KeyboardUtils3.hideSoftInput(edSearch, requireActivity());
                }
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, reloads page 1, so search runs while
                // typing as well as on the button.
                pageNum = 1;
                requestDoctorList();
            }
        });

        // The search button repeats the text-change request for the text as it stands.
        tvSearchBtn.setOnClickListener(this::onSearchClick);
        llFiltrate.setOnClickListener(this::onFiltrateClick);
        llArea.setOnClickListener(this::onAreaClick);
        llDepartments.setOnClickListener(this::onDepartmentClick);
        llComprehensiveRanking.setOnClickListener(this::onRankingClick);
        // Header and footer are attached before the listeners; load-more then calls
        // onPullLoadMore.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        mRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onPullLoadMore);
        // In option mode this button sends the bulk authorization for the rows ticked in the
        // adapter.
        optionTypeTv.setOnClickListener(this::submitAuthorization);
        allSelectTv.setOnClickListener(this::onAllSelectClick);
    }

    /**
     * Also reached through every autoRefresh call in this class.
     */
    private void onPullRefresh(RefreshLayout v) {
        pageNum = 1;
        requestDoctorList();
    }

    private void onPullLoadMore(RefreshLayout v) {
        // The page number is advanced before the request and rolled back when the request fails.
        pageNum++;
        requestDoctorList();
    }

    private void onSearchClick(View view) {
        pageNum = 1;
        requestDoctorList();
    }

    // 筛选
    private void onFiltrateClick(View v) {
        // showFiltratePopup builds and shows the popup first, so isShowing is checked on the new
        // instance to pick the upward arrow.
        showFiltratePopup();
        if (filtratePopup.isShowing()) {
            if (filtrateFiltered) {
                ivFiltrate.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                ivFiltrate.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }

    // 区域
    private void onAreaClick(View view) {
        // If no region is marked clicked, the first one, the country-wide sentinel, is marked so
        // the popup opens with it shown as chosen.
        boolean isFiltered = false;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).isClick()) {
                isFiltered = true;
            }
        }
        if (!isFiltered) {
            regions.get(0).setClick(true);
        }
        showAreaPopup();
        if (areaPopup.isShowing()) {
            if (areaFiltered) {
                ivArea.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                ivArea.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }

    // 科室
    private void onDepartmentClick(View view) {
        boolean isFiltered = false;
        for (int i = 0; i < departments.size(); i++) {
            if (departments.get(i).isClick()) {
                isFiltered = true;
            }
        }
        // 科室列表尚未加载时为空
        if (!isFiltered && !departments.isEmpty()) {
            departments.get(0).setClick(true);
        }
        showDepartmentPopup();
        if (departmentPopup.isShowing()) {
            if (departmentFiltered) {
                ivDepartments.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                ivDepartments.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }

    // 综合排序
    private void onRankingClick(View view) {
        // The check is taken before the popup opens, so the upward arrow reflects the ranking
        // chosen earlier.
        boolean isFiltered = false;
        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).isCheck()) {
                isFiltered = true;
            }
        }
        showRankingPopup();
        if (rankingPopup.isShowing()) {
            if (isFiltered) {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            } else {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }


    /**
     * Each call sends the request and adds an observer for that code; the parsed list replaces the
     * matching field only when resCode is 1 and the JSON is not empty.
     */
    private void requestBasicsDomain(int baseCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("baseCode", baseCode);
        switch (baseCode) {
            case 50001:
                viewModel.getBasicsDomainRequest50001(params);
                viewModel.getGetBasicsDomain50001().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), basicsDomainResult -> {
                    if (basicsDomainResult.getResCode() == 1) {
                        if (StringUtils.isNotEmpty(basicsDomainResult.getResJsonData())) {
                            doctorTitleDomains = com.alibaba.fastjson.JSON.parseArray(basicsDomainResult.getResJsonData(), ProvideBasicsDomain.class);
                        }
                    }
                });
                break;
            case 50003:
                viewModel.getBasicsDomainRequest50003(params);
                viewModel.getGetBasicsDomain50003().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), basicsDomainResult -> {
                            if (basicsDomainResult.getResCode() == 1) {
                                if (StringUtils.isNotEmpty(basicsDomainResult.getResJsonData())) {
                                    hospitalTypeDomains = com.alibaba.fastjson.JSON.parseArray(basicsDomainResult.getResJsonData(), ProvideBasicsDomain.class);
                                    for (int i = 0; i < hospitalTypeDomains.size(); i++) {
                                        // Full-width brackets become ASCII ones, so a name such as
                                        // "A（B）" is stored as "A(B)"; the closing bracket is only
                                        // replaced when an opening one is present.
                                        if (hospitalTypeDomains.get(i).getAttrName().contains("（")) {
                                            hospitalTypeDomains.get(i).setAttrName(hospitalTypeDomains.get(i).getAttrName().replace("（", "("));
                                            hospitalTypeDomains.get(i).setAttrName(hospitalTypeDomains.get(i).getAttrName().replace("）", ")"));
                                        }
                                    }
                                }
                            }
                        }
                );
                break;
            case 900060:
                viewModel.getBasicsDomainRequest900060(params);
                viewModel.getGetBasicsDomain900060().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), basicsDomainResult -> {
                    if (basicsDomainResult.getResCode() == 1) {
                        if (StringUtils.isNotEmpty(basicsDomainResult.getResJsonData())) {
                            medicalTypeDomains = com.alibaba.fastjson.JSON.parseArray(basicsDomainResult.getResJsonData(), ProvideBasicsDomain.class);
                        }
                    }
                });
                break;
        }
    }

    // 科室
    private void requestDepartments() {
        viewModel.getHospitalDepartmentListRequest();
        // Only a success with a non-empty list reaches setDepartmentList; any other result code
        // shows the server message.
        viewModel.getGetHospitalDepartmentList().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), hospitalDepartmentListResult -> {
            int resCode = hospitalDepartmentListResult.getResCode();
            LogUtils.e("科室类型  " + hospitalDepartmentListResult.getResJsonData());
            if (resCode == 1) {
                if (!TextUtils.isEmpty(hospitalDepartmentListResult.getResJsonData())) {
                    List<DepartmentListBean> listRet = JsonUtils.parseList(hospitalDepartmentListResult.getResJsonData(), DepartmentListBean.class);
                    if (!ListUtils.isEmpty(listRet)) {
                        setDepartmentList(listRet);
                    }
                }
            } else {
                ToastUtils2.show(hospitalDepartmentListResult.getResMsg());
            }
        });
    }

    //查询医生
    private void requestDoctorList() {
        // Sends every filter field each time, so each field's current value is the whole filter
        // state; pageNum and rowNum decide which page comes back.
        String hospitalInfoCode = app.getUserInfo().getLastSelectedHospitalInfoCode();
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", app.getUserInfo().getPatientCode());
        params.put("patientName", app.getUserInfo().getUserName());
        // An empty last-selected hospital is sent as "0".
        if (TextUtils.isEmpty(hospitalInfoCode)) {
            params.put("hospitalInfoCode", "0");
        } else {
            params.put("hospitalInfoCode", hospitalInfoCode);
        }
        params.put("searchName", edSearch.getText().toString());
        // Price bounds are always sent empty.
        params.put("priceRangeMin", "");
        params.put("priceRangeMax", "");
        params.put("rowNum", rowNum);
        params.put("departmentId", departmentId);
        params.put("departmentSecondId", departmentSecondId);
        params.put("hospitalType", hospitalType);
        params.put("doctorTitle", doctorTitle);
        params.put("medicalType", medicalType);
        params.put("hasPackage", hasPackage);
        params.put("sortType", sortType);
        params.put("hasSigning", hasSigning);
        params.put("hasMedical", hasMedical);
        params.put("hasAttention", hasAttention);
        params.put("pageNum", pageNum);
        params.put("province", province);
        params.put("city", city);
        // Omitted when -1, so the server applies no authorization filter outside option mode
        // unless the filter popup set one.
        if (authorizationFilter > -1) {
            params.put("authorization", authorizationFilter);
        }
        // The request is sent on every call, but the observer is added only once, so later calls
        // reuse it and it reads pageNum when each result arrives.
        viewModel.listGetExpertRecommendDoctorRequest(params, pagePosition);
        if (!viewModel.getListGetExpertRecommendDoctor().hasObservers()) {
        viewModel.getListGetExpertRecommendDoctor().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), doctorListResult -> {
            int resCode = doctorListResult.getResCode();
            if (resCode == 1) {
                List<ProvideViewDoctorExpertRecommend> listRet = JsonUtils.parseList(doctorListResult.getResJsonData(), ProvideViewDoctorExpertRecommend.class);
                if (!ListUtils.isEmpty(listRet)){
                    // A non-empty page that arrives while the fragment is not visible is dropped
                    // and the status is set to 1.
                    if (!isVisible()) {
                        mLoadingLayout.setStatus(1);
                        return;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Page 1 replaces the list; later pages are appended.
                    if (pageNum == 1) doctors.clear();
                    if (!ListUtils.isEmpty(listRet)) {
                        doctors.addAll(listRet);
                        // Ticks again rows that were selected before the reload, matched by doctor
                        // code.
                        markSelectedDoctors(doctors, selectedDoctors);
                        doctorAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                        mLoadingLayout.setStatus(0);
                    } else {
                        if (pageNum == 1) {
                            mLoadingLayout.setStatus(1);
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }else {
                    // An empty page 1 shows status 1; an empty later page only stops the spinner
                    // and keeps pageNum advanced.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (pageNum == 1) mLoadingLayout.setStatus(1);
                }

            } else {
                // A failed page 1 shows status 2; a failed later page takes back the increment
                // made in onPullLoadMore.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (pageNum == 1) mLoadingLayout.setStatus(2);
                else pageNum--;
            }
        });
        }
    }

    /**
     * 授权
     */
    private void submitAuthorization(View v) {
        // Reads the ticks straight from the adapter's doctors list and joins the codes with "^".
        StringBuilder sbCode = new StringBuilder();
        List<ProvideViewDoctorExpertRecommend> lstDoctor = doctorAdapter.doctors;
        for (int i = 0; i < lstDoctor.size(); i++) {
            ProvideViewDoctorExpertRecommend doctor = lstDoctor.get(i);
            if (doctor.isSelect()) {
                sbCode.append(doctor.getDoctorCode()).append("^");
            }
        }
        if (StringUtils.isNotEmpty(sbCode.toString())) {
            // Doctors "A" and "B" give "A^B" after the trailing "^" is cut; with none ticked no
            // dialog opens. Filter 0 sends status 1 and any other value sends 0.
            showAuthorizeDialog(sbCode.substring(0, sbCode.length() - 1), authorizationFilter == 0 ? 1 : 0);
        }
    }

    private void onAllSelectClick(View v) {
        toggleAllSelect();
    }

    /**
     * autoRefresh reloads page 1 through onPullRefresh, and a direct request is sent as well.
     */
    private void onRetryClick(View v) {
        mRefreshLayout.autoRefresh();
        requestDoctorList();
    }

    /**
     * Only a value of 1 from the dialog sends the update; the doctor code may be one code or
     * several joined by "^".
     */
    private void onAuthorizeConfirmed(int status, Integer value, String doctorCode) {
        if (value == 1) {
            // Cleared before sending, so applyAuthorizeLocally after success finds no single
            // doctor unless a row was clicked meanwhile, and then reloads with reset filters.
            selectedDoctor = null;
            HashMap<String, Object> params = new HashMap<>();
            params.put("doctorCode", doctorCode);
            params.put("patientCode", app.getUserInfo().getPatientCode());
            params.put("authorization", status);
            Log.i("++++++++++++++", "授权提交数据：" + params);
            viewModel.updateAuthDoctorRequest(params);
            // The observer is added on the first call only and reads optionMode when each result
            // arrives.
            if (!viewModel.getUpdateAuthDoctor().hasObservers()) {
            viewModel.getUpdateAuthDoctor().observe(ProficientRecommendFragment.this.getViewLifecycleOwner(), result -> {
                if (result.getResCode() == 1) {
                    ToastUtils2.show(result.getResMsg());
                    // In option mode success resets and reloads; otherwise the list is refreshed
                    // with its current filters.
                    if (optionMode) {
                        applyAuthorizeLocally();
                    } else {
                        mRefreshLayout.autoRefresh();
                    }
                } else {
                    // A failure stops the spinners and shows status 2 only while on page 1.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (pageNum == 1) mLoadingLayout.setStatus(2);
                }
            });
            }
        }
    }

    /**
     * Sets the button's checkbox icon and label from allSelected; selectedCount follows as the
     * loaded count or 0.
     */
    private void refreshAllSelectState() {
        Drawable checkbox;

        if (allSelected) {
            selectedCount = doctors.size();
            checkbox = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_checkbox_true);
            allSelectTv.setText("取消全选");
        } else {
            selectedCount = 0;
            checkbox = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_checkbox_false);
            allSelectTv.setText("全选");
        }

        // setCompoundDrawables draws with the drawable's bounds, so they are set from the minimum
        // size first.
        checkbox.setBounds(0, 0, checkbox.getMinimumWidth(), checkbox.getMinimumHeight());
        allSelectTv.setCompoundDrawables(checkbox, null, null, null);
    }

    /**
     * Flips the flag, redraws the button, then asks the adapter to tick or clear every row.
     */
    private void toggleAllSelect() {
        allSelected = !allSelected;
        refreshAllSelectState();
        doctorAdapter.selectAll(allSelected);
    }

    /**
     * Compares every loaded doctor with every stored selection, so the cost grows with both sizes;
     * it only sets ticks and never clears them.
     */
    private void markSelectedDoctors(List<ProvideViewDoctorExpertRecommend> source, List<ProvideViewDoctorExpertRecommend> selected) {
        if (ListUtils.isEmpty(source) || ListUtils.isEmpty(selected)) {
            return;
        }
        for (ProvideViewDoctorExpertRecommend item : source) {
            for (ProvideViewDoctorExpertRecommend doctor : selected) {
                // A stored doctor counts only if it is still marked selected.
                if (doctor.getDoctorCode().equals(item.getDoctorCode()) && doctor.isSelect()) {
                    item.setSelect(true);
                }
            }
        }
    }

    /**
     * Colours two half-open ranges of the text with the same colour; each start must not exceed
     * its end and each end must not exceed the text length.
     */
    private SpannableString buildHighlightTip(String original,
                                              int start1,
                                              int end1,
                                              int start2,
                                              int end2) {
        SpannableString tip = new SpannableString(original);
        tip.setSpan(
                new ForegroundColorSpan(Color.parseColor("#4386F0")),
                start1,
                end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tip.setSpan(
                new ForegroundColorSpan(Color.parseColor("#4386F0")),
                start2,
                end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return tip;
    }

    /**
     * The dialog text is the current tipText; status and doctorCode are captured for
     * onAuthorizeConfirmed.
     */
    private void showAuthorizeDialog(String doctorCode, int status) {

        AgreementDialog.show(requireContext(), "温馨提示", tipText, "取消", "确定",
                value -> {
                    onAuthorizeConfirmed(status, value, doctorCode);
                    return Unit.INSTANCE;
                });
    }

    /**
     * With a stored doctor only that row is patched to authorized, with counts set to "0", and
     * redrawn by selectedIndex; without one the whole list is reset and reloaded.
     */
    private void applyAuthorizeLocally() {
        if (selectedDoctor != null) {
            selectedDoctor.setAuthorization(1);
            selectedDoctor.setFrequency("0");
            selectedDoctor.setViewsNumber("0");
            doctorAdapter.notifyItemChanged(selectedIndex);
        } else {
            resetFilters();
        }
    }

    /**
     * Clears all-select first so ticks do not carry into the reload.
     */
    private void resetFilters() {
        if (allSelected) {
            allSelected = false;
            selectedCount = 0;
            refreshAllSelectState();
            doctorAdapter.selectAll(false);
        }
        // Only request fields are reset; authorizationFilter, the three argument flags,
        // departmentName and the bar labels keep their values.
        pageNum = 1;
        departmentId = "";
        departmentSecondId = "";
        hospitalType = "";
        doctorTitle = "";
        medicalType = "";
        hasPackage = -1;
        sortType = 0;
        province = "";
        city = "";
        edSearch.setText("");
        requestDoctorList();
    }

    /**
     * Called from outside to switch between browsing and bulk authorization; auth becomes the
     * authorization filter sent with every request afterwards.
     */
    public void switchMode(boolean optionMode, int auth) {
        authorizationFilter = auth;
        this.optionMode = optionMode;
        doctorAdapter.setSelectable(optionMode);
        if (optionMode) {
            mRefreshLayout.setEnableRefresh(true);
            llFiltrateRoot.setVisibility(View.GONE);
            optionDoctorLayout.setVisibility(View.VISIBLE);
            optionTipTv.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setEnableRefresh(true);
            llFiltrateRoot.setVisibility(View.VISIBLE);
            optionDoctorLayout.setVisibility(View.GONE);
            optionTipTv.setVisibility(View.GONE);
            tvFiltrate.setTextColor(Color.parseColor("#999999"));
            ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
        }
        // auth 0 shows the grant text and button and 1 the cancel ones; any other value leaves
        // tipText and both labels as they were.
        if (auth == 0) {
            tipText = buildHighlightTip("授权后，医生将能查阅您的健康数据展板和建档档案。",12,18,19,23);
            optionTipTv.setText(tipText);
            optionTypeTv.setText("确定授权");
        } else if (auth == 1) {
            tipText = buildHighlightTip("取消授权后，医生将不能查阅您的健康数据展板和建档档案。", 15,21,22,26);
            optionTipTv.setText(tipText);
            optionTypeTv.setText("取消授权");
        }
        // Always reloads page 1 with the new authorization filter, for example switchMode(true, 0)
        // requests authorization=0 and submitAuthorization then sends status 1.
        resetFilters();
    }
}
