// Stand-in for ScaleView (com.chiului.library:scaleview 1.1.x, jcenter only): ScaleView.
package com.chiului;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler: dragging it sideways moves the value under the centre line between the
 * minimum and maximum. The listener hears the value shown when it is set, and then each new value,
 * whether dragged or set.
 */
public class ScaleView extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels between two whole units. */
    private final float unitWidth;
    private double minIndex = 0;
    private double maxIndex = 100;
    private double nowIndex = 0;
    private float lastX;
    private OnScaleChangeListener listener;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        unitWidth = 8 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextSize(12 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        centrePaint.setColor(Color.rgb(0x79, 0x9d, 0xfe));
        centrePaint.setStrokeWidth(2 * density);
    }

    /** The value as given: callers set it before the range, which only bounds dragging. */
    public void setNowIndex(double nowIndex) {
        double before = this.nowIndex;
        this.nowIndex = nowIndex;
        invalidate();
        if (listener != null && nowIndex != before) {
            listener.onChange(nowIndex);
        }
    }

    public void setMaxIndex(double maxIndex) {
        this.maxIndex = maxIndex;
        invalidate();
    }

    public void setMinIndex(double minIndex) {
        this.minIndex = minIndex;
        invalidate();
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onChange(nowIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setNowIndex(Math.max(minIndex, Math.min(maxIndex, nowIndex - (event.getX() - lastX) / unitWidth)));
                lastX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float height = getHeight();
        int first = (int) Math.ceil(Math.max(minIndex, nowIndex - centre / unitWidth));
        int last = (int) Math.floor(Math.min(maxIndex, nowIndex + centre / unitWidth));
        for (int unit = first; unit <= last; unit++) {
            float x = (float) (centre + (unit - nowIndex) * unitWidth);
            float tick = unit % 10 == 0 ? height / 2 : unit % 5 == 0 ? height / 3 : height / 5;
            canvas.drawLine(x, 0, x, tick, tickPaint);
            if (unit % 10 == 0) {
                canvas.drawText(String.valueOf(unit), x, height - tickPaint.descent(), tickPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 2 / 3, centrePaint);
    }

    public interface OnScaleChangeListener {
        void onChange(double distance);
    }
}
