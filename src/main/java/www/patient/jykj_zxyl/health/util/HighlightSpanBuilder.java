package www.patient.jykj_zxyl.health.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import www.patient.jykj_zxyl.R;

/**
 * A search row's text with two coloured parts (the name in black from nameStart to nameEnd, the
 * rest in grey from restStart to restEnd) and every occurrence of the keyword in the highlight
 * colour.
 */
public class HighlightSpanBuilder {
    private final Context context;
    private final String text;
    private final String keyword;
    private final int highlightColorRes;
    private final int nameStart;
    private final int nameEnd;
    private final int restStart;
    private final int restEnd;
    private SpannableString result;

    public HighlightSpanBuilder(Context context, String text, String keyword, int highlightColorRes,
                                int nameStart, int nameEnd, int restStart, int restEnd) {
        this.context = context;
        this.text = text;
        this.keyword = keyword;
        this.highlightColorRes = highlightColorRes;
        this.nameStart = nameStart;
        this.nameEnd = nameEnd;
        this.restStart = restStart;
        this.restEnd = restEnd;
    }

    /** This builder with the spans set, or null when there is no keyword or it does not occur. */
    public HighlightSpanBuilder highlight() {
        if (keyword == null || keyword.isEmpty() || !text.contains(keyword)) {
            return null;
        }
        result = new SpannableString(text);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_000000)), nameStart, nameEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_8c8c8c)), restStart, restEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int from = text.indexOf(keyword);
        while (from >= 0) {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highlightColorRes)), from,
                    from + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(keyword, from + keyword.length());
        }
        return this;
    }

    public SpannableString getResult() {
        return result;
    }
}
