/*
 * Notice bar that inflates a layout holding an icon and a marquee text view into itself and passes
 * its styling calls on to the inner container. Clicking the container opens the page described by
 * the stored ActivityActionBean through RedirectActivityUtils; with no action set, clicks do
 * nothing.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.utils.MyTextUtils;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.ScreenUtils;

/**
 * 喇叭跑马灯
 */

public class TrumpetView extends LinearLayout {

    private LinearLayout container;
    private MarqueeTextView tipsTextView;
    private ImageView trumpetIcon;
    /**
     * Null means clicks are ignored; set by setTrumpetAction and cleared by clearTrumpetAction.
     */
    private ActivityActionBean trumpetAction;

    public TrumpetView(Context context) {
        super(context);
        initView(context);
    }

    public TrumpetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrumpetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.main_tips_layout, this, true);
        container = (LinearLayout) findViewById(R.id.main_tips_layout);
        tipsTextView = (MarqueeTextView) findViewById(R.id.main_tips_view);
        trumpetIcon = (ImageView) findViewById(R.id.iv_trumpet);
        MyTextUtils.setTextMarquee(tipsTextView);
        // setPadding is overridden below, so this pads the inner container rather than this view;
        // the values are 8 dp and 20 dp converted to pixels.
        setPadding(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 20));
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trumpetAction != null) {
                    RedirectActivityUtils.redirectPage(getContext(), trumpetAction);
                }
            }
        });
    }

    /**
     * The argument order is top, bottom, left, right; the new params replace the container's own,
     * with full width and wrapped height inside this LinearLayout.
     */
    public void setMargin(int top, int bottom, int left, int right) {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        if (container != null) {
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The null check covers calls that arrive before initView has assigned container, such as
        // those made during the superclass constructor.
        if (container != null) {
            container.setPadding(right, left, bottom, top);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (container != null) {
            container.setBackgroundColor(color);
        }
    }

    public void setText(String text) {
        if (tipsTextView != null) {
            tipsTextView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (tipsTextView != null) {
            tipsTextView.setTextColor(color);
        }
    }

    @Override
    public void setGravity(int gravity) {
        // Sets gravity on the container rather than on this view, and the call is dropped if it
        // comes before initView.
        if (container != null) {
            container.setGravity(gravity);
        }
    }

    public void setTrumpetIcon(int resId) {
        if (trumpetIcon != null) {
            trumpetIcon.setImageResource(resId);
        }
    }

    public void setTrumpetAction(ActivityActionBean trumpetAction) {
        this.trumpetAction = trumpetAction;
    }

    public void clearTrumpetAction() {
        this.trumpetAction = null;
    }

    /**
     * 设置喇叭显示和隐藏
     */
    public void setIconVisible(boolean visible) {
        // GONE also removes the icon's space from the layout, so the text moves over to fill it.
        if (visible) {
            trumpetIcon.setVisibility(VISIBLE);
        } else {
            trumpetIcon.setVisibility(GONE);
        }
    }

}
