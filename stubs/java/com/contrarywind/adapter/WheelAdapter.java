// Stand-in for Android-PickerView wheelview 4.1.x (com.contrarywind:wheelview, not served here): adapter.WheelAdapter.
package com.contrarywind.adapter;

/** The items a WheelView turns through. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
