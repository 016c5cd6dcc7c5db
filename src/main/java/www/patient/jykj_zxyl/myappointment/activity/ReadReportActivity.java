/*
 * Shows a patient's visit history: a top pager of member cards (persons) drives a set of report
 * fragments below it, chosen through a TabLayout. initView builds the view model, picks five or
 * six tab titles depending on whether the check-report tab is enabled, and then sets up the
 * fragment pager, the person pager and the custom tab views. initData uses the application and
 * view model set in initView to request members for the logged-in patient's code. When the list
 * arrives it fills the person pager, and each selected card's patient code is pushed to every
 * report fragment. tabTitles and fragments must keep the same order and length, because a tab
 * position indexes both.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.ProficientRecommendActivity;
import www.patient.jykj_zxyl.adapter.HorizontalVpAdapter;
import www.patient.jykj_zxyl.adapter.ReadReportFragmentAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.fragment.readreport.CheckReportFragment;
import www.patient.jykj_zxyl.fragment.readreport.DoctorMedicalRecordsFragment;
import www.patient.jykj_zxyl.fragment.readreport.HealthInformationFragment;
import www.patient.jykj_zxyl.fragment.readreport.OthersFragment;
import www.patient.jykj_zxyl.fragment.readreport.PostBarConsultFragment;
import www.patient.jykj_zxyl.fragment.readreport.PrescriptionPadFragment;
import www.patient.jykj_zxyl.myappointment.bean.ReadReportPersonBean;
import www.patient.jykj_zxyl.myappointment.contract.ReadReportContract;
import www.patient.jykj_zxyl.myappointment.model.ReadReportViewModel;
import www.patient.jykj_zxyl.presenter.ReadReportPresenter;

public class ReadReportActivity extends AbstractMvpBaseActivity<ReadReportContract.View2,ReadReportPresenter> implements ReadReportContract.View2, TabLayout.OnTabSelectedListener {
    @BindView(R.id.vp_pager_person)
    ViewPager2 vpPagerPerson;
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb_1)
    RadioButton radioButton1;
    @BindView(R.id.rb_2)
    RadioButton radioButton2;
    @BindView(R.id.rb_3)
    RadioButton radioButton3;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_pager_fragment)
    ViewPager2 vpPagerFragment;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_doctor_recommendation)
    RelativeLayout rlDoctorRecommendation;

    /**
     * Page list for vpPagerFragment; its order must match tabTitles, so adding a fragment means
     * adding its title at the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DoctorMedicalRecordsFragment medicalRecordsFragment = new DoctorMedicalRecordsFragment();
    private HealthInformationFragment healthInfoFragment = new HealthInformationFragment();
    private CheckReportFragment checkReportFragment = new CheckReportFragment();
    private PrescriptionPadFragment prescriptionFragment = new PrescriptionPadFragment();
    private PostBarConsultFragment postBarFragment = new PostBarConsultFragment();
    private OthersFragment othersFragment = new OthersFragment();
    private HorizontalVpAdapter personAdapter;
    /**
     * Replaced wholesale by showReadReportPersons; scrollToNextPerson and getPatientCodeAt index
     * into whichever list is current.
     */
    private List<ReadReportPersonBean> persons = new ArrayList<>();
    private String[] tabTitles;
    private ReadReportViewModel viewModel;
    /**
     * Read once when the activity instance is created; it decides both the title array and whether
     * checkReportFragment joins the pager, giving six tabs when true and five when false.
     */
    private Boolean checkReportEnabled = AppInfoUtils2.isCheckReportEnabled();
    private JYKJApplication application;
    private String patientCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_readreport;
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having run first, since application is assigned there.
        patientCode = application.getUserInfo().getPatientCode();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", patientCode);
        viewModel.requestReport(map);
        // The observer is registered after the request is sent; LiveData hands its latest value to
        // a newly active observer, so a result posted in between is still delivered.
        viewModel.getReportLiveData().observe(this, result -> {
            // Result code 1 with empty JSON leaves the person pager untouched; any other code goes
            // to showReadReportEmpty.
            if (result.getResCode() == 1) {
                String resJsonData = result.getResJsonData();
                if (StringUtils.isNotEmpty(resJsonData)) {
                    showReadReportPersons(JsonUtils.parseList(resJsonData, ReadReportPersonBean.class));
                }
            } else {
                showReadReportEmpty();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();
        viewModel = new ReadReportViewModel(application);
        if (checkReportEnabled) {
            tabTitles = new String[]{"我的病历", "健康信息", "检查单", "处方笺", "贴吧记忆", "就诊进展"};
        } else {
            tabTitles = new String[]{"我的病历", "健康信息", "处方笺", "贴吧记忆", "就诊进展"};
        }
        // initFragmentPager runs before initTabs, so the blank tabs the mediator creates on attach
        // are replaced by initTabs with tabs carrying the custom text views.
        initToolbar();
        initFragmentPager();
        initPersonPager();
        initTabs();
        addListener();
    }

    private void initTabs() {
        // Clears any tabs that already exist so that each title ends up with exactly one tab.
        tlTab.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tlTab.addTab(tlTab.newTab());
            // Passing 0 as the current position styles the first tab as selected and every other
            // tab as unselected.
            setupTabView(i, 0);
        }
        tlTab.setOnTabSelectedListener(this);
    }

    /**
     * The tab at position must already exist, because getTabAt returns null otherwise and
     * setCustomView would then fail.
     */
    private void setupTabView(int position, int currentPosition) {
        TabLayout.Tab tabAt = tlTab.getTabAt(position);
        TextView tvTab = new TextView(this);
        tvTab.setText(tabTitles[position]);
        tvTab.setGravity(Gravity.CENTER);
        tabAt.setCustomView(tvTab);
        //onTabSelected
        if (position == currentPosition) {
            // Calling the listener directly also moves vpPagerFragment to this position and
            // updates the recommendation bar, not just the text style.
            onTabSelected(tabAt);
        } else {//onTabUnselected
            onTabUnselected(tabAt);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabSelectedTextView = (TextView) tab.getCustomView();
        // applyDimension with the PX unit returns 19 unchanged, so a selected title is 19sp,
        // against 18sp for unselected titles.
        tabSelectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19F, getResources().getDisplayMetrics()));
        tabSelectedTextView.setTextColor(Color.BLACK);
        tabSelectedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlTab.setTabIndicatorFullWidth(false);
        vpPagerFragment.setCurrentItem(tab.getPosition());
        // Position 1 is the health information tab in both title sets, so the doctor
        // recommendation bar shows only on that tab.
        if (tab.getPosition() != 1) {
            rlDoctorRecommendation.setVisibility(View.GONE);
        } else {
            rlDoctorRecommendation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabUnselectedTextView = (TextView) tab.getCustomView();
        tabUnselectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18F, getResources().getDisplayMetrics()));
        tabUnselectedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabUnselectedTextView.setTextColor(Color.BLACK);
        tlTab.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initFragmentPager() {
        fragments.add(medicalRecordsFragment);
        fragments.add(healthInfoFragment);
        if (checkReportEnabled) {
            fragments.add(checkReportFragment);
        }
        fragments.add(prescriptionFragment);
        fragments.add(postBarFragment);
        fragments.add(othersFragment);
        ReadReportFragmentAdapter readReportAdapter = new ReadReportFragmentAdapter(this, fragments);
        vpPagerFragment.setAdapter(readReportAdapter);
        // The strategy leaves each tab blank, because titles and custom views come from initTabs
        // afterwards; the mediator keeps tab selection and pager swipes in step.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tlTab, vpPagerFragment, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        });
        tabLayoutMediator.attach();
    }

    private void initToolbar() {
        initTitle("就诊历史");
        toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        toolBar.setLeftTitleDrawable(R.drawable.ic_svg_222222_back);
        toolBar.setLeftTitleClickListener(this::onBackClick);
    }

    @Override
    public void showReadReportEmpty() {

    }

    private void initPersonPager() {
        personAdapter = new HorizontalVpAdapter(this);
        vpPagerPerson.setAdapter(personAdapter);
        // A card click moves the pager to the next person and wraps to the first after the last.
        personAdapter.setOnItemClickListener(this::scrollToNextPerson);
        vpPagerPerson.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Only the first three pages have indicator buttons, so positions from 3 upward
                // leave the radio selection unchanged; onPageScrolled reports the leftmost visible
                // page, so the check follows a swipe before it settles.
                switch (position) {
                    case 0:
                        radioButton1.setChecked(true);
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        break;
                    case 2:
                        radioButton3.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each page selection reloads all report fragments for that person from page 1;
                // getPatientCodeAt throws if persons has no entry at this position.
                refreshFragments(getPatientCodeAt(position), 1);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void scrollToNextPerson(int position) {
        // Example with three persons: clicks at 0 and 1 move to 1 and 2, and a click at 2 wraps to
        // 0.
        if (position < persons.size() - 1) {
            vpPagerPerson.setCurrentItem(position + 1);
        } else {
            vpPagerPerson.setCurrentItem(0);
        }
    }

    /**
     * Every fragment gets the member code, including checkReportFragment whether or not it is in
     * the pager; postBarFragment takes no page index.
     */
    private void refreshFragments(String memberId, int pageIndex) {
        medicalRecordsFragment.reloadRecords(memberId, pageIndex);
        healthInfoFragment.reloadData(memberId, pageIndex);
        checkReportFragment.refreshPatient(memberId, pageIndex);
        prescriptionFragment.reload(memberId, pageIndex);
        postBarFragment.reload(memberId);
        othersFragment.refreshData(memberId, pageIndex);
    }

    private void updateTabVisibility() {
        // Shows one radio button per person, up to three: 0 persons hides the whole group, 1 hides
        // buttons two and three, 2 hides button three, and 3 or more hides none.
        switch (persons.size()) {
            case 0:
                radioGroup.setVisibility(View.GONE);
                break;
            case 1:
                radioButton2.setVisibility(View.GONE);
                radioButton3.setVisibility(View.GONE);
                break;
            case 2:
                radioButton3.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void addListener() {
        rlDoctorRecommendation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadReportActivity.this, ProficientRecommendActivity.class);
                startActivity(intent);
            }
        });
    }

    public String getPatientCodeAt(int position) {
        // Throws IndexOutOfBoundsException when position lies outside persons.
        return persons.get(position).getPatientCode();
    }

    public void collapseAppBar() {
        appbarLayout.setExpanded(false, true);
    }

    @BindView(R.id.appbar_layout)
    public
    AppBarLayout appbarLayout;

    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    public void showReadReportPersons(List<ReadReportPersonBean> list) {
        // persons is replaced before the adapter receives the list, so page callbacks set off by
        // the new data read patient codes from the same list the pager shows.
        persons = list;
        updateTabVisibility();
        personAdapter.setData(list);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
