/*
 * Feeds a ViewPager from two parallel lists: position i gives fragments[i] as the page and
 * titles[i] as its tab label. The page count comes from the fragments list alone, so titles must
 * hold at least as many entries, or getPageTitle throws for the extra pages.
 */
package www.patient.jykj_zxyl.activity.myself.couponFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles (for a TabLayout), paired by index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the page in view reaches the resumed state; neighbouring pages
        // kept in memory stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
