/*
 * Shows a doctor's home page: a header with name, hospital, title, labels and cover image, and
 * three tabs for introduction, research results and social reputation. initData reads the doctor
 * code from the extras and requests the detail through the view model. handleDetailResult parses
 * the response and passes it to showDoctorDetail, which fills the header, builds the tabs on the
 * first success and switches the loading manager to content. Until then the root view shows the
 * loading state, and a failure shows a retry view that repeats the request. Scrolling the app bar
 * fades the toolbar and the status bar area from transparent to white.
 */
package www.patient.jykj_zxyl.clinic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorExeDetailBean;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.contract.DoctorCenterContract;
import www.patient.jykj_zxyl.clinic.contract.DoctorCenterPresenter;
import www.patient.jykj_zxyl.clinic.fragment.IntroductionFragment;
import www.patient.jykj_zxyl.clinic.fragment.ScientificFragment;
import www.patient.jykj_zxyl.clinic.fragment.SocialReputationFragment;
import www.patient.jykj_zxyl.clinic.model.DoctorCenterViewModel;

/**
 * 进入医生主面
 */
public class DoctorCenterActivity extends AbstractMvpBaseActivity<DoctorCenterContract.DoctorCenterView, DoctorCenterPresenter> implements DoctorCenterContract.DoctorCenterView {

    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.view_toolbar_bg)
    View viewToolBarBg;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolBarBack;
    private LoadingLayoutManager loadingManager;


    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_cover)
    ImageView ivCover;


    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_medical_name)
    TextView tvMedicalName;

    @BindView(R.id.tf_flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Created in initView and used by the label adapter, so labels can only be built after
     * initView has run.
     */
    private LayoutInflater mInflater;

    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;

    @BindView(R.id.tablayout_user)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_container)
    ViewPager vpPager;
    private List<String> tabTitles;//设置属性tab选项标题
    private List<Fragment> fragments;
    private IntroductionFragment introductionFragment;
    private ScientificFragment scientificFragment;
    private SocialReputationFragment socialReputationFragment;

    private JYKJApplication application;
    private DoctorCenterViewModel viewModel;
    private String doctorCode;

    /**
     * Starts as an empty bean so the chat button can read a user name before any detail has
     * loaded; showDoctorDetail replaces it.
     */
    private DoctorExeDetailBean doctorDetail = new DoctorExeDetailBean();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_center;
    }

    /**
     * Each tab gets this inflated view as its custom view, and updateTabStyle later finds the same
     * text view by id to change its weight.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item_textview, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        tv.setText(tabTitles.get(position));
        return v;
    }

    /**
     * Each label is inflated into its own TextView. Passing false leaves the view unattached so
     * the flow layout can add it itself.
     */
    private void initLabels(List<String> list) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_doctor_label,
                        tagFlowLayout, false);
                tv.setText(label);
                return tv;
            }
        });
    }

    /**
     * Builds the three fragments, attaches them to the pager and gives each tab a custom view. The
     * introduction fragment receives the whole parsed detail as a serializable argument; the other
     * two receive only the doctor code.
     */
    private void initFragment(DoctorExeDetailBean rs) {
        tabTitles = new ArrayList<>();
        tabTitles.add("简介擅长");
        tabTitles.add("科研成果");
        tabTitles.add("社会评誉");

        fragments = new ArrayList<>();
        introductionFragment = new IntroductionFragment();


        Bundle introductionArgs = new Bundle();
        introductionArgs.putSerializable("result", rs);
        introductionFragment.setArguments(introductionArgs);

        fragments.add(introductionFragment);

        scientificFragment = new ScientificFragment();
        Bundle doctorCodeArgs = new Bundle();
        doctorCodeArgs.putString("doctorCode", doctorCode);
        scientificFragment.setArguments(doctorCodeArgs);
        fragments.add(scientificFragment);


        socialReputationFragment = new SocialReputationFragment();
        // doctorCodeArgs is shared by both fragments, so both read the same doctorCode.
        socialReputationFragment.setArguments(doctorCodeArgs);
        fragments.add(socialReputationFragment);

        FragmentAdapter vpAdapter = new FragmentAdapter(
                getSupportFragmentManager(), fragments, tabTitles);
        vpPager.setAdapter(vpAdapter);
        // The tabs that setupWithViewPager creates are removed and re-added below, then each is
        // given the custom view from getTabView.
        tabLayout.setupWithViewPager(vpPager);
        //清除所有tab
        tabLayout.removeAllTabs();
        //添加tab
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        //设置选中第一个tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                // Only the first tab is styled as selected here. Later switches go through the
                // listener below, which bolds the newly selected tab and resets the old one.
                if (i == 0) {
                    updateTabStyle(tab, true);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the collapsible range already scrolled, from 0 when fully expanded to 1 when
        // fully collapsed. For example, an offset of -150 with a range of 300 gives 0.5: both
        // backgrounds sit halfway between transparent black and opaque white, the title becomes
        // visible and the status bar switches to dark text.
        float ratio = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
        viewStatusHeight.setBackgroundColor(ColorUtils.blendARGB(0x00000000, 0xffffffff, ratio));
        viewToolBarBg.setBackgroundColor(ColorUtils.blendARGB(0x00000000, 0xffffffff, ratio));
        toolBarTitle.setVisibility(ratio >= 0.5d ? View.VISIBLE : View.INVISIBLE);
        setStatusBarDarkFont(ratio >= 0.5);
    }

    private void handleDetailResult(BaseBean base) {
        // Only resCode 1 is parsed. Other codes and payloads that do not parse show the retry
        // view.
        if (base.getResCode() == 1) {
            DoctorExeDetailBean rs = JsonUtils.fromJson(base.getResJsonData(),
                    DoctorExeDetailBean.class);
            if (rs != null) {
                showDoctorDetail(rs);
                return;
            }
        }
        loadingManager.showRetry();
    }

    private void requestDoctorDetail(String doctorCode) {
        // RequestParams.create supplies the base map, and only the doctor code is added here.
        HashMap<String, Object> param = RequestParams.create();
        param.put("doctorCode", doctorCode);
        viewModel.loadDoctorCenter(param);
        // The response reaches handleDetailResult through the view model's result LiveData, bound
        // to this activity's lifecycle.
        viewModel.getGetResult().observe(this, bean -> handleDetailResult(bean));
    }

    /**
     * Both branches set the text again from the tab so the custom view shows the tab's title; only
     * the typeface differs.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setText(tab.getText());
        } else {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setText(tab.getText());
        }
    }


    private void addListener() {
        ivToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat using the doctor code and the user name from the last loaded
                // detail.
                ChatRouter.startChat(doctorCode, doctorDetail.getUserName());
            }
        });
    }

    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(rootView);
        // Loading shows immediately, and only showDoctorDetail switches to content. A failed or
        // unparsed response shows the retry view.
        loadingManager.setRetryListener(view -> {
            requestDoctorDetail(doctorCode);
        });
        loadingManager.showLoading();
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new DoctorCenterViewModel(application);
        mInflater = LayoutInflater.from(context);
        // Shows the loading state before initData sends the request.
        initLoadingAndRetryManager();
        addListener();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            doctorCode = getIntent().getExtras().getString("doctorCode");
        }
        // The chat button is shown as soon as the screen opens, before the detail loads.
        ivChat.setVisibility(View.VISIBLE);
        requestDoctorDetail(doctorCode);
    }

    /**
     * Guards initFragment so the pager and tabs are built once. A later successful result only
     * refreshes the header, and the fragments keep the detail they were given first.
     */
    private boolean tabsInitialized;

    @Override
    public void showDoctorDetail(DoctorExeDetailBean result) {
        doctorDetail = result;
        String la = result.getLabel();

        if (StringUtils.isNotEmpty(la)) {
            // Labels arrive as one string separated by '^', and the backslashes escape it because
            // split takes a regular expression; "A^B" gives two tags. When the label fails
            // StringUtils.isNotEmpty, the tags are left as they were.
            String[] split = la.split("\\^");
            List<String> arrayList = Arrays.asList(split);
            initLabels(arrayList);
        }
        tvDoctorName.setText(doctorDetail.getUserName());
        tvHospitalName.setText(doctorDetail.getHospitalName());
        tvMedicalName.setText(doctorDetail.getDoctorTitle());
        Glide.with(this).load(result.getBackgroundImg()).apply(RequestOptions.placeholderOf(R.mipmap.default_image)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(ivCover);
        Glide.with(this).load(result.getBackgroundImg()).apply(RequestOptions.placeholderOf(R.mipmap.default_image)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(ivCover);
        if (!tabsInitialized) {
            initFragment(result);
            tabsInitialized = true;
        }
        loadingManager.showContent();
    }

    @Override
    public void showLoading(int msgId) {

    }
}
