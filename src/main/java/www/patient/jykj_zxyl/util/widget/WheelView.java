package www.patient.jykj_zxyl.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.util.widget.adapters.ListWheelAdapter;

/**
 * A wheel the user turns to pick one of its adapter's items (the region picker's three wheels),
 * built on Android's NumberPicker, which always shows three rows.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldValue, newValue) -> notifyChanged(oldValue, newValue));
    }

    /** Shows the adapter's items and turns to the first. */
    public void setViewAdapter(ListWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] shown = new String[Math.max(count, 1)];
        shown[0] = "";
        for (int i = 0; i < count; i++) {
            shown[i] = adapter.getItemText(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(0);
    }

    public void setVisibleItems(int count) {
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Turns to the item and tells the listeners when that changed the selection. */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (old != getValue()) {
            notifyChanged(old, getValue());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }
}
