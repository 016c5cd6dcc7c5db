/*
 * A ViewPager whose own adapter uses the views in pages as the pages themselves. setData swaps the
 * list and refreshes the adapter; each view is added to the container when its page is created and
 * removed when the page is destroyed. setCurrentIndex jumps without animation.
 */
package www.patient.jykj_zxyl.util.marqueeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Pages through a row of views (the pictures of a preview) with a swipe. */
public class MarqueeImage extends ViewPager {

    private final List<View> pages = new ArrayList<>();

    public MarqueeImage(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeImage(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its view, so an identity check matches a page to its
                // key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                // A view can have only one parent, so one view instance must not appear twice in
                // setData or already sit in another layout.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setData(List<? extends View> views) {
        pages.clear();
        pages.addAll(views);
        // The adapter keeps getItemPosition's default (POSITION_UNCHANGED), so pages already on
        // screen stay in place after this refresh.
        getAdapter().notifyDataSetChanged();
    }

    public void setCurrentIndex(int index) {
        setCurrentItem(index, false);
    }

    /** The animation between pages. */
    public void setScrollerAnimation(PageTransformer transformer) {
        setPageTransformer(true, transformer);
    }
}
