/*
 * Gives every item a spacing inset on its left, top and right sides, and adds a bottom inset only
 * for the last adapter item, so neighbouring items are separated by one spacing. Example: with
 * spacing 10 and 3 items, item 2 gets (10,10,10,10) and items 0 and 1 get a bottom of 0.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView上下左右间距
 */
class RecyclerDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Without a layout manager, outRect is left as it is.
        val layoutManager = parent.layoutManager ?: return
        if (position ==// 如果是最后一个，则设置bottom
                layoutManager.itemCount - 1
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        } else {
            outRect.set(spacing, spacing, spacing, 0)
        }
    }
}
