/*
 * A RecyclerView that wraps any adapter given to it in a HeaderViewAdapter built from its own
 * header and footer view lists, and swaps itself with an optional empty view when there are no
 * items. dataObserver relays the inner adapter's change events to the wrapper, shifting positions
 * past the headers. The add and remove methods edit the lists passed to the wrapper and then
 * refresh it. The lists can be changed before setAdapter; they are simply used once the wrapper is
 * built.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbenex.opensource.adapter.HeaderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <带自定义头部和尾部的RecyclerView>
 */

public class HeadRecyclerView extends RecyclerView {


    /**
     * Insertion order is display order; the add methods skip views already present.
     */
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private HeaderViewAdapter headerAdapter;
    private View emptyView;
    /**
     * Positions from the inner adapter are offset by the header count. With 2 headers, inserting 3
     * items at 0 is reported to the wrapper as 2 to 4.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only events that can change the item count refresh the empty view; range-changed
            // events leave it alone.
            headerAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            headerAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves of more than one item fall back to a full refresh, because notifyItemMoved
            // describes a single item.
            if (itemCount == 1) {
                headerAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            } else {
                headerAdapter.notifyDataSetChanged();
            }
        }
    };

    public HeadRecyclerView(Context context) {
        super(context);
    }

    public HeadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 移除头部View
     */
    public void removeHeaderView(View view) {
        // Without an adapter, the change is only stored and takes effect when setAdapter builds
        // the wrapper.
        if (headerViews.contains(view)) {
            headerViews.remove(view);
        }

        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 移除尾部View
     */
    public void removeFooterView(View view) {
        if (footerViews.contains(view)) {
            footerViews.remove(view);
        }

        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加头部View
     */
    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }

        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加尾部View
     */
    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
        }

        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取头部View数量
     */
    public int getHeaderViewSize() {
        return headerViews.size();
    }

    /**
     * 获取尾部View数量
     */
    public int getFooterViewSize() {
        return footerViews.size();
    }

    /**
     * 包装头部、尾部视图并重新注册数据刷新通知
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous wrapper so its inner adapter no longer drives
        // this view.
        if (headerAdapter != null) {
            headerAdapter.unregisterWrappedObserver(dataObserver);
        }

        headerAdapter = new HeaderViewAdapter(adapter, headerViews, footerViews);
        super.setAdapter(headerAdapter);

        if (headerAdapter != null) {
            headerAdapter.registerWrappedObserver(dataObserver);
        }
        updateEmptyView();
    }

    /**
     * 更新空View显示
     */
    void updateEmptyView() {
        // getAdapter() returns the wrapper, so the empty check uses the count the wrapper reports.
        if (emptyView == null || getAdapter() == null) {
            return;
        }

        boolean emptyViewVisible = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        // This view is hidden while empty, so the empty view takes its place.
        setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置空View
     */
    public void setEmptyView(View emptyView) {
        // emptyView must not be null, since its parent is read below.
        this.emptyView = emptyView;

        // 更新显示
        updateEmptyView();

        // The view is only added when it has no parent yet. Inside a RelativeLayout it is full
        // width and centred; in other ViewGroups it gets default params; with no parent at all,
        // nothing is added.
        if (emptyView.getParent() == null) {
            if (getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup parent = (ViewGroup) getParent();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                // 添加空视图到父布局
                parent.addView(emptyView, layoutParams);
            } else if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();

                // 添加空视图到父布局
                parent.addView(emptyView);
            }

        }
    }

}
