/*
 * Search screen over educational content, split into four tabs: all, video, audio and
 * picture-text. initView first reads platformType and doctorCode from the intent extras, then sets
 * up the toolbar and builds one SearchEducationFragment per tab. Each fragment gets those two
 * values and its own searchType in its arguments. A page listener keeps currentPosition equal to
 * the shown page. A text watcher on the input field sends the whole current text to the fragment
 * of that page. Tab index, page index, fragment list index and searchType must stay equal, because
 * the watcher picks its fragment by position.
 */
package www.patient.jykj_zxyl.clinic;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.clinic.fragment.SearchEducationFragment;

/**
 * 搜索页面
 */
public class SearchPopScienceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.ed_input_content)
    AppCompatEditText edInputContent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_pager)
    @SuppressLint("NonConstantResourceId")
    ViewPager vpPager;
    /**
     * Parallel lists: the title at index i belongs to the fragment at index i and to page i.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;

    @BindView(R.id.tv_draft_btn)
    TextView tvDraftBtn;
    @BindView(R.id.ll_operation_buttom)
    LinearLayout llOperationButtom;

    private FragmentAdapter pagerAdapter;

    private JYKJApplication application;
    /**
     * 200 selects the doctor title in setToolBar; this stays 0 when the intent has no extras.
     */
    private int platformType;
    private String doctorCode;
    /**
     * The four fragments are also kept as fields so the text watcher can reach each one directly
     * by tab position.
     */
    private SearchEducationFragment allFragment;
    private SearchEducationFragment videoFragment;
    private SearchEducationFragment audioFragment;
    private SearchEducationFragment pictureFragment;
    /**
     * Written only by onPageSelected; its default of 0 matches the first page, so text typed
     * before any page change goes to allFragment.
     */
    private int currentPosition;// 当前选中的tab位置

    private void setupTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("视频");
        tabTitles.add("音频");
        tabTitles.add("图文");
        fragments = new ArrayList<>();

        // searchType 0 to 3 here equals the fragment's position in the list, the same number the
        // watcher passes to reloadWithSearch.
        Bundle bandle = new Bundle();
        bandle.putInt("searchType", 0);
        bandle.putInt("platformType", platformType);
        bandle.putBoolean("isEnableRefresh", true);
        bandle.putString("doctorCode", doctorCode);
        // 全部
        allFragment = new SearchEducationFragment();
        allFragment.setArguments(bandle);
        fragments.add(allFragment);
        // 视频
        Bundle bandleForVideo = new Bundle();
        bandleForVideo.putInt("searchType", 1);
        bandleForVideo.putInt("platformType", platformType);
        bandleForVideo.putBoolean("isEnableRefresh", true);
        bandleForVideo.putString("doctorCode", doctorCode);
        videoFragment = new SearchEducationFragment();
        videoFragment.setArguments(bandleForVideo);
        fragments.add(videoFragment);
        // 音频
        Bundle bandleForAudio = new Bundle();
        bandleForAudio.putInt("searchType", 2);
        bandleForAudio.putInt("platformType", platformType);
        bandleForAudio.putBoolean("isEnableRefresh", true);
        bandleForAudio.putString("doctorCode", doctorCode);
        audioFragment = new SearchEducationFragment();
        audioFragment.setArguments(bandleForAudio);
        fragments.add(audioFragment);
        // 图文
        Bundle bandleForPicture = new Bundle();
        bandleForPicture.putInt("searchType", 3);
        bandleForPicture.putInt("platformType", platformType);
        bandleForPicture.putBoolean("isEnableRefresh", true);
        bandleForPicture.putString("doctorCode", doctorCode);
        pictureFragment = new SearchEducationFragment();
        pictureFragment.setArguments(bandleForPicture);
        fragments.add(pictureFragment);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpPager.setAdapter(pagerAdapter);
        // The tab layout follows the pager from here on, so selecting a tab switches the page by
        // index.
        tabLayout.setupWithViewPager(vpPager);
        // Tracks the selected page, whether it was reached by a swipe or by a tab tap.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs built from the adapter are replaced by four tabs in the same title order, so
        // index i still matches page i.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(3)));
        // Every tab gets its inflated custom view. Only tab 0 is styled bold, because it is
        // selected on insertion before the selection listener below exists and would otherwise
        // stay plain.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab_view = tabLayout.getTabAt(i);
            if (tab_view == null) {
                continue;
            }
            tab_view.setCustomView(getTabView(i));
            if (i == 0) {
                updateTabStyle(tab_view, true);
            }
        }
        // This listener only restyles tabs; page switching is left to the pager link set up above.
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

    /**
     * 设置 选中/未选中 文字跟字形
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        // Both branches differ only in typeface. requireNonNull throws if the tab has no custom
        // view, so every tab must first have gone through getTabView.
        if (isSelect) {
            TextView tab_view = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_item_textview);
            tab_view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab_view.setText(tab.getText());
        } else {
            TextView tab_view = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_item_textview);
            tab_view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab_view.setText(tab.getText());
        }

    }

    /**
     * 设置tab样式 文字
     */
    private View getTabView(int position) {
        // Inflated without a parent, so the XML root's layout attributes are not applied; the tab
        // layout sizes the custom view itself.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.tab_item_textview, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        // position must be between 0 and 3, or the title lookup throws IndexOutOfBoundsException.
        textView.setText(tabTitles.get(position));
        return view;
    }

    /**
     * 设置搜索监听
     */
    private void addListener() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field, reloads with the whole current text.
                // An empty string is passed on as it is. The case numbers follow the tab positions
                // set up in setupTabs, and each reloads the fragment of its own tab.
                String inputContent = editable.toString();
                // Only the shown tab reloads, so the other tabs keep their old results until text
                // changes while they are shown.
                switch (currentPosition) {
                    case 0:
                        allFragment.reloadWithSearch(inputContent, doctorCode, 0);
                        break;
                    case 1:
                        videoFragment.reloadWithSearch(inputContent, doctorCode, 1);
                        break;
                    case 2:
                        audioFragment.reloadWithSearch(inputContent, doctorCode, 2);
                        break;
                    case 3:
                        pictureFragment.reloadWithSearch(inputContent, doctorCode, 3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * toolbar设置
     */
    private void setToolBar() {
        // Only the title differs between the two branches; both hide the bottom operation bar.
        if (platformType == 200) {
            toolbar.setMainTitle("医生科普");
            llOperationButtom.setVisibility(View.GONE);
        } else {
            toolbar.setMainTitle("平台科普");
            llOperationButtom.setVisibility(View.GONE);
        }
        toolbar.setLeftTitleClickListener(view -> finish());
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_pop_science;
    }

    @Override
    protected void initView() {
        super.initView();
        application = (JYKJApplication) getApplication();

        // 初始化
        Bundle bundle = getIntent().getExtras();
        // Without extras, platformType stays 0 and doctorCode stays null, and these values are
        // then copied into every fragment's arguments.
        if (bundle != null) {
            platformType = bundle.getInt("platformType");
            doctorCode = bundle.getString("doctorCode");
        }

        setToolBar();

        // Must follow reading the extras, since the bundles copy platformType and doctorCode at
        // this point.
        setupTabs();

        // Attached last, so the watcher never runs before the fragment fields it uses are set.
        addListener();
    }
}
