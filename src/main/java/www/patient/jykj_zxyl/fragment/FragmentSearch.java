/*
 * Builds the search home page. Tapping the search bar opens SearchActivity, and a tab strip pages
 * between four search result fragments. initView finds the views, fills the four tab titles and
 * then calls setupViewPager. setupViewPager adds the fragments and hands both lists to one
 * adapter. The adapter pairs each title with the fragment at the same index.
 */
package www.patient.jykj_zxyl.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.fragment.home.SearchAudioFragment;
import www.patient.jykj_zxyl.fragment.home.SearchCommunityFragment;
import www.patient.jykj_zxyl.fragment.home.SearchGraphicFragment;
import www.patient.jykj_zxyl.fragment.home.SearchVideoFragment;
import www.patient.jykj_zxyl.search.activity.SearchActivity;

/**
 * @DecsripTion:搜索主页
 */

public class FragmentSearch extends BaseLazyFragment {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentAdapter adapter;
    private LinearLayout searchLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        searchLayout = view.findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tab_layout);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // These titles must stay in the same order as the fragments added in setupViewPager,
        // because the adapter pairs them by index.
        titles.add("视频");
        titles.add("音频");
        titles.add("图文");
        titles.add("社区科普");

        //初始化适配器
        setupViewPager();
    }


    private void setupViewPager() {
        fragments.add(new SearchVideoFragment());
        fragments.add(new SearchAudioFragment());
        fragments.add(new SearchGraphicFragment());
        fragments.add(new SearchCommunityFragment());

        adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one. On the first tab, for example,
        // pages two and three stay alive and only the fourth may be dropped.
        viewPager.setOffscreenPageLimit(2);

        // Runs after the adapter is set, so the tabs take their labels from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }


}
