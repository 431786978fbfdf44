// Stand-in for Chris Banes' Android-PullToRefresh (not served): turns a view's over-scroll past an edge into a pull of its PullToRefreshBase.
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * To be called from the refreshable view's overScrollBy: when the new scroll position passes
     * the start (below 0) or the end (past scrollRange) by more than fuzzyThreshold, the pull
     * distance (scaled by scaleFactor) goes to the PullToRefreshBase; a release past its threshold
     * starts a refresh.
     */
    public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
                                    final int deltaY, final int scrollY, final int scrollRange,
                                    final int fuzzyThreshold, final float scaleFactor, final boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int delta = vertical ? deltaY : deltaX;
        int scroll = vertical ? scrollY : scrollX;
        int newScroll = scroll + delta;
        // Android-PullToRefresh reacts only to fling over-scroll and never refreshes from it; here
        // touch can.
        if (newScroll < -fuzzyThreshold) {
            view.onOverScrollPull(true, (int) (-newScroll * scaleFactor), isTouchEvent);
        } else if (newScroll > scrollRange + fuzzyThreshold) {
            view.onOverScrollPull(false, (int) ((newScroll - scrollRange) * scaleFactor), isTouchEvent);
        } else if (!isTouchEvent) {
            view.onOverScrollPull(newScroll < 0, 0, false);
        }
    }
}
