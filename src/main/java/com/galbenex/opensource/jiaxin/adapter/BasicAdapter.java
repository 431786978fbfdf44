/*
 * Gives list adapters a shared base holding a context, an item list and an optional extra of type
 * Q; subclasses supply getView and read these public fields directly.
 */
package com.galbenex.opensource.jiaxin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter封装
 *
 */
public abstract class BasicAdapter<T, Q> extends BaseAdapter {

    public Context context;
    public Q extra;
    public List<T> items;

    public BasicAdapter(Context context, List<T> items, Q extra) {
        this.context = context;
        this.items = items;
        this.extra = extra;
    }

    public BasicAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
