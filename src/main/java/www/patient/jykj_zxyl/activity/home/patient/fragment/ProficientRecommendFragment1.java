/*
 * Shows a paged, filterable list of recommended doctors for a patient and sends taps on a doctor
 * to the profile, visit-record, booking or chat screens. Setup reads the fragment arguments,
 * builds the adapter over the shared doctors list, loads local region data and fixed ranking
 * entries, and fires requests for three dictionaries, the department tree and the first page. Each
 * filter control (search text, filter popup, region, department, ranking, pull-to-refresh) only
 * updates fragment fields and calls requestDoctors, which rebuilds the whole query from those
 * fields every time. Results come back through view-model LiveData into onDoctorsResult, which
 * replaces or appends to the list depending on pageNum.
 */
package www.patient.jykj_zxyl.activity.home.patient.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.ProficientRecommendViewModel;
import www.patient.jykj_zxyl.activity.home.patient.WDYS_JZJLListActivity;
import www.patient.jykj_zxyl.activity.home.patient.contract.ProficientRecommendContract;
import www.patient.jykj_zxyl.activity.home.patient.contract.ProficientRecommendPresenter;
import www.patient.jykj_zxyl.adapter.patient.fragmentShouYe.FragmentHomeTJZJAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils3;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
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

/**
 * The doctor list is fed from ProficientRecommendViewModel LiveData; the contract overrides
 * further down that take doctors or messages have empty bodies.
 */
