/*
 * A vertical pager whose swipe paging can be switched off at run time. A flag is checked in the
 * interception and touch handlers, and when it is false both refuse the gesture, so the pager
 * never starts a page drag of its own.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoScrollViewPager2 extends VerticalViewPager {
    /**
     * Starts true, so paging works until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public NoScrollViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public NoScrollViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pagingEnabled){
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled){
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves touches to the child views instead of letting the pager take
            // them.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled){
            return super.onTouchEvent(event);
        } else {
            // Reports the event as unhandled, so the pager does no dragging of its own.
            return false;
        }
    }

    /**
     * 设置是否禁止触摸滑动切换页面
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
