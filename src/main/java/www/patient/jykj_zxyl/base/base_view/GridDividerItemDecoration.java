/*
 * Leaves a gap of the given size to the right of and below every grid cell and paints those gaps
 * in one colour.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given size and colour on the right and below every cell of a grid. */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every cell, including those in the last row and column, gets the gap.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to the bottom gap, so it also fills the corner between the
            // two strips.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