public class ProficientRecommendFragment1 extends AbstractMvpBaseFragment<ProficientRecommendContract.ProficientRecommendView, ProficientRecommendPresenter> implements ProficientRecommendContract.ProficientRecommendView{
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_filtrate_root)
    LinearLayout llFiltrateRoot;
    private FragmentHomeTJZJAdapter adapter;

    /**
     * Region filters sent as "province" and "city"; an empty string means no restriction.
     * onAreaSelected turns the synthetic ids "0" and "00" back into empty strings before storing
     * them.
     */
    private String provinceId = "";
    private String cityId = "";

    /**
     * -1 is the default for these four flags. initView overwrites three of them from the
     * arguments, and hasPackage changes only through the filter popup.
     */
    private int hasPackage = -1;//是否开通服务包
    private int hasSigning = -1;//是否签约服务
    private int hasMedical = -1; //是否开通服务项
    private int hasAttention = -1;//是否关注
    /**
     * sortType is set to the index of the entry picked in rankings, so the order built in
     * initRankings must stay aligned with these codes.
     */
    private int sortType = 0;//排序类型 0综合排序 1就诊人数 2点赞量 3知名专家

    @BindView(R.id.et_search)
    EditText edSearch;//搜索
    @BindView(R.id.tv_activityJoinDoctorsUnion_searchText)
    TextView tvSearchBtn;//搜索
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;//筛选
    @BindView(R.id.ll_area)
    LinearLayout llArea;//地区
    @BindView(R.id.ll_departments)
    LinearLayout llDepartments;//科室
    @BindView(R.id.ll_comprehensive_ranking)
    LinearLayout llComprehensiveRanking;//综合排名

    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_departments)
    TextView tvDepartments;
    @BindView(R.id.tv_comprehensive_ranking)
    TextView tvComprehensiveRanking;
    @BindView(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.iv_departments)
    ImageView ivDepartments;
    @BindView(R.id.iv_comprehensive_ranking)
    ImageView ivComprehensiveRanking;
    //筛选数据
    private FilterPopupWindow filterPopup;
    private RegionPopupWindow regionPopup;
    private DepartmentPopupWindow departmentPopup;
    private RankingPopupWindow rankingPopup;
    private ProficientRecommendViewModel viewModel;
    /**
     * The adapter is given this list instance in initRecyclerView, and onDoctorsResult clears and
     * appends to it in place before notifying the adapter.
     */
    private List<ProvideViewDoctorExpertRecommend> doctors=new ArrayList();
    /**
     * Index 0 is a synthetic nationwide entry added in initRegions; the rest come from
     * AppInfoUtils2.
     */
    private List<ProvideBasicsRegion> provinces =new ArrayList<>(); //省
    /**
     * Index 0 is a synthetic "no limit" city entry with id "00".
     */
    private List<ProvideBasicsRegion> cities =new ArrayList<>(); //城市
    /**
     * Replaced wholesale by setDepartments; stays empty until the department request succeeds,
     * which onDepartmentClick guards against.
     */
    private List<DepartmentListBean> departments =new ArrayList<>();
    private List<RankingBean> rankings =new ArrayList<>();

    //医院类型
    private List<ProvideBasicsDomain> hospitalTypes =new ArrayList<>();
    //医生级别
    private List<ProvideBasicsDomain> doctorTitles=new ArrayList<>();
    //医疗层级
    private List<ProvideBasicsDomain> medicalTypes=new ArrayList<>();

    /**
     * These flags choose between the highlighted and plain arrow icons when the matching popup
     * opens or closes.
     */
    private boolean departmentChecked = false;  //科室选中状态
    private boolean areaChecked = false; //地区选中状态
    private boolean filterChecked = false; //筛选框选中状态

    //科室
    private String primaryDeptId;
    private String secondaryDeptId;
    private String departmentName;

    /**
     * Page mode read from the arguments; passed both to adapter.setMode and to the view-model
     * doctor request.
     */
    private int pos;
    //医院类型
    private String hospitalType;
    /**
     * These stay null until the filter popup is confirmed or reset, and are put into the request
     * as they are.
     */
    private String medicalType;
    private String doctorTitle;

    /**
     * Read once when the fragment is created and only passed on to the filter popup.
     */
    private Boolean isPriceEnabled = AppInfoUtils2.isPriceEnabled();
    private JYKJApplication app;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proficient_recommend;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments()!=null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without these keys sends 0
            // rather than the -1 default.
            hasSigning = getArguments().getInt("hasSigning");
            hasMedical = getArguments().getInt("hasMedical");
            hasAttention = getArguments().getInt("hasAttention");
            pos = getArguments().getInt("pos");
        }
        llFiltrateRoot.setVisibility(View.GONE);
        // Must run before initRecyclerView so the adapter is built over the same list that
        // onDoctorsResult later fills.
        doctors=new ArrayList<>();

        // requestDoctors reads user info from app, so this has to be set before initFilterData
        // fires the first request.
        app = (JYKJApplication) getActivity().getApplication();
        viewModel = new ProficientRecommendViewModel(app);

        initRecyclerView();

        // Requests start before setListeners runs, so attaching the TextWatcher afterwards causes
        // no extra request during setup.
        initFilterData(); //初始化筛选等数据
        setListeners(); // 设置事件监听器
    }

    private void initFilterData() {
        initLoadingLayout(); //初始化加载布局
        initRankings(); //初始化综合排名
        initRegions(); // 初始化省份和城市数据

        // The three dictionary requests run independently and may answer in any order; each
        // response is routed by its baseCode.
        requestDomains(50001); // 请求医院类型字典
        requestDomains(50003); // 请求医生职称字典
        requestDomains(900060); // 请求医疗层级字典
        requestDepartments(); // 请求科室数据
        requestDoctors();// 请求精湛医生数据
    }
    private void setListeners() {
        //搜索
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only hides the keyboard, and only when a key event came with the action;
                // returning false keeps the editor's default handling. The search itself is run by
                // the text watcher and the search button.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        edSearch.clearFocus();
                        KeyboardUtils3.hideSoftInput(edSearch, getActivity());
                    }
                }
                return false;
            }

        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit, including each typed character, restarts at page 1 and sends a new
                // request.
                pageNum = 1;
                requestDoctors();
            }
        });
        tvSearchBtn.setOnClickListener(this::onSearchClick);

        //筛选
        llFiltrate.setOnClickListener(this::onFilterClick);
        //地区
        llArea.setOnClickListener(this::onAreaClick);
        //科室
        llDepartments.setOnClickListener(this::onDepartmentClick);
        //综合排名
        llComprehensiveRanking.setOnClickListener(this::onRankingClick);
        //刷新和加载更多
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        // Refresh resets to page 1; load-more advances pageNum by one before requesting.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 请求字典数据
     * @param baseCode 请求的字典基础码
     */
    private void requestDomains(int baseCode) {
        ProvideBasicsDomain basicsDomain = new ProvideBasicsDomain();
        basicsDomain.setBaseCode(baseCode);
        ApiClient.getApi().getBasicsDomain(RequestBodyUtils.toRequestBody(RequestParamUtils.toJson(basicsDomain))).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new com.allen.library.interfaces.ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        dismissLoading();
                    }

                    @Override
                    public void showLoadingView() {
                        showWaitLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bMd) {
                        // A resCode other than 1 only shows the server message; the previously
                        // loaded dictionary list is kept.
                        if (bMd.getResCode() == 1) {
                            if (baseCode == 50001) {
                                hospitalTypes = JSON.parseArray(bMd.getResJsonData(), ProvideBasicsDomain.class);
                            }
                            if (baseCode == 50003) {
                                doctorTitles = JSON.parseArray(bMd.getResJsonData(), ProvideBasicsDomain.class);
                                // Normalises full-width brackets to ASCII ones, e.g. "A（B）"
                                // becomes "A(B)"; the closing bracket is replaced only in names
                                // that also contain the opening one.
                                for (int i = 0; i < doctorTitles.size(); i++) {
                                    if (doctorTitles.get(i).getAttrName().contains("（")) {
                                        doctorTitles.get(i).setAttrName(doctorTitles.get(i).getAttrName().replace("（", "("));
                                        doctorTitles.get(i).setAttrName(doctorTitles.get(i).getAttrName().replace("）", ")"));
                                    }
                                }
                            }
                            //医疗层级
                            if (baseCode == 900060) {
                                medicalTypes = JSON.parseArray(bMd.getResJsonData(), ProvideBasicsDomain.class);
                            }
                        } else {
                            ToastUtils2.show(bMd.getResMsg());
                        }
                    }
                });
    }

    /**
     * 请求科室数据
     */
    private void requestDepartments() {
        // Adds an observer each time it is called; it is called once, from initFilterData.
        viewModel.getHospitalDepartmentListRequest();
        viewModel.getGetHospitalDepartmentList().observe(getViewLifecycleOwner(), this::onDepartmentResult);
    }

    /**
     * 请求精湛医生数据
     */
    private void requestDoctors() {
        // Hospital scope comes from JSON stored under "hospital" in SharedPreferences, otherwise
        // from the user's last selected hospital; if the code is still empty, "0" is sent.
        IndexHospitalListBean hospitalListBean = JsonUtils.fromJson(SPUtils.getInstance().getString("hospital"), IndexHospitalListBean.class);
        String hospitalInfoCode="";
        if (hospitalListBean != null) {
            hospitalInfoCode = hospitalListBean.getHospitalInfoCode();
        }else {
            hospitalInfoCode=app.getUserInfo().getLastSelectedHospitalInfoCode();
        }
        HashMap<String, Object> map = RequestParams.create();
        map.put("patientCode", app.getUserInfo().getPatientCode());
        map.put("patientName", app.getUserInfo().getUserName());
        if (TextUtils.isEmpty(hospitalInfoCode)){
            map.put("hospitalInfoCode", "0");
        }else{
            map.put("hospitalInfoCode", hospitalInfoCode);
        }
        // The current search text is always included, so every filter change also keeps the typed
        // query.
        map.put("searchName", edSearch.getText().toString());
        map.put("priceRangeMin", "");
        map.put("priceRangeMax", "");
        map.put("rowNum", rowNum);
        // The department ids come from the department picker and are empty until one is chosen.
        map.put("departmentId", primaryDeptId == null ? "" : primaryDeptId);
        map.put("departmentSecondId", secondaryDeptId == null ? "" : secondaryDeptId);
        // These can be null before any filter action and "" after a reset; both are sent
        // unchanged.
        map.put("hospitalType", hospitalType);
        map.put("doctorTitle", doctorTitle);
        map.put("medicalType", medicalType);

        map.put("hasPackage", hasPackage);
        map.put("sortType", sortType);
        map.put("hasSigning", hasSigning);
        map.put("hasMedical", hasMedical);
        map.put("hasAttention", hasAttention);
        // pageNum is 1 for any new query and grows by one per load-more; onDoctorsResult steps it
        // back when a later page fails.
        map.put("pageNum", pageNum);
        map.put("province", provinceId);
        map.put("city", cityId);

        // Results are delivered through the LiveData observed once below, tied to the view
        // lifecycle, so they stop after the view is destroyed.
        viewModel.listGetExpertRecommendDoctorRequest(map, pos);
        // The hasObservers guard keeps repeated calls from adding more observers, which would run
        // onDoctorsResult several times per response.
        if (!viewModel.getListGetExpertRecommendDoctor().hasObservers()) {
            viewModel.getListGetExpertRecommendDoctor().observe(getViewLifecycleOwner(),this::onDoctorsResult);
        }
    }

    /**
     * 初始化省份和城市数据
     */
    private void initRegions() {
        List<ProvideBasicsRegion> listProvinces = AppInfoUtils2.getProvinces();
        ProvideBasicsRegion provideBasicsRegion0 = new ProvideBasicsRegion();
        provideBasicsRegion0.setRegion_name("全国");
        provideBasicsRegion0.setRegion_id("0");
        provinces.addAll(listProvinces);
        // The nationwide entry with id "0" sits at index 0, so onAreaClick can select it by
        // default and onAreaSelected maps it to no province filter.
        provinces.add(0, provideBasicsRegion0);

        ProvideBasicsRegion provideBasicsRegion1 = new ProvideBasicsRegion();
        provideBasicsRegion1.setRegion_name("不限");
        // The id "00" is what onAreaSelected treats as "any city" within the chosen province.
        provideBasicsRegion1.setRegion_id("00");
        provideBasicsRegion1.setRegion_parent_id("0");

        List<ProvideBasicsRegion> listCities = AppInfoUtils2.getCities();
        cities.addAll(listCities);
        cities.add(0, provideBasicsRegion1);
    }
    /**
     * 显示筛选弹出窗口
     */
    private void showFilterPopup() {
         // A new popup is built on every open and given the current selections, so it reopens
         // showing them.
         filterPopup = new FilterPopupWindow(
                getContext(),
                hospitalTypes,
                medicalTypes,
                doctorTitles,
                hospitalType,
                medicalType,
                doctorTitle,
                hasPackage,
                isPriceEnabled
        );
        filterPopup.showAsDropDown(llFiltrate, 0, 0, 0);
        filterPopup.setOnFilterSelectedListener(new FilterPopupWindow.OnFilterSelectedListener() {
            @Override
            public void onConfirm(String hospitalType, String medicalLevel, String doctorLevel, int hasPackage, int priceRange) {
                //选中的类型，未选中是空的
                ProficientRecommendFragment1.this.hospitalType = hospitalType;
                doctorTitle = doctorLevel;
                medicalType = medicalLevel;
                ProficientRecommendFragment1.this.hasPackage = hasPackage;

                pageNum = 1;
                requestDoctors();
                //至少有一个条件被选择 isChecked = true // 没有任何条件被选择 isChecked = false

                boolean isChecked = !TextUtils.isEmpty(hospitalType) || !TextUtils.isEmpty(medicalLevel) ||
                        !TextUtils.isEmpty(doctorLevel) || hasPackage != -1 || priceRange != -1;
                if (isChecked) {
                    tvFiltrate.setTextColor(Color.parseColor("#799dfe"));
                    ivFiltrate.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
                } else {
                    tvFiltrate.setTextColor(Color.parseColor("#999999"));
                    ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
                }
                // Dismissing fires the dismiss listener below, which recomputes filterChecked and
                // the arrow icon.
                filterPopup.dismiss();
            }

            @Override
            public void onReset() {//重置

                // No parameters shadow the fields here, so these assignments reset the fragment's
                // own filter fields.
                hospitalType = "";
                doctorTitle = "";
                medicalType = "";
                hasPackage = -1;
                pageNum = 1;
                requestDoctors();

                tvFiltrate.setTextColor(Color.parseColor("#999999"));
                ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);

                filterPopup.dismiss();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // filterChecked is derived from the four stored fields alone, and onFilterClick
                // reads it to choose the up-arrow icon on the next open.
                if (!(TextUtils.isEmpty(hospitalType) && TextUtils.isEmpty(doctorTitle)
                        && TextUtils.isEmpty(medicalType) && hasPackage == -1)) {
                    ivFiltrate.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
                    filterChecked = true;
                } else {
                    ivFiltrate.setImageResource(R.mipmap.icon_down_readreport_filtrate);
                    filterChecked = false;
                }
            }
        });
    }

    /**
     * 显示地区选择弹出窗口
     */
    private void showAreaPopup() {
        // Built with the current provinceId and cityId so a previous choice shows as selected.
        regionPopup = new RegionPopupWindow(getContext(), provinces, cities, provinceId, cityId);
        regionPopup.showAsDropDown(llArea, 0, 0, 0);
        regionPopup.setOnRegionSelectedListener(this::onAreaSelected);
        regionPopup.setOnDismissListener(this::onAreaDismiss);
    }
    /**
     * 显示科室选择弹窗
     */
    private void showDepartmentPopup() {
        // primaryDeptId and departmentName let the popup show the current department choice.
        departmentPopup = new DepartmentPopupWindow(getContext(), departments, primaryDeptId, departmentName);
        departmentPopup.showAsDropDown(llDepartments, 0, 0, 0);
        departmentPopup.setOnDepartmentSelectedListener(this::onDepartmentSelected);
        departmentPopup.setOnDismissListener(this::onDepartmentDismiss);
    }
    /**
     * 初始化加载布局
     */
    private void initLoadingLayout() {
        loadingLayout.setRetryListener(new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry(View view) {
                // autoRefresh shows the refresh header; the request itself is also made explicitly
                // on the next line.
                mRefreshLayout.autoRefresh();
                requestDoctors();
            }

        });
        // Initial status before any result arrives; onDoctorsResult later switches it to 0, 1 or
        // 2.
        loadingLayout.setStatus(4);
    }
    /**
     * 初始化综合排名数据
     */
    private void initRankings() {
        // The position of each entry becomes sortType, e.g. the third entry added here sends
        // sortType 2.
        RankingBean rankingBean1 = new RankingBean();
        rankingBean1.setRankName("综合排序");
        rankingBean1.setCheck(false);
        rankings.add(rankingBean1);

        RankingBean rankingBean2 = new RankingBean();
        rankingBean2.setRankName("就诊人数");
        rankingBean2.setCheck(false);
        rankings.add(rankingBean2);

        RankingBean rankingBean3 = new RankingBean();
        rankingBean3.setRankName("点赞量");
        rankingBean3.setCheck(false);
        rankings.add(rankingBean3);

        RankingBean rankingBean4 = new RankingBean();
        rankingBean4.setRankName("知名专家");
        rankingBean4.setCheck(false);
        rankings.add(rankingBean4);
    }

    //显示综合排名弹窗
    private void showRankingPopup() {
        // The popup is given the shared rankings list, whose check flags onRankingSelected and
        // updateRankingIcon read.
        rankingPopup = new RankingPopupWindow(getContext(), rankings);
        rankingPopup.showAsDropDown(llComprehensiveRanking, 0, 0, 0);
        rankingPopup.setOnRankingSelectedListener(this::onRankingSelected);
        rankingPopup.setOnDismissListener(this::updateRankingIcon);
    }
    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FragmentHomeTJZJAdapter(doctors,getContext());
        // The field pos chooses the adapter's display mode for this page.
        adapter.setMode(pos,0);
        adapter.setItemListener(new FragmentHomeTJZJAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int pos) {
                // The pos parameter is the adapter position and shadows the fragment's pos field.
                ProvideViewDoctorExpertRecommend expertRecommendDoctor = doctors.get(pos);
                // Only doctors with flagUse 1 open the profile screen; any other value shows a
                // toast instead.
                if (expertRecommendDoctor.getFlagUse() == 1) {
                    NewDoctorInfoActivity.Companion.start(requireContext(), expertRecommendDoctor.getDoctorCode(), false);
                } else {
                    ToastUtils2.show("该医生暂未备案!");
                }
            }

            @Override
            public void onItemLongClick(int pos) {
            }

            @Override
            public void onVisitRecordClick(int pos) {
                //跳转签约记录
                ProvidePatientBindingMyDoctorInfo patientBindingMyDoctor = new ProvidePatientBindingMyDoctorInfo();
                patientBindingMyDoctor.setDoctorCode(doctors.get(pos).getDoctorCode());
                startActivity(new Intent(getContext(), WDYS_JZJLListActivity.class).putExtra("providePatientBindingMyDoctorInfo", patientBindingMyDoctor));

            }

            @Override
            public void onInquiryClick(int pos) {
                //跳转预约挂号
                startActivity(new Intent(getContext(), ReservationActivity.class)
                        .putExtra("flagImgText", doctors.get(pos).getFlagImgText())
                        .putExtra("flagAudio", doctors.get(pos).getFlagAudio())
                        .putExtra("flagVideo", doctors.get(pos).getFlagVideo())
                        .putExtra("operaType", 1)
                        .putExtra("status", "1")
                        .putExtra("userCode", doctors.get(pos).getDoctorCode())
                        .putExtra("userName", doctors.get(pos).getUserName())
                );
            }

            @Override
            public void onConsultClick(int pos) {
                // 跳转聊天界面

                ChatRouter.startChat(doctors.get(pos).getDoctorCode(), doctors.get(pos).getUserName());
            }
        });
        rvList.setAdapter(adapter);
    }


    /**
     * 处理搜索按钮点击事件
     */
    private void onSearchClick(View view) {
        pageNum = 1;
        requestDoctors();
    }

    /**
     * 处理筛选按钮点击事件
     */
    private void onFilterClick(View view) {
        // The popup is shown first, so isShowing is normally true and the arrow flips to its up
        // variant.
        showFilterPopup();
        if (filterPopup.isShowing()) {
            if (filterChecked) {
                ivFiltrate.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            }else {
                ivFiltrate.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }
    /**
     * 处理地区按钮点击事件
     */
    private void onAreaClick(View view) {
        boolean anyClicked = false;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).isClick()) {
                anyClicked = true;
            }
        }
        // provinces always holds at least the nationwide entry added in initRegions, so index 0
        // exists here.
        if (!anyClicked) { //用于处理 provinces 列表中的第一个省份默认选中的逻辑
            provinces.get(0).setClick(true);
        }

        showAreaPopup();
        if (regionPopup.isShowing()) {
            if (areaChecked) {
                ivArea.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            }else {
                ivArea.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }

    /**
     * 处理科室按钮点击事件
     */
    private void onDepartmentClick(View view) {
        boolean anyClicked = false;
        for (int i = 0; i < departments.size(); i++) {
            if (departments.get(i).isClick()) {
                anyClicked = true;
            }
        }
        // The isEmpty check is needed because departments stays empty until the department request
        // succeeds.
        if (!anyClicked && !departments.isEmpty()) {
            departments.get(0).setClick(true);
        }

        showDepartmentPopup();
        if (departmentPopup.isShowing()) {
            if (departmentChecked) {
                ivDepartments.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            }else {
                ivDepartments.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }
    /**
     * 处理综合排名按钮点击事件
     */
    private void onRankingClick(View view) {
        boolean anyClicked = false;
        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).isCheck()) {
                anyClicked = true;
            }
        }
        // Unlike region and department, no ranking entry is preselected when none is checked.
        showRankingPopup();
        if (rankingPopup.isShowing()) {
            if (anyClicked) {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_up_isselect_readreport_filtrate);
            }else {
                ivComprehensiveRanking.setImageResource(R.mipmap.icon_up_readreport_filtrate);
            }
        }
    }

    //处理综合排名选中结果
    private void onRankingSelected(int pos, String rankName) {
        for (int i = 0; i < rankings.size(); i++) {
            // Exactly one entry ends up checked, e.g. picking index 2 gives false, false, true,
            // false and sets sortType to 2.
            rankings.get(i).setCheck(pos == i);
        }
        sortType = pos;
        pageNum = 1;
        requestDoctors();
        tvComprehensiveRanking.setText(rankName);
        tvComprehensiveRanking.setTextColor(Color.parseColor("#799dfe"));
        ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        rankingPopup.dismiss();
    }

    /**
     * Runs on dismiss, so closing the popup without picking anything restores the down arrow
     * matching the saved choice.
     */
    private void updateRankingIcon() {
        boolean anyChecked = false;

        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).isCheck()) {
                anyChecked = true;
            }
        }

        if (anyChecked) {
            ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        } else {
            ivComprehensiveRanking.setImageResource(R.mipmap.icon_down_readreport_filtrate);
        }
    }

    /**
     * 刷新数据
     */
    private void onRefresh(RefreshLayout refresh) {//刷新数据
        pageNum = 1;
        requestDoctors();
    }

    /**
     * 加载更多数据
     */
    private void onLoadMore(RefreshLayout refresh) {
        // If this page fails, onDoctorsResult decrements pageNum so the next load-more asks for
        // the same page again.
        pageNum=pageNum+1;
        requestDoctors();
    }

    /**
     * 科室数据回调处理
     */
    private void onDepartmentResult(BaseBean bMd) {
        int resCode = bMd.getResCode();
        LogUtils.e("科室类型  " + bMd.getResJsonData());
        if (resCode == 1) {
            // Empty data or an empty parsed list leaves departments unchanged, so it stays without
            // the synthetic "全部科室" entries.
            if (!TextUtils.isEmpty(bMd.getResJsonData())) {
                List<DepartmentListBean> list = JsonUtils.parseList(bMd.getResJsonData(), DepartmentListBean.class);
                if (list.size() > 0) {
                    setDepartments(list);
                }
            }

        } else {
            ToastUtils2.show(bMd.getResMsg());
        }
    }

    //精湛医生
    @Override
    public void showRecommendDoctors(List<ProvideViewDoctorExpertRecommend> expertRecommendDoctors) {

    }

    /**
     * 精湛推荐医生回调处理
     */
    private void onDoctorsResult(BaseBean baseBean) {
        if (baseBean.getResCode() == 1) {
            List<ProvideViewDoctorExpertRecommend> doctorList= JsonUtils.parseList(baseBean.getResJsonData(),ProvideViewDoctorExpertRecommend.class);
            // A successful but empty response ends both refresh and load-more animations; only on
            // page 1 does it change the loading layout.
            if(!ListUtils.isEmpty(doctorList)){
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Page 1 replaces the list contents; later pages are appended to what is already
                // shown.
                if (pageNum == 1) {
                    doctors.clear();
                }
                if(!ListUtils.isEmpty(doctorList)){
                    doctors.addAll(doctorList);
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishLoadMore();
                    loadingLayout.setStatus(0);
                }else {
                    if (pageNum == 1) {
                        loadingLayout.setStatus(1);
                    }else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (pageNum == 1) {
                    loadingLayout.setStatus(1);
                }
            }
        } else {
            // Failure path: both animations are stopped so the list can be pulled again.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            if (pageNum == 1) {
                loadingLayout.setStatus(2);
            } else {
                // Steps back so the page that failed is requested again on the next load-more.
                pageNum = pageNum - 1;
            }
        }
    }


    @Override
    public void showAuthResult(String msg) {
    }

    private void setDepartments(List<DepartmentListBean> list) {
        // The parsed server list itself becomes departments and is then modified in place.
        departments = list;

        DepartmentListBean departmentListBean = new DepartmentListBean();
        departmentListBean.setDepartmentName("全部科室");
        departmentListBean.setParentId("0");
        departmentListBean.setChildren(new ArrayList<>());
        departments.add(0, departmentListBean);

        // The loop also covers the synthetic entry at index 0, so every entry gets a "全部科室" child
        // with id "00" at the front; this relies on each server entry having a non-null children
        // list.
        for (int i = 0; i < departments.size(); i++) {
            DepartmentListBean.ChildrenDTO childrenDTO = new DepartmentListBean.ChildrenDTO();
            childrenDTO.setDepartmentName("全部科室");
            childrenDTO.setHospitalDepartmentId("00");
            departments.get(i).getChildren().add(0, childrenDTO);
        }
    }


    /**
     * 地区选择结果处理
     */
    private void onAreaSelected(String provinceId, String cityId, String cityName, String provinceName) {
        areaChecked = true;
        pageNum = 1;
        // Example: choosing "00" under province "0" clears both filters and shows the province
        // name; choosing "00" under a real province keeps that province and clears the city.
        if ("00".equals(cityId)) {//为不限

            this.cityId = "";
            if ("0".equals(provinceId)) {
                this.provinceId = "";
            } else {
                this.provinceId = provinceId;
            }

            tvArea.setText(provinceName);


        } else {
            // A real city sends both ids, and the label shows the city name.
            this.provinceId = provinceId;
            this.cityId = cityId;
            tvArea.setText(cityName);

        }
        requestDoctors();

        tvArea.setTextColor(Color.parseColor("#799dfe"));
        ivArea.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        regionPopup.dismiss();
    }
    /**
     * 地区弹出窗口关闭处理
     */
    private void onAreaDismiss() {
        // areaChecked stays true once any region has been picked, including the nationwide one.
        if (areaChecked) {
            ivArea.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        } else {
            ivArea.setImageResource(R.mipmap.icon_down_readreport_filtrate);
        }
    }

    //科室选择结果处理
    private void onDepartmentSelected(String primaryId, String secondaryId, String primaryName, String secondaryName) {
        departmentChecked = true;
        pageNum = 1;

        // Example: secondary "00" with primary "0" clears both ids; secondary "00" with a real
        // primary id filters by the primary department only.
        if ("00".equals(secondaryId)) {
            secondaryDeptId = "";

            if ("0".equals(primaryId)) {
                primaryDeptId = "";
            } else {
                primaryDeptId = primaryId;
            }
            departmentName = primaryName;
        } else {
            // Picking a real sub-department sends only the secondary id and clears the primary
            // one.
            primaryDeptId = "";
            secondaryDeptId = secondaryId;
            departmentName = secondaryName;
        }
        tvDepartments.setText(departmentName);
        // The list is emptied at once so doctors from the previous department are not shown while
        // the new request is pending.
        doctors.clear();
        adapter.notifyDataSetChanged();
        KeyboardUtils.hideSoftInput(getActivity());
        requestDoctors();

        tvDepartments.setTextColor(Color.parseColor("#799dfe"));
        ivDepartments.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        departmentPopup.dismiss();

    }

    /**
     * 科室弹出窗口关闭处理
     */
    private void onDepartmentDismiss() {
        // departmentChecked is never reset to false, so once a department is chosen the
        // highlighted icon stays after each close.
        if (departmentChecked) {
            ivDepartments.setImageResource(R.mipmap.icon_down_isselect_readreport_filtrate);
        } else {
            ivDepartments.setImageResource(R.mipmap.icon_down_readreport_filtrate);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showRetry() {
        super.showRetry();
    }

}
