/*
 * Shows doctor lists in swipeable tabs: recommended, signed (only when signing is enabled),
 * visited and followed. Each tab is a ProficientRecommendFragment, and its arguments say which
 * list it shows. initView builds the title lists and then initFragments creates the pages, the
 * adapter and the custom tab views. The followed tab is always the last page. When it is selected,
 * the toolbar's right title offers batch management, and the dialog's choice relabels that tab and
 * puts the followed fragment into manage mode until the user exits.
 */
package www.patient.jykj_zxyl.activity.home.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.dialog.LookDoctorAuthDialog;
import com.lxj.xpopup.XPopup;
import www.patient.jykj_zxyl.activity.home.patient.fragment.ProficientRecommendFragment;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;

public class ProficientRecommendActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    private List<String> titles;//tablayout选项卡
    private List<Fragment> fragments;
    private FragmentAdapter adapter;

    private ProficientRecommendFragment attentionFragment;
    private ProficientRecommendFragment medicalFragment;
    private ProficientRecommendFragment signingFragment;
    ProficientRecommendFragment allFragment;//全部

    private int currentMode = 0;// 0普通模式 1管理模式

    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;

    /**
     * Empty until initView fills it; initFragments and initTabView index it, so they depend on
     * initView's choice.
     */
    private String[] tabTitles = {};

    /**
     * Read once when the activity is created. It decides whether the signing page exists, and with
     * it whether there are 4 tabs or 3.
     */
    private Boolean signingEnabled = AppInfoUtils2.isSigningEnabled();
    private int currentPage = 0;

    /**
     * Replaces the tab's default view with a TextView. The first tab starts highlighted in the
     * main colour at size 18 and the others are grey at 17; later selections only change colours,
     * through updateTabColors.
     */
    private void initTabView(int pos, int imgPos) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        TextView tv = new TextView(this);
        tv.setText(tabTitles[pos]);
        if (pos == 0) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            tv.setTextSize(18);
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tv.setTextSize(17);
        }
        tv.setGravity(Gravity.CENTER);
        tab.setCustomView(tv);//把自定义的view设置给这个tab
    }

    private void initFragments() {
        allFragment = new ProficientRecommendFragment();
        Bundle bundle = new Bundle();
        // Every page gets the same four flags. Only the flag matching its own tab is 1 and the
        // rest are -1, so the first page has none set.
        bundle.putInt("hasPackage", -1);
        bundle.putInt("hasSigning", -1);
        bundle.putInt("hasMedical", -1);
        bundle.putInt("hasAttention", -1);
        bundle.putInt("pos", 0);
        allFragment.setArguments(bundle);
        fragments.add(allFragment);

        signingFragment = new ProficientRecommendFragment();
        bundle = new Bundle();
        bundle.putInt("hasPackage", -1);
        bundle.putInt("hasSigning", 1);
        bundle.putInt("hasMedical", -1);
        bundle.putInt("hasAttention", -1);
        // "pos" is fixed per fragment. Without the signing page, the visited and followed
        // fragments still carry 2 and 3 although they sit at pages 1 and 2.
        bundle.putInt("pos", 1);
        signingFragment.setArguments(bundle);
        // The signing fragment is always created but only becomes a page when signing is enabled,
        // which keeps fragments in the same order as tabTitles.
        if (signingEnabled) fragments.add(signingFragment);

        medicalFragment = new ProficientRecommendFragment();
        bundle = new Bundle();
        bundle.putInt("hasPackage", -1);
        bundle.putInt("hasSigning", -1);
        bundle.putInt("hasMedical", 1);
        bundle.putInt("hasAttention", -1);
        bundle.putInt("pos", 2);
        medicalFragment.setArguments(bundle);
        fragments.add(medicalFragment);

        attentionFragment = new ProficientRecommendFragment();
        bundle = new Bundle();
        bundle.putInt("hasPackage", -1);
        bundle.putInt("hasSigning", -1);
        bundle.putInt("hasMedical", -1);
        bundle.putInt("hasAttention", 1);
        bundle.putInt("pos", 3);
        attentionFragment.setArguments(bundle);
        fragments.add(attentionFragment);

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vpPager.setAdapter(adapter);
        // A limit of 4 means that, with at most four pages, no page is destroyed when another is
        // shown.
        vpPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(vpPager);

        // The tabs built from the adapter titles are replaced with tabs carrying custom views.
        // Selection still follows the pager because the listeners set up by setupWithViewPager
        // match tabs and pages by index.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            initTabView(i, 0);
        }

        //并且为vp设置滑动监听 onPageSelected(int position):当新的页面被选中时调用
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                updateTabColors(i);
                // The followed tab is the last page, at index 3 or 2 depending on the signing tab.
                if (i == fragments.size() - 1) {// 关注医生切换时执行
                    showBatchManageTitle();
                } else {
                    toolbar.setRightTitleVis(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Callback from the batch management dialog, returning Unit because the dialog takes a Kotlin
     * function. A value of -1 or lower leaves normal mode in place; 0 or 1 enters manage mode and
     * relabels the followed tab.
     */
    private Unit onManageResult(Integer value) {
        if (value > -1) {
            currentMode = 1;
            toolbar.setRightTitle("退出管理");
            updateTabTitleAndRefresh(value);
        }
        return Unit.INSTANCE;
    }

    private void onRightClick(View v) {
        // Mode 0 opens the dialog and waits for onManageResult, while mode 1 leaves manage mode at
        // once without a dialog.
        if (currentMode == 0) {
            //批量管理
            new XPopup.Builder(this).asCustom(new LookDoctorAuthDialog(this, value -> onManageResult(value))).show();
        } else {
            //退出批量管理
            currentMode = 0;
            // This restores the default tab title but also calls switchMode(true, -1). The later
            // switchMode(false, -1) therefore has to come after it so the fragment ends in normal
            // mode.
            updateTabTitleAndRefresh(-1);
            toolbar.setRightTitle("批量管理");
            attentionFragment.switchMode(false, -1);
        }
    }

    // 显示“批量管理”
    private void showBatchManageTitle() {
        toolbar.setRightTitle("批量管理");
    }

    private void initToolbar() {
        toolbar.setMainTitle("快速问医生");
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        toolbar.setRightTitleClickListener(v -> onRightClick(v));
    }

    /**
     * 0 and 1 pick the two alternative titles, and any other value restores the default. The title
     * is skipped if the followed tab's custom view is missing, but the fragment is switched either way.
     */
    private void updateTabTitleAndRefresh(int value) {
        TabLayout.Tab tab = tabLayout.getTabAt(fragments.size() - 1);
        if (tab != null && tab.getCustomView() != null) {
            TextView tab1View = (TextView) tab.getCustomView();
            String tabTitle = value == 0 ? "未授权医生" : value == 1 ? "已授权医生" : "关注医生";
            tab1View.setText(tabTitle);
        }
        attentionFragment.switchMode(true, value);
    }

    private void updateTabColors(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                TextView textView = (TextView) tab.getCustomView();
                if (i == selectedPosition) {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                } else {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        // titles feeds the pager adapter and tabTitles feeds the custom tab views. Both are filled
        // in the same page order that initFragments adds fragments, and initFragments runs last
        // because it reads both.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("专家推荐");

        if (signingEnabled) {
            tabTitles = new String[]{"专家推荐", "签约医生", "就诊医生", "关注医生"};
            titles.add("签约医生");
        } else {
            tabTitles = new String[]{"专家推荐", "就诊医生", "关注医生"};
        }

        titles.add("就诊医生");
        titles.add("关注医生");
        initFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded only to the followed-doctors fragment.
        attentionFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_proficient_recommend;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen always reloads the followed list, but reloads the recommended
        // list only when it is the page in view.
        if (attentionFragment != null) {
            attentionFragment.refresh();
        }
        if (allFragment != null && currentPage == 0) {
            allFragment.refresh();
        }
    }

}
