/*
 * Lays state views over its own children and switches between them by status. setStatus hides the
 * content children (INVISIBLE while not SUCCESS) and shows a spinner for LOADING or a message for
 * EMPTY, ERROR and NO_NETWORK. The state views are added after the content, through
 * onFinishInflate or an explicit addStateViews call, so they draw on top. Tapping the message
 * calls the retry listener only in the error and no-network states.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content, or in its place a loading, empty, error or no-network state. Status codes:
 * 0 content, 1 empty, 2 error, 3 no network, 4 loading. The error and no-network states call the
 * retry listener when tapped.
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    public interface OnRetryListener {
        void onRetry(View view);
    }

    private final ProgressBar loadingView;
    private final TextView messageView;
    private String emptyText = "暂无数据";
    private OnRetryListener retryListener;
    /**
     * Starts at SUCCESS with both state views hidden, so the content shows until setStatus is
     * called.
     */
    private int status = SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setGravity(Gravity.CENTER);
        // Taps in the EMPTY state are ignored, and so are taps when no listener is set.
        messageView.setOnClickListener(v -> {
            if ((status == ERROR || status == NO_NETWORK) && retryListener != null) {
                retryListener.onRetry(v);
            }
        });
        loadingView.setVisibility(GONE);
        messageView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so the state views come last and draw over them.
        addStateViews();
    }

    /**
     * The parent check lets this be called from inflation, setStatus and outside code without
     * adding the views twice. Both views are always added together, so checking one is enough.
     */
    void addStateViews() {
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        addStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != messageView) {
                // INVISIBLE rather than GONE keeps the content's size, so the layout does not
                // collapse while a state view shows.
                child.setVisibility(status == SUCCESS ? VISIBLE : INVISIBLE);
            }
        }
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        messageView.setVisibility(status == EMPTY || status == ERROR || status == NO_NETWORK ? VISIBLE : GONE);
        // LOADING and SUCCESS hide the message view, so its text is left as it was.
        if (status == EMPTY) {
            messageView.setText(emptyText);
        } else if (status == ERROR) {
            messageView.setText("加载失败，点击重试");
        } else if (status == NO_NETWORK) {
            messageView.setText("网络异常，点击重试");
        }
    }

    public void setEmptyText(String text) {
        emptyText = text;
        // The visible text updates at once only while empty. Otherwise the new text is used the
        // next time EMPTY is set.
        if (status == EMPTY) {
            messageView.setText(text);
        }
    }

    public void setRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }
}
