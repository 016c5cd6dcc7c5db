/*
 * A nested scroll view whose measured height can be capped by a layout attribute; the cap is read
 * once at construction and applied on every measure pass.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import www.patient.jykj_zxyl.base.R;

public class MaxHeightScrollView extends NestedScrollView {

    /**
     * Cap in pixels; 0 or a negative value means no cap, and 0 is what the one-argument
     * constructor leaves.
     */
    private int maxHeight;

    public MaxHeightScrollView(final Context context) {
        super(context);
    }

    /**
     * Init attribute.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // The current value (0) is the default when the attribute is absent; getLayoutDimension
        // also accepts match_parent or wrap_content, which come back negative and so disable the
        // cap.
        maxHeight = mTypedArray.getLayoutDimension(R.styleable.MyScrollView_scrollViewMaxHeight, maxHeight);
        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec, so with maxHeight 300 the view reports at most
            // 300 px and any taller content scrolls inside it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }
}
