/*
 * Pages through a fixed list of ready-made views in a ViewPager. instantiateItem adds the view for
 * a position to the container and returns that view as the page key, and destroyItem removes it
 * again. Views are never created here, so a list entry must not already have another parent when
 * it is added.
 */
package www.patient.jykj_zxyl.hospital.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    List<View> views = new ArrayList<>();

    public ViewPageAdapter(List<View> views) {
        // Keeps the caller's list itself rather than a copy, so getCount follows that list's size.
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
        @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Comparing by identity works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
