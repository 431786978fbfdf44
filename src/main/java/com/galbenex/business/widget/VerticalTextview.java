/*
 * Shows a list of strings one at a time in a TextSwitcher, with a handler runnable moving to the
 * next string every textStillTime milliseconds and posting itself again. The switcher's TextViews
 * come from makeView, which styles them through applyStyle and reports clicks with the index now
 * shown. setText(float, int, int) restyles views that already exist. Set the list with
 * setTextList, start the chain of posts with startAutoScroll and end it with stopAutoScroll.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的文字：每条文字停留一段时间后向上滚出，点击时回调当前是第几条
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler();
    private final List<String> texts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private float textSize = 12;
    private int padding = 0;
    private int textColor = Color.BLACK;
    private long textStillTime = 3000;
    private int currentIndex = -1;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 0) {
                // currentIndex starts at -1, so the first run shows item 0; with three strings the
                // index goes 0, 1, 2, then wraps to 0 through the modulo.
                currentIndex = (currentIndex + 1) % texts.size();
                setText(texts.get(currentIndex));
            }
            // The runnable is reposted even when the list is empty, so the loop keeps polling and
            // picks up a list set later. The still time is read at each post, so a new value takes
            // effect after the current wait.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    /**
     * 设置文字的大小（sp）、内边距和颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // The two text views were made by the factory in the constructor, so they take the style here.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    /**
     * 设置滚动的文字；null 时不滚动
     */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        // Back to -1 so that the next tick shows the first new string, and clicks are ignored
        // until it does.
        currentIndex = -1;
    }

    public void setAnimTime(long animDuration) {
        // The incoming text slides from one own height below into place while the outgoing one
        // slides from its place to one height above, so the text moves upward; both animations use
        // the same duration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startAutoScroll() {
        handler.post(scrollRunnable);
    }

    public void stopAutoScroll() {
        // Removes every pending post of the runnable, which ends the self-reposting chain.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        applyStyle(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex is below 0 before the first string is shown and after setTextList,
                // so no position is reported then.
                if (onItemClickListener != null && currentIndex >= 0) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return textView;
    }

    private void applyStyle(TextView textView) {
        // Uses the fields as they were last set, so views styled before and after setText(float,
        // int, int) look the same; the size is taken in sp.
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
