// Stand-in for Android-PickerView wheelview 4.1.x (com.contrarywind:wheelview, not served here): view.WheelView.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.Locale;

/**
 * A wheel the user turns to pick one of its adapter's items, built on Android's NumberPicker.
 * Numbers show with two digits, and the label follows each item.
 */
public class WheelView extends NumberPicker {
    private WheelAdapter adapter;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        refresh(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return adapter == null || adapter.getItemsCount() == 0 ? 0 : getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public void setLabel(String label) {
        this.label = label;
        refresh(getValue());
    }

    /** Whether the label shows only on the selected item; here it follows every item. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** NumberPicker shows three items whatever the count. */
    public void setItemsVisibleCount(int visibleCount) {
    }

    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        }
    }

    @SuppressWarnings("unchecked")
    private void refresh(int current) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] shown = new String[Math.max(count, 1)];
        shown[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            String text = item instanceof Integer ? String.format(Locale.getDefault(), "%02d", item)
                    : String.valueOf(item);
            shown[i] = label == null ? text : text + label;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.min(Math.max(current, 0), shown.length - 1));
    }
}
