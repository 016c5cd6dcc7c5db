/*
 * A row container for swipe-to-reveal: the first child fills the row and the second is laid out
 * just past the right edge, so dragging left scrolls the content and exposes it. onTouchEvent
 * calls scrollTo during a drag and, on release, snaps open or shut through a Scroller that
 * computeScroll steps frame by frame. The static openedMenu is shared by every instance, so
 * opening one row closes the row opened before it. Swiping stays off until setSwipeEnabled(true).
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * @description:侧滑删除操作控件
 */
public class SwipeMenu extends ViewGroup {
    /**
     * Built in a field initializer; getContext() already works here because the View constructor
     * has run by then.
     */
    private Scroller scroller = new Scroller(getContext()); //滚动器
    /**
     * Static, so one reference is shared by all rows in the process. It is set on a snap-open and
     * cleared in onDetachedFromWindow.
     */
    public static SwipeMenu openedMenu; //当前打开的控件
    private boolean menuOpen = false; //是否打开
    private boolean swipeEnabled = false;//是否激活滚动

    private int offsetX; //移动的偏移量
    private int currentX;  //当前的x坐标
    private int downX; //按下的x坐标


    public SwipeMenu(Context context) {
        super(context);
    }

    /**
     * 功能描述:关掉当前打开的控件
     * 参数 无
     */
    public static void closeOpenedMenu() {
        openedMenu.close();
    }

    /**
     * 功能描述:按照一定速度
     * 参数 @param finalX
     * 参数 @param finalY 平行移动到一定位置
     */
    private void animateScrollTo(int finalX, int finalY) {
        int startX = getScrollX();
        // Scrolls only along X over a fixed 100 ms, and finalY is ignored. invalidate() leads to
        // computeScroll, which applies each step.
        scroller.startScroll(startX, 0, finalX - startX, 0, 100);
        invalidate();
    }

    /**
     * 功能描述: 关闭当前控件
     * 参数
     */
    public void close() {
        animateScrollTo(0, 0);
        menuOpen = false;
    }

    /**
     * 功能描述:设置是否可以滑动
     * 参数 @param enabled
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }


    /**
     * 功能描述:重写动画
     * 参数
     */

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's current position and asks for another frame until
            // computeScrollOffset reports the animation is done.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params, which onMeasure relies on when it casts
        // the first child's params.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Whichever row is detached closes and clears the shared reference, so a removed row is
        // not kept as the open one.
        if (openedMenu != null) {
            openedMenu.close();
            openedMenu = null;
        }
    }


    /**
     * 功能描述:设置控件的位置，第0个子控件占满，第1个子控件放在右侧之外。
     * 参数
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, right - left, bottom - top);
            } else if (i == 1) {
                // Spans x from the row width to the row width plus its own width, so it stays off
                // screen until scrollX grows toward that width.
                child.layout(right - left, 0, right - left + childWidth, bottom - top);
            }
        }
    }


    /**
     * 功能描述: 测量出子类的宽度和高度，并且将宽度扩展到全屏
     * 参数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);//获取父控件设置的宽度，因为要全屏显示，所以要将宽度后判断的子类的宽度扩展到全屏
        View view = getChildAt(0);
        // Height comes only from the first child plus its vertical margins. Width is the size from
        // the parent spec, whatever its mode.
        int height = ((MarginLayoutParams) view.getLayoutParams()).topMargin + ((MarginLayoutParams) view.getLayoutParams()).bottomMargin + getChildAt(0).getMeasuredHeight();
        setMeasuredDimension(width, height);
    }


    /**
     * 功能描述:获取左滑的点点击事件响应的滚动
     * 参数
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) { //判断是否激活滑动
            // Returning false leaves the gesture unconsumed, so this row does not get the rest of
            // it.
            return false;
        }

        if (!scroller.isFinished()) {//滚动未完成时不响应事件
            return false;
        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下事件
                downX = (int) event.getRawX();
                break;

            case MotionEvent.ACTION_MOVE: //移动事件
                if (openedMenu != null && openedMenu == this && menuOpen) { //如果当前控件已经打开，就关闭同时不去响应其它的事件
                    // Any move on the open row closes it and ends handling for that event.
                    closeOpenedMenu();
                    return true;
                }
                currentX = (int) event.getRawX();//获取当前位置
                // rawX is relative to the screen, so the offset stays correct while the view
                // itself scrolls. Dragging left gives a negative offset, and scrollTo(-offsetX)
                // gives a positive scrollX that reveals the menu. For example, down at 500 and a
                // move to 380 gives offsetX −120 and scrollX 120.
                offsetX = currentX - downX; //偏移位置=当前移动后的x坐标-点击的坐标

                if (menuOpen) { //如果是打开的状态，那偏移量=偏移量-1children的width
                    offsetX -= getChildAt(1).getMeasuredWidth();
                }
                scrollTo(-offsetX, 0); //滚动到偏移位置

                // Clamps to the range 0 to the menu width; otherwise a rightward drag would scroll
                // to a negative X and show empty space at the left.
                if (getScrollX() <= 0) { //超过了控件的移动极限
                    scrollTo(0, 0);
                    return true;
                }
                if (getScrollX() >= getChildAt(1).getMeasuredWidth()) { //超过了控件的移动极限
                    scrollTo(getChildAt(1).getMeasuredWidth(), 0);
                }
                break;

            case MotionEvent.ACTION_UP:     //抬起事件
            case MotionEvent.ACTION_CANCEL: //取消事件

                if (openedMenu != null) {
                    // Closes the row opened earlier, so at most one row is recorded as open.
                    closeOpenedMenu();
                }
                // Snaps open when at least half the menu is shown. With a 200 px menu, scrollX 120
                // opens to 200 and scrollX 90 closes to 0.
                if (getScrollX() >= (getChildAt(1).getMeasuredWidth() / 2)) {
                    menuOpen = true;
                    openedMenu = this;
                    animateScrollTo(getChildAt(1).getMeasuredWidth(), 0); //以一定的速度滚动到一定的位置
                } else {
                    menuOpen = false;
                    animateScrollTo(0, 0);//以一定的速度滚动到一定的位置
                }
                break;
        }
        return true;
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
