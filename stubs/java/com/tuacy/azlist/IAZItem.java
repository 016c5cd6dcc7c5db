// Stand-in for tuacy's AZList module (a source module on GitHub, not published): IAZItem.
package com.tuacy.azlist;

/** An item of an A-Z list. */
public interface IAZItem {
    /** The letter the item sorts under ("#" for none). */
    String getSortLetters();
}
