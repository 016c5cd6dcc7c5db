/*
 * A RecyclerView decoration that opens gaps between items and at the list's outer edges, and
 * paints the gaps of linear lists. spacing is the gap between neighbours and edgeSpacing the
 * margin at the ends; both are given in dp through the chainable setters and kept in pixels.
 * getItemOffsets applies grid or linear rules according to the layout manager in use. onDraw fills
 * the gap after each visible child with the paint colour and draws nothing for grids.
 */
package www.patient.jykj_zxyl.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的item之间间隔的设置
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both values are pixels and stay 0 until the matching setter runs.
     */
    private int spacing;
    private int edgeSpacing;
    private final Paint paint;
    private final DisplayMetrics displayMetrics;

    /**
     * Keeps the display metrics so the setters can turn dp into pixels; the paint keeps its
     * default colour until setDividerColor.
     */
    public SpaceItemDecoration(Context context) {
        paint = new Paint();
        displayMetrics = context.getResources().getDisplayMetrics();
    }


    /**
     * 画线
     */
    private void drawDividers(int orientation, Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each bar starts at the child's bottom edge plus its bottom margin and current
                // translation, so it follows items while they animate, and is spacing pixels tall
                // across the padded width; horizontal lists do the same along x.
                final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + spacing;     // 间隔的高度
                c.drawRect(left, top, right, bottom, paint);
            }
        }
        else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // 分割线水平方向
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin
                        + Math.round(ViewCompat.getTranslationX(child));
                final int right = left + spacing;  // 间隔的宽度
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 设置Grid item的偏移
     */
    private void setGridOffsets(int orientation, int spanCount, Rect outRect, int itemPosition, int itemCount) {
        float left = 0, top = 0, right = 0, bottom = 0;

        // spanSize is all the decoration space in one row: spacing between each pair of columns
        // plus edgeSpacing at both ends. itemSize is each item's equal share. Example: 3 columns,
        // spacing 10 and edgeSpacing 20 give 60 and 20, so left is 20, 10, 0 and right is 0, 10,
        // 20 across the columns; every item gives up 20 pixels and neighbours end 10 apart.
        int spanSize = spacing * (spanCount - 1) + edgeSpacing * 2;
        float itemSize = (float) spanSize / spanCount;

        // x is the index within the span and y the line of spans the item falls in.
        int x = itemPosition % spanCount;
        final int y = itemPosition / spanCount;

        if (orientation == LinearLayoutManager.VERTICAL) {
            right = spacing;
            top = itemPosition < spanCount ? edgeSpacing : 0;

            // Last-line test: with 7 items in 3 columns, other is 1 and row is 2, so only y 2
            // (item 6) gets edgeSpacing below; with 6 items, other is 0 and row is 2, so y 1
            // (items 3 to 5) does.
            int other = itemCount % spanCount;
            int row = itemCount / spanCount;        // 计算出共有几行
            if ((other != 0 && row == y) || (other == 0 && row == y + 1)) {
                bottom = edgeSpacing;
            }
            else {
                bottom = spacing;
            }

            // A single column takes edgeSpacing on both sides, replacing the right = spacing set
            // above.
            if (spanCount == 1) {
                left = edgeSpacing;
                right = edgeSpacing;
            }
            else {
                left = edgeSpacing + x * (itemSize - edgeSpacing - edgeSpacing) / (spanCount - 1);
                right = itemSize - left;
            }
        }
        else {
            // Horizontal grids apply the same rules with left and top, and right and bottom,
            // swapped.
            bottom = spacing;
            left = itemPosition < spanCount ? edgeSpacing : 0;

            int other = itemCount % spanCount;
            int row = itemCount / spanCount;        // 计算出共有几行
            if ((other != 0 && row == y) || (other == 0 && row == y + 1)) {
                right = edgeSpacing;
            }
            else {
                right = spacing;
            }

            if (spanCount == 1) {
                top = edgeSpacing;
                bottom = edgeSpacing;
            }
            else {
                top = edgeSpacing + x * (itemSize - edgeSpacing - edgeSpacing) / (spanCount - 1);
                bottom = itemSize - top;
            }
        }

        // Fractions are dropped by the int casts.
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * 设置Linear item的偏移
     */
    private void setLinearOffsets(int orientation, Rect outRect, int itemPosition, int itemCount) {
        // The first item gets the edge before and spacing after, the last gets the edge after, and
        // the others get spacing after. With a single item, position 0 wins, so it ends with
        // spacing rather than edgeSpacing, and NO_POSITION (-1) falls to the plain spacing branch.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (itemPosition == 0) {
                outRect.set(0, edgeSpacing, 0, spacing);
            }
            else if (itemPosition == itemCount - 1) {
                // 最后一个使用边缘间隔
                outRect.set(0, 0, 0, edgeSpacing);
            }
            else {
                // 每条间隔
                outRect.set(0, 0, 0, spacing);
            }
        }
        else if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (itemPosition == 0) {
                outRect.set(edgeSpacing, 0, spacing, 0);
            }
            else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, edgeSpacing, 0);
            }
            else {
                outRect.set(0, 0, spacing, 0);
            }
        }
    }

    /**
     * 设置边缘的间隔
     */
    public SpaceItemDecoration setEdgeSpacing(int edgesRes) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is
        // 13.75, which becomes 14.
        edgeSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgesRes, displayMetrics) + 0.5f);
        return this;
    }

    /**
     * 设置item之间的间隔
     */
    public SpaceItemDecoration setSpacing(int spacingRes) {
        spacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingRes, displayMetrics) + 0.5f);
        return this;
    }

    /**
     * 设置背景颜色
     */
    public SpaceItemDecoration setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);    // 每个item的Position
        // The adapter is read before the layout-manager check, so an adapter must be attached
        // whenever this runs.
        int itemCount = parent.getAdapter().getItemCount();         // 每个列表的数量

        // 对不同的布局方式 设置逻辑
        if (lm == null) return;

        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the linear branch.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            setGridOffsets(glm.getOrientation(), glm.getSpanCount(), outRect, itemPosition, itemCount);
        }
        else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            setLinearOffsets(llm.getOrientation(), outRect, itemPosition, itemCount);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 对不同的布局方式 设置逻辑
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;

        if (layoutManager instanceof GridLayoutManager) {
            // 暂不支持
        }
        else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = ((LinearLayoutManager) layoutManager);
            drawDividers(llm.getOrientation(), c, parent);
        }
    }
}
