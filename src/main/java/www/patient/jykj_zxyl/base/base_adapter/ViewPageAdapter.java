/*
 * Pages a fixed list of pre-built views. Each view is its own page key, so attaching, matching and
 * removing are all done by view identity.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    List<View> views=new ArrayList<>();

    /**
     * Replaces the empty default list; passing null would make getCount throw.
     */
    public ViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can be added only if it has no parent at that moment, so each list entry must be
        // a separate, unattached view.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check works because instantiateItem returns the view itself as the key.
        return view==object;
    }
}
