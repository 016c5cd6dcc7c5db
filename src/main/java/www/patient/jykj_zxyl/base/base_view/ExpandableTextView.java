/*
 * Folds its text to two lines with an ellipsis, and toggle() switches between that fold and no
 * line limit. After each layout while folded, it tells the listener whether the text overflows two
 * lines, so the caller can show or hide its own expand button. toggle reports the new state to the
 * same listener.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown folded to a few lines; toggle() unfolds or folds it. The listener hears each change
 * and whether the text is long enough to need the expand button.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);

        void onShowExpandButton();

        void onHideExpandButton();
    }

    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit while expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(this, expanded);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Checked only while folded, so expanding the text never hides the button. onLayout runs
        // on every layout pass, so these callbacks can fire many times.
        if (listener != null && getLayout() != null && !expanded) {
            // Overflow shows either as more than two laid-out lines or as characters ellipsized on
            // the last line.
            if (getLayout().getLineCount() > COLLAPSED_LINES
                    || getLayout().getEllipsisCount(getLayout().getLineCount() - 1) > 0
                    || getLineCount() > COLLAPSED_LINES) {
                listener.onShowExpandButton();
            } else {
                listener.onHideExpandButton();
            }
        }
    }
}
