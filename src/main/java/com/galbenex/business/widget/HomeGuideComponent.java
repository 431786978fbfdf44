/*
 * Supplies a guide-view Component: a white text tip anchored below the highlighted target,
 * centered on it, 10 units lower and with no horizontal offset. The click listener is read only
 * when getView builds the tip, so set it first.
 */
package com.galbenex.business.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * 首页“更多资讯”的新手引导：在高亮区域下方显示提示，点击后关闭
 */
public class HomeGuideComponent implements Component {

    private View.OnClickListener clickListener;

    /**
     * Returns this, so the setter can be chained where the component is built.
     */
    public HomeGuideComponent setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tipView = new TextView(inflater.getContext());
        tipView.setText("更多资讯都在“发现”里，点击知道了");
        tipView.setTextColor(Color.WHITE);
        tipView.setOnClickListener(clickListener);
        return tipView;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
