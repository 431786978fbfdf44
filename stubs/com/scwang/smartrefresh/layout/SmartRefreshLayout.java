// Stand-in for SmartRefreshLayout 1.1 (not served in this package): a simple layout that holds its content between a header and a footer, runs refresh/load-more on pull or autoRefresh/autoLoadMore, and closes on finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once load-more was switched on or off by hand; a listener then no longer switches it on. */
    private boolean manualLoadMore;
    /**
     * Stored but never read in this stub, unlike the library, which starts loading more by itself
     * once the content is scrolled to its end; here load-more starts only by pulling the footer or
     * by autoLoadMore.
     */
    private boolean enableAutoLoadMore = true;
    /**
     * Also stored and never read, so no over-scroll drag happens here whatever the setting, unlike
     * the library.
     */
    private boolean enableOverScrollDrag = false;
    private boolean noMoreData;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    /** Vertical offset of the content: positive shows the header, negative the footer. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ children and layout

    @Override
    protected void onFinishInflate() {
        // When no header or footer is inflated or set, this stub creates none, unlike the library,
        // which supplies a default header and footer; without a header here, pulling down never
        // starts a refresh, though autoRefresh still does.
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null && !isHeaderOrFooter(child)) {
                content = child;
            }
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private View contentView() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (!isHeaderOrFooter(getChildAt(i))) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        View c = contentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeight;
            if (child == c) {
                childHeight = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            } else {
                childHeight = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidth, childHeight);
            if (child == c) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && c != null) {
            width = c.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View c = contentView();
        if (c != null && c.getVisibility() != GONE) {
            c.layout(left, top + spinner, left + c.getMeasuredWidth(), top + spinner + c.getMeasuredHeight());
        }
        // The header is always laid out above the content and the footer below it, both moving
        // with the spinner; getSpinnerStyle is never read here, unlike the library, which places
        // them by that style (for example FixedBehind keeps the header still behind the content).
        if (header != null) {
            View h = header.getView();
            int hh = h.getMeasuredHeight();
            h.layout(left, top + spinner - hh, left + h.getMeasuredWidth(), top + spinner);
            if (!headerInitialized && hh > 0) {
                headerInitialized = true;
                header.onInitialized(kernel, hh, hh * 2);
            }
        }
        if (footer != null) {
            View f = footer.getView();
            int fh = f.getMeasuredHeight();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            f.layout(left, bottom + spinner, left + f.getMeasuredWidth(), bottom + spinner + fh);
            if (!footerInitialized && fh > 0) {
                footerInitialized = true;
                footer.onInitialized(kernel, fh, fh * 2);
            }
        }
    }

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getView().getMeasuredHeight(), header.getView().getMinimumHeight());
    }

    private int footerHeight() {
        return footer == null ? 0 : Math.max(footer.getView().getMeasuredHeight(), footer.getView().getMinimumHeight());
    }

    /**
     * The spinner jumps straight to the offset through a new layout, with no animator, unlike the
     * library, which animates these moves; each open, close and state change here happens at once,
     * in the calling thread.
     */
    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        requestLayout();
        if (offset >= 0 && header != null) {
            int hh = headerHeight();
            float percent = hh == 0 ? 0 : offset * 1f / hh;
            header.onMoving(isDragging, percent, offset, hh, hh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(header, isDragging, percent, offset, hh, hh * 2);
            }
        }
        if (offset <= 0 && footer != null) {
            int fh = footerHeight();
            float percent = fh == 0 ? 0 : -offset * 1f / fh;
            footer.onMoving(isDragging, percent, -offset, fh, fh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterMoving(footer, isDragging, percent, -offset, fh, fh * 2);
            }
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    // ------------------------------------------------------------------ pulling by touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    View c = contentView();
                    if (dy > 0 && enableRefresh && header != null && (c == null || !c.canScrollVertically(-1))) {
                        dragging = true;
                    } else if (dy < 0 && enableLoadMore && !noMoreData && footer != null
                            && (c == null || !c.canScrollVertically(1))) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int offset = (int) ((ev.getY() - downY) / 2);
                if (offset > 0 && enableRefresh) {
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && enableLoadMore) {
                    moveSpinner(offset, true);
                    setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ refresh and load more

    private void startRefresh() {
        int hh = headerHeight();
        setState(RefreshState.RefreshReleased);
        if (header != null) {
            header.onReleased(this, hh, hh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(header, hh, hh * 2);
            }
        }
        moveSpinner(hh, false);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, hh, hh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderStartAnimator(header, hh, hh * 2);
            }
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int fh = footerHeight();
        setState(RefreshState.LoadReleased);
        if (footer != null) {
            footer.onReleased(this, fh, fh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleased(footer, fh, fh * 2);
            }
        }
        moveSpinner(-fh, false);
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onStartAnimator(this, fh, fh * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterStartAnimator(footer, fh, fh * 2);
            }
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    /** Starts a refresh as if the user had pulled the header down; false when refresh is off or busy. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        startRefresh();
        return true;
    }

    /** Starts loading more as if the user had pulled the footer up; false when load-more is off, busy or has no more data. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh: the header shows its result for the time it asks, then the layout closes. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = 0;
        if (header != null) {
            delay = header.onFinish(this, success);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, success);
            }
        }
        closeAfter(delay, RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int delay = 0;
        if (footer != null) {
            delay = footer.onFinish(this, success);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, success);
            }
        }
        closeAfter(delay, RefreshState.LoadFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    /**
     * When the delay ends, the layout closes only if the state is still the given finish state, so
     * a refresh or load started meanwhile is not closed. The spinner then snaps to zero rather
     * than animating back as in the library.
     */
    private void closeAfter(int delay, final RefreshState finishState) {
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (state == finishState) {
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
            }
        };
        if (delay > 0) {
            postDelayed(close, delay);
        } else {
            close.run();
        }
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    // ------------------------------------------------------------------ settings

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        headerInitialized = false;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        footerInitialized = false;
        addView(footer.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ queries

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    /** Stand-in accessor: whether pull-to-refresh is on. */
    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    /** Stand-in accessor: whether load-more is on. */
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }
}
