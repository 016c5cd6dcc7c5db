/*
 * Builds a coloured copy of a text in which each occurrence of a keyword gets a foreground colour
 * span. The colour resource is resolved once in the constructor. highlight() must run before
 * getSpannedText(), which stays null until a match has been found.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours each place where the keyword occurs in a text. highlight() gives null when there is
 * nothing to colour (no text, no keyword, or no match).
 */
public class KeywordHighlighter {

    private final String text;
    private final String keyword;
    private final int color;
    private SpannableString spannedText;

    public KeywordHighlighter(Context context, String text, String keyword, int colorRes) {
        this.text = text;
        this.keyword = keyword;
        this.color = ContextCompat.getColor(context, colorRes);
    }

    public KeywordHighlighter highlight() {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        boolean found = false;
        // The search resumes after the end of each match, so overlapping matches are skipped: the
        // keyword "aa" in "aaaa" marks 0-2 and 2-4, not 1-3.
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (!found) {
            return null;
        }
        spannedText = spannable;
        return this;
    }

    public CharSequence getSpannedText() {
        return spannedText;
    }
}
