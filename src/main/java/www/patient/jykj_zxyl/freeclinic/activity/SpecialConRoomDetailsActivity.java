/*
 * Shows a patient one doctor's special clinic room. At the top is a swipeable pager of doctor
 * cards, followed by a tip marquee and an intro card; below sits a ViewPager2 of tabs with a
 * consult button. Two entry modes drive everything. When ifInItemRoom is 1, the patient's signed
 * doctors are requested through the presenter and the tabs are built in showSingDoctorList;
 * otherwise one doctor is built from the parcelable intent extra and three tabs are built at once
 * in initData. Swiping the doctor pager updates the static currentDoctorCode and
 * currentDoctorName, the toolbar title and the consult button, asks the presenter for that
 * doctor's status, and pushes the doctor into the tab fragments. The consult button depends on
 * entry mode, visit-open status, selected tab index and the free-clinic flag; clicking it either
 * opens the one-key inquiry form or asks the presenter whether an inquiry may be committed.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hyphenate.util.DensityUtil;
import com.sinothk.widgets.noticeView.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.bean.PatientSignCaStatusBean;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorSigning;
import www.patient.jykj_zxyl.freeclinic.adapter.SpecialConRoomDetailsFragmentAdapter;
import www.patient.jykj_zxyl.freeclinic.adapter.VpDoctorAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.SpecialTipsBean;
import www.patient.jykj_zxyl.freeclinic.contract.SpecialConRoomDetailsContract;
import www.patient.jykj_zxyl.freeclinic.fragment.AdminLogFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.ContractServicePkgFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.DoctorKnowledgeFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.DoctorShareFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.ManageLogFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.SigningClinicFragment;
import www.patient.jykj_zxyl.freeclinic.fragment.StartConsultFragment;
import www.patient.jykj_zxyl.freeclinic.presenter.SpecialConRoomDetailsPresenter;
import www.patient.jykj_zxyl.freeclinic.util.ScalePageTransformer;
import www.patient.jykj_zxyl.health.activity.HealthNewActivity;
import www.patient.jykj_zxyl.myappointment.dialog.ErrorTipsDialog;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceHalfScreenListActivity;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.util.DragFloatingLinear;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class SpecialConRoomDetailsActivity extends AbstractMvpBaseActivity<SpecialConRoomDetailsContract.View2, SpecialConRoomDetailsPresenter> implements SpecialConRoomDetailsContract.View2 {

    //----ToolBar
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tbv_text_banner)
    MarqueeView textBannerView;
    //----doctor intro
    @BindView(R.id.rl_doctor_intro)
    RelativeLayout rlDoctorIntro;
    @BindView(R.id.iv_head_view)
    CircleImageView ivHeadView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    //----free consult
    @BindView(R.id.rl_free_consult)
    RelativeLayout rlFreeConsult;
    @BindView(R.id.btn_free_consult)
    Button btnFreeConsult;



    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    //---------TabLater
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Default titles for the six-tab quick-entry layout; setupFragments replaces this array so its
     * length matches the fragments list, which setupTabs and addTabView index by position.
     */
    private String[] tabTitles = {"管理日志", "签约就诊", "贴吧记忆", "医生科普", "医生分享","新管理日志"};
    //---------ViewPager2
    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    /**
     * Filled only by setupFragments, in tab order, so a fragment's position here is the page index
     * that updateConsultButton and onFreeConsultClick test.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * All tab fragments are created up front and kept in fields, so refreshFragments and
     * onActivityResult can reach them by name rather than by page index.
     */
    private AdminLogFragment adminLogFragment=new AdminLogFragment();
    private SigningClinicFragment signingClinicFragment=new SigningClinicFragment();
    private StartConsultFragment startConsultFragment=new StartConsultFragment();
    private DoctorKnowledgeFragment doctorKnowledgeFragment=new DoctorKnowledgeFragment();
    private ContractServicePkgFragment contractServicePkgFragment = new ContractServicePkgFragment();
    private DoctorShareFragment doctorShareFragment=new DoctorShareFragment();
    private ManageLogFragment manageLogFragment=new ManageLogFragment();
    //----Doctor ViewPager
    @BindView(R.id.vp_doctor)
    ViewPager vpDoctor;
    private VpDoctorAdapter doctorAdapter;
    /**
     * Doctors shown in vpDoctor, where page position equals list index; showSingDoctorList
     * replaces this list object, and the pager listener reads the field at call time, so it
     * indexes the current list.
     */
    private List<ProvideViewMyDoctorSigning> doctorList = new ArrayList<>();

    //数据
    private String seeDoctorOpenStatus;//看诊功能开启状态（0-关闭 1-开启)

    private int flagFreeClinic; //0 代表未开启，1代表开启
    /**
     * Static, so the selected doctor is shared by every instance of this activity and outlives it;
     * buildDoctorRequest, the click handlers and the tips handler read it instead of taking a
     * parameter, so it must be set before they run.
     */
    public static String currentDoctorCode;
    public static String currentDoctorName;
    private String patientCode;

    /**
     * Kept in the same order as tipContents, so a marquee item's position can look up that tip's
     * type and live detail code here.
     */
    private List<SpecialTipsBean> tipsList = new ArrayList<>();
    private List<String> tipContents = new ArrayList<>();

    //--其他
    private int currentPage;

    //自定义Tab的文字样式
    private void addTabView(int position,int isCount) {
        // getTabAt needs the tab to exist already, which is why setupTabs calls this right after
        // addTab for the same index.
        TabLayout.Tab tab = tabLayout.getTabAt(position);

        TextView tabView = new TextView(this);
        tabView.setText(tabTitles[position]);
        tabView.setTextSize(18);
        tabView.setTextColor(ContextCompat.getColor(this, R.color.color_000000));

        //格式设置
        tabView.setGravity(Gravity.CENTER);
        // The custom view replaces the tab's own text with an 18sp black centred label taken from
        // tabTitles.
        tab.setCustomView(tabView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_special_con_room_details;
    }

    @Override
    protected void initData() {
        // Relies on initView having already read the intent extras. In quick-entry mode only the
        // list request goes out here; tabs, titles and the current doctor are set up once
        // showSingDoctorList receives the list.
        super.initData();
        if (ifInItemRoom==1){ //快捷入口
            loadDoctorList();
        }else { //签约医生列表进入
            // The steps after this block read doctorList index 0, so this branch needs the
            // patientSign extra to be present.
            if (signDoctorInfo!=null){
                //我的医生 实体类
                ProvideViewMyDoctorSigning doctorEntity=new ProvideViewMyDoctorSigning();
                //赋值数据
                doctorEntity.setDoctorCode(signDoctorInfo.getDoctorCode());
                doctorEntity.setUserName(signDoctorInfo.getUserName());
                doctorEntity.setUserLogoUrl(signDoctorInfo.getUserLogoUrl());
                doctorEntity.setDepartmentName(signDoctorInfo.getDepartmentName());
                doctorEntity.setDoctorTitleName(signDoctorInfo.getDoctorTitleName());
                doctorEntity.setHospitalInfoName(signDoctorInfo.getHospitalName());
                doctorEntity.setFlagFreeClinic(signDoctorInfo.getFlagFreeClinic());
                //构建一个数据
                doctorList.add(doctorEntity);
            }
            //添加Fragment
            setupFragments();
            // 设置TAB
            setupTabs();
            //初始化默认的doctorCode信息
            currentDoctorCode = getDoctorCodeAt(0);
            currentDoctorName=getUserNameAt(0);
            // Stored for the doctor pager, but in this mode updateConsultButton reads flagOpening
            // from the intent instead of this flag.
            flagFreeClinic = doctorList.get(0).getFlagFreeClinic();
            doctorName=doctorList.get(0).getUserName();
            toolbar.setMainTitle(doctorName+"医生特色诊室");
            //刷新我的医生列表
            doctorAdapter.setData(doctorList,0);
            // currentDoctorCode is assigned above because buildDoctorRequest reads it.
            mPresenter.findDeferralsPatientCountAndLiveStatus(buildDoctorRequest());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication)getApplication();
        signDoctorInfo = getIntent().getParcelableExtra("patientSign");
        // A missing extra counts as quick entry (1); flagOpening defaults to open (1) and
        // messageIndex to 0.
        ifInItemRoom = getIntent().getIntExtra("ifInItemRoom", 1);
        doctorCodeExtra = getIntent().getStringExtra("doctorCode");
        flagOpening = getIntent().getIntExtra("flagOpening", 1);
        messageIndex = getIntent().getIntExtra("messageIndex", 0); //0代表无消息发送过来点击
        // Seeds the tab index that the consult logic reads until the first ViewPager2 page
        // selection overwrites it.
        currentPage=messageIndex;
        // The clinic list (SpecialConRoomActivity) sends the doctor shown in the intro card.
        doctorName = getIntent().getStringExtra("userName");
        doctorLogoUrl = getIntent().getStringExtra("userLogoUrl");
        doctorTitle = getIntent().getStringExtra("doctorTitleName");
        departmentName = getIntent().getStringExtra("departmentName");
        hospitalName = getIntent().getStringExtra("hospitalName");
        specialty = getIntent().getStringExtra("goodAtRealm");
        //获取参数
        //患者Code
        patientCode=app.getUserInfo().getPatientCode();
        //设置toolbar
        setToolBar();
        //初始化医生列表
        setupDoctorPager();
        //初始化控件数据
        init();
    }

    /**
     * Builds the tab pages for the current mode and wires them to tabLayout. Quick entry with
     * seeDoctorOpenStatus "1" gives six pages, with the signing tab at index 1 and the consult tab
     * at 2. Any other status drops the signing tab, giving five pages with the consult tab at 1.
     * The signed-doctor entry gives three tabs, again with the consult tab at 1. Titles and
     * fragments are added in the same order so each title lines up with its page.
     */
    private void setupFragments() {
        //ifInItemRoom==1代表 快捷入口进入，否则是签约就诊入口进入
        if(ifInItemRoom==1){
            //当开启看诊功能的时候
            if("1".equals(seeDoctorOpenStatus)){
                tabTitles=new String[] {"管理日志", "签约就诊", "贴吧记忆", "医生科普", "医生分享","新管理日志"};
                fragments.add(adminLogFragment);
                fragments.add(signingClinicFragment);

            }else {
                tabTitles=new String[] {"管理日志", "贴吧记忆", "医生科普", "医生分享","新管理日志"};
                fragments.add(adminLogFragment);

            }
            // Shared tail of the quick-entry list, appended after whichever head the open status
            // chose.
            fragments.add(startConsultFragment);
            fragments.add(doctorKnowledgeFragment);
            fragments.add(doctorShareFragment);
            fragments.add(manageLogFragment);
        }else {
            tabTitles = new String[]{"签约服务包", "贴吧记忆", "医生科普"};
            fragments.add(contractServicePkgFragment);
            fragments.add(startConsultFragment);
            fragments.add(doctorKnowledgeFragment);
            // MODE_FIXED gives the three tabs equal shares of the width instead of a scrolling
            // strip.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        SpecialConRoomDetailsFragmentAdapter adapter = new SpecialConRoomDetailsFragmentAdapter(this, fragments);
        viewPager2.setAdapter(adapter);
        // Every tab stays built, so refreshFragments reaches each one when the doctor changes.
        viewPager2.setOffscreenPageLimit(fragments.size());

        //监听页面选中状态
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                // Re-evaluates the consult button for the new tab index; which index shows which
                // button is decided in updateConsultButton.
                updateConsultButton(position);
            }
        });
        //将TabLayout和ViewPager2关联起来。
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();

    }

    /**
     * 设置Tab
     */
    private void setupTabs() {
        // Clears the untitled tabs the mediator created, then adds exactly one titled tab per
        // entry of tabTitles.
        tabLayout.removeAllTabs();
        int tabCount = 0;
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            addTabView(i, tabCount);
        }
    }

    /**
     * Built in initView while doctorList is still empty; doctors reach the adapter later through
     * setData.
     */
    private void setupDoctorPager() {
        doctorAdapter = new VpDoctorAdapter(this, doctorList);
        vpDoctor.setAdapter(doctorAdapter);

        // A 14dp gap between doctor cards, converted to pixels for the screen density.
        vpDoctor.setPageMargin(DensityUtil.dip2px(getBaseContext(), 14f));
        vpDoctor.setPageMarginDrawable(R.color.white);

        ScalePageTransformer transformer = new ScalePageTransformer(false);
        vpDoctor.setPageTransformer(false, transformer);

        vpDoctor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 切换医生时更新按钮状态
                flagFreeClinic=doctorList.get(position).getFlagFreeClinic();
                // The tab index stays currentPage; only the doctor's free-clinic flag changed, set
                // just above, and the button reads that flag.
                updateConsultButton(currentPage);//用于判断
                //toolbar 设定切换的医生
                doctorName=doctorList.get(position).getUserName();
                toolbar.setMainTitle(doctorName+"医生特色诊室");
                //刷新其他
                //赋值给全局
                currentDoctorCode = getDoctorCodeAt(position);
                currentDoctorName=getUserNameAt(position);
                //当刷新的时候，同样刷新对应角标的值，医生代码和医生姓名
                mPresenter.findDeferralsPatientCountAndLiveStatus(buildDoctorRequest());

                //刷新各个Tab
                refreshFragments(currentDoctorCode,currentDoctorName,1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //item 点击事件
        doctorAdapter.setOnItemClickListener(this::onDoctorItemClick);
    }

    /**
     * Wires the click handlers and fills the intro card. The card shows the intent's doctor
     * details once; swiping the doctor pager later updates the toolbar but not this card.
     */
    private void init() {
        textBannerView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Tip types 2 and 4 open the live room detail, type 3 opens the service package
                // list for the currently selected doctor, and any other type is ignored; position
                // indexes tipsList because showSpecialTips builds both lists in the same order.
                switch (tipsList.get(position).getType()){
                    //查看 直播详情界面
                    case 2:
                    case 4:
                        Intent intentLiveRoom = new Intent(SpecialConRoomDetailsActivity.this, LiveroomDetailActivity.class);
                        //获得直播详情的CODE值
                        intentLiveRoom.putExtra("detailCode",tipsList.get(position).getLiveDetailCode());
                        startActivity(intentLiveRoom);
                        break;
                    case 3:
                        //跳转我的签约服务包
                        Intent intent = new Intent(SpecialConRoomDetailsActivity.this, ContractServiceHalfScreenListActivity.class);
                        intent.putExtra("doctorCode", currentDoctorCode);
                        startActivity(intent);
                        break;
                }
            }
        });

        //跳转到 医生的个人主页
        rlDoctorIntro.setOnClickListener(this::onDoctorIntroClick);
        //一键就诊或免费咨询
        btnFreeConsult.setOnClickListener(this::onFreeConsultClick);
        //快捷入口
        llEntryData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpecialConRoomDetailsActivity.this, HealthNewActivity.class);
                startActivity(intent);
            }
        });


        //--------------------------
        RequestOptions request = RequestOptions.placeholderOf(R.mipmap.nhtx).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Shows the placeholder while loading and caches both the original and the transformed
        // image on disk.
        Glide.with(this)
                .load(doctorLogoUrl)
                .apply(request)
                .into(ivHeadView);

        tvUserName.setText(doctorName);
        tvTitle.setText(doctorTitle + " | " + departmentName);
        tvHospitalName.setText(hospitalName);
        // When isNotEmpty rejects specialty, the label shows a fixed "none" text instead.
        if (StringUtils.isNotEmpty(specialty)) {
            tvDesc.setText("擅长：" + specialty);
        } else {
            tvDesc.setText("擅长：无");
        }
    }

    /**
     * Opens the profile of the doctor selected in the pager, which after a swipe may differ from
     * the one on the intro card.
     */
    private void onDoctorIntroClick(View v) {
        //跳转到个人主页
        Intent intent = new Intent(SpecialConRoomDetailsActivity.this, DoctorHomePageActivity.class);
        intent.putExtra("doctorCode", currentDoctorCode);
        startActivity(intent);
    }

    /**
     * Only quick entry with seeDoctorOpenStatus "1" on tab 1, the signing tab, opens the one-key
     * inquiry form, using request code 1001 so onActivityResult can reload that tab. Every other
     * case asks the presenter whether the patient may commit an inquiry to currentDoctorCode.
     */
    private void onFreeConsultClick(View view) {
        //快捷入口进入时区分一键就诊与免费咨询
        if (ifInItemRoom==1){
            //先判断开关
            if ("1".equals(seeDoctorOpenStatus)){
                //当跳转一键问诊按钮时
                if (currentPage==1){
                    //跳转到一键问诊表单
                    Intent intent = new Intent(SpecialConRoomDetailsActivity.this, OneKeyInquiryActivity.class);
                    intent.putExtra("doctorCode", currentDoctorCode);
                    intent.putExtra("doctorName", currentDoctorName);
                    startActivityForResult(intent, 1001);
                }else {
                    //请求是否可以就诊已上传资料
                    mPresenter.ifCommitInterrogations(app.getUserInfo().getPatientCode(), currentDoctorCode);
                }

            }else {
                //请求免费咨询接口
                mPresenter.ifCommitInterrogations(app.getUserInfo().getPatientCode(), currentDoctorCode);
            }

        }else {
            //请求免费咨询接口
            mPresenter.ifCommitInterrogations(app.getUserInfo().getPatientCode(), currentDoctorCode);
        }
    }

    /**
     * 我的医生列表点击事件
     */
    private void onDoctorItemClick(int position) {
        //获取值
        ProvideViewMyDoctorSigning item = doctorList.get(position);

        // Tapping a card opens a chat with that card's doctor, identified by code and name.
        ChatRouter.INSTANCE.startChat(item.getDoctorCode(), item.getUserName());
    }

    //--------------------------------------------------------------

    private void refreshDoctorData() {
        // Re-requests the doctor list, then the status of the doctor selected before that list
        // comes back.
        loadDoctorList();
        mPresenter.findDeferralsPatientCountAndLiveStatus(buildDoctorRequest());
    }

    /**
     * Pushes the doctor into the fragments of the current mode: the quick-entry admin log, signing
     * and share fragments, or otherwise the service package fragment. The consult and knowledge
     * fragments are in both lists. isInitData is passed only to the admin log fragment.
     */
    private void refreshFragments(String doctorCode, String doctorName, int isInitData) {
        if(ifInItemRoom==1){
            adminLogFragment.resetDoctor(doctorCode,doctorName,isInitData);
            //签约就诊
            signingClinicFragment.setDoctor(doctorCode,doctorName);
            //医生分享
            doctorShareFragment.switchDoctor(doctorCode,doctorName);
        }else {
            //签约服务
            contractServicePkgFragment.setUserCode(doctorCode);
        }
        //贴吧记忆
        startConsultFragment.reloadForDoctor(doctorCode,doctorName);
        //医生科普
        doctorKnowledgeFragment.switchCategory(doctorCode);
    }

    /**
     * 根据pageIndex获取对应的信息
     */
    public String getDoctorCodeAt(int pageIndex) {
        // List.get throws IndexOutOfBoundsException for an index outside doctorList, including any
        // index when the list is empty.
        return doctorList.get(pageIndex).getDoctorCode();
    }

    public String getUserNameAt(int pageIndex) {
        return doctorList.get(pageIndex).getUserName();
    }

    /**
     * Requests one page of the patient's signed doctors, sized by pageSize and numbered by
     * pageIndex, for the logged-in patient's code and name, with client type sent as "1".
     */
    private void loadDoctorList() {
        //构建实体类
        ProvideViewMyDoctorSigning params  =new ProvideViewMyDoctorSigning();
        params.setRowNum("" + pageSize);
        params.setPageNum("" + pageIndex);
        params.setLoginUserPosition(app.loginUserPosition);
        params.setRequestClientType("1");
        params.setOperPatientCode(app.getUserInfo().getPatientCode());
        params.setOperPatientName(app.getUserInfo().getUserName());

        mPresenter.getSingDoctorList(params);
    }

    @Override
    public void showSingDoctorList(List<ProvideViewMyDoctorSigning> _doctorList) {
        // The adapter is given this same new list below through setData, and the pager listener
        // reads the field, so both index the same list.
        doctorList = _doctorList;
        //设置开启状态
        seeDoctorOpenStatus=_doctorList.get(0).getSeeDoctorOpenStatus();

        //控件添加等
        setupFragments();
        // 设置TAB
        setupTabs();
        //初始化默认的doctorCode信息
        currentDoctorCode = getDoctorCodeAt(0);
        currentDoctorName = getUserNameAt(0);

        // The admin log fragment receives setDoctor here and then resetDoctor inside
        // refreshFragments right after.
        adminLogFragment.setDoctor(currentDoctorCode,currentDoctorName);
        refreshFragments(currentDoctorCode,currentDoctorName,1);
        //赋值
        flagFreeClinic = doctorList.get(0).getFlagFreeClinic();
        doctorName=doctorList.get(0).getUserName();
        toolbar.setMainTitle(doctorName+"医生特色诊室");

        //刷新我的医生列表
        doctorAdapter.setData(doctorList,1);
        mPresenter.findDeferralsPatientCountAndLiveStatus(buildDoctorRequest());

        //传值
        for (int i = 0; i < doctorList.size(); i++) {
            // Preselects the doctor whose code arrived in the doctorCode extra. Moving to a
            // different page runs the pager listener, which switches every tab to that doctor. The
            // loop does not stop, so with repeated codes the last match wins; at index 0 nothing
            // changes, since the state above already points there.
            if (!TextUtils.isEmpty(doctorCodeExtra) && doctorCodeExtra.equals(doctorList.get(i).getDoctorCode())) {
                vpDoctor.setCurrentItem(i);
            }
        }
        // Message entries open tab 3. With seeDoctorOpenStatus "1" that is the knowledge page
        // (admin, signing, consult, knowledge); otherwise the signing page is absent and index 3
        // is the share page.
        if (messageIndex!=0){
            TabLayout.Tab tabAt = tabLayout.getTabAt(3);
            tabLayout.selectTab(tabAt);
        }

    }

    /**
     * 收起AppBar
     */
    public void collapseAppBar() {
        // The second argument true animates the collapse.
        appbarLayout.setExpanded(false, true);
    }

    /**
     * Reads the static currentDoctorCode, so callers set it first; the patient code comes from the
     * logged-in user.
     */
    private RequestBody buildDoctorRequest() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode", currentDoctorCode);
        params.put("patientCode", app.getUserInfo().getPatientCode());
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * 设置ToolBar
     */
    private void setToolBar() {
        // Generic title until a doctor is known; initData, showSingDoctorList and the doctor pager
        // then prefix the doctor's name.
        toolbar.setMainTitle("医生特色诊室");
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    //--------------------------------------------------------------

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 展示tips，一行tips，多行显示
     */
    @Override
    public void showSpecialTips(List<SpecialTipsBean> tips) {
        // Elements are copied into tipsList, which the marquee click handler indexes by position.
        tipsList.clear();
        tipsList.addAll(tips);
        // The tips strip is shown only in quick-entry mode, though the marquee list is filled in
        // either mode.
        if (ifInItemRoom==1){
            rlTips.setVisibility(View.VISIBLE);
        }else {
            rlTips.setVisibility(View.GONE);
        }

        tipContents.clear();
        for (int j = 0; j < tips.size(); j++) {
            tipContents.add(tips.get(j).getRemindContent());
        }
        //跑马灯数据赋值
        textBannerView.startWithList(tipContents);

    }

    @Override
    public void showLiveStatusEmpty() {
        // Hides the tips strip but leaves the marquee's list as it was.
        rlTips.setVisibility(View.GONE);
    }

    //--------------------------------------------------------------

    @Override
    public void showCommitSuccess() {
        // Opens the inquiry data form for the selected doctor; doctorName is updated together with
        // currentDoctorName on every doctor change, so both name the same doctor.
        Intent intent = new Intent(SpecialConRoomDetailsActivity.this, FreeLinicInquiryDataActivity.class);
        intent.putExtra("doctorCode", currentDoctorCode);
        intent.putExtra("doctorName", doctorName);
        startActivity(intent);
    }

    @Override
    public void showCommitFailure(String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void showLoading(int loadDataState) {

    }

    /**
     * Shows or hides the consult bar for a tab index. In quick entry with status "1", index 1 (the
     * signing tab) shows a clickable one-key visit button and index 2 (the consult tab) shows free
     * consult; with any other status the consult tab is index 1. In signed-doctor entry, index 1
     * checks flagOpening from the intent instead of flagFreeClinic. Example: quick entry, status
     * "0", index 1, flagFreeClinic 0 gives a grey, unclickable closed label; an index without a
     * button hides the whole bar.
     */
    private void updateConsultButton(int position) {

        /**
         * 先判断是否在快速入口进入
         */
        if (ifInItemRoom==1){
            //当跳转一键问诊按钮时
            if ("1".equals(seeDoctorOpenStatus)){
                if (position==1){
                    btnFreeConsult.setText("一键就诊");
                    btnFreeConsult.setClickable(true);
                    btnFreeConsult.setBackgroundResource(R.drawable.background_main_color_rad1);
                    rlFreeConsult.setVisibility(View.VISIBLE); //显示一键就诊
                }else if(position==2){
                    //开启的话，可以点
                    if (flagFreeClinic == 0) {
                        // setClickable(false) stops taps from reaching onFreeConsultClick while
                        // the service is closed, and the grey background marks that state.
                        btnFreeConsult.setClickable(false);
                        btnFreeConsult.setText("(贴吧服务已关闭)");
                        btnFreeConsult.setBackgroundResource(R.drawable.background_b3b3b3_rad1);
                    } else {
                        btnFreeConsult.setClickable(true);
                        btnFreeConsult.setText("免费咨询");
                        btnFreeConsult.setBackgroundResource(R.drawable.background_main_color_rad1);
                    }
                    rlFreeConsult.setVisibility(View.VISIBLE);
                }else {
                    rlFreeConsult.setVisibility(View.GONE);
                }
            }else {
                if (position==1){
                    //开启的话，可以点
                    if (flagFreeClinic == 0) {
                        btnFreeConsult.setClickable(false);
                        btnFreeConsult.setText("(贴吧服务已关闭)");
                        btnFreeConsult.setBackgroundResource(R.drawable.background_b3b3b3_rad1);
                    } else {
                        btnFreeConsult.setClickable(true);
                        btnFreeConsult.setText("免费咨询");
                        btnFreeConsult.setBackgroundResource(R.drawable.background_main_color_rad1);
                    }
                    rlFreeConsult.setVisibility(View.VISIBLE);
                }else {
                    rlFreeConsult.setVisibility(View.GONE);
                }
            }

        }else {
            if (position == 1) {
                //开启的话，可以点
                if (flagOpening == 0) {
                    btnFreeConsult.setClickable(false);
                    btnFreeConsult.setText("(贴吧服务已关闭)");
                    btnFreeConsult.setBackgroundResource(R.drawable.background_b3b3b3_rad1);
                } else {
                    btnFreeConsult.setClickable(true);
                    btnFreeConsult.setText("免费咨询");
                    btnFreeConsult.setBackgroundResource(R.drawable.background_main_color_rad1);
                }
                rlFreeConsult.setVisibility(View.VISIBLE);
            } else {
                rlFreeConsult.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Set in initView; the requests here read the logged-in user's code and name from it.
     */
    private JYKJApplication app;
    @BindView(R.id.ll_entry_data)
    DragFloatingLinear llEntryData;
    /**
     * Read only in signed-doctor entry mode, where initData turns it into the single doctor entry.
     */
    private PatientSignCaStatusBean.SysUserDoctorInfoDTO signDoctorInfo;
    /**
     * Doctor code used to preselect a pager page once showSingDoctorList has the list.
     */
    private String doctorCodeExtra;
    private int ifInItemRoom;
    private int messageIndex;  //0 代表普通进入，1代表来自消息列表进入
    private int flagOpening; //0 代表未开启，1代表开启

    //---------------------------
    private String doctorName;
    /**
     * The logo URL, title, department, hospital and specialty come from the intent and fill the
     * intro card once in init; unlike doctorName, the doctor pager never changes them.
     */
    private String doctorLogoUrl;
    private String doctorTitle;
    private String departmentName;
    private String hospitalName;
    private String specialty;
    private ErrorTipsDialog errorTipsDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, from the one-key inquiry form, acts: the signing tab reloads for the
        // current doctor whatever the result code.
        switch (requestCode) {
            case 1:
                break;

            //一键有约
            case 1001:
                signingClinicFragment.setDoctor(currentDoctorCode,currentDoctorName);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
