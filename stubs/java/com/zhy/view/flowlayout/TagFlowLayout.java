// Stand-in for FlowLayout / TagFlowLayout (com.hyman:flowlayout-lib 1.1.x, not served here): TagFlowLayout.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tags. A tap on a tag selects or unselects it (the tag view shows it
 * as selected, and the adapter hears
 * which), then goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        mSelectedView.clear();
        populate();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void populate() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(v -> onTagTapped(v, position));
            if (mSelectedView.contains(i)) {
                tagView.setSelected(true);
                mTagAdapter.onSelected(i, tagView);
            }
        }
    }

    /**
     * This stub has no limit on how many tags can be selected at once. The library's TagFlowLayout
     * honours a max_select setting, which is unlimited by default.
     */
    private void onTagTapped(View tagView, int position) {
        tagView.setSelected(!mSelectedView.contains(position));
        if (mSelectedView.remove(position)) {
            mTagAdapter.unSelected(position, tagView);
        } else {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, tagView);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
