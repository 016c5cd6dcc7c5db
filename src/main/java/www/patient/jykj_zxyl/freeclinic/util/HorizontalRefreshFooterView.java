/*
 * Horizontal load-more footer for a SmartRefreshLayout that shows the layout's loading state with
 * an arrow, a progress image and a title. As the user drags and releases, the layout calls
 * onStateChanged, which swaps the arrow's rotation, which image is visible and the text. When
 * loading ends, onFinish shows the success or failure text and returns how long to keep the footer
 * on screen. The texts are public static fields, so one assignment changes them for every
 * instance.
 */
package www.patient.jykj_zxyl.freeclinic.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.horizontal.HorizontalFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import www.patient.jykj_zxyl.R;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HorizontalRefreshFooterView extends HorizontalFooter {
    /**
     * Static and mutable: setText reads these fields on each state change, so a new value reaches
     * existing footers as well as new ones.
     */
    public static String pullLeftText = "左拉加载";
    public static String loadMoreText = "加载更多";
    public static String releaseToLoadText = "松开加载";
    public static String loadSuccessText = "加载成功";
    public static String loadFailText = "加载失败";


    private ImageView arrowView;
    private ImageView progressView;
    private TextView titleView;
    private RefreshKernel kernel;

    public HorizontalRefreshFooterView(Context context) {
        this(context, null);
    }

    public HorizontalRefreshFooterView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Adds the layout's children to this view; the three lookups below find nothing unless
        // this has run first.
        View.inflate(context, R.layout.horizontal_refresh_footer, this);
        titleView = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_image);
        progressView = (ImageView) findViewById(R.id.iv_progress);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any state without a case leaves the views as they were.
        switch (newState) {
            case PullUpToLoad:
                // The arrow sits at 180 degrees while pulling and at 360 once release would load,
                // so crossing that point turns it half a turn; animate() makes the turn gradual.
                arrowView.animate().rotation(180);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                titleView.setText(pullLeftText);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                titleView.setText(loadMoreText);
                break;
            case ReleaseToLoad:
                arrowView.animate().rotation(360);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                titleView.setText(releaseToLoadText);
                break;

        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleView.setText(loadSuccessText);
        } else {
            titleView.setText(loadFailText);
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift while
        // the result text shows.
        arrowView.setVisibility(INVISIBLE);
        progressView.setVisibility(GONE);
        super.onFinish(refreshLayout, success);
        // SmartRefreshLayout takes this value as the milliseconds to wait before closing the
        // footer, which keeps the result text visible for half a second.
        return 500;
    }
}
