/*
 * A Gallery carousel whose adapter builds a new image for each position, from URLs loaded with
 * Glide or from resource ids. A Handler posts a runnable that advances the selection every
 * switchTime milliseconds and reposts itself, wrapping at count. The selection listener recolors
 * the indicator dots and reports each shown item. Auto-advance stops at setup, restarts at its
 * end, and stops when the view leaves the window.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 广告轮播：按间隔自动切换图片，底部的小点指示当前页，点击图片时回调。
 * Extends the MP module's gallery: both modules' code inflates the one layout activity_popup and casts its
 * popup_activity_gallery to its own module's class.
 */
public class MyAdGallery extends com.galbenex.loan.widget.MyAdGallery implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);

        void onItemShow(View view, int position);
    }

    private final Handler handler = new Handler();
    private MyOnItemClickListener myOnItemClickListener;
    private LinearLayout ovalLayout;
    /**
     * Drawable resource ids for the selected and unselected dot.
     */
    private int focusedId;
    private int normalId;
    private int switchTime;
    /**
     * Item count; with 0 or 1 items there is no auto-advance and no dots.
     */
    private int count;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                // Wraps to the start after the last item: with count 3 the positions run 0, 1, 2,
                // 0.
                setSelection((getSelectedItemPosition() + 1) % count, true);
                // Each run schedules the next, which keeps the cycle going until the callbacks are
                // removed.
                handler.postDelayed(this, switchTime);
            }
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用网络图片（imageUrls）或本地图片（imageIds）初始化轮播，两者取其一
     */
    public void setupAdsWithoutExtraViews(final Context context, int type, final String[] imageUrls, final int[] imageIds,
                                         int switchTime, LinearLayout ovalLayout, int focusedId, int normalId) {
        // Stops any loop left from an earlier setup before the state is replaced.
        stopAutoScroll();
        // URLs win when both arrays are given; with neither, the count is 0.
        this.count = imageUrls != null ? imageUrls.length : imageIds != null ? imageIds.length : 0;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused, so every call creates a fresh ImageView.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (imageUrls != null) {
                    Glide.with(context).load(imageUrls[position]).into(imageView);
                } else {
                    imageView.setImageResource(imageIds[position]);
                }
                return imageView;
            }
        });
        setOnItemClickListener(this);
        setOnItemSelectedListener(this);
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            // Dots appear only for more than one item, and the first dot starts focused.
            for (int i = 0; count > 1 && i < count; i++) {
                ImageView dot = new ImageView(context);
                dot.setImageResource(i == 0 ? focusedId : normalId);
                dot.setPadding(5, 0, 5, 0);
                ovalLayout.addView(dot);
            }
        }
        startAutoScroll();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps two chains of the runnable from running at once, which would double
        // the switching speed.
        handler.removeCallbacks(nextRunnable);
        if (count > 1) {
            handler.postDelayed(nextRunnable, switchTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextRunnable);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myOnItemClickListener != null) {
            myOnItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dot i gets the focused drawable when i equals the selected position; the cast relies on
        // the ImageView dots added at setup.
        if (ovalLayout != null) {
            for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
            }
        }
        if (myOnItemClickListener != null) {
            // onItemShow fires on every selection, automatic ones included.
            myOnItemClickListener.onItemShow(view, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting once detached, so the handler no longer advances a view that is off the
        // window.
        stopAutoScroll();
    }
}
