// Stand-in for ZoomLayout (com.xlw.zoom:zoomlayout 1.0.0, jcenter only): ZoomLayout.
package com.xuliwen.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/** Holds one child that two fingers zoom (one to four times) about the point between them. */
public class ZoomLayout extends FrameLayout {
    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                View child = getChildAt(0);
                if (child == null) {
                    return false;
                }
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                child.setPivotX(d.getFocusX() - child.getLeft());
                child.setPivotY(d.getFocusY() - child.getTop());
                child.setScaleX(scale);
                child.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
