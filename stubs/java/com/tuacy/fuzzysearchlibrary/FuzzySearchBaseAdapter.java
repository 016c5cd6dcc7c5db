// Stand-in for tuacy's FuzzySearch module (a source module on GitHub, not published): FuzzySearchBaseAdapter.
package com.tuacy.fuzzysearchlibrary;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView adapter whose filter keeps the items that match what was typed: by default the
 * text holds it, or the item's pinyin (whole or initials) does. An empty query shows every item.
 */
public abstract class FuzzySearchBaseAdapter<ITEM extends IFuzzySearchItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {
    private final IFuzzySearchRule mIFuzzySearchRule;
    private List<ITEM> mBackDataList;
    protected List<ITEM> mDataList;
    private Filter mFilter;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule) {
        this(rule, null);
    }

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<ITEM> dataList) {
        mIFuzzySearchRule = rule != null ? rule : FuzzySearchBaseAdapter::acceptByDefault;
        mBackDataList = dataList;
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<ITEM> kept = new ArrayList<>();
                    if (mBackDataList != null) {
                        for (ITEM item : mBackDataList) {
                            if (TextUtils.isEmpty(constraint)
                                    || mIFuzzySearchRule.accept(constraint, item.getSourceKey(), item.getFuzzyKey())) {
                                kept.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mDataList = (List<ITEM>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }

    private static boolean acceptByDefault(CharSequence constraint, String itemSource, List<String> itemPinYinList) {
        String typed = constraint.toString().toLowerCase(Locale.ROOT);
        if (itemSource != null && itemSource.toLowerCase(Locale.ROOT).contains(typed)) {
            return true;
        }
        if (itemPinYinList == null) {
            return false;
        }
        StringBuilder whole = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (String pinyin : itemPinYinList) {
            whole.append(pinyin);
            if (!pinyin.isEmpty()) {
                initials.append(pinyin.charAt(0));
            }
        }
        return whole.toString().toLowerCase(Locale.ROOT).contains(typed)
                || initials.toString().toLowerCase(Locale.ROOT).contains(typed);
    }
}
