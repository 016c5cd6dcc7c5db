/*
 * Turns a FrameLayout into a list row whose child 0 is the visible row and whose other children
 * are buttons laid out at the right end behind it. The row slides left by changing child 0's
 * translationX: directly through slideTo during a drag, or animated through open and close. The
 * open flag is set only by open and close. OnSwipeItemTouchListener, added to a RecyclerView,
 * picks the row under a touch, claims a mainly horizontal drag and, on release, opens or closes
 * the row by how far it has moved.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the row itself and whose other children are buttons lying
 * behind its right end; sliding the row left shows them.
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * Changed only by open and close, not by slideTo, so during a drag it holds the last settled
     * state.
     */
    private boolean open;

    public SwipeItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeItemLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for getChildDrawingOrder to be used at all.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The buttons line up at the right end, behind the row.
        int end = getWidth() - getPaddingRight();
        // Lays out from the last child back, so the last child sits rightmost. For example, with
        // width 400, no padding and buttons 80 and 100 wide, child 2 spans 300–400 and child 1
        // spans 220–300.
        for (int i = getChildCount() - 1; i >= 1; i--) {
            View menu = getChildAt(i);
            menu.layout(end - menu.getMeasuredWidth(), menu.getTop(), end, menu.getBottom());
            end -= menu.getMeasuredWidth();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The row (child 0) is drawn last, over its buttons.
        return drawingPosition == childCount - 1 ? 0 : drawingPosition + 1;
    }

    private View main() {
        return getChildAt(0);
    }

    /**
     * Sums the laid-out widths of the buttons, so it is 0 before the first layout.
     */
    int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    void slideTo(float x) {
        // Clamps between fully open and closed. For example, with buttons 180 px wide, -250
        // becomes -180 and 30 becomes 0.
        main().setTranslationX(Math.max(-menuWidth(), Math.min(0, x)));
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        // Slides the row left by the full button width over 150 ms.
        main().animate().translationX(-menuWidth()).setDuration(150).start();
    }

    public void close() {
        open = false;
        main().animate().translationX(0).setDuration(150).start();
    }

    /**
     * Checks only the list's direct children. SlideRecyclerView calls this when a drag starts.
     */
    static void closeAll(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                ((SwipeItemLayout) child).close();
            }
        }
    }

    /** Added to a RecyclerView: lets its SwipeItemLayout rows be slid open and closed. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The distance a finger must move before it counts as a drag.
         */
        private final int touchSlop;
        private SwipeItemLayout touched;
        private float downX;
        private float downY;
        /**
         * The translation at touch-down, so dragging an open row continues from where it already
         * stands.
         */
        private float startTranslation;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch closes every other open row. Returning false lets the
                    // RecyclerView still handle the down event.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    SwipeItemLayout row = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        View other = rv.getChildAt(i);
                        if (other != row && other instanceof SwipeItemLayout && ((SwipeItemLayout) other).isOpen()) {
                            ((SwipeItemLayout) other).close();
                        }
                    }
                    touched = row;
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    startTranslation = row == null ? 0 : row.main().getTranslationX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Claims the gesture once the horizontal move passes the slop and exceeds the
                    // vertical one. The parent is then told not to intercept, so it cannot take
                    // the drag.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Once dragging is true it stays true for this gesture, and onTouchEvent then
                    // receives the events.
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Adds the finger's movement to the starting translation, and slideTo clamps the
                // result.
                touched.slideTo(startTranslation + e.getX() - downX);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Opens when more than half of the buttons show. For example, with 180 px of
                // buttons, a translation of -100 gives 100 > 90, so the row opens.
                if (-touched.main().getTranslationX() > touched.menuWidth() / 2f) {
                    touched.open();
                } else {
                    touched.close();
                }
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
