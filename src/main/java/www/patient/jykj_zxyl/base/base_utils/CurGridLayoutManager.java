/*
 * A GridLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called.
 * Layout, spans and horizontal scrolling are left to the base class.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CurGridLayoutManager extends GridLayoutManager {
    /**
     * Starts false, so a new instance never scrolls vertically, even when its orientation is
     * vertical.
     */
    private boolean scrollEnabled = false;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

   public CurGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base check must hold. The base check is false for a horizontal
        // orientation.
        return scrollEnabled && super.canScrollVertically();
    }



    public CurGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CurGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

}
