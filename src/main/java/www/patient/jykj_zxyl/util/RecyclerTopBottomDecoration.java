/*
 * Sets per-row offsets: every row gets space pixels below it. The row at adapter position 0 also
 * gets space above when withTop is true, which the one-argument constructor sets by default.
 */
package www.patient.jykj_zxyl.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps rows of a list apart: space below every row and, unless turned off, above the first.
 */
public class RecyclerTopBottomDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean withTop;

    public RecyclerTopBottomDecoration(int space) {
        this(space, true);
    }

    public RecyclerTopBottomDecoration(int space, boolean withTop) {
        this.space = space;
        this.withTop = withTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition gives -1 for a view being removed, so such a row gets no top
        // space.
        if (withTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
