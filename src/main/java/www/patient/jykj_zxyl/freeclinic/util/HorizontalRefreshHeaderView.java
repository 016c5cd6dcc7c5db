/*
 * Horizontal pull-to-refresh header for a SmartRefreshLayout, built like the load-more footer: an
 * arrow, a progress image and a title follow the layout's refresh state. onStateChanged first
 * passes each change to the base header and then updates its own views for the idle, refreshing
 * and release states. onFinish shows the result text and asks for a half-second delay before the
 * header closes. The texts are public static fields shared by all instances.
 */
package www.patient.jykj_zxyl.freeclinic.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.horizontal.HorizontalHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import www.patient.jykj_zxyl.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 右拉刷新，自定义Header
 */

public class HorizontalRefreshHeaderView extends HorizontalHeader {
    /**
     * Static and mutable: every header reads these fields at each state change, so changing one
     * affects all instances.
     */
    public static String pullDownText = "右拉刷新";
    public static String refreshingText = "正在刷新";
    public static String releaseToRefreshText = "松开刷新";
    public static String refreshSuccessText = "刷新成功";
    public static String refreshFailText = "刷新失败";


    private ImageView arrowView;
    private ImageView progressView;
    private TextView titleView;

    public HorizontalRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HorizontalRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the lookups, because it creates the views they search for.
        View.inflate(context, R.layout.horizontal_refresh_header, this);
        titleView = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_image);
        progressView = (ImageView) findViewById(R.id.iv_progress);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The base header handles the change before this class updates its own views.
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            // None is the idle state: the arrow goes back to 360 degrees and the pull text
            // returns, ready for the next drag.
            case None:
                arrowView.animate().rotation(360);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                titleView.setText(pullDownText);
                break;
            case Refreshing:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                titleView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                // A half turn away from the idle angle shows that letting go now will start a
                // refresh.
                arrowView.animate().rotation(180);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                titleView.setText(releaseToRefreshText);
                break;

        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleView.setText(refreshSuccessText);
        } else {
            titleView.setText(refreshFailText);
        }
        // INVISIBLE keeps the arrow's space, so the result text stays in place.
        arrowView.setVisibility(INVISIBLE);
        progressView.setVisibility(GONE);
        super.onFinish(refreshLayout, success);
        // The layout waits this many milliseconds before closing the header, so the result text
        // stays up for half a second.
        return 500;
    }
}
