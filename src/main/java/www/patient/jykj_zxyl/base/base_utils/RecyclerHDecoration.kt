/*
 * Adds vertical spacing around items, choosing the pattern from the orientation given at
 * construction. The default of 0 equals RecyclerView.HORIZONTAL, so a decoration built with only a
 * spacing puts a bottom inset under every item.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerHDecoration    //构造代码的初始化
    (//构造传递进来的空隙大小
        private val spacing: Int, private val orientation: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,//我们要指定的itemview的上下左右的偏移量
            view: View,//要+偏移量的view
            parent: RecyclerView,//父控件，就是RecyclerView本身
            state: RecyclerView.State//记录一些RecyclerView的状态
    ) {
        if (orientation == RecyclerView.HORIZONTAL) {
            //水平的间隔
            outRect.set(0, 0, 0, spacing)
        } else if (orientation == RecyclerView.VERTICAL) {
            //垂直的间隔
            if (parent.getChildAdapterPosition(view) == 0) {
                // With spacing 8, the first item gets 8 above and below it, and later items get
                // only 8 below. The result is an even gap of 8 above the first item and between
                // all items.
                outRect.set(0, spacing, 0, spacing)
            } else {
                outRect.set(0, 0, 0, spacing)
            }
        } else {
            // Any orientation value other than HORIZONTAL or VERTICAL gives every item both top
            // and bottom spacing.
            outRect.set(0, spacing, 0, spacing)
        }
    }
}
