/*
 * Builds the home page's order-message area above a four-tab health-education pager, and keeps one
 * state line for all the tabs. initView places the order messages as a child fragment, creates the
 * four pages and hands each of them this fragment as its load listener, then ties the tabs to the
 * pager. The pages then drive the state line through the callbacks: beginLoad and a page change
 * hide it, showEmpty and showRetry set its text and show it, and the last call wins.
 */
package www.patient.jykj_zxyl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import callback.LoadCallback;
import listener.ListStateListener;
import listener.LoadListener;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.couponFragment.FragmentAdapter;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.fragment.home.HomeAudioFragment;
import www.patient.jykj_zxyl.fragment.home.HomeCommunityFragment;
import www.patient.jykj_zxyl.fragment.home.HomeGraphicFragment;
import www.patient.jykj_zxyl.fragment.home.HomeVideoFragment;
import www.patient.jykj_zxyl.message.OrderMessageFragment;
import www.patient.jykj_zxyl.util.CustomViewPager;

/**
 * The home page's order messages and health-education feed: a tab per kind, each page a list that
 * the pager takes its height from (the page sits in the home page's scroll). Pages tell it when a
 * load ends empty or fails.
 */
public class FragmentShouYe extends BaseLazyFragment implements LoadCallback, ListStateListener, LoadListener {

    private CustomViewPager pages;
    private TextView stateView;
    /**
     * Pages and titles are added in the same order (video, audio, picture and text, community), so
     * index n of one list matches index n of the other when both go to the adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouye;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The order messages sit in their own container, apart from the pager.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_shouye_order, new OrderMessageFragment()).commit();
        pages = view.findViewById(R.id.vp_shouye);
        stateView = view.findViewById(R.id.tv_shouye_state);
        HomeVideoFragment video = new HomeVideoFragment();
        // Video and graphic report through setLoadCallback, audio through setLoadListener and
        // community through setListener, and all of them land in this fragment.
        video.setLoadCallback(this);
        HomeAudioFragment audio = new HomeAudioFragment();
        audio.setLoadListener(this);
        HomeGraphicFragment graphic = new HomeGraphicFragment();
        graphic.setLoadCallback(this);
        HomeCommunityFragment community = new HomeCommunityFragment();
        community.setListener(this);
        fragments.add(video);
        fragments.add(audio);
        fragments.add(graphic);
        fragments.add(community);
        titles.add(getString(R.string.home_education_video));
        titles.add(getString(R.string.home_education_audio));
        titles.add(getString(R.string.home_education_graphic));
        titles.add(getString(R.string.home_education_community));
        pages.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        ((TabLayout) view.findViewById(R.id.tab_shouye)).setupWithViewPager(pages);
        // One state line serves every tab, so a tab switch hides whatever the previous page
        // reported instead of leaving it under the new page.
        pages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stateView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the same pager as getViewPager; both return null until initView has run.
     */
    public CustomViewPager getPages() {
        return pages;
    }

    public CustomViewPager getViewPager() {
        return pages;
    }

    @Override
    public void beginLoad() {
        stateView.setVisibility(View.GONE);
    }

    /**
     * Only the start of a load changes the state line; its end and the refresh and load-more ends
     * leave the line as it is.
     */
    @Override
    public void endLoad() {
    }

    @Override
    public void onRefreshFinished() {
    }

    @Override
    public void onLoadMoreFinished() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void showEmpty() {
        // Empty and retry share one line, so a later showRetry replaces the empty text, and the
        // next beginLoad hides either.
        stateView.setText(R.string.home_education_empty);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        stateView.setText(R.string.home_education_retry);
        stateView.setVisibility(View.VISIBLE);
    }
}
