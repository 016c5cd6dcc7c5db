/*
 * A LinearLayoutManager that blocks vertical scrolling until setScrollEnabled(true) is called. Its
 * constructors only pass their arguments on to the base class.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The flag starts false, so every new instance begins with vertical scrolling disabled.
 */
public class CurLinearLayoutManager extends LinearLayoutManager {

    public CurLinearLayoutManager(Context context) {
        super(context);
    }

    public CurLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public  CurLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    /**是否可上下滑动**/
    private boolean scrollEnabled = false;
    /**设置是否可以上下滑动**/
    public void setScrollEnabled(boolean flag){
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only narrow the base answer: with a horizontal orientation this stays false
        // even after setScrollEnabled(true).
        return scrollEnabled && super.canScrollVertically();
    }
}
