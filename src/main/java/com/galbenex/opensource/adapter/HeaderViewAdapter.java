/*
 * Wraps another RecyclerView adapter and shows fixed header views before its rows and footer views
 * after them. Positions split into three ranges: headers first, then the inner adapter's items
 * shifted by the header count, then footers. The type, bind and span logic all apply this same
 * split. Grid and staggered grid layouts are made to give header and footer rows the full width.
 */
package com.galbenex.opensource.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HeaderViewAdapter extends RecyclerView.Adapter {
    /**
     * 实际的Adapter
     */
    private RecyclerView.Adapter innerAdapter;
    /**
     * 头部数组
     */
    private List<View> headers;
    /**
     * 尾部数组
     */
    private List<View> footers;
    /**
     * 头部类型的标志
     */
    private static final int TYPE_HEADER = 17459216;
    /**
     * 尾部类型的标志
     */
    private static final int TYPE_FOOTER = 6689980;

    /**
     * Keeps references to the given lists. Neither list may be null, since every position check
     * calls size() on them.
     */
    public HeaderViewAdapter(RecyclerView.Adapter adapter, List<View> headers, List<View> footers) {
        this.innerAdapter = adapter;
        this.headers = headers;
        this.footers = footers;
    }

    @Override
    public int getItemViewType(int position) {
        final int numHeaders = headers.size();
        // Example with 2 headers and 5 inner items: position 1 gives TYPE_HEADER + 1, and position
        // 3 gives the inner type of item 1. Position 8 falls through to TYPE_FOOTER + 8 - 2 - 5,
        // which is the type of footer 1.
        if (numHeaders > position) {//头部
            return TYPE_HEADER + position;
        }
        if (position >= numHeaders) {   //index大于头部的数量
            final int adjPosition = position - numHeaders;  //adjPosition是position减去头部的数量
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemViewType(adjPosition);   //使用Recyclerview.Adapter的viewtype
            }
        }
        return TYPE_FOOTER + position - numHeaders - innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header and footer has its own view type, offset from TYPE_HEADER or TYPE_FOOTER by its index.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new HeaderOrFooterView(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new HeaderOrFooterView(footers.get(viewType - TYPE_FOOTER));
        }

        // Inner view types must lie outside the header and footer type ranges or inner rows are taken
        // for headers or footers.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    //绑定的是去掉headerview个数的index,调用原有的innerAdapter
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only inner rows are bound, with the header count subtracted. Header and footer holders
        // already hold their final views, so nothing is bound for them.
        final int numHeaders = headers.size();
        if (position >= numHeaders) {   //大于头部个数，小于原有RecyclerView.Adapter+headerview的数量
            final int adjPosition = position - numHeaders;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                innerAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is set when the adapter attaches, so a GridLayoutManager must already be
        // on the RecyclerView by then. Any span lookup set earlier is replaced.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take every span so they fill the row; inner items
                    // always take one span.
                    return isHeaderPosition(position) || isFooterPosition(position) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so header and footer rows get full span through
        // their layout params as each one is attached.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isFooterPosition(holder.getLayoutPosition()) || isHeaderPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 是否为位置在header区域
     *
     * @param position index
     */
    private boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    /**
     * 是否为位置在footer区域
     *
     * @param position index
     */
    private boolean isFooterPosition(int position) {
        final int numHeaders = headers.size();
        final int numFooters = footers.size();
        final int adapterCount = innerAdapter.getItemCount();
        // Example with 2 headers, 5 items and 1 footer: only position 7 is a footer, since the
        // range runs from 7 up to, but not including, 8.
        return position >= numHeaders + adapterCount && position < numHeaders + numFooters + adapterCount;

    }

    @Override
    public int getItemCount() {
        // The inner count is read on each call, so changes in the wrapped adapter show up here.
        return innerAdapter.getItemCount() + headers.size() + footers.size();
    }

    //设置监听器到innerAdapter
    public void registerWrappedObserver(RecyclerView.AdapterDataObserver observer) {
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
    }

    //去掉监听器
    public void unregisterWrappedObserver(RecyclerView.AdapterDataObserver observer) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
    }
}
