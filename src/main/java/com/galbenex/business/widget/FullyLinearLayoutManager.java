/*
 * Vertical scrolling is switched off by returning false from canScrollVertically; all other
 * behaviour comes from LinearLayoutManager.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动视图里的列表用的布局管理器：按全部条目的高度测量，列表自身不滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
