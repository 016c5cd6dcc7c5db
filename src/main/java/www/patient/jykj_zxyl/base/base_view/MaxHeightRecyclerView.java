/*
 * Measures as a normal RecyclerView but never taller than a maximum height, taken from the
 * scrollViewMaxHeight attribute or 240 dp by default.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import www.patient.jykj_zxyl.base.R;

/**
 * A RecyclerView no taller than its maximum height (scrollViewMaxHeight, 240dp when not set); its
 * rows scroll within it.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 240 dp is converted to pixels first, then replaced by the attribute if the layout sets
        // it.
        maxHeight = (int) (240 * context.getResources().getDisplayMetrics().density);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        maxHeight = array.getDimensionPixelSize(R.styleable.MyScrollView_scrollViewMaxHeight, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = View.MeasureSpec.getMode(heightSpec);
        // For example, with a maximum of 300 px: an UNSPECIFIED spec gives 300, and AT_MOST 500
        // gives min(300, 500) = 300.
        int height = mode == View.MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(maxHeight, View.MeasureSpec.getSize(heightSpec));
        // An EXACTLY spec stays exact at the smaller size. Every other mode becomes AT_MOST, so a
        // short list can measure below the maximum.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, mode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
    }
}
