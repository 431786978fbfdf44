// Stand-in for the TourGuide library (worker8/TourGuide, copied into the app's package; not served): a dimmed overlay over
// the screen with a tooltip under the target view; the tooltip's button and the overlay report clicks, cleanUp() removes it.
package com.galbenex.loan.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TourGuide {

    public enum Technique {
        Click, HorizontalLeft, HorizontalRight, VerticalUpward, VerticalDownward
    }

    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay;
    private FrameLayout overlayView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /**
     * The technique is ignored and setPointer drops its pointer, so no animated pointer is shown
     * as in the library.
     */
    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(View target) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        overlayView = new FrameLayout(activity);
        overlayView.setBackgroundColor(Color.argb(160, 0, 0, 0));
        // Only the overlay's click listener is used; its style and disableClickThroughHole are
        // ignored, so no hole is cut around the target as the library does.
        if (overlay != null) {
            overlayView.setOnClickListener(overlay.onClickListener);
        }
        if (toolTip != null) {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            TextView description = new TextView(activity);
            description.setText(toolTip.description);
            description.setTextColor(Color.BLACK);
            box.addView(description);
            Button button = new Button(activity);
            button.setText(toolTip.title);
            button.setOnClickListener(toolTip.onButtonClickListener);
            box.addView(button);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = location[0];
            params.topMargin = location[1] + target.getHeight();
            overlayView.addView(box, params);
        }
        root.addView(overlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void cleanUp() {
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
    }
}
