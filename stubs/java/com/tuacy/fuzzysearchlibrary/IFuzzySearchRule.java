// Stand-in for tuacy's FuzzySearch module (a source module on GitHub, not published): IFuzzySearchRule.
package com.tuacy.fuzzysearchlibrary;

import java.util.List;

/** Whether an item matches what was typed. */
public interface IFuzzySearchRule {
    boolean accept(CharSequence constraint, String itemSource, List<String> itemPinYinList);
}
