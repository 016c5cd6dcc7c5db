/*
 * A ViewPager that neither intercepts nor handles touch events, so swiping never changes pages and
 * pages change only through setCurrentItem.
 */
package www.patient.jykj_zxyl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    // 记录的滑动开关，触摸滑动始终被禁止，此值不参与判断
    private boolean scrollEnabled = true;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child pages still receive touches while the pager itself never
        // takes them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 记录是否允许滑动
     *
     * @param enabled 是否允许滑动
     */
    public void setScanScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollTo and both setCurrentItem overloads just pass through, so programmatic paging,
        // smooth or not, still works.
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
