// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, jcenter only): SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (a list) with an optional header and footer child. Pulling the content
 * past its start refreshes, past its end loads more (and so does scrolling to the end, unless auto
 * load-more is off); the listeners are called, and the header and footer are told each state.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** SmartRefreshHorizontal pulls along x; this layout along y. */
    protected boolean mHorizontal;

    private View mContent;
    private RefreshInternal mHeader;
    private RefreshInternal mFooter;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /** How far the content is pulled: > 0 shows the header, < 0 the footer. */
    private int mSpinner;
    private float mDownPos;
    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            mHeader = (RefreshInternal) child;
        } else if (child instanceof RefreshFooter) {
            mFooter = (RefreshInternal) child;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                continue;
            }
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(mHorizontal ? unspecified : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    mHorizontal ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : unspecified);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mContent) {
                child.layout(0, 0, w, h);
            } else if (mHeader != null && child == mHeader.getView()) {
                child.layout(mHorizontal ? -w : 0, mHorizontal ? 0 : -h, mHorizontal ? 0 : w, mHorizontal ? h : 0);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(mHorizontal ? width : 0, mHorizontal ? 0 : height,
                        mHorizontal ? width + w : w, mHorizontal ? h : height + h);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private float position(MotionEvent event) {
        return mHorizontal ? event.getX() : event.getY();
    }

    private boolean canContentScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        return mHorizontal ? mContent.canScrollHorizontally(direction) : mContent.canScrollVertically(direction);
    }

    private boolean isLoadMoreEnabled() {
        return mEnableLoadMore && !mNoMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = position(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    return false;
                }
                float moved = position(event) - mDownPos;
                if (moved > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                    return true;
                }
                if (moved < -mTouchSlop && isLoadMoreEnabled() && !canContentScroll(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = position(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isPulling() || mState == RefreshState.None) {
                    pull((int) ((position(event) - mDownPos) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (isPulling()) {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isPulling() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
    }

    private void pull(int spinner) {
        if (spinner > 0 && mEnableRefresh) {
            setSpinner(spinner);
            setState(spinner >= triggerSize(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0 && isLoadMoreEnabled()) {
            setSpinner(spinner);
            setState(-spinner >= triggerSize(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setSpinner(0);
            setState(RefreshState.None);
        }
    }

    private int triggerSize(RefreshInternal part) {
        if (part == null) {
            return mDefaultTrigger;
        }
        View view = part.getView();
        int size = mHorizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
        return size > 0 ? size : mDefaultTrigger;
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHorizontal) {
                child.setTranslationX(spinner);
            } else {
                child.setTranslationY(spinner);
            }
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        // Without a header child, this stub refreshes with nothing moved, and it sets the spinner
        // at once; SmartRefreshLayout itself supplies a default header when none is given and
        // animates the spinner open.
        setSpinner(mHeader == null ? 0 : triggerSize(mHeader));
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setSpinner(mFooter == null ? 0 : -triggerSize(mFooter));
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        // The spinner goes back to 0 in one step here, where SmartRefreshLayout animates the
        // header or footer closing.
        setSpinner(0);
        setState(RefreshState.None);
    }

    /** Scrolling the content to its end loads more by itself when auto load-more is on. */
    private void onContentScrolled() {
        if (mState == RefreshState.None && mEnableAutoLoadMore && isLoadMoreEnabled()
                && canContentScroll(-1) && !canContentScroll(1)) {
            startLoadMore();
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            finish(mHeader, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(mFooter, RefreshState.LoadFinish);
        }
        return this;
    }

    private void finish(RefreshInternal part, RefreshState finished) {
        int shown = part == null ? 0 : part.onFinish(this, true);
        setState(finished);
        postDelayed(() -> {
            if (mState == finished) {
                reset();
            }
        }, Math.max(shown, 0));
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The footer is not told that no more data is left here, whereas SmartRefreshLayout also
        // passes this on through the footer's setNoMoreData(true).
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(() -> {
            if (mState == RefreshState.None && mEnableRefresh) {
                startRefresh();
            }
        });
        return true;
    }
}
