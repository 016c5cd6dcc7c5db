/*
 * Supplies a list of already-built fragments to a ViewPager2: the page count is the list size, and
 * each position returns the fragment stored at that index. The list is kept by reference, so
 * changes to it must be followed by a notify call.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class SpecialConRoomDetailsFragmentAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public SpecialConRoomDetailsFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
