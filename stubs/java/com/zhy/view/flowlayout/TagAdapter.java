// Stand-in for FlowLayout / TagFlowLayout (com.hyman:flowlayout-lib 1.1.x, not served here): TagAdapter.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes a TagFlowLayout's tag views from a list, and hears which tags get selected. */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Builds the tags again from the list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.populate();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
