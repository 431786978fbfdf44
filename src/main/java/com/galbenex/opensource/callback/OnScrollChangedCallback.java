package com.galbenex.opensource.callback;

/**
 * Reports scroll offsets of a scroll view. Positions are relative to that view, and the old values
 * come from the previous change.
 */
public interface OnScrollChangedCallback {
    /**
     * enter the scroll view location call back
     * @param x 相对于这个scrollview的x位置
     * @param y 相对于这个scrollview的y位置
     * @param oldX 上一次滑动结束的时候的x位置
     * @param oldY 上一次滑动结束的时候的y位置
     */
    void onScrollChanged(int x, int y, int oldX, int oldY);
}
