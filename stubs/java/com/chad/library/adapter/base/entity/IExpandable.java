// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only): entity.IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item whose sub-items BaseQuickAdapter.expand/collapse insert below it or take away. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: 0 for the outermost rows. */
    int getLevel();
}
