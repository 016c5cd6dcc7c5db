/*
 * Folds a text to its line limit by ending it with a tappable "...展开" suffix, and unfolds it in
 * full with a tappable "收起" suffix. setCloseText measures the text with an off-screen StaticLayout
 * at the width given to initWidth and trims the text until the text plus the suffix fits. Each
 * suffix's click span calls the other method, so taps alternate between the two states. Both
 * methods set the line limit through super.setMaxLines, which leaves the stored fold count
 * unchanged.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most its max lines, ending in "展开" when cut; tapping that shows it all,
 * with "收起" to fold it again.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String OPEN = "...展开";
    private static final String CLOSE = " 收起";
    /**
     * Stays 0 until initWidth is called. While it is 0, setCloseText shows the whole text without
     * folding.
     */
    private int textWidth;
    private int maxLines;
    private CharSequence original = "";

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fields without an initializer keep whatever the superclass constructor stored. If that
        // constructor called the overridden setMaxLines, its count survives, and otherwise the
        // fold count defaults to 2.
        if (maxLines == 0) {
            maxLines = 2;
        }
        // Without a movement method, the ClickableSpan on the suffix would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The width the text is laid out in, to know where it is cut. */
    public void initWidth(int width) {
        textWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The field records the fold count, while the super call applies it right away.
        super.setMaxLines(maxLines);
    }

    /** Shows text folded. */
    public void setCloseText(CharSequence text) {
        original = text == null ? "" : text;
        Layout layout = layout(original);
        // If no width is known or the text already fits, it is shown whole, with no suffix and no
        // line limit.
        if (textWidth <= 0 || layout.getLineCount() <= maxLines) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(original);
            return;
        }
        // The offset just after the last allowed line. For example, with 2 lines this is the end
        // of the second line.
        int end = layout.getLineEnd(maxLines - 1);
        CharSequence cut = original.subSequence(0, end);
        // Drops one character at a time and lays out again until the text plus "...展开" fits the
        // limit. The loop stops on an empty cut, which leaves the suffix alone.
        while (cut.length() > 0 && layout(withSuffix(cut, OPEN, null)).getLineCount() > maxLines) {
            cut = cut.subSequence(0, cut.length() - 1);
        }
        super.setMaxLines(maxLines);
        setText(withSuffix(cut, OPEN, v -> setOpenText()));
    }

    private void setOpenText() {
        super.setMaxLines(Integer.MAX_VALUE);
        // Taps on "收起" fold again by rerunning setCloseText on the stored full text.
        setText(withSuffix(original, CLOSE, v -> setCloseText(original)));
    }

    private CharSequence withSuffix(CharSequence text, String suffix, View.OnClickListener onClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(suffix);
        if (onClick != null) {
            // The span covers only the appended suffix characters, from length minus suffix length
            // up to the end.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClick.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#799DFE"));
                    ds.setUnderlineText(false);
                }
            }, builder.length() - suffix.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private Layout layout(CharSequence text) {
        // Uses this view's paint so the measurement follows its text size and font. The width is
        // at least 1 pixel.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), Math.max(textWidth, 1)).build();
    }
}
