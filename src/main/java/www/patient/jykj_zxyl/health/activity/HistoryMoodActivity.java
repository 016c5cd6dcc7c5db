/*
 * Shows a user's mood history in one HistoryMoodFragment held by a ViewPager2, with a two-title
 * TabLayout above it. Intent extras read in onBeforeSetContentLayout fill the query fields.
 * initView then passes those fields to the fragment as arguments before it builds the tabs.
 * Selecting a tab restyles the tab's custom TextView, moves the pager and tells the fragment the
 * tab index through setTagVisibility. The static recordTipsView gives other code this screen's tip
 * TextView and is cleared when the activity is destroyed.
 */
package www.patient.jykj_zxyl.health.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.adapter.ReadReportFragmentAdapter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;
import www.patient.jykj_zxyl.health.contract.RecordMoodHistoryContract;
import www.patient.jykj_zxyl.health.contract.RecordMoodHistoryPresenter;
import www.patient.jykj_zxyl.health.fragment.HistoryMoodFragment;

/**
 * description : 历史心境
 */
public class HistoryMoodActivity extends AbstractMvpBaseActivity<RecordMoodHistoryContract.RecordMoodHistoryView, RecordMoodHistoryPresenter> implements RecordMoodHistoryContract.RecordMoodHistoryView, TabLayout.OnTabSelectedListener {

    /**
     * Static, so it outlives the activity; onDestroy clears it only while it still points at this
     * instance's view.
     */
    public static TextView recordTipsView; // 记录提示的tv

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @BindView(R.id.vp_pager_fragment)
    ViewPager2 vpPagerFragment;

    private List<Fragment> fragments = new ArrayList<>();
    private HistoryMoodFragment moodFragment;

    private String[] tabTitles = {"签约包", "无签约包"};

    private String userCode; // 查询条件
    private String recordDate; // 查询条件
    private String signPackageCode; // 初始化tab条件
    private List<SignPackListBean> signPackList = new ArrayList<>();

    /**
     * Read once when the activity is constructed; false hides the tab bar in setupTabs whatever
     * the package list holds.
     */
    private Boolean showTabs = AppInfoUtils2.shouldShowTabs();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_mood;
    }

    @Override
    protected void initView() {
        super.initView();
        recordTipsView = findViewById(R.id.tv_record_tips);
        ivBack.setOnClickListener(this::onBackClicked);

        // Fragments must exist before tabs, because setupTab calls onTabSelected, which uses the
        // pager's adapter and moodFragment.
        setupFragments(); // 配置fragment
        setupTabs(); // 加载tab
    }


    private void setupFragments() {

        // Created lazily and given the query fields as arguments, so those fields must already
        // have been read from the intent.
        if(moodFragment == null) {
            moodFragment = new HistoryMoodFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userCode);
        bundle.putString("signPackageCode", signPackageCode);
        bundle.putString("recordDate", recordDate);
        // Cast is needed because Bundle only takes a Serializable here; the list is an ArrayList
        // unless the intent extra replaced it.
        bundle.putSerializable("signPackList", (Serializable) signPackList);
        moodFragment.setArguments(bundle);
        fragments.add(moodFragment);

        // Page changes then happen only through tab selection, which calls setCurrentItem.
        vpPagerFragment.setUserInputEnabled(false); // 禁用左右滑动
        ReadReportFragmentAdapter readReportFragmentAdapter = new ReadReportFragmentAdapter(this, fragments);
        // set adapter
        vpPagerFragment.setAdapter(readReportFragmentAdapter);
        // 用于绑定菜单和旁边的viewpager2进行联动
        new TabLayoutMediator(tlTab, vpPagerFragment, new TabLayoutMediator.TabConfigurationStrategy() {
            // Leaves the tabs blank; setupTabs later removes the tabs the mediator created on
            // attach and adds its own titled ones.
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();
    }

    private void setupTabs() {
        // 动态设置是否显示顶部tab
        if(CollectionUtils.isEmpty(signPackList)) {
            tlTab.setVisibility(View.GONE);
        }
        // 加载全部tab
        tlTab.removeAllTabs();
        // Every tab is built with index 0 as the selected one. The first tab gets the bold 19
        // style, the pager moves to item 0 and the fragment gets setTagVisibility(0). The other
        // tab gets the normal style.
        for (int i = 0; i < tabTitles.length; i++) {
            tlTab.addTab(tlTab.newTab());
            setupTab(i, 0);
        }
        // Attached after the tabs are added, so adding them fires no callback; the first styling
        // comes from setupTab instead.
        tlTab.setOnTabSelectedListener(this);
        // 再根据配置隐藏顶部tab
        if(!showTabs){
            tlTab.setVisibility(View.GONE);
        }
    }

    /**
     * Tab i must already exist. It gets a centred TextView with tabTitles[i] and is styled
     * directly, without changing TabLayout's own selection.
     */
    private void setupTab(int i, int selectedIndex) {
        TabLayout.Tab tab = tlTab.getTabAt(i);
        TextView tv = new TextView(this);
        tv.setText(tabTitles[i]);
        tv.setGravity(Gravity.CENTER);
        tab.setCustomView(tv);

        if(i == selectedIndex){
            onTabSelected(tab);
        } else {
            onTabUnselected(tab);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // With no extras the fields stay null and signPackList stays empty; a bundle without the
        // key sets signPackList to null, because getSerializable returns null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userCode = bundle.getString("userCode");
            recordDate = bundle.getString("recordDate");
            signPackageCode = bundle.getString("signPackageCode");
            signPackList = (List<SignPackListBean>) bundle.getSerializable("signPackList");
        }
    }

    @Override
    public void showLoading(int tag) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Compares identity, so a newer instance that has since replaced the static reference
        // keeps its view.
        if (recordTipsView == findViewById(R.id.tv_record_tips)) {
            recordTipsView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView();
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the text ends up at
        // 19sp.
        float mSelectedSize = 19;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mSelectedSize,
                        getResources().getDisplayMetrics())
        );
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置加粗
        tlTab.setTabIndicatorFullWidth(false); // 设置成长度由自己控制
        vpPagerFragment.setCurrentItem(tab.getPosition());
        // The single fragment gets the tab index: 0 for the sign-package tab, 1 for the no-package
        // tab.
        moodFragment.setTagVisibility(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView();
        // One sp smaller than the selected size, with the same pass-through conversion.
        float mUnselectedSize = 18;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mUnselectedSize,
                        getResources().getDisplayMetrics())
        );
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.BLACK);
        tlTab.setTabIndicatorFullWidth(false); // 设置成长度由自己控制

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }
}
