package www.patient.jykj_zxyl.base.base_utils;

import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets a long text scroll inside its own box when the page around it scrolls too.
 */
public class TextViewHelper {

    public static void enableInnerScroll(TextView textView) {
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setOnTouchListener((v, event) -> {
            boolean canScroll = v.canScrollVertically(1) || v.canScrollVertically(-1);
            v.getParent().requestDisallowInterceptTouchEvent(canScroll && event.getAction() != MotionEvent.ACTION_UP);
            return false;
        });
    }
}
