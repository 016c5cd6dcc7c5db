/*
 * A LinearLayout the user can drag around inside its parent, which slides to the nearer side when
 * released. ACTION_DOWN caches the parent's size and resets the drag flag. ACTION_MOVE shifts the
 * view by the finger's raw delta, clamped to the parent. ACTION_UP animates the view to 20dp from
 * the left or right edge if a drag happened. Events are consumed while dragging, so a plain tap
 * still reaches normal click handling.
 */
package www.patient.jykj_zxyl.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class DragFloatingLinear extends LinearLayout {
    private static final String TAG = "DragButton";
    private int lastTouchX;
    private int lastTouchY;
    private int parentHeight;
    private int parentWidth;
    private  ViewGroup parentView;
    /**
     * Set once the finger moves more than 2 px in a single move step; cleared on each ACTION_DOWN.
     */
    private boolean dragging;
    public DragFloatingLinear(Context context) {
        super(context);
    }


    /**
     * 松手后将控件吸附到父布局的左侧或右侧边缘
     */
    private void snapToEdge(int currentRawX) {


        //判断控件要移动到左边还是屏幕右边(判断是否超过屏幕中心)
        if (currentRawX >= parentWidth / 2) {
            // xBy adds the offset to the current x, so the view ends 20dp short of the right edge;
            // with parent 1080, width 200, x 500 and 20dp as 60 px, it moves 320 px to x 820.
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                    .xBy(parentWidth - getWidth() - getX() - DisplayUtils.dip2px(getContext(),20))
                    .start();
        } else {
            // Animates x from its current value to 20dp from the parent's left edge.
            ObjectAnimator startSet = ObjectAnimator.ofFloat(this, "x", getX(), DisplayUtils.dip2px(getContext(),20));
            startSet.setInterpolator(new DecelerateInterpolator());
            startSet.setDuration(500);
            startSet.start();
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float alphaNum = 0.9f;

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;

                setAlpha(alphaNum);

                setPressed(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                // Raw screen coordinates keep the deltas correct while the view itself moves under
                // the finger.
                lastTouchX = rawX;
                lastTouchY = rawY;
                //如果有父控件
                if (getParent() != null)  {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }

                break;

            case MotionEvent.ACTION_MOVE:

                setAlpha(alphaNum);

                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;

                // 计算移动的距离
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // 设置一个容差值
                int TouchSlop = 2;
                if (distance > TouchSlop && !dragging) {
                    dragging = true;
                }

                // The view moves by the delta even below the slop; the result is clamped using the
                // parent size cached on ACTION_DOWN.
                float newX = getX() + dx;
                float newY = getY() + dy;

                //根据滑动的距离, 设置控件不能滑出所在布局
                if (newX < 0) {
                    newX = 0;
                } else if (newX > parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }

                if (newY < 0) {
                    newY = 0;
                } else if (newY > parentHeight - getHeight()) {
                    newY = parentHeight - getHeight();
                }

                setX(newX);
                setY(newY);

                lastTouchX = rawX;
                lastTouchY = rawY;
                break;

            case MotionEvent.ACTION_UP:

                if (dragging) {
                    setPressed(false);

                    // The side is chosen by the release point's raw x against half the parent
                    // width, not by the view's own position.
                    snapToEdge(rawX);
                }
                break;
        }

        return dragging || super.onTouchEvent(event);
    }

    public DragFloatingLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatingLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
