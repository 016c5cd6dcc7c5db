package www.patient.jykj_zxyl.util.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * The items of a WheelView, each shown by its text (toString).
 */
public class ListWheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItemText(int index) {
        T item = items.get(index);
        return item == null || item.toString() == null ? "" : item.toString();
    }
}
