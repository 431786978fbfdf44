/*
 * Generic RecyclerView adapter base that keeps a list and a context, inflates one layout for every
 * row, and hands each bound row to a subclass's convert. Subclasses supply getLayoutId and
 * convert. Holder creation always builds a ViewHolderHelper, and binding casts the holder back to
 * that type before wiring the optional click and long-click listeners. ViewHolderHelper caches
 * child views by id, so repeated binds of a recycled row skip findViewById.
 */
package com.galbenex.opensource.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter {

    protected List<T> data;
    protected Context context;

    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public BaseQuickAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * This only swaps the reference and sends no adapter notification, so callers must call a
     * notify method themselves for the list to redraw.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder. A subclass that
        // overrides it to return another holder type makes this line throw.
        bindItemListeners((ViewHolderHelper) holder, position);
    }

    //创建viewholder
    public ViewHolderHelper createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new ViewHolderHelper(view);
    }

    //绑定监听器
    public void bindItemListeners(ViewHolderHelper helper, final int position) {
        // Each bind replaces the row's listener with one that captures this bind's position, so a
        // click reports the position the row had when it was last bound.
        if (itemClickListener != null)
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        if (itemLongClickListener != null)
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

        convert(helper, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public abstract int getLayoutId(); // 自定义getLayoutId

    public abstract void convert(ViewHolderHelper helper, int position); // 绑定每一项的视图，参数为viewholder对象和位置

    public static class ViewHolderHelper extends RecyclerView.ViewHolder {

        private SparseArray<View> views;

        public ViewHolderHelper(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            // The first lookup of an id searches the item view. A found view is cached, so later
            // binds of this recycled row skip the search.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // This is an unchecked cast: the caller's declared type must match the real view, or a
            // ClassCastException surfaces at the call site.
            return (T) view;
        }

        public TextView getTextView(int viewId) {
            return getView(viewId);
        }

        public Button getButton(int viewId) {
            return getView(viewId);
        }

        public ImageView getImageView(int viewId) {
            return getView(viewId);
        }

        public <T extends View> T findView(int viewId) {
            return getView(viewId);
        }

        public void setText(int viewId, String msg) {
            getTextView(viewId).setText(msg);
        }
    }
}
