// Stand-in for the in-house "allin" adapter library (com.allin.commonadapter, not published): recyclerview.MultiItemTypeSupport.
package com.allin.commonadapter.recyclerview;

/** Tells a MultiItemRecycleViewAdapter each item's view type and each type's layout. */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
