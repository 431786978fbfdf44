// Stand-in for Chris Banes' Android-PullToRefresh (not served): a LinearLayout around a refreshable view that refreshes on a pull past its edge or on setRefreshing().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /** Old name of PULL_FROM_START. */
        public static Mode PULL_DOWN_TO_REFRESH = Mode.PULL_FROM_START;
        /** Old name of PULL_FROM_END. */
        public static Mode PULL_UP_TO_REFRESH = Mode.PULL_FROM_END;

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    protected T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean showIndicator = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final int touchSlop;
    private float downY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // The ptr attributes of the layout XML, such as the mode, are not read here; the library
        // applies them.
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // animStyle is ignored; the library uses it to choose between its rotating and flipping
        // loading layouts.
        this(context, null, mode);
    }

    @SuppressWarnings("unchecked")
    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        // Always vertical, whereas the library lays the children out horizontally when
        // getPullToRefreshScrollDirection gives HORIZONTAL.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;
        headerView = makeLoadingView(context);
        footerView = makeLoadingView(context);
        refreshableView = (T) createRefreshableView(context, attrs);
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        return view;
    }

    // ---------------------------------------------------------------- what subclasses provide

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected void onPtrSaveInstanceState(Bundle saveState) {
    }

    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    // ---------------------------------------------------------------- public API

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Starts a refresh from the start edge as if pulled, and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored and the listener runs at once; with doScroll the library first
        // scrolls the loading view into sight, then calls it.
        if (!isRefreshing() && mode != Mode.DISABLED) {
            currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            startRefreshing(State.MANUAL_REFRESHING);
        }
    }

    /** Ends a running refresh and hides the loading view. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            state = State.RESET;
            headerView.setVisibility(GONE);
            footerView.setVisibility(GONE);
        }
    }

    // ---------------------------------------------------------------- refreshing

    private void startRefreshing(State newState) {
        state = newState;
        TextView loading = currentMode == Mode.PULL_FROM_END ? footerView : headerView;
        loading.setText("正在刷新…");
        loading.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Called while the refreshable view over-scrolls past an edge by touch (see OverscrollHelper). */
    void onOverScrollPull(boolean fromStart, int distance, boolean isTouchEvent) {
        if (isRefreshing()) {
            return;
        }
        Mode wanted = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        boolean allowed = mode == Mode.BOTH || mode == wanted;
        if (!allowed) {
            return;
        }
        currentMode = wanted;
        if (isTouchEvent) {
            state = distance >= pullThreshold() ? State.RELEASE_TO_REFRESH : State.OVERSCROLLING;
        } else if (state == State.RELEASE_TO_REFRESH) {
            startRefreshing(State.REFRESHING);
        } else {
            state = State.RESET;
        }
    }

    /**
     * A fixed 48 dp, where the library uses the size of the loading layout as the pull threshold.
     */
    private int pullThreshold() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- pulling by touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement counts; the library follows
                // getPullToRefreshScrollDirection and by default also needs the pull to beat the
                // cross movement.
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return super.onTouchEvent(event);
        }
        int distance = (int) (Math.abs(event.getY() - downY) / FRICTION);
        TextView loading = currentMode == Mode.PULL_FROM_END ? footerView : headerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the text changes; the library also scrolls the whole view with the pull.
                state = distance >= pullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                loading.setText(state == State.RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                loading.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Refreshes even with no listener set, while the library resets unless a listener
                // is present.
                if (state == State.RELEASE_TO_REFRESH) {
                    startRefreshing(State.REFRESHING);
                } else {
                    state = State.RESET;
                    loading.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- instance state

    private static final String STATE_SUPER = "ptr_super";
    private static final String STATE_MODE = "ptr_mode";

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        onPtrSaveInstanceState(bundle);
        // Only the mode is saved; the library also keeps the current mode and state and resumes a
        // refresh on restore.
        bundle.putInt(STATE_MODE, mode.ordinal());
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mode = Mode.values()[bundle.getInt(STATE_MODE, mode.ordinal())];
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
