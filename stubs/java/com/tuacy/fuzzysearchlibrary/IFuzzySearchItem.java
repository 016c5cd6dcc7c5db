// Stand-in for tuacy's FuzzySearch module (a source module on GitHub, not published): IFuzzySearchItem.
package com.tuacy.fuzzysearchlibrary;

import java.util.List;

/** An item a FuzzySearchBaseAdapter filters: its text and the pinyin of that text. */
public interface IFuzzySearchItem {
    String getSourceKey();

    List<String> getFuzzyKey();
}
