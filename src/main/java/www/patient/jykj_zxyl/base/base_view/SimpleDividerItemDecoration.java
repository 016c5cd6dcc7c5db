/*
 * Adds a divider drawable after each row of a list, below the row when vertical and to its right
 * when horizontal. The drawable comes from the theme's listDivider unless setDrawable replaces it.
 * getItemOffsets reserves the divider's intrinsic size and onDraw paints it into that space. Both
 * go through hasDivider, so a row with no divider gets no space. With skipLast, the last adapter
 * item gets neither space nor divider.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawable between the rows of a list (orientation as LinearLayoutManager's); with
 * skipLast, none after the last row.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean skipLast;
    /**
     * Can be null if the theme defines no listDivider. Then hasDivider is false everywhere and
     * nothing is reserved or drawn.
     */
    private Drawable divider;

    public SimpleDividerItemDecoration(Context context, int orientation, boolean skipLast) {
        this.orientation = orientation;
        this.skipLast = skipLast;
        // Reads the attribute from the context's theme. The array is recycled right after use.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = array.getDrawable(0);
        array.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // For example, with 5 items and skipLast, position 4 gets no divider. A child with no
        // adapter position (-1) is never taken as the last item.
        return divider != null && !(skipLast && adapter != null && position == adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves the divider's intrinsic height below each row, and the next branch reserves
            // its intrinsic width to the right.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The divider starts at the row's bottom edge and spans the list width inside its
                // padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // The divider starts at the row's right edge and spans the list height inside its
                // padding.
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
