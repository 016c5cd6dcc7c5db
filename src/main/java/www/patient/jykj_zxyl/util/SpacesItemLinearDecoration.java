/*
 * Puts spacing pixels above every item, the first included, and zero on the other sides, so a
 * vertical list also gets a gap before its first row.
 */
package www.patient.jykj_zxyl.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemLinearDecoration extends RecyclerView.ItemDecoration {



    private int spacing;

    public SpacesItemLinearDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {//线性布局

        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        outRect.top = spacing;

    }


}
