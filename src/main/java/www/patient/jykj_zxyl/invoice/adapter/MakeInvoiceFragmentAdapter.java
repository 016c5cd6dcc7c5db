/*
 * Supplies ViewPager2 pages from a fragment list built by the caller. getItemCount reports the
 * list size and createFragment returns the fragment stored at that position. The list is kept by
 * reference, so it must hold every page before the pager asks for them.
 */
package www.patient.jykj_zxyl.invoice.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MakeInvoiceFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public MakeInvoiceFragmentAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance; a position at or beyond the list size throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
