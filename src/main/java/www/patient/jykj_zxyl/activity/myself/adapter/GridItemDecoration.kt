/*
 * Spaces grid cells by setting offsets from each item's column, found from its adapter position
 * modulo spanCount.
 */
package www.patient.jykj_zxyl.activity.myself.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格布局间距：每项上下留 spacing，首列左侧与末列右侧留 spacing，列之间各留一半
 */
class GridItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3 and spacing 20, position 4 gives column 1 and offsets left 10, right
        // 10. Position 5 gives column 2 and offsets left 10, right 20.
        val column = position % spanCount

        outRect.top = spacing
        outRect.bottom = spacing

        if (column == 0) {
            outRect.left = spacing
            outRect.right = spacing / 2
        } else if (column == spanCount - 1) {
            outRect.left = spacing / 2
            outRect.right = spacing
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
    }
}
