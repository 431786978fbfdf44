// Stand-in for the binioter GuideView library (not served): a dimmed overlay on the activity holding the components' views.
package com.blog.www.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder builder;
    private FrameLayout overlay;
    private boolean checkLocInWindow = true;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        checkLocInWindow = set;
    }

    public void show(Activity activity) {
        if (overlay != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        overlay.setClickable(!builder.outsideTouchable);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            if (view == null) {
                continue;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only ANCHOR_TOP is told apart and the fit position goes unread, so views sit at the
            // top or centre of the screen, not beside the target as in the library.
            lp.gravity = component.getAnchor() == Component.ANCHOR_TOP ? Gravity.TOP : Gravity.CENTER;
            view.setTranslationX(component.getXOffset());
            view.setTranslationY(component.getYOffset());
            overlay.addView(view, lp);
        }
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** Stand-in accessor: whether the overlay is on screen. */
    public boolean isShowing() {
        return overlay != null;
    }
}
