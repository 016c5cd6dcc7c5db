// Stand-in for SmartRefreshHorizontal 1.1.x (com.scwang.smartrefresh:SmartRefreshHorizontal, jcenter only): SmartRefreshHorizontal.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A SmartRefreshLayout pulled sideways: past the start to refresh, past the end to load more. */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }
}
